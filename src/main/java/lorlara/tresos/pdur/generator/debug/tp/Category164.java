/*
 * Classifies a transport-protocol routing path as category 164 when a lower-layer source feeds
 * exactly one upper-layer destination plus at least one lower-layer destination. As in category
 * 163, every destination must be same-core, without threshold and unique to this routing path. The
 * queue depth must be unset or 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category164 implements RoutingPathCategory {

	public Category164() {

	}

	@Override
	public int getId() {
		return 164;
	}

	@Override
	public String getDescription() {
		return "Tp 1:n direct Gw with UL dest (Rx).";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// There is no total size check; the non-empty lower-layer test and the upper-layer count
		// of one together require the mix of layers. Example: a source sending to one upper-layer
		// and two lower-layer destinations can pass, while the same path without any lower-layer
		// destination fails. The final allMatch of negations is equivalent to category 163's
		// negated anyMatch.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).size() == 1
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
						destPdu.destPdu))
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> destPdu.tpThreshold == null)
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)
				&& routingPath.pduRDestPduLst.stream()
				.allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu,
				destPdusAndRoutingPaths));

		return accepted;
	}

}
