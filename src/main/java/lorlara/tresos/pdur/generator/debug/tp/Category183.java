/*
 * Decides whether a TP routing path belongs to category 183: a lower-layer source routed to more
 * than one lower-layer destination and to no upper-layer destination. Each destination must pass
 * the intra-core test against the source and must have a null tpThreshold. The gateway queue depth
 * must be non-null and above 1. Unlike Category182, this check does not look at whether
 * destination PDUs are shared with other paths.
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
 * <li>Dest TP (LL)
 * <li>Multiple Destinations and all only on LL
 * <li>Src and All Dest on Same Core
 * <li>GW Queue Depth > 1
 * <li>No ROTF
 * </ul>
 *
 */
public class Category183 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 183;
	}

	@Override
	public String getDescription() {
		return "Tp 1:n direct Gw queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& routingPath.pduRDestPduLst.stream()
						.allMatch(destPdu->NonTpFactory.isIntraCoreCall(
								generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
								routingPath.pduRSrcPdu,
								destPdu.destPdu))
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu->destPdu.tpThreshold == null)
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1;
		return accepted;
	}
}
