/*
 * Classifies a transport-protocol routing path whose lower-layer source feeds both kinds of
 * destination across cores. It needs at least one lower-layer destination and at least one
 * upper-layer destination, each on a different core from the source. Two anyMatch scans over the
 * same destination list decide this, and both must succeed. The number of destinations has no
 * upper limit.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class CategoryThirtyTwo implements RoutingPathCategory
{
    @Override
    public int getId()
    {
        return 32;
    }

    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw with UL dest."; //$NON-NLS-1$
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                    && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()

                    // present GW-destination.
                    && routingPath.pduRDestPduLst.stream()
                            .anyMatch(destPdu ->
                            {
                                // Gateway destinations need only the layer check and the
                                // inter-core check; no threshold or buffer condition applies to
                                // them. An empty list makes this scan false, which ends the
                                // evaluation.
                                return destPdu.destPdu.getModuleProperties().isLowerLayer() && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu);
                            })

                    // present UL-destination.
                    && routingPath.pduRDestPduLst.stream()
                            .anyMatch(destPdu ->
                            {
                                // As in category 31, the threshold and buffer checks read the
                                // first destination of the list, not the matched element. An
                                // upper-layer match therefore fails whenever that first entry has
                                // a threshold or a buffer deeper than 1.
                                return destPdu.destPdu.getModuleProperties().isUpperLayer()
                                        && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)
                                        && routingPath.pduRDestPduLst.get(0).tpThreshold == null
                                        && (routingPath.pduRDestPduLst.get(0).txBufferRef == null || routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1L);
                            });

        return accepted;
    }
}
