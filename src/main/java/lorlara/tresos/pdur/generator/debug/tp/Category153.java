/*
 * Matches category 153: an upper-layer source fanning out to more than one lower-layer
 * destination, each reached by an intra-core call, with none of the destinations shared with
 * another routing path.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category153 implements RoutingPathCategory{

	@Override
	public int getId() {
		return 153;
	}

	@Override
	public String getDescription() {
		return "Tp multicast Tx.";
	}

	/**
	 * With destinations [A, B] on the source's core and used by no other path, the result is true.
	 * Moving B to another core, or adding B to a second routing path, makes it false. No queue
	 * depth is read.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// The allMatch passes on an empty list, so the size check is what rejects it.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer() && NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
				&& routingPath.pduRDestPduLst.size() > 1
				&& routingPath.pduRDestPduLst.stream().noneMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, map));
	}
}
