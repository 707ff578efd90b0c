/*
 * Matches category 86: a routing path whose single lower-layer destination is shared with other
 * routing paths, every one of which has a lower-layer source and one destination. At least one of
 * those sharing paths must cross cores, the destination must have no tpThreshold, and the queue
 * depth must exceed 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category086 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 86;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 inter-core direct Gw queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// The set that map holds for the destination PDU is read twice, and only after the earlier
		// terms are true, because the chain stops at the first false term. Requiring tpThreshold
		// to be null is the only test that differs from category 87.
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
				&& routingPath.pduRDestPduLst.get(0).tpThreshold == null
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1;				
	}
}
