/*
 * Accepts a Tp routing path as category 53 when an upper-layer source sends to more than one
 * lower-layer destination and to no upper-layer destination, with at least one destination on a
 * core other than the source's.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category053
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 53;
    }

    @Override
    public String getDescription() {
        return "Tp multicast Tx inter-core.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Requiring more than one lower-layer destination guarantees the list is non-empty before
        // get(0) reads it. Only that first destination is checked against other routing paths. One
        // inter-core destination is enough, so a path with one destination on the source's core
        // and one on another core still passes.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() &&
                RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty() &&
                RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1 &&
                routingPath.pduRDestPduLst.stream()
                    .anyMatch(destPdu -> NonTpFactory.isInterCoreCall(
                            generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                            routingPath.pduRSrcPdu,
                            destPdu.destPdu)) &&
                !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
