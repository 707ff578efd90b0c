/*
 * Classifies a transport-protocol routing path as a direct one-to-one gateway across cores: a
 * lower-layer source is forwarded to exactly one lower-layer destination on another core. Unlike
 * the unicast categories, it does not consult destPdusAndRoutingPaths. Instead it requires the
 * destination to have no threshold and either no transmit buffer or a buffer of depth exactly 1.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class CategoryThirty implements RoutingPathCategory
{
    @Override
    public int getId()
    {
        return 30;
    }

    @Override
    public String getDescription()
    {
        return "Tp 1:1 inter-core Gw direct."; //$NON-NLS-1$
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // For example, a single destination whose txBufferRef has depth 2 is rejected, while a
        // null txBufferRef passes. The size check guards every later get(0).
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
            && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
            && routingPath.pduRDestPduLst.size() == 1
            && routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
            && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
            && routingPath.pduRDestPduLst.get(0).tpThreshold == null
            && (routingPath.pduRDestPduLst.get(0).txBufferRef == null || routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1L);

        return accepted;
    }
}
