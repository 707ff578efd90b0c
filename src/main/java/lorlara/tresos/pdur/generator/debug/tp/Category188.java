/*
 * Decides whether a TP routing path belongs to category 188, where exactly one lower-layer source
 * and exactly one upper-layer source feed the same single lower-layer destination. The accepted
 * flag starts false and is only recomputed when four things hold: the path is TP, it has one
 * lower-layer destination, it has no upper-layer destination, and that destination is shared with
 * other paths. Only then do the source-side checks run over all paths mapped to that destination.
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

/**
 * <ul>
 * <li>Src TP
 * <li>Multiple Sources -> exactly one UL source and one LL source
 * <li>Dest TP (LL)
 * <li>one dest for all
 * <li>All sources and the dest on Same Core
 * <li>GW Queue Depth > 1
 * </ul>
 */
public class Category188 implements RoutingPathCategory {
	@Override
	public int getId() {
		return 188;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 routing (incl Up Tx) with queueing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		boolean accepted = false;
		if (RoutingPathCategory.isTpRoutingPath(routingPath) && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
						destPdusAndRoutingPaths)) {
			// Each path in this collection is one source feeding the destination, so counting the
			// sources by layer decides the category. For example, two lower-layer sources and one
			// upper-layer source give a lower-layer count of 2, and the path is rejected.
			Collection<PduRRoutingPathCtr> pathsWithSameDest=destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu);
			accepted= pathsWithSameDest
					.stream().filter(rPath->rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() == 1L
					&& pathsWithSameDest
							.stream().filter(rPath->rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() == 1L
					&& pathsWithSameDest
							.stream().allMatch(rPath-> rPath.pduRDestPduLst.size() == 1
									&& pathsWithSameDest
											.stream().allMatch(path-> NonTpFactory.isIntraCoreCall(
													generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
													path.pduRSrcPdu,
													path.pduRDestPduLst.get(0).destPdu)))
					&& routingPath.pduRTpGwQueueDepthVar != null && routingPath.pduRTpGwQueueDepthVar > 1;
		}
		return accepted;
	}
}
