/*
 * Accepts a Tp routing path as category 51 when an upper-layer source sends to exactly one
 * lower-layer destination on a different core and no other routing path shares that destination.
 * Whether the cores differ is decided by NonTpFactory.isInterCoreCall using the multicore setting
 * from the general cache.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category051
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 51;
    }

    @Override
    public String getDescription() {
        return "Tp singlecast Tx inter-core.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // size()==1 is checked before the get(0) reads, so a path with no destinations returns
        // false here instead of throwing. A path with two destinations is rejected by the same
        // test.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() &&
                routingPath.pduRDestPduLst.size() == 1 &&
                routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer() &&
                NonTpFactory.isInterCoreCall(
                        generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                        routingPath.pduRSrcPdu,
                        routingPath.pduRDestPduLst.get(0).destPdu) &&
                !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
