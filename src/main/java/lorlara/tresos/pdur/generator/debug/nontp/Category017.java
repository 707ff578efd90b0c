/*
 * Classifies a non-Tp routing path as category 17, a draft match for many-to-many inter-core
 * routing that involves an upper layer. Exactly one of the path's destinations must have a
 * non-empty entry in the destination-to-paths map, and some destination must be shared by more
 * than one path. An upper layer must be involved on either side, and the sharing paths must
 * include one with several destinations and one inter-core path.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category017 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 17;
	}

	@Override
	public String getDescription() {
		return "NonTp m:n inter-core routing (incl Up) - draft.";
	}

	/**
	 * Because the filter count must equal 1, a path is rejected whenever two of its destinations
	 * map to non-empty sets, even if every other clause holds.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// The parenthesised || lets the upper-layer requirement be met from either side: a path
		// whose own destinations include an upper-layer PDU passes that clause even if every
		// sharing path has a lower-layer source.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& (routingPath.pduRDestPduLst.stream().filter(destPdu -> !destPdusAndRoutingPaths.get(destPdu.destPdu).isEmpty()).count() == 1)
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().count() > 1))
				&& ((routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() > 0))
					|| (RoutingPathCategory.getUpperLayerDestinations(routingPath).size() > 0))
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)))				
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().anyMatch(rPath -> RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath))));
				
		return accepted;
	}

	/**
	 * Reports the destination's dataProvision value in its toString form.
	 */
	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}
}
