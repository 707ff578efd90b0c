/*
 * Classifies a transport-protocol routing path as category 169, a many-to-many gateway among
 * lower-layer sources. A gate on this path's own destinations runs first. Only then is the group
 * from getAllCommonSourceRoutingPahts examined, keeping just the paths with lower-layer sources.
 * The kept group must include a path that fans out to several destinations.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class Category169 implements RoutingPathCategory {

	public Category169() {

	}

	@Override
	public int getId() {
		return 169;
	}

	@Override
	public String getDescription() {
		return "Tp m:n Gw direct.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The result remains false when the gate fails, so the group is never built for paths that
		// do not qualify.
		boolean accepted = false;
		// The gate needs at least one destination shared with other paths and every destination on
		// this source's core. No destination may be reached by any path with an upper-layer
		// source; that last check looks at every path of every destination.
		if (RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& routingPath.pduRDestPduLst.stream()
				.anyMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu,
				destPdusAndRoutingPaths))
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
						destPdu.destPdu))
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)
				&& !routingPath.pduRDestPduLst.stream()
				.anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
				.anyMatch(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()))) {

			// Collecting into a set drops paths that are equal, so the size below counts distinct
			// routing paths.
			Collection<PduRRoutingPathCtr> commonLowerLayerSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath,
					destPdusAndRoutingPaths).stream()
					.filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).collect(Collectors.toSet());
			// The group needs at least two paths with lower-layer sources, at least one of them
			// with more than one destination. Example: P from L1 to D1 and D2 plus Q from L2 to D2
			// is accepted. If P routed only to D2, both paths would have single destinations and
			// the path would be rejected.
			accepted = commonLowerLayerSources.size() > 1 && commonLowerLayerSources.stream()
					.anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1);
		}

		return accepted;
	}

}
