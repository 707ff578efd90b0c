package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

/**
 * ACCEPTANCE CRITERIA <br>
 * - is NonTP routing path <i>AND</i> <br>
 * - routing paths has an upper layer source PDU <i>AND</i> <br>
 * - routing path has at least two lower layer destinations <i>AND</i> <br>
 * - at least one destination has an inter core call <i>AND</i> <br>
 * - NONE of the routing path destination PDUs are shared with other routing paths (NO m:n) <i>AND</i> <br>
 * - PduR TxConfirmation is disabled in the general properties OR NONE of the routing path destinations have
 * transmission confirmation enabled
 */
public class Category010 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 10;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n inter-core Tx (Direct + Trigger Transmit) without TxConfirmation.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        boolean accepted = false;

        // At least two lower-layer destinations from an upper-layer source make this a 1:n Tx
        // path.
        if (RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1) {

            // accepted is set to true as soon as one destination is inter-core. A later
            // destination can still force it to false.
            for (PduRDestPduCtr destPdu : RoutingPathCategory.getLowerLayerDestinations(routingPath)) {
                if (NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)) {
                    accepted = true;
                }

                // A destination is rejected if it is shared, or if it has confirmation while the
                // global TxConfirmation flag is on (that combination belongs to Category009).
                // Example: A inter-core, then B shared gives false. Breaking stops later
                // destinations from setting accepted back to true.
                if (RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths)
                        || (destPdu.hasTransmissionConfirmationEnabled && generalCache.pduRGeneralCtr.pduRMulticastTxConfirmation)) {
                    accepted = false;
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
