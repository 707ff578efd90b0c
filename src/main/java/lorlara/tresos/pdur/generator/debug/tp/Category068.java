/*
 * Decides whether a transport-protocol routing path belongs to debug category 68. In this
 * category, exactly two single-destination paths feed one lower-layer destination, one from a
 * lower-layer source and one from an upper-layer source. A first block checks the shape of this
 * path and of the group sharing its destination. Only when that holds does the second step examine
 * the sources of that group.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class Category068 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 68;
    }


    @Override
    public String getDescription()
    {
        return "Tp n:1 inter-core routing (incl Up Tx).";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // NOTE: either the source PDU is an Up-Tx PDU, or there is at least one routing path with the same destination PDU and with an Up-Tx PDU as source PDU.
        boolean accepted = false;
        // The map lookup and get(0) run only after the destination-count tests pass, since &&
        // stops at the first false result. If any test here fails, accepted stays false.
        if (RoutingPathCategory.isTpRoutingPath(routingPath)
            && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
            && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                    .allMatch((rPath) -> rPath.pduRDestPduLst.size() == 1)
            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar))
        {
            Collection<PduRRoutingPathCtr> commonOneToOneSources = destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu);
            // Example: lower-layer source A and upper-layer source B both route only to D. The set
            // has size 2 and holds one source of each layer, so it is accepted if A or B crosses
            // cores. A third path into D makes the size 3, and the path is rejected.
            accepted = commonOneToOneSources.size() == 2
                       && commonOneToOneSources.stream().anyMatch((rPath) -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
                       && commonOneToOneSources.stream().anyMatch((rPath) -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())
                       && commonOneToOneSources.stream().anyMatch((rPath) -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                                          rPath.pduRSrcPdu,
                                                                                                          rPath.pduRDestPduLst.get(0).destPdu));

        }

        return accepted;
    }

}
