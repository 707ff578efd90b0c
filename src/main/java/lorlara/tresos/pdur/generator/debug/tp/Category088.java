/*
 * Matches category 88: the path's only lower-layer destination, with no upper-layer one, is shared
 * by routing paths that include exactly one lower-layer source and exactly one upper-layer source.
 * Each sharing path has a single destination, at least one crosses cores, and the queue depth is
 * above 1. result stays false unless the outer guards hold.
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

public class Category088 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 88;
	}

	@Override
	public String getDescription() {
		return "Tp n:1 inter-core routing (incl Up Tx) with queueing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		boolean result = false;
		
		if (RoutingPathCategory.isTpRoutingPath(routingPath)
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, map))
		{
			Collection<PduRRoutingPathCtr> pathsWithSameDest = map.get(routingPath.pduRDestPduLst.get(0).destPdu);
			// For sharing paths {lower-layer source, upper-layer source} both counts are 1, and a
			// second lower-layer source makes the first count 2 and fails. The inner anyMatch does
			// not depend on rPath, so for this non-empty group it just requires one inter-core
			// path besides each path having a single destination.
			result = pathsWithSameDest
					.stream()
					.filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
					.count() == 1
					&& pathsWithSameDest
						.stream()
						.filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
						.count() == 1
						&& pathsWithSameDest
							.stream()
							.allMatch(rPath -> rPath.pduRDestPduLst.size() == 1
									&& pathsWithSameDest
										.stream()
										.anyMatch(path -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, path.pduRSrcPdu, path.pduRDestPduLst.get(0).destPdu)))
						&& routingPath.pduRTpGwQueueDepthVar != null
						&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1;				
		}
		
		return result;
	}
}
