/*
 * Classifies a transport-protocol routing path as category 161 when a lower-layer source forwards
 * to exactly one lower-layer destination on the same core. That destination must have no
 * threshold, and the gateway queue depth must be unset or 1. The class holds no state, so one
 * instance can test any number of paths through isPassesAcceptanceCriteria.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category161 implements RoutingPathCategory {

	public Category161() {

	}

	@Override
	public int getId() {
		return 161;
	}

	@Override
	public String getDescription() {
		return "Tp 1:1 direct Gw.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The && chain short-circuits, so get(0) is reached only after the destination-count
		// checks pass. The null test on the queue depth comes before the comparison with 1 because
		// that comparison unboxes the value. A depth of 1 or no depth passes and 2 fails. The path
		// also fails if another routing path in the map targets the same destination.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
				routingPath.pduRDestPduLst.get(0).destPdu)
				&& routingPath.pduRDestPduLst.get(0).tpThreshold == null
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
				destPdusAndRoutingPaths);

		return accepted;
	}

}
