package lorlara.tresos.pdur.generator.debug.tp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

/**
 * <ul>
 * <li>Src TP (LL)
 * <li>At least one LL Dest and exactly one UL Dest
 * <li>Src and all Dest on Same Core
 * <li>No Dest shared with other routing paths
 * <li>GW Queue Depth > 1
 * <li>No ROTF
 * </ul>
 *
 */
public class Category184 implements RoutingPathCategory {

	public int getId() {
		return 184;
	}

	public String getDescription() {
		return "Tp 1:n direct Gw with UL dest (Rx) and with queuing.";
	}

	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// The destination list may mix layers. At least one entry must be lower layer, and exactly
		// one must be upper layer. Two upper layer destinations make the count 2 and reject the
		// path.
		boolean accepted = RoutingPathCategory.isTpRoutingPath(routingPath)
				&& routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer()
				// at least 1 dest on LL
				&& routingPath.pduRDestPduLst.stream().anyMatch(destPdu->destPdu.destPdu.getModuleProperties().isLowerLayer())
				// 1 dest on UL
				&& routingPath.pduRDestPduLst.stream()
						.filter(destPdu->destPdu.destPdu.getModuleProperties().isUpperLayer()).count() == 1L
				&& routingPath.pduRDestPduLst.stream()
						.allMatch(destPdu->NonTpFactory.isIntraCoreCall(
								generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport,
								routingPath.pduRSrcPdu,
								destPdu.destPdu))
				&& routingPath.pduRDestPduLst.stream().allMatch(destPdu->destPdu.tpThreshold == null
						&& !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths))
				&& routingPath.pduRTpGwQueueDepthVar != null
				&& routingPath.pduRTpGwQueueDepthVar > 1;
		return accepted;
	}
}
