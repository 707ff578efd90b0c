/*
 * Classifies a transport-protocol routing path as category 167, the counterpart of category 166
 * for a destination with a non-null tpThreshold. Every routing path sharing the single lower-layer
 * destination must have a lower-layer source. Each must also have exactly one destination, on the
 * same core as that source.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category167 implements RoutingPathCategory {

	public Category167() {

	}

	@Override
	public int getId() {
		return 167;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 rotf Gw.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

		// The lower-layer test and the single-destination test sit in one allMatch, so another
		// path failing either one rejects this path. Example: if paths A and B converge on D and B
		// has an upper-layer source, A fails even when D has a threshold. Threshold and queue
		// depth are read from this path only.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu,
				destPdusAndRoutingPaths)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
				.allMatch(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& rPath.pduRDestPduLst.size() == 1)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
				.allMatch(rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
						rPath.pduRSrcPdu,
				rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRDestPduLst.get(0).tpThreshold != null
				&& (routingPath.pduRTpGwQueueDepthVar == null || routingPath.pduRTpGwQueueDepthVar == 1);

		return accepted;
	}

}
