/*
 * Accepts a Tp routing path as category 63 when a lower-layer source is gatewayed to more than one
 * lower-layer destination and no upper-layer one, with at least one destination on another core.
 * No destination may have a tpThreshold, the queue depth must be unset or 1, and no destination
 * may be shared with other routing paths.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category063
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 63;
    }

    @Override
    public String getDescription() {
        return "Tp 1:n inter-core direct Gw.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Here every destination is checked for sharing, not only the first as in Category053 and
        // Category054. Example: destinations L1 on the source core and L2 on another core pass the
        // inter-core count with 1; giving L2 a tpThreshold makes the threshold allMatch fail and
        // rejects the path.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
                RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty() &&
                RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1 &&
                routingPath.pduRDestPduLst.stream()
                    .filter(destPdu -> NonTpFactory.isInterCoreCall(
                            generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                            routingPath.pduRSrcPdu,
                            destPdu.destPdu))
                    .count() > 0 &&
                routingPath.pduRDestPduLst.stream()
                    .allMatch(destPdu -> destPdu.tpThreshold == null) &&
                (routingPath.pduRTpGwQueueDepthVar == null ||
                 routingPath.pduRTpGwQueueDepthVar.intValue() == 1) &&
                !routingPath.pduRDestPduLst.stream()
                    .anyMatch(destPdu -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                            destPdu.destPdu, destPdusAndRoutingPaths));
        return accepted;
    }
}
