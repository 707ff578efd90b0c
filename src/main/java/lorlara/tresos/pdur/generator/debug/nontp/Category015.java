/*
 * Classifies a non-Tp routing path as category 15 when its single lower-layer destination is
 * shared by several single-destination paths. Those sharing paths must have both lower-layer and
 * upper-layer sources, and at least one of them must be an inter-core call. The class keeps no
 * state: each method answers only from its arguments, and the acceptance test reads the
 * destination-to-paths map passed in.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category015 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 15;
	}

	@Override
	public String getDescription() {
		return "NonTp n:1 inter-core routing (incl Up).";
	}

	/**
	 * The conditions are chained with &&, so evaluation stops at the first one that fails. The
	 * size check has to stay ahead of every get(0), which would otherwise throw on a path with no
	 * destinations.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Example: destination D is reached by path A from a lower-layer source and by path B from
		// an upper-layer source, each with only D as destination, and isInterCoreCall reports A as
		// inter-core; this passes. If B also routed to a second PDU, the allMatch clause would
		// reject it.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& (routingPath.pduRDestPduLst.size() == 1)
				&& routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
				&& (destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 0)
				&& (destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() > 0)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().anyMatch(rPath -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu));
		
		return accepted;
	}

	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		// Reports the destination's dataProvision value in its toString form.
		return destPdu.dataProvision.toString();
	}

}
