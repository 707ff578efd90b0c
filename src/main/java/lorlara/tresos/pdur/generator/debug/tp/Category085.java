/*
 * Matches a routing path to category 85 through one short-circuit chain in
 * isPassesAcceptanceCriteria. The path needs a lower-layer source, at least one lower-layer
 * destination, and exactly one upper-layer destination reached by an inter-core call. No
 * destination may have a tpThreshold or be shared with another routing path, and the queue depth
 * must be above 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category085 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 85;
	}

	@Override
	public String getDescription() {
		return "Tp 1:n inter-core direct Gw queuing with UL dest (Rx).";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// Exactly one filtered destination is needed: [upper-layer on another core, lower-layer]
		// gives a count of 1 and passes, while two such upper-layer destinations give 2 and fail.
		// The null test sits before intValue, so an absent queue depth returns false instead of
		// throwing.
		return RoutingPathCategory.isTpRoutingPath(routingPath)						
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& (!RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty())
				&& (routingPath.pduRDestPduLst.stream()
						.filter(
								destPdu -> destPdu.destPdu.getModuleProperties().isUpperLayer() &&
								NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, 
																		routingPath.pduRSrcPdu,
																		destPdu.destPdu))
						.count() == 1)
				&& (routingPath.pduRDestPduLst.stream()
						.allMatch(
								destPdu -> destPdu.tpThreshold == null && 
									!RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, map)))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1
				;
	}
}
