/*
 * Classifies a routing path as a transport-protocol unicast transmission across cores: an
 * upper-layer source sends to exactly one lower-layer destination on another core, and no other
 * routing path reaches that destination. The category framework calls getId, getDescription and
 * isPassesAcceptanceCriteria. The last one joins its checks with short-circuit &&, so a later
 * check runs only after the earlier ones have held.
 */
package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category058 implements RoutingPathCategory
{
    @Override
    public int getId()
    {
        return 58;
    }

    @Override
    public String getDescription()
    {
        return "Tp unicast Tx  inter-core"; //$NON-NLS-1$
    }

    @Override
    public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths)
    {
        // The size check comes before every get(0), so an empty or multi-entry destination list
        // yields false without indexing. The final check rejects a destination that
        // destPdusAndRoutingPaths shows to be shared with other routing paths.
        boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
                && routingPath.pduRSrcPdu.getModuleProperties().isUpperLayer()
                && routingPath.pduRDestPduLst.size() == 1
                && routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isLowerLayer()
                && NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, routingPath.pduRDestPduLst.get(0).destPdu)
                && !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);

        return accepted;
    }
}
