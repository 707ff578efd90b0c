/*
 * Classifies a non-Tp gateway routing path as category 102. It needs a single destination with
 * PDUR_TRIGGERTRANSMIT data provision and a transmit buffer of depth exactly one, reached
 * intra-core per NonTpFactory.isIntraCoreCall and shared with no other routing path.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class Category102 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 102;
	}

	@Override
	public String getDescription() {
		return "NonTp 1:1 Gw TriggerTransmit (Sb).";
	}

	/**
	 * The null check on txBufferRef comes before pduRTxBufferDepthVar is read, and short-circuit
	 * && means the depth is only read when a buffer exists.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Buffer depth splits trigger-transmit paths between this category and 104: depth 1
		// matches here, depth 2 or more goes to 104, and depth 0 matches neither.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& RoutingPathCategory.isGateway(routingPath)
				&& (routingPath.pduRDestPduLst.size() == 1)		
				&& Optional.of(DataProvision.PDUR_TRIGGERTRANSMIT).equals(routingPath.pduRDestPduLst.get(0).dataProvision)
				&& routingPath.pduRDestPduLst.get(0).txBufferRef != null
				&& routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
		return accepted;
	}
	
	
	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}

}
