/*
 * Decides whether a transport-protocol routing path with a lower-layer source belongs to debug
 * category 65. The acceptance method chains its tests with &&, so it stops at the first one that
 * fails. It reads the inter-core setting from the general cache, and it reads the map of
 * destination PDUs to routing paths that the caller passes in.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category065 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 65;
    }


    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw with inter-core UL dest (Rx).";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // Exactly one upper-layer destination may sit on another core than the source. With
        // destinations L (lower), U1 (upper, other core) and U2 (upper, same core), the count is 1
        // and the test passes. A second upper destination on another core makes the count 2, and
        // the path fails. The queue-depth test puts null first, so an unset depth never reaches
        // the comparison with 1. Every destination must also fail the
        // isDestinationPduPartOfMultipleRoutingPaths check.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                            && !RoutingPathCategory.getLowerLayerDestinations(routingPath).isEmpty()
                            && routingPath.pduRDestPduLst.stream()
                                    .filter((destPdu) -> destPdu.destPdu.getModuleProperties().isUpperLayer()
                                                  && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                  routingPath.pduRSrcPdu,
                                                                                  destPdu.destPdu))
                                    .count() == 1
                            && routingPath.pduRDestPduLst.stream()
                                    .allMatch((destPdu) -> null == destPdu.tpThreshold) // all destination PDUs are direct
                            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar)
                            && routingPath.pduRDestPduLst.stream()
                                    .allMatch((destPdu) -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(
                                            destPdu.destPdu,
                                            destPdusAndRoutingPaths));

        return accepted;
    }

}
