/*
 * Decides whether a transport-protocol routing path belongs to debug category 69. This is a
 * many-to-many grouping of lower-layer-sourced paths in which a destination is shared and a core
 * boundary is crossed. A guard checks this path's own destinations and the sets of paths sharing
 * them. The final decision is made on the routing paths returned by
 * getAllCommonSourceRoutingPahts, keeping only those whose source is lower-layer.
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
import java.util.stream.Collectors;

public class Category069 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 69;
    }


    @Override
    public String getDescription()
    {
        return "Tp m:n inter-core Gw direct.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        /* NOTE: there is at least one other routing path with lower layer sources that can either have the same or a different destination PDU.
         * However, there must be at least one other m:n routing path with the same destination PDU(s) and with a source PDU other than
         * an Up-Tx PDU. */
        boolean accepted = false;
        // Only one destination needs to be shared and only one needs to lie on another core than
        // this path's source. The last test looks up, for each destination, the set of routing
        // paths the map holds for it. It rejects the path if any of those sets contains a path
        // with an upper-layer source.
        if (RoutingPathCategory.isTpRoutingPath(routingPath)
            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
            && routingPath.pduRDestPduLst.stream().anyMatch((destPdu) -> RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths))
            && routingPath.pduRDestPduLst.stream().anyMatch((destPdu) -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                                      routingPath.pduRSrcPdu,
                                                                                                      destPdu.destPdu))
            && (null == routingPath.pduRTpGwQueueDepthVar || 1 == routingPath.pduRTpGwQueueDepthVar)
            && !routingPath.pduRDestPduLst.stream()
                    .anyMatch((destPdu) -> destPdusAndRoutingPaths.get(destPdu.destPdu).stream()
                                    .anyMatch((rPath) -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer())))
        {
            // Collecting into a set drops any routing path the helper returns twice, so the size
            // counts distinct paths.
            Collection<PduRRoutingPathCtr> commonLowerLayerSources = RoutingPathCategory.getAllCommonSourceRoutingPahts(routingPath,
                                                                                                                         destPdusAndRoutingPaths)
                    .stream()
                    .filter((rPath) -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer())
                    .collect(Collectors.toSet());
            // Example: path P (lower source, destinations X and Y) and path Q (lower source,
            // destination X) give a set of size 2. Because P has two destinations, the result is
            // true. Two single-destination paths alone give false.
            accepted = commonLowerLayerSources.size() > 1
                       && commonLowerLayerSources.stream().anyMatch((rPath) -> rPath.pduRDestPduLst.size() > 1);
        }

        return accepted;
    }

}
