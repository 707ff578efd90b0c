/*
 * Matches category 151: a routing path with an upper-layer source and exactly one lower-layer
 * destination on the same core, where that destination is not shared with any other routing path.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category151  implements RoutingPathCategory {

	@Override
	public int getId() {
		return 151;
	}

	@Override
	public String getDescription() {
		return "Tp singlecast Tx.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// size() == 1 is tested before each get(0), so the chain never indexes an empty
		// destination list. Neither the queue depth nor tpThreshold is consulted.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()		
				&& routingPath.pduRDestPduLst.size() == 1
				&& routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, map);
	}

}
