/*
 * Decides whether a TP routing path belongs to category 190, an m:n case that involves the upper
 * layer. The path needs an upper-layer source or at least one upper-layer destination, at least
 * one destination reported as shared by multiple paths, and a gateway queue depth above 1. Among
 * the related paths from getAllCommonSourceRoutingPahts, one must have more than one destination.
 * Each related path must pass the intra-core test between its source and its first destination
 * only.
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
 * <li>Src or at least one Dest on UL
 * <li> some Dest assigned to multiple sources
 * <li>At least one source with multiple destinations
 * <li>All sources on Same Core as their first Dest
 * <li>GW Queue Depth > 1
 * </ul>
 *
 */
public class Category190 implements RoutingPathCategory {

	public int getId() {
		return 190;
	}

	public String getDescription() {
		return "Tp m:n routing with queing (direct).";
	}

	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		Collection<PduRRoutingPathCtr> commonSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath, destPdusAndRoutingPaths);
		boolean accepted = 
				RoutingPathCategory.isTpRoutingPath(routingPath)
				&& (routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
				|| routingPath.pduRDestPduLst.stream().anyMatch(destPdu->destPdu.destPdu.getModuleProperties().isUpperLayer()))
				&& routingPath.pduRDestPduLst
						.stream()
						.anyMatch(destPdu->RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths))
				&& commonSources
						.stream()
						.anyMatch(rPath-> rPath.pduRDestPduLst.size() > 1)
				&& commonSources
						.stream()
						.allMatch(rPath-> NonTpFactory.isIntraCoreCall(
								generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
								rPath.pduRSrcPdu,
								rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1;
		return accepted;
	}
}
