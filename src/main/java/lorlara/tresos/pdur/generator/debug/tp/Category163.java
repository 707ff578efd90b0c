/*
 * Classifies a transport-protocol routing path as category 163 when one lower-layer source fans
 * out to several destinations, none of them upper-layer. Every destination must be on the same
 * core as the source and carry no tpThreshold. No other routing path in the shared
 * destination-to-paths map may reach any of them.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category163 implements RoutingPathCategory {

	public Category163() {

	}

	@Override
	public int getId() {
		return 163;
	}

	@Override
	public String getDescription() {
		return "Tp 1:n direct Gw.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// pduRDestPduLst.size() > 1 rejects empty and single-destination paths before the allMatch
		// streams run, so those paths cannot pass vacuously. Example: a source with destinations
		// D1 and D2, both same-core and without threshold, passes. If D2 also appears under
		// another routing path in the map, the negated anyMatch rejects the path.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& routingPath.pduRDestPduLst.size() > 1
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						routingPath.pduRSrcPdu,
						destPdu.destPdu))
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> destPdu.tpThreshold == null)
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)
				&& !routingPath.pduRDestPduLst.stream()
				.anyMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu,
				destPdusAndRoutingPaths));

		return accepted;
	}

}
