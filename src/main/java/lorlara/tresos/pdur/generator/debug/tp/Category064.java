/*
 * Accepts a Tp routing path as category 64 when a lower-layer source is gatewayed to at least one
 * lower-layer destination on another core and also delivers to exactly one upper-layer destination
 * on its own core. As in category 63, no destination may have a tpThreshold, the queue depth must
 * be unset or 1, and no destination may be shared with other routing paths.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category064
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 64;
    }

    @Override
    public String getDescription() {
        return "Tp 1:n inter-core direct Gw with intra-core UL dest (Rx).";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Only upper-layer destinations that are intra-core are counted, so an upper-layer
        // destination on another core neither counts nor rejects the path. Example: L1 lower on
        // another core, U1 upper on the source core and U2 upper on another core give a count of 1
        // and pass. U1 and U2 both on the source core give a count of 2 and fail.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
                routingPath.pduRDestPduLst.stream()
                    .anyMatch(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer() &&
                                         NonTpFactory.isInterCoreCall(
                                                 generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                 routingPath.pduRSrcPdu,
                                                 destPdu.destPdu)) &&
                routingPath.pduRDestPduLst.stream()
                    .filter(destPdu -> destPdu.destPdu.getModuleProperties().isUpperLayer() &&
                                       NonTpFactory.isIntraCoreCall(
                                               generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                               routingPath.pduRSrcPdu,
                                               destPdu.destPdu))
                    .count() == 1L &&
                routingPath.pduRDestPduLst.stream()
                    .allMatch(destPdu -> destPdu.tpThreshold == null) &&
                (routingPath.pduRTpGwQueueDepthVar == null ||
                 routingPath.pduRTpGwQueueDepthVar.intValue() == 1) &&
                routingPath.pduRDestPduLst.stream()
                    .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                            destPdu.destPdu, destPdusAndRoutingPaths));
        return accepted;
    }
}
