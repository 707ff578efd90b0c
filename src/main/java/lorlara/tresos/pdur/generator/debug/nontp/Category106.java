/*
 * Classifies a non-Tp gateway routing path as category 106 when it has both upper-layer and
 * lower-layer destinations and isInterCorePath does not report it. None of those upper-layer or
 * lower-layer destinations may be shared with another routing path in the map passed in.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category106 implements RoutingPathCategory {
	
	@Override
	public int getId() {
		return 106;
	}
	
	@Override
	public String getDescription() {
		return "NonTp 1:n Gw  (with Up dest).";
	}
	
	/**
	 * Each destination helper is called twice, once for the emptiness test and once for the
	 * sharing test. Both sharing tests negate the check inside allMatch, so one shared destination
	 * in either group rejects the path.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
											Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		
		// Example: an intra-core gateway to lower-layer L and upper-layer U, both unshared,
		// passes. A gateway to L1 and L2 only fails the upper-layer clause and fits category 105's
		// shape instead.
		boolean accepted =  RoutingPathCategory.isNonTpRoutingPath(routingPath)
							&& RoutingPathCategory.isGateway(routingPath)
							&& !RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
							&& !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
							&& !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath)
							&& (RoutingPathCategory.getLowerLayerDestinations(routingPath).stream().allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths)))
							&& (RoutingPathCategory.getUpperLayerDestinations(routingPath).stream().allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths)));
		return accepted;
	}

	/**
	 * Reports the destination's dataProvision value in its toString form.
	 */
	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}
}
