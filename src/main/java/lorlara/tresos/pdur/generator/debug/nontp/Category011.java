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

/**
 * ACCEPTANCE CRITERIA <br>
 * - is NonTP routing path <i>AND</i> <br>
 * - routing path source is an upper layer module <i>AND</i> <br>
 * - only one lower layer destination <i>AND</i> <br>
 * - the destination is an inter core call <i>AND</i> <br>
 * - the destination is type of {@link DataProvision#PDUR_TRIGGERTRANSMIT} <i>AND</i> <br>
 * - the destination is NOT shared with other routing paths (NO m:n)
 */
public class Category011 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 11;
    }

    @Override
    public String getDescription() {
        return "NonTp 1:1 inter-core Tx Trigger Transmit.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        // The && chain short-circuits, so get(0) on the lower destinations runs only after their
        // size is confirmed to be exactly 1. Upper-layer destinations are not restricted here,
        // unlike Category012.
        boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
                && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
                && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, RoutingPathCategory.getLowerLayerDestinations(routingPath).get(0).destPdu)
                && Optional.of(DataProvision.PDUR_TRIGGERTRANSMIT).equals(RoutingPathCategory.getLowerLayerDestinations(routingPath).get(0).destPdu.getDataProvision())
                && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(RoutingPathCategory.getLowerLayerDestinations(routingPath).get(0).destPdu, destPdusAndRoutingPaths);
        return accepted;
    }

    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.destPdu.getDataProvision().toString();
    }
}
