/*
 * Accepts a Tp routing path as category 52 when a lower-layer source delivers to exactly one
 * upper-layer destination on a different core and that destination belongs to no other routing
 * path.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category052
implements RoutingPathCategory {

    @Override
    public int getId() {
        return 52;
    }

    @Override
    public String getDescription() {
        return "Tp singlecast Rx inter-core";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(
            final PduRGeneralCache generalCache,
            final PduRRoutingPathCtr routingPath,
            final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // Only the layer tests are swapped relative to Category051. A 1:1 lower-to-upper path on
        // one core fails the inter-core test, and a shared destination fails the last test.
        // size()==1 precedes get(0), so an empty destination list simply yields false.
        final boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath) &&
                routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
                routingPath.pduRDestPduLst.size() == 1 &&
                routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer()  &&
                NonTpFactory.isInterCoreCall(
                        generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                        routingPath.pduRSrcPdu,
                        routingPath.pduRDestPduLst.get(0).destPdu) &&
                !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                        routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
