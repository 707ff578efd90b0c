/*
 * Classifies a transport-protocol routing path as category 162 using the same tests as category
 * 161, except that the single destination must carry a non-null tpThreshold. The two categories
 * differ only in that test, so a path can satisfy at most one of them.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category162 implements RoutingPathCategory {

	public Category162() {

	}

	@Override
	public int getId() {
		return 162;
	}

	@Override
	public String getDescription() {
		return "Tp 1:1 rotf Gw.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// Any threshold that is set passes, whatever its value. The queue depth is checked for
		// null before the comparison with 1, which unboxes it.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
				routingPath.pduRDestPduLst.get(0).destPdu)
				&& routingPath.pduRDestPduLst.get(0).tpThreshold != null
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)
				&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
				destPdusAndRoutingPaths);

		return accepted;
	}

}
