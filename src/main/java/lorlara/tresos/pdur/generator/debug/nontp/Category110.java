/*
 * Classifies a non-TP path as category 110. It needs an upper-layer source with more than one
 * lower-layer destination and no inter-core call. No destination may be shared or need a multicast
 * TX confirmation. It is the counterpart of category 109 for paths that do without confirmation.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class Category110 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 110;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n Tx (Direct + Trigger Transmit) without TxConfirmation.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        
        boolean accepted = false;

        // 1:n Tx (Direct + Trigger Transmit) without intercore and without TxConfirmations
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
            routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() &&
            RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1 && !RoutingPathCategory.isInterCorePath(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath)) {
                // Once the structural checks pass, acceptance starts as true and the loop can only
                // withdraw it. A destination with confirmation enabled rejects the path only while
                // the general multicast confirmation switch is on. With the switch off, every
                // per-destination confirmation setting is ignored.
                accepted = true;
                for (PduRDestPduCtr destPdu : RoutingPathCategory.getLowerLayerDestinations(routingPath)) {
                    if(RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths) || 
                       (destPdu.hasTransmissionConfirmationEnabled &&
                        generalCache.pduRGeneralCtr.pduRMulticastTxConfirmation)  ) {
                        accepted = false;
                        // One offending destination is enough to reject the path, so the remaining
                        // destinations are skipped.
                        break;
                    }
            }
        }
 
        return accepted;
    }
    
    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.destPdu.getDataProvision().toString();
    }    
}
