/*
 * Classifies a non-TP path as category 114, an n:1 gateway. The path has a single lower-layer
 * destination that the shared map links to several routing paths. All of those paths come from
 * lower-layer sources, each has exactly one destination, and each stays on one core. Every path
 * feeding that destination is checked through the map, not just the path passed in.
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

public class Category114 implements RoutingPathCategory {
    
    @Override
    public int getId() {
        return 114;
    }

    @Override
    public String getDescription() {
        return "NonTp n:1 Gw.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

        // Example: destination D is reached by paths from two lower-layer sources and none from an
        // upper layer. The counts are 2 and 0, so the path is accepted. A third path from an
        // upper-layer source would make the second count 1 and reject it. The size-1 check on
        // every feeding path runs before the intra-core check, which lets get(0) read each path's
        // only destination.
        boolean accepted = false;

        // n:1 Gw
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && 
            routingPath.pduRDestPduLst.size() == 1 &&
            routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer() && 
            RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths) &&
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 1 && 
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() == 0 &&
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> rPath.pduRDestPduLst.size() == 1) &&    
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu))){
            accepted = true;
        }
        
        return accepted;
    }
    
    /**
     * Unlike categories 109 to 112, this reads the data provision stored on the destination entry
     * itself rather than on its PDU.
     */
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
