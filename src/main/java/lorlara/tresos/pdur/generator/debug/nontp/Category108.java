/*
 * Classifies a non-TP routing path as category 108 when a lower-layer source sends to more than
 * one upper-layer destination and to no lower-layer destination. The acceptance check holds all
 * the logic; the id and description are fixed values reported with it.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category108 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 108;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n Rx.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        
        // The conditions are joined with && and are checked left to right. For example, a
        // lower-layer source with three upper-layer destinations, no lower-layer one, no
        // inter-core call and no destination shared with another routing path is accepted. Two
        // upper-layer destinations plus one lower-layer destination is rejected.
        boolean accepted = false;
                
        // 1:n Rx (include Up) but not intercore
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && 
            routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() && 
            RoutingPathCategory.getUpperLayerDestinations(routingPath).size() > 1 && 
            RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty() && 
            !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath) &&
            routingPath.pduRDestPduLst.stream().noneMatch(dest -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(dest.destPdu, destPdusAndRoutingPaths))) { 
            accepted = true;
        }
                
        return accepted;
    }
}
