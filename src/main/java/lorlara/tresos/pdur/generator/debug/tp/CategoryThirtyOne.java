/*
 * Classifies a transport-protocol routing path as a one-to-many direct gateway across cores. It
 * needs a lower-layer source, no upper-layer destinations, and more than one qualifying
 * lower-layer destination on another core. The acceptance test streams over the destination list
 * and counts the matches, so a single qualifying destination is not enough.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class CategoryThirtyOne implements RoutingPathCategory
{
    @Override
    public int getId()
    {
        return 31;
    }

    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw."; //$NON-NLS-1$
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // Inside the filter, the threshold and buffer checks read the list's first entry, so they
        // hold for every element or for none. Example: three lower-layer destinations, two of them
        // on other cores, with a first entry that has no threshold and a depth-1 buffer, give a
        // count of 2 and are accepted. An empty list counts 0 and never reaches get(0).
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                && RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty()
                && routingPath.pduRDestPduLst.stream()
                        .filter(destPdu ->
                        {
                            return destPdu.destPdu.getModuleProperties().isLowerLayer()
                                    && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)
                                    && routingPath.pduRDestPduLst.get(0).tpThreshold == null
                                    && (routingPath.pduRDestPduLst.get(0).txBufferRef == null || routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1L);
                        })
                        .count() > 1L;

        return accepted;
    }
}
