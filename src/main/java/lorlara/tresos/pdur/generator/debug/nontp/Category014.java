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
 * - only one lower layer destination <i>AND</i> <br>
 * - lower layer destination is shared with other routing paths (m:1) <i>AND</i> <br>
 * - other routing paths have more than one lower layer source modules <i>AND</i> <br>
 * - other routing paths do not have an upper layer source module <i>AND</i> <br>
 * - other routing paths do all have only one destination PDU <i>AND</i> <br>
 * - at least one of the other routing paths is an inter core call
 */
public class Category014 implements RoutingPathCategory {

    @Override
    public int getId() {
        return 14;
    }

    @Override
    public String getDescription() {
        return "NonTp n:1 inter-core Gw.";
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
        boolean accepted;

        // The map lookup on the single destination runs only after the sharing check has passed.
        // The checks below all describe the set of routing paths that reach that same destination,
        // and this path is one of them.
        accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath) && routingPath.pduRDestPduLst.size() == 1
                && routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
                && RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
                && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                        .filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 1L
                && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                        .filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() == 0L
                && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
                && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().anyMatch(
                        rPath -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu));

        return accepted;
    }

    @Override
    public String getDataProvision(PduRDestPduCtr destPdu) {
        return destPdu.dataProvision.toString();
    }
}
