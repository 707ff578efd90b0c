/*
 * Accepts a Tp routing path as category 61 when a lower-layer source is gatewayed to exactly one
 * lower-layer destination on another core. The destination must have no tpThreshold, the gateway
 * queue depth must be unset or 1, and no other routing path may share the destination.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category061
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 61;
    }

    @Override
    public String getDescription() {
        return "Tp 1:1 inter-core direct Gw.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // This differs from Category062 only in tpThreshold, which must be null here and set
        // there, so a path passing the other tests matches exactly one of the two. A
        // pduRTpGwQueueDepthVar of 2 rejects the path, while null passes. The null test comes
        // first, so intValue() is never called on null.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
                routingPath.pduRDestPduLst.size() == 1 &&
                routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer() &&
                NonTpFactory.isInterCoreCall(
                        generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                        routingPath.pduRSrcPdu,
                        routingPath.pduRDestPduLst.get(0).destPdu) &&
                routingPath.pduRDestPduLst.get(0).tpThreshold == null &&
                (routingPath.pduRTpGwQueueDepthVar == null ||
                 routingPath.pduRTpGwQueueDepthVar.intValue() == 1) &&
                !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
