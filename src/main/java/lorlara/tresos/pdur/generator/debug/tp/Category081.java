/*
 * Decides whether a transport-protocol routing path belongs to debug category 81. It needs a
 * lower-layer source, a single destination that is lower-layer and on another core, no threshold,
 * a queue depth above 1, and a destination that fails the multiple-routing-paths check.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category081 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 81;
    }


    @Override
    public String getDescription()
    {
        return "Tp 1:1 inter-core Gw direct queuing.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // The null check on the queue depth must stay ahead of the > 1 comparison, because
        // unboxing a null value there would throw a NullPointerException. A depth of null or
        // exactly 1 fails here. get(0) is reached only after the destination list was found to
        // have size 1.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                            && routingPath.pduRDestPduLst.size() == 1
                            && !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
                            && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                            routingPath.pduRSrcPdu,
                                                            routingPath.pduRDestPduLst.get(0).destPdu)
                            && null == routingPath.pduRDestPduLst.get(0).tpThreshold
                            && null != routingPath.pduRTpGwQueueDepthVar
                            && routingPath.pduRTpGwQueueDepthVar > 1
                            && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);

        return accepted;
    }

}
