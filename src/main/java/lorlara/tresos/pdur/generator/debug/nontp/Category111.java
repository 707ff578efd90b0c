/*
 * Classifies a non-TP path as category 111. It needs an upper-layer source, no upper-layer
 * destination, exactly one lower-layer destination on the same core, trigger-transmit data
 * provision, and a destination not shared with another routing path. Category 112 runs the same
 * test with direct provision, so a single-destination intra-core TX path can match at most one of
 * the two.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class Category111 implements RoutingPathCategory {
    
    @Override
    public int getId() {
        return 111;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:1 Tx TriggerTransmit.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {

        // The size checks come before every get(0) in the && chain, so no index is read from an
        // empty list. Optional.of(...).equals(...) is false when the destination's data provision
        // is empty, so an unset provision makes the path fail this category rather than throw.
        boolean accepted = false;

        // 1:1 Tx TriggerTransmit without intercore and not exclusive area
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() && 
            RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty() && 
            RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1 && 
            NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, RoutingPathCategory.getLowerLayerDestinations(routingPath).get(0).destPdu) &&
                        
            //pduRDestPduLst.size is already 1, so we just do "get(0)"
            Optional.of(DataProvision.PDUR_TRIGGERTRANSMIT).equals(routingPath.pduRDestPduLst.get(0).destPdu.getDataProvision()) &&
            //no exclusive area
            !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)){
            accepted = true;
        }
        
        return accepted;
    }
    
    /**
     * Returns the string form of the destination PDU's Optional data provision; an empty value
     * still gives text.
     */
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.destPdu.getDataProvision().toString();
    }
}
