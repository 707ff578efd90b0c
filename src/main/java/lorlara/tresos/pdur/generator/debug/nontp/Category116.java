/*
 * Classifies a non-TP path as category 116, a draft m:n gateway rule that considers lower-layer
 * destinations only. The path must have no upper-layer destination and no inter-core call of its
 * own. At least one of its destinations must be reached from more than one lower-layer source. At
 * least one must be shared with a routing path that itself has several destinations.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category116 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 116;
    }

    @Override
    public String getDescription() {
        return "NonTp m:n gateway - draft";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        
        // Every destination of the path is looked up in the shared map, so each must have an entry
        // there. The first test, count() >= 1, means at least one lower-layer destination has a
        // non-empty set of routing paths. The last test needs only one destination whose feeding
        // paths are all intra-core. Example: lower-layer sources S1 and S2 both send to D1, and S1
        // also sends to D2. D1 then has two lower-layer sources and the S1 path has two
        // destinations.
        boolean accepted = false;
        
        // m:n gateway - draft
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
            routingPath.pduRDestPduLst.stream().filter(destPdu -> 
                                                       destPdu.destPdu.getModuleProperties().isLowerLayer() &&
                                                       !destPdusAndRoutingPaths.get(destPdu.destPdu).isEmpty()).count() >= 1 && 
            RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty() && //now we dont analyze Up-destinations
            routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 1) && //at least one dest pdu is reached from more than one lower layer source
            routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().anyMatch(rPath -> rPath.pduRDestPduLst.size() > 1)) && //at least one routing path sharing a dest pdu has more than one destination
            !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath) &&
             routingPath.pduRDestPduLst.stream().anyMatch(destPdu -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream().allMatch(rPath -> !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath)))){
            accepted = true;
        }
        
        return accepted;
    }
    
    /**
     * Reports the data provision stored on the destination entry rather than on its PDU, as
     * categories 114 and 115 do.
     */
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
