/*
 * Matches category 87 with the same tests as category 86, except that the first destination's
 * tpThreshold must be set. The path needs a single shared lower-layer destination, and every
 * sharing path needs a lower-layer source and one destination. At least one sharing path must
 * cross cores, and the queue depth must be above 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category087 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 87;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 inter-core Gw queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// anyMatch needs only one crossing: if two paths feed the destination, one on the same
		// core and one on another, the check passes. A queue depth of 2 passes and 1 fails, and a
		// null depth fails before intValue is reached.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, map)
				&& map.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
					.allMatch(
							rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer() && rPath.pduRDestPduLst.size() == 1)
				&& map.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
					.anyMatch(
							rPath -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRDestPduLst.get(0).tpThreshold != null
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1;				
	}
}
