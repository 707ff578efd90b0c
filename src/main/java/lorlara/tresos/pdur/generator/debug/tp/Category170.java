/*
 * Classifies a transport-protocol routing path as category 170 when upper-layer modules take part,
 * either as its source or as one of its destinations. The related paths from
 * getAllCommonSourceRoutingPahts must mix fan-out and single-destination paths, each on one core.
 * The queue depth must be unset or 1.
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

public class Category170 implements RoutingPathCategory {

	public Category170() {

	}

	@Override
	public int getId() {
		return 170;
	}

	@Override
	public String getDescription() {
		return "Tp m:n routing (direct).";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The result stays false unless the gate below passes.
		boolean accepted = false;
		if (RoutingPathCategory.isTpRoutingPath(routingPath)
				&& (routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
						|| !RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty())
							&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1)) {

			Collection<PduRRoutingPathCtr> commonSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath,
					destPdusAndRoutingPaths);
			// The group needs at least one path with several destinations and at least one with
			// exactly one. The core test pairs each path's source only with that path's first
			// destination. Example: a group holding a path to D1 and D2 plus a path to D2 alone
			// passes when both sources share a core with those first destinations.
			accepted = commonSources.stream().anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)
					&& commonSources.stream().anyMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
					&& commonSources.stream().allMatch(
							rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu,
						rPath.pduRDestPduLst.get(0).destPdu));
		}

		return accepted;
	}

}
