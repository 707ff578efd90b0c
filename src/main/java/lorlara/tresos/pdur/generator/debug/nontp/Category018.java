/*
 * Classifies a non-Tp routing path as category 18. Its single destination must be an upper-layer
 * PDU fed by more than one path with a lower-layer source and by none with an upper-layer source.
 * Every one of those paths must have exactly one destination, and at least one of them must be
 * reported inter-core by NonTpFactory.isInterCoreCall.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category018 implements RoutingPathCategory {

	@Override
	public int getId() {
		return 18;
	}

	@Override
	public String getDescription() {
		return "nonTp n:1 inter-core forwarding.";
	}

	/**
	 * Checking size() == 1 before every get(0) makes an empty destination list fail the test
	 * instead of throwing.
	 */
	@Override
	public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache,
			PduRRoutingPathCtr routingPath,
			Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
		// Example: upper-layer destination U is reached by paths P1 and P2, both from lower-layer
		// sources and each targeting only U, and P1 is inter-core; this is accepted. A third path
		// to U from an upper-layer source makes the count == 0 clause fail.
		boolean accepted = RoutingPathCategory.isNonTpRoutingPath(routingPath)
				&& (routingPath.pduRDestPduLst.size() == 1)
				&& routingPath.pduRDestPduLst.get(0).destPdu.getModuleProperties().isUpperLayer()
				&& RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths)
				&& (destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isLowerLayer()).count() > 1)
				&& (destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().filter(rPath -> rPath.pduRSrcPdu.getModuleProperties().isUpperLayer()).count() == 0)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().allMatch(rPath -> rPath.pduRDestPduLst.size() == 1)
				&& destPdusAndRoutingPaths.get(routingPath.pduRDestPduLst.get(0).destPdu).stream().anyMatch(rPath -> NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, rPath.pduRSrcPdu, rPath.pduRDestPduLst.get(0).destPdu));

		return accepted;
	}

}
