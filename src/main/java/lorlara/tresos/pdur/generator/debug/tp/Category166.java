/*
 * Classifies a transport-protocol routing path as category 166 when it is one of several paths
 * converging on the same single lower-layer destination, which must have no threshold. The
 * destination-to-paths map supplies every routing path that targets that destination. Each of
 * those paths must have exactly one destination, on the same core as its own source. The source
 * layer is not checked.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category166 implements RoutingPathCategory {

	public Category166() {

	}

	@Override
	public int getId() {
		return 166;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 direct Gw.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The sharing test runs before the two map lookups, so the lookups are reached only for a
		// destination that several paths target. The tpThreshold and queue-depth tests apply to
		// this path only, not to the other paths. Example: if paths A and B both route only to D
		// on one core, each passes when D has no threshold.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
				destPdusAndRoutingPaths)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
				.allMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
				.allMatch(rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						rPath.pduRSrcPdu,
				rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRDestPduLst.get(0).tpThreshold == null
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1);

		return accepted;
	}

}
