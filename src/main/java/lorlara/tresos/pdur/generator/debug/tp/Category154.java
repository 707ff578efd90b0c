/*
 * Matches category 154: a lower-layer source with no lower-layer destination and more than one
 * upper-layer destination, every destination being reached by an intra-core call from the source.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category154 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 154;
	}

	@Override
	public String getDescription() {
		return "Tp multicast Rx.";
	}

	/**
	 * Two upper-layer destinations pass the size test while one fails it. A single lower-layer
	 * destination among them rejects the path even when the upper-layer count is above 1.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> map) {
		
		// No destination may be shared with another routing path.
		return RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				&& RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
				&& RoutingPathCategory.getUpperLayerDestinations(routingPath).size() > 1
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
				&& routingPath.pduRDestPduLst.stream().noneMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, map));
	}

}
