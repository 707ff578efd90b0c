/*
 * Classifies a non-Tp routing path as category 16, a draft match for many-to-many inter-core
 * gateways. Acceptance reads, from the map passed in, the set of paths that share each of this
 * path's destinations. It needs at least one lower-layer destination with a non-empty set, a
 * destination shared by more than one lower-layer source, a sharing path with several
 * destinations, and an inter-core sharing path.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category016 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 16;
	}

	@Override
	public String getDescription() {
		return "NonTp m:n inter-core gateway - draft.";
	}

	/**
	 * Each anyMatch can be satisfied by a different destination, so the clauses need not hold for
	 * the same shared PDU. Every destination is expected to have an entry in the map, because the
	 * result of get is streamed directly.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Example: destination D is shared by two paths with lower-layer sources, one of which
		// also routes to E, and isInterCorePath reports one of them. Then every clause is met
		// through D alone.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& (routingPath.pduRDestPduLst.stream().filter(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer()
																			&& !destPdusAndRoutingPaths.get(destPdu.destPdu).isEmpty()).count() >= 1)
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 1))
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)))				
				&& (routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().anyMatch(rPath -> RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath))));
				
		return accepted;
	}

	@Override
	public String getDataProvision(PduRDestPduCtr destPdu) {		
		return destPdu.dataProvision.toString();
	}

}
