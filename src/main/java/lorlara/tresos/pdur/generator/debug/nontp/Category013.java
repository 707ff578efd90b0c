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
 * - routing path source is a lower layer module <i>AND</i> <br>
 * - only one upper layer destination <i>AND</i> <br>
 * - there are no lower layer destinations <i>AND</i> <br>
 * - the destination is an inter core call <i>AND</i> <br>
 * - the destination is NOT shared with other routing paths (NO m:n)
 */
public class Category013 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 13;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:1 inter-core Rx.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // The source must be lower layer and there must be exactly one upper destination and no
        // lower one, which makes this a 1:1 receive. The size check short-circuits ahead of both
        // get(0) calls. The inter-core test is made between the source PDU and that one upper
        // destination.
        boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).size() == 1 && RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
                && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, RoutingPathCategory.getUpperLayerDestinations(routingPath).get(0).destPdu)
                && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(RoutingPathCategory.getUpperLayerDestinations(routingPath).get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }
}
