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
 * - at least one destination has transmission confirmation enabled <i>AND</i> <br>
 * - NONE of the routing path destination PDUs are shared with other routing paths (NO m:n) <i>AND</i> <br>
 * - PDUR TxConfirmation is enabled in the general properties
 */
public class Category009 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 9;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n inter-core Tx (Direct + Trigger Transmit) with TxConfirmation.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        boolean accepted;
        boolean atLeastOneInterCoreCallExists = false;
        boolean atLeastOnePduRTransmissionConfirmationEnabledExists = false;
        boolean oneDestinationPduIsPartOfMultipleRoutingPaths = false;

        // Cheap preconditions are checked first, and the loop is skipped when any of them fails.
        // Requiring the global multicast TxConfirmation flag keeps this category disjoint from
        // Category010, which accepts when the flag is off.
        accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1
                && generalCache.pduRGeneralCtr.pduRMulticastTxConfirmation;

        if (!accepted) {
            return accepted;
        }

        // One pass collects the three facts needed. Only lower-layer destinations are inspected,
        // since a Tx path from an upper-layer source is expected here.
        for (PduRDestPduCtr destPdu : RoutingPathCategory.getLowerLayerDestinations(routingPath)) {
            if (NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)) {
                atLeastOneInterCoreCallExists = true;
            }

            if (destPdu.hasTransmissionConfirmationEnabled) {
                atLeastOnePduRTransmissionConfirmationEnabledExists = true;
            }

            // A shared destination decides the result as false no matter what else is found. The
            // loop stops at once, and the other flags may be left incomplete.
            if (RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths)) {
                oneDestinationPduIsPartOfMultipleRoutingPaths = true;
                break;
            }
        }

        // Sharing and missing confirmation both reject before the inter-core result is consulted.
        // Example: destinations A (inter-core, no confirmation) and B (intra-core, confirmation)
        // give true.
        if (oneDestinationPduIsPartOfMultipleRoutingPaths || !atLeastOnePduRTransmissionConfirmationEnabledExists) {
            return false;
        }

        return atLeastOneInterCoreCallExists;
    }

    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        // Taken from the destination PDU, whose getDataProvision value is an Optional, so the text
        // is the Optional's string form.
        return destPdu.destPdu.getDataProvision().toString();
    }
}
