/*
 * Classifies a non-TP path as category 113. The source must be in a lower layer and send to
 * exactly one upper-layer destination and no lower-layer one. That destination must be on the same
 * core and not shared with another routing path. Unlike categories 109 to 112, it keeps the
 * interface's own data provision reporting.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category113 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 113;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:1 Rx.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

        // The upper-layer destination list is fetched three times, and each get(0) is reached only
        // after its size is checked to be 1. A lower-layer source feeding two upper-layer modules
        // therefore belongs to category 108, not here.
        boolean accepted = false;

        // 1:1 Rx without intercore and exclusive area
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() && 
            RoutingPathCategory.getUpperLayerDestinations(routingPath).size() == 1 && 
            RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty() &&
            NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, 
                                         routingPath.pduRSrcPdu, 
                                         RoutingPathCategory.getUpperLayerDestinations(routingPath).get(0).destPdu) &&  //if its Up then its only 1
            //no exclusive area
            !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(RoutingPathCategory.getUpperLayerDestinations(routingPath).get(0).destPdu, destPdusAndRoutingPaths)){
            accepted = true;
        }
        
        return accepted;
    }   
}
