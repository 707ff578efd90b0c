/*
 * Accepts a Tp routing path as category 54 when a lower-layer source delivers to more than one
 * upper-layer destination, to no lower-layer destination, and to at least one destination on a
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

public class Category054
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 54;
    }

    @Override
    public String getDescription() {
        return "Tp multicast Rx inter-core.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // An upper-layer count above 1 guarantees at least two destinations before get(0) is read,
        // and only that first destination is checked for sharing. Example: a lower-layer source
        // with destinations U1 and U2 on other cores plus one lower-layer destination L1 fails,
        // because the lower-layer count is 1 rather than 0.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
                routingPath.pduRDestPduLst.stream()
                    .filter(destPdu -> destPdu.destPdu.getModuleProperties().isUpperLayer())
                    .count() > 1L &&
                routingPath.pduRDestPduLst.stream()
                    .filter(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer())
                    .count() == 0L &&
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
