/*
 * Classifies a non-Tp gateway routing path as category 103. It needs one destination with
 * PDUR_DIRECT data provision and a transmit buffer deeper than one, an intra-core call per
 * NonTpFactory.isIntraCoreCall, and a destination that no other routing path shares.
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

public class Category103 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 103;
	}

	@Override
	public String getDescription() {
		return "NonTp 1:1 Gw Direct FIFO.";
	}

	/**
	 * The buffer is null-checked before its depth is read, and && stops there when no buffer is
	 * configured, so a path without a buffer returns false rather than throwing.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Together with category 101 this splits direct one-to-one gateways by buffer: no buffer
		// goes to 101, depth above one comes here, and a buffer of depth exactly one fits neither.
		boolean accepted =  RoutingPathCategory.isNonTpRoutingPath(routingPath)
							&& RoutingPathCategory.isGateway(routingPath)
							&& (routingPath.pduRDestPduLst.size() == 1)	
							&& Optional.of(DataProvision.PDUR_DIRECT).equals(routingPath.pduRDestPduLst.get(0).dataProvision)
							&& routingPath.pduRDestPduLst.get(0).txBufferRef != null
							&& routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar > 1
							&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
							&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);		
		return accepted;
	}

	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}
}
