/*
 * Classifies a non-TP path as category 109. The path needs an upper-layer source with more than
 * one lower-layer destination, and the general multicast TX confirmation switch must be on. A loop
 * over those destinations then gathers three flags, and the final test combines them: no shared
 * destination, at least one destination with transmission confirmation enabled, and no inter-core
 * call.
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

public class Category109 implements RoutingPathCategory {
    
    @Override
    public int getId() {
        return 109;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n Tx (Direct + Trigger Transmit) with TxConfirmation.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        
        boolean accepted = false;
        // The flags start false and are only ever set to true inside the loop. Each one records
        // whether any destination visited so far met its test.
        boolean atLeastOneInterCoreCallExists = false;
        boolean atLeastOnePduRTransmissionConfirmationEnabledExists = false;
        boolean oneDestinationPduIsPartOfMultipleRoutingPaths = false;
        
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() &&
            RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1 && generalCache.pduRGeneralCtr.pduRMulticastTxConfirmation) {
            
            //check if there are some intercore calls
            for (PduRDestPduCtr destPdu: RoutingPathCategory.getLowerLayerDestinations(routingPath)) {
                if (NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)) {
                    atLeastOneInterCoreCallExists = true;
                }
                if (destPdu.hasTransmissionConfirmationEnabled) {
                    atLeastOnePduRTransmissionConfirmationEnabledExists = true;
                }
                if (RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths)){
                    oneDestinationPduIsPartOfMultipleRoutingPaths = true;
                    // One shared destination rejects the path whatever the other two flags say, so
                    // the loop stops early. The flags left incomplete are not consulted, because
                    // the first operand of the final test is already false.
                    break;
                }
            }
            // Example: take destinations A and B on the same core, where only B has confirmation
            // enabled and neither is shared. The flags end as false, true and false, so the path
            // is accepted. If A alone were shared, the loop would stop at A and the path would be
            // rejected.
            if (!oneDestinationPduIsPartOfMultipleRoutingPaths && 
                 atLeastOnePduRTransmissionConfirmationEnabledExists && 
                 !atLeastOneInterCoreCallExists) {
                accepted = true;
            }
        }
                
        return accepted;
    }
    
    /**
     * Returns the string form of the destination PDU's Optional data provision, so an absent value
     * still yields text instead of an exception.
     */
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.destPdu.getDataProvision().toString();
    }  
}
