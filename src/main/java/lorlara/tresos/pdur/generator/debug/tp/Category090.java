/*
 * Matches category 90: a routing path with an upper-layer source or at least one upper-layer
 * destination, and with at least one destination shared with another routing path. Its
 * common-source paths must include one with several destinations and one single-destination path
 * that crosses cores. Its queue depth must also be above 1.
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

public class Category090   implements RoutingPathCategory {

	@Override
	public int getId() {
		return 90;
	}

	@Override
	public String getDescription() {
		return "Tp m:n inter-core routing with queing (direct).";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {

		// Looked up eagerly, before any term of the return chain is tested.
		final Collection<PduRRoutingPathCtr> commonSources =  RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath, map); 
		
		// The two anyMatch checks over commonSources may be met by different paths: {a path with
		// [A, B], a path with [C] on another core} passes both. Inside the second lambda the
		// size() == 1 guard comes before get(0).
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& (
						routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
						|| routingPath.pduRDestPduLst
							.stream()
							.anyMatch(destPdu -> destPdu.destPdu.getModuleProperties().isUpperLayer())
				)
				&& routingPath.pduRDestPduLst
					.stream()
					.anyMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, map))
				&& commonSources
					.stream()
					.anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)
				&& commonSources
					.stream()
					.anyMatch(rPath -> rPath.pduRDestPduLst.size() == 1 
									&& NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1;				
	}

}
