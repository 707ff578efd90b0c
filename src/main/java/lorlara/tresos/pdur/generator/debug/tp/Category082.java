/*
 * Decides whether a transport-protocol routing path belongs to debug category 82. It is the
 * counterpart of category 81 in which the single lower-layer destination carries a threshold
 * instead of none.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category082 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 82;
    }


    @Override
    public String getDescription()
    {
        return "Tp 1:1 inter-core Gw rotf queuing.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // The destination count comes from the lower- and upper-layer helpers, not from the list
        // size. So get(0) runs only after exactly one lower-layer and no upper-layer destination
        // were found. Example: depth 4 with a non-null tpThreshold on an unshared, cross-core
        // destination passes. Depth 1, depth null or a null threshold each make it fail. The null
        // test must come before the > 1 comparison to avoid unboxing null.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                            && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() == 1
                            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                            && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                            routingPath.pduRSrcPdu,
                                                            routingPath.pduRDestPduLst.get(0).destPdu)
                            && null != routingPath.pduRDestPduLst.get(0).tpThreshold
                            && null != routingPath.pduRTpGwQueueDepthVar
                            && routingPath.pduRTpGwQueueDepthVar > 1
                            && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);

        return accepted;
    }

}
