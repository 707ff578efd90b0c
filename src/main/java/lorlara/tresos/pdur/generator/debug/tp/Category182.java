/*
 * Decides whether one TP routing path belongs to category 182 by chaining conditions with &&, so
 * the first false condition ends the test. The path must have a lower-layer source, exactly one
 * lower-layer destination and no upper-layer destination, and that destination must pass the
 * intra-core test against the source. That destination must also have a non-null tpThreshold and
 * must not be reported as part of multiple routing paths.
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
 * <li>Src TP (LL)
 * <li>Only one Dest TP (LL)
 * <li>No UL Dest
 * <li>Src and Dest on Same Core
 * <li>Dest not shared with other routing paths
 * <li>GW Queue Depth > 1
 * <li>rotf
 * </ul>
 *
 */
public class Category182 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 182;
	}

	@Override
	public String getDescription() {
		return "Tp 1:1 Gw rotf queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& NonTpFactory.isIntraCoreCall(
						generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
						routingPath.pduRDestPduLst.get(0).destPdu)
				&& routingPath.pduRDestPduLst.get(0).tpThreshold != null
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
		return accepted;
	}
}
