package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The m:n counterpart of Category070-style routing that involves an upper layer: either the source
 * is upper-layer or some destination is upper-layer.
 */
public class Category070 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 70;
    }


    @Override
    public String getDescription()
    {
        return "Tp m:n inter-core routing (direct).";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        /* NOTE: either the source PDU is an Up-Tx PDU, or there is at least one routing path with lower layer sources that can either have the same 
         * or a different destination PDU. However, there must be at least one other m:n routing path with the same destination PDU and with a source 
         * PDU other than an Up-Tx PDU, in case of a 1:1 routing path having a lower layer source */
        boolean accepted = false;
        // There is no isLowerLayer check on the source, so upper-layer transmit sources are
        // allowed here, unlike Category069.
        if (RoutingPathCategory.isTpRoutingPath(routingPath)
            && (routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer() || !RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty())
            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar))
        {
            Collection<PduRRoutingPathCtr> commonSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath, destPdusAndRoutingPaths);
            // The common sources must include both a 1:n path and an inter-core 1:1 path. The
            // inter-core test is applied only to 1:1 paths, so a fan-out path crossing cores does
            // not count.
            accepted = commonSources.stream().anyMatch((rPath) -> rPath.pduRDestPduLst.size() > 1)
                       && commonSources.stream().anyMatch((rPath) -> rPath.pduRDestPduLst.size() == 1
                                                                     && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                                     rPath.pduRSrcPdu,
                                                                                                     rPath.pduRDestPduLst.get(0).destPdu));
        }

        return accepted;
    }

}
