/*
 * Decides whether a transport-protocol routing path belongs to debug category 83. The path must
 * have a lower-layer source and several lower-layer destinations, no destination may have a
 * threshold, and the gateway queue must be deeper than 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category083 implements RoutingPathCategory
{

    @Override
    public int getId()
    {
        return 83;
    }


    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw queuing.";
    }


    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // Only one destination has to sit on another core than the source; the others may share
        // its core. Unlike categories 81 and 82, nothing here checks whether destinations are
        // shared with other routing paths. Example: two lower-layer destinations, one on the
        // source's core and one elsewhere, with no thresholds and depth 3, pass. With a depth of
        // null or 1, the path fails.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                            && RoutingPathCategory.getLowerLayerDestinations(routingPath).size() > 1
                            && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                            && routingPath.pduRDestPduLst.stream()
                                    .anyMatch((destPdu) -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
                                                                                        routingPath.pduRSrcPdu,
                                                                                        destPdu.destPdu))
                            && routingPath.pduRDestPduLst.stream()
                                    .allMatch((destPdu) -> null == destPdu.tpThreshold) // all destination PDUs are direct
                            && null != routingPath.pduRTpGwQueueDepthVar
                            && routingPath.pduRTpGwQueueDepthVar > 1;

        return accepted;
    }

}
