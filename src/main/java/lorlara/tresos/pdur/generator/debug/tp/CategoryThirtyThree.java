/*
 * Classifies a transport-protocol routing path as a direct gateway from a lower-layer source to
 * exactly one lower-layer destination that has a threshold set. Its checks make no inter-core
 * comparison and use neither generalCache nor destPdusAndRoutingPaths.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class CategoryThirtyThree implements RoutingPathCategory
{
    @Override
    public int getId()
    {
        return 33;
    }

    @Override
    public String getDescription()
    {
        return "Tp 1:n inter-core direct Gw with UL dest."; //$NON-NLS-1$
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // Compared with category 30, the threshold must be present rather than absent. The buffer
        // rule is the same: a missing transmit buffer or one of depth 1 is accepted. The size
        // check runs first, so get(0) is never reached on an empty list.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                    && routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
                    && routingPath.pduRDestPduLst.size() == 1
                    && routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
                    && routingPath.pduRDestPduLst.get(0).tpThreshold != null
                    && (routingPath.pduRDestPduLst.get(0).txBufferRef == null || routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1L);

        return accepted;
    }
}
