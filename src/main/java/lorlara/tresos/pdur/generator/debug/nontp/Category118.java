/*
 * Marks a non-Tp routing path as category 118 when it is one of several lower-layer sources
 * feeding a single upper-layer destination PDU. The map supplies the set of routing paths that
 * share that destination, and most checks below run over that set.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category118
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 118;
    }

    @Override
    public String getDescription() {
        return "nonTp n:1 forwarding (reception).";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // size()==1 is tested before each get(0). The allMatch requiring one destination per path
        // comes before the intra-core test, so short-circuiting keeps get(0) off empty lists.
        // Example: three paths into one upper-layer PDU, two from lower-layer sources and one from
        // an upper-layer source, fail because the upper-layer count is 1 rather than 0.
        final boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
                routingPath.pduRDestPduLst.size() == 1 &&
                routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer() &&
                RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths) &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
                    .count() > 1L &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
                    .count() == 0L &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .allMatch(rPath -> rPath.pduRDestPduLst.size() == 1) &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .allMatch(rPath -> NonTpFactory.isIntraCoreCall(
                            generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                            rPath.pduRSrcPdu,
                            rPath.pduRDestPduLst.get(0).destPdu));
        return accepted;
    }
}
