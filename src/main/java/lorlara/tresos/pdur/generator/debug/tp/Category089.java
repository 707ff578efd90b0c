/*
 * Matches category 89 using commonSources, the routing paths that getAllCommonSourceRoutingPahts
 * returns for this path and map. The path needs lower-layer destinations and no upper-layer ones.
 * There must be more than one common-source path, none with an upper-layer source and at least one
 * with several destinations. The path also needs an inter-core destination of its own and a queue
 * depth above 1.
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

public class Category089 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 89;
	}

	@Override
	public String getDescription() {
		return "Tp m:n inter-core Gw direct with queuing.";
	}

	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {

		// Computed before the return chain, so the lookup runs even when isTpRoutingPath is false.
		final Collection<PduRRoutingPathCtr> commonSources =  RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath, map); 
		
		// A lone common-source path fails size() > 1 even if every other term holds, while a pair
		// in which one path has destinations [A, B] passes the several-destination check.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
				&& commonSources.size() > 1
				&& commonSources
					.stream()
					.filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
					.count() == 0
				&& commonSources
					.stream()
					.anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)
				&& routingPath.pduRDestPduLst
					.stream()
					.anyMatch(destPdu -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar.intValue() > 1;				
	}

}
