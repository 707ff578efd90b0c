/*
 * Decides whether a non-Tp routing path belongs to category 117. It tests the path together with
 * the routing paths that the map lists for each of its destination PDUs, in one short-circuiting
 * chain. The data-provision text is read straight from the destination container.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category117
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 117;
    }

    @Override
    public String getDescription() {
        return "NonTp m:n routing  (incl Up) - draft";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Every test must hold: exactly one destination has a non-empty path set; some
        // destination's set holds more than one path; some path into a destination has an
        // upper-layer source, or this path has an upper-layer destination; some path into a
        // destination has more than one destination; this path is not inter-core while some path
        // into a destination is. Example: destinations A and B, with A mapped to {P, Q} and B to
        // an empty set, pass the first two tests.
        final boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
                routingPath.pduRDestPduLst.stream()
                    .filter(destPdu -> !destPdusAndRoutingPaths.get(destPdu.destPdu).isEmpty())
                    .count() == 1L &&
                routingPath.pduRDestPduLst.stream()
                    .anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
                            .count() > 1L) &&
                (routingPath.pduRDestPduLst.stream()
                        .anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
                                .filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
                                .count() > 0L) ||
                 RoutingPathCategory.getUpperLayerDestinations(routingPath).size() > 0) &&
                 routingPath.pduRDestPduLst.stream()
                     .anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
                         .anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)) &&
                 !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath) &&
                 routingPath.pduRDestPduLst.stream()
                     .anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
                             .anyMatch(rPath -> !RoutingPathCategory.isInterCorePath(
                                     generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                     rPath)));
        return accepted;
    }

    /**
     * Returns the destination container's own dataProvision field as text for this category.
     */
    @Override
    public String getDataProvision(final PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
