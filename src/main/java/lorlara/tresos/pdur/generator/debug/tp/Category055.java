/*
 * Accepts a Tp routing path as category 55 when its single upper-layer destination is shared by
 * several routing paths, each with exactly one destination, and at least one of those paths
 * crosses cores. The source layer of this path is not tested.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category055
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 55;
    }

    @Override
    public String getDescription() {
        return "Tp n:1 Rx inter-core.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // The allMatch requiring one destination per path runs before the anyMatch that calls
        // get(0) on each path, which keeps that read on non-empty lists. Example: two paths into
        // U, one intra-core and one inter-core, pass; if either had a second destination, the
        // result is false.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRDestPduLst.size() == 1  &&
                routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer() &&
                RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths) &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .allMatch(rPath -> rPath.pduRDestPduLst.size() == 1) &&
                destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .anyMatch(rPath -> NonTpFactory.isInterCoreCall(
                            generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                            rPath.pduRSrcPdu,
                            rPath.pduRDestPduLst.get(0).destPdu));
        return accepted;
    }
}
