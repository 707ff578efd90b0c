/*
 * Decides whether a transport-protocol routing path belongs to debug category 66. Such a path
 * feeds one lower-layer destination that it shares with other single-destination paths, has no
 * threshold and has a queue depth of null or 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category066 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 66;
    }


    @Override
    public String getDescription()
    {
        return "Tp n:1 inter-core direct Gw.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // Only the first destination entry is examined, and && keeps get(0) and the map lookup
        // from running until the destination-count tests pass. The core-crossing test runs over
        // the whole set that the map holds for that destination, not over this path alone. So a
        // path that stays on its core is still accepted when another path into the same
        // destination crosses cores.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
                            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                            && RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
                            && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                                    .allMatch((rPath) -> rPath.pduRDestPduLst.size() == 1)
                            && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                                    .anyMatch((rPath) -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                      rPath.pduRSrcPdu,
                                                                                      rPath.pduRDestPduLst.get(0).destPdu))
                            && null == routingPath.pduRDestPduLst.get(0).tpThreshold
                            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar);

        return accepted;
    }

}
