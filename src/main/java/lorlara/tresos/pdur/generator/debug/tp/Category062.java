/*
 * Accepts a Tp routing path as category 62 when a lower-layer source is gatewayed to exactly one
 * lower-layer destination on another core that has a tpThreshold set. The queue depth must also be
 * unset or 1, and the destination must not be shared with other routing paths.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category062
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 62;
    }

    @Override
    public String getDescription() {
        return "Tp 1:1 inter-core rotf Gw.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Example: a 1:1 inter-core lower-to-lower path with a threshold and a null queue depth
        // passes, while the same path with queue depth 3 fails. Short-circuit order keeps get(0)
        // behind size()==1 and intValue() behind the null test.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
            routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
            routingPath.pduRDestPduLst.size() == 1 &&
            routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer() &&
            NonTpFactory.isInterCoreCall(
                   generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                   routingPath.pduRSrcPdu,
                   routingPath.pduRDestPduLst.get(0).destPdu) &&
            routingPath.pduRDestPduLst.get(0).tpThreshold != null &&
            (routingPath.pduRTpGwQueueDepthVar == null ||
             routingPath.pduRTpGwQueueDepthVar.intValue() == 1) &&
            !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                    routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
