/*
 * Decides whether a transport-protocol routing path with a lower-layer source belongs to debug
 * category 84. It must reach another core through a lower-layer destination and have exactly one
 * upper-layer destination on its own core. It must also use no thresholds, share no destination
 * and have a queue depth above 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category084 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 84;
    }


    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw with intra-core UL dest (Rx) and with queuing.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // The intra-core count uses isIntraCoreCall rather than negating isInterCoreCall, and
        // upper-layer destinations for which it returns false are not counted. With U1 on the
        // source core and U2 elsewhere, the count is still 1. The final allMatch combines the
        // threshold and sharing tests per destination, so one shared or thresholded destination
        // rejects the whole path. A null depth is rejected before the > 1 comparison, which would
        // otherwise unbox null.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                            && routingPath.pduRDestPduLst.stream()
                                    .anyMatch((destPdu) -> destPdu.destPdu.getModuleProperties().isLowerLayer()
                                                  && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                  routingPath.pduRSrcPdu,
                                                                                  destPdu.destPdu))
                            && routingPath.pduRDestPduLst.stream()
                                    .filter((destPdu) -> destPdu.destPdu.getModuleProperties().isUpperLayer()
                                                  && NonTpFactory.isIntraCoreCall(
                                                                  generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                  routingPath.pduRSrcPdu,
                                                                  destPdu.destPdu))
                                    .count() == 1
                            && routingPath.pduRDestPduLst.stream()
                                    .allMatch((destPdu) -> null == destPdu.tpThreshold // all destination PDUs are direct
                                                           && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                                                                           destPdu.destPdu,
                                                                           destPdusAndRoutingPaths))
                            && null != routingPath.pduRTpGwQueueDepthVar
                            && routingPath.pduRTpGwQueueDepthVar > 1;

        return accepted;
    }

}
