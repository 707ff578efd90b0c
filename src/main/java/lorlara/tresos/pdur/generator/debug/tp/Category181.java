/*
 * Classifies a transport-protocol routing path as category 181: a lower-layer source forwards to
 * one destination, which is lower-layer, has no threshold and sits on the same core. The gateway
 * queue depth must be above one. Category 161 requires the depth to be unset or 1, so no path
 * falls into both categories.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category181 implements RoutingPathCategory {

	public Category181() {

	}

	@Override
	public int getId() {
		return 181;
	}

	@Override
	public String getDescription() {
		return "Tp 1:1 Gw direct queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The queue depth must be non-null before the > 1 comparison, which unboxes it; a depth of
		// 3 passes, while 1 or an unset depth fails. The destination must not be targeted by any
		// other routing path in the map.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& routingPath.pduRDestPduLst.size() == 1
				&& !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
				routingPath.pduRDestPduLst.get(0).destPdu)
				&& routingPath.pduRDestPduLst.get(0).tpThreshold == null
				&& routingPath.pduRTpGwQueueDepthVar != null && routingPath.pduRTpGwQueueDepthVar > 1
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
				destPdusAndRoutingPaths);

		return accepted;
	}

}
