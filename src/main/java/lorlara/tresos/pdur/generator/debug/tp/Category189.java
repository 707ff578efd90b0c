/*
 * Decides whether a TP routing path belongs to category 189. The related paths come from
 * getAllCommonSourceRoutingPahts before the && chain runs, so they are computed even when an early
 * condition fails. This path must have at least one lower-layer destination and no upper-layer
 * destination. The intra-core test covers only this path's own source and destinations, not those
 * of the related paths.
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
 * <li>Multiple Sources. Only LL sources allowed
 * <li>Destinations only on LL. At least one source with multiple destinations
 * <li>Src and all Dest on Same Core
 * <li>GW Queue Depth > 1
 * </ul>
 *
 */
public class Category189 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 189;
	}

	@Override
	public String getDescription() {
		return "Tp m:n Gw direct with queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		Collection<PduRRoutingPathCtr> commonSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(
				routingPath, destPdusAndRoutingPaths);
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& commonSources.size() > 1
				&& commonSources
						.stream()
						.filter(rPath -> rPath.pduRSrcPdu
								.getModuleProperties().isUpperLayer())
						.count() == 0
				&& commonSources
						.stream()
						.anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)
				&& routingPath.pduRDestPduLst
						.stream()
						.allMatch(destPdu -> NonTpFactory.isIntraCoreCall(
								generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
								routingPath.pduRSrcPdu,
								destPdu.destPdu))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1;
		return accepted;
	}
}
