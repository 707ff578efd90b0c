/*
 * Matches category 152, the mirror of category 151: a lower-layer source with exactly one
 * upper-layer destination on the same core, where that destination is not shared with another
 * routing path.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category152  implements RoutingPathCategory {	
		
	@Override
	public int getId() {
		return 152;
	}

	@Override
	public String getDescription() {
		return "Tp singlecast Rx.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// A destination that also appears in another routing path fails the last check, and that
		// shared upper-layer case is what category 155 tests for instead.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()		
				&& routingPath.pduRDestPduLst.size() == 1
				&& routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer()
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, map);
	}

}
