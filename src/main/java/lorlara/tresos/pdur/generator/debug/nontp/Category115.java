/*
 * Classifies a non-TP path as category 115, n:1 routing with mixed sources. Its single lower-layer
 * destination is shared with other routing paths. At least one feeding path must start in a lower
 * layer and at least one in an upper layer. Every feeding path must have exactly one destination
 * and stay on one core.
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

public class Category115 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 115;
    }

    @Override
    public String getDescription() {
        return "NonTp n:1 routing (incl Up)";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

        // This rule differs from category 114 only in the source counts. One lower-layer plus one
        // upper-layer source gives counts of 1 and 1, which is accepted here; 114 would reject it
        // because of the upper-layer source. Two lower-layer sources and no upper one fail here,
        // since the upper count is 0. The size-1 check on every feeding path comes first, so
        // get(0) reads each path's only destination.
        boolean accepted = false;

        // n:1 include Up
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && 
            routingPath.pduRDestPduLst.size() == 1 &&
            routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer() && 
            RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths) &&
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> rPath.pduRDestPduLst.size() == 1) && 
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 0 &&
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() > 0 &&
            destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu))){
            accepted = true;
        }
        
        return accepted;
    }
    
    /**
     * Reports the data provision stored on the destination entry rather than on its PDU, as
     * category 114 does.
     */
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
