/*
 * Classifies a transport-protocol routing path as category 168 when exactly two single-destination
 * paths converge on one lower-layer destination, one from a lower-layer source and one from an
 * upper-layer source. The method first checks this path's own shape. Only then does it inspect
 * every path the destination-to-paths map holds for that destination. No tpThreshold test is
 * applied.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class Category168 implements RoutingPathCategory {

	public Category168() {

	}

	@Override
	public int getId() {
		return 168;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 routing (incl Up Tx).";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The result stays false unless the gate below passes; the map's set for the destination
		// is examined only inside that gate.
		boolean accepted = false;
		// The gate looks up the destination's paths and requires each to have a single
		// destination, so commonOneToOneSources below holds only one-to-one paths.
		if (RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
				.allMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)) {

			Collection<PduRRoutingPathCtr> commonOneToOneSources = destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu);
			// The check needs exactly two paths, one with a lower-layer source and one with an
			// upper-layer source. Example: A from a lower-layer source and B from an upper-layer
			// source, both routing to D on one core, are accepted; a third path to D makes the
			// size 3 and rejects. Each path's first destination, its only one, is tested for being
			// on the same core.
			accepted = commonOneToOneSources.size() == 2 && commonOneToOneSources.stream().anyMatch(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
								&& commonOneToOneSources.stream().anyMatch(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
								&& commonOneToOneSources.stream().allMatch(
										rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu,
											rPath.pduRDestPduLst.get(0).destPdu));
		}

		return accepted;
	}

}
