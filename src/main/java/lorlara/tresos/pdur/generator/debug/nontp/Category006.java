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
 * - is multicast gateway <i>AND</i> <br>
 * - is NonTP routing path <i>AND</i> <br>
 * - routing paths contains only intra-core upper layer destinations <i>AND</i> <br>
 * - there are intra-core upper layer destinations <i>AND</i> <br>
 * - routing paths contains at least one inter-core lower layer destinations <i>AND</i> <br>
 * - NONE of the routing path destination PDUs are shared with other routing paths (NO m:n)
 */
public class Category006 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 6;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n inter-core Gw (no inter Up dest, but intra).";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // The upper-layer allMatch is true for an empty list, so the explicit isEmpty check below
        // is what enforces "there are intra-core upper layer destinations". The && chain
        // short-circuits, so cheaper path-type checks run before the per-destination streams.
        boolean accepted = RoutingPathCategory.isMulticastGateway(routingPath) && RoutingPathCategory.isNonTpRoutingPath(routingPath)
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> NonTpFactory.isIntraCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
                && !RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).stream()
                        .anyMatch(destPdu -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths))
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths));
        return accepted;
    }

    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        // This reads dataProvision from the destination container, while Category009 to 012 read
        // it from the destination PDU itself.
        return destPdu.dataProvision.toString();
    }
}
