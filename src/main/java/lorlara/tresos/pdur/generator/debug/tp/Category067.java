/*
 * Decides whether a transport-protocol routing path belongs to debug category 67. It uses the same
 * shared single-destination shape as category 66, but every path sharing the destination must have
 * a lower-layer source, and this path's destination must carry a threshold.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category067 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 67;
    }


    @Override
    public String getDescription()
    {
        return "Tp n:1 inter-core rotf Gw.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // The threshold test is the reverse of category 66: here tpThreshold must be non-null, and
        // there it must be null, so one path cannot meet both. Example: lower-layer sources A and
        // B both route only to destination D, and only B crosses cores. Both A and B pass, because
        // anyMatch checks the whole set held for D. One upper-layer source in that set makes the
        // allMatch fail.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
                            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                            && RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
                            && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                                    .allMatch((rPath) -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                                                         && rPath.pduRDestPduLst.size() == 1)
                            && destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream()
                                    .anyMatch((rPath) -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                      rPath.pduRSrcPdu,
                                                                                      rPath.pduRDestPduLst.get(0).destPdu))
                            && null != routingPath.pduRDestPduLst.get(0).tpThreshold
                            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar);

        return accepted;
    }

}
