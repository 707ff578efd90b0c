package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

/**
 * ACCEPTANCE CRITERIA <br>
 * - is NonTP routing path <i>AND</i> <br>
 * - routing paths contains at least one inter-core upper layer destination <i>AND</i> <br>
 * - routing paths contains more than one upper layer destination <i>AND</i> <br>
 * - no lower layer destinations exists <i>AND</i> <br>
 * - NONE of the routing path destination PDUs are shared with other routing paths (NO m:n)
 */
public class Category008 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 8;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:n inter-core Rx- Up (at least 1 inter).";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // size() > 1 makes this a 1:n receive; a single upper destination is left to Category013.
        // Requiring no lower destinations separates this case from the gateway categories 006 and
        // 007. Only upper destinations are checked for sharing, since the list of lower
        // destinations is known to be empty here.
        boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).size() > 1
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .anyMatch(destPdu -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu))
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).stream()
                        .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths));
        return accepted;
    }
}
