/*
 * Decides category 105 from the path's own destination list together with the destination-to-paths
 * map, using only the shared helpers on RoutingPathCategory.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

/**
 * Matches an intra-core gateway that fans out to two or more destinations, all lower layer, none
 * of which is shared.
 */
public class Category105 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 105;
	}

	@Override
	public String getDescription() {
		return "NonTp 1:n Gw (no Up dest).";
	}

	/**
	 * An empty result from getUpperLayerDestinations keeps out any path with an upper-layer
	 * destination; category 106 accepts gateways that have them.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		
		// Example: a gateway to L1 and L2, neither reached by another path and not reported by
		// isInterCorePath, passes. If either one is shared, noneMatch rejects the whole path, and
		// a single destination fails size() > 1.
		boolean accepted =  RoutingPathCategory.isNonTpRoutingPath(routingPath)
							&& RoutingPathCategory.isGateway(routingPath)							
							&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
							&& routingPath.pduRDestPduLst.size() > 1
							&& !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath)
							&& routingPath.pduRDestPduLst.stream().noneMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths));		
		return accepted;
	}	

	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}

}
