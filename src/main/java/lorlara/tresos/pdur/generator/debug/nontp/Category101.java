/*
 * Classifies a non-Tp gateway routing path as category 101. It needs one destination with
 * PDUR_DIRECT data provision and no transmit buffer, an intra-core call per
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

public class Category101 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 101;
	}

	@Override
	public String getDescription() {
		return "NonTp 1:1 Gw Direct (Nb).";
	}

	/**
	 * The expected enum is wrapped in Optional.of before it is compared with dataProvision, so an
	 * empty or different value fails. The null txBufferRef check separates this category from 103,
	 * which requires a buffer deeper than one.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Example: a gateway path with one destination, PDUR_DIRECT and no buffer, intra-core and
		// unshared, returns true. Adding a second routing path to that destination makes the last
		// clause false.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& RoutingPathCategory.isGateway(routingPath)
				&& (routingPath.pduRDestPduLst.size() == 1)				
				&& Optional.of(DataProvision.PDUR_DIRECT).equals(routingPath.pduRDestPduLst.get(0).dataProvision)
				&& routingPath.pduRDestPduLst.get(0).txBufferRef == null
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
		return accepted;
	}

	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}
}
