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
 * - routing paths contains at least one inter-core upper layer destination <i>AND</i> <br>
 * - routing paths contains lower layer destinations <i>AND</i> <br>
 * - NONE of the routing path destination PDUs are shared with other routing paths (NO m:n)
 */
public class Category007 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 7;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n inter-core Gw (with inter Up dest).";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // anyMatch is false on an empty list, so the upper-layer check already implies at least
        // one upper destination. Lower destinations need their own isEmpty guard because they only
        // go through allMatch, which is true when empty.
        boolean accepted = RoutingPathCategory.isMulticastGateway(routingPath) && RoutingPathCategory.isNonTpRoutingPath(routingPath)
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .anyMatch(destPdu -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
                && !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths))
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths));
        return accepted;
    }

    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
