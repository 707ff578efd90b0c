/*
 * Decides whether a TP routing path belongs to category 186, where several routing paths feed the
 * same single lower-layer destination. The check also walks every path that
 * destPdusAndRoutingPaths lists for that destination. Each of those paths must have a lower-layer
 * source and exactly one destination, and its source must pass the intra-core test against that
 * destination. The path's own destination must have a null tpThreshold, and its gateway queue
 * depth must be non-null and above 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

/**
 * <ul>
 * <li>Src TP
 * <li>Dest TP (LL)
 * <li>one dest for all. Dest TP (LL)
 * <li>Sources and Dest on Same Core
 * <li>GW Queue Depth > 1
 * <li>Multiple Sources - Only on LL. No ROTF
 * </ul>
 *
 */
public class Category186 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 186;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 direct Gw queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu)
						.stream()
						.allMatch(rPath->rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
								&& rPath.pduRDestPduLst.size() == 1)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu)
						.stream()
						.allMatch(rPath->NonTpFactory.isIntraCoreCall(
								generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
								rPath.pduRSrcPdu,
								rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRDestPduLst.get(0).tpThreshold == null
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1;
		return accepted;
	}
}
