/*
 * Matches category 155: a routing path whose single upper-layer destination is shared with other
 * routing paths. Every path feeding that destination must have a lower-layer source, exactly one
 * destination, and an intra-core call to it.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category155 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 155;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 Rx.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// One inter-core source anywhere in the shared set makes the last check fail. The size()
		// == 1 test in the first allMatch guards get(0) in the second, since the chain stops when
		// the first allMatch is false.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRDestPduLst.size() == 1
				&& routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, map)
				&& map.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
					.allMatch(
							rPath -> rPath.pduRDestPduLst.size() == 1 && rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
				&& map.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
					.allMatch(
							rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu));

	}

}
