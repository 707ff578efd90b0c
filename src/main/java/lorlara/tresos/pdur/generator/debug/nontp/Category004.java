/*
 * Decides whether a routing path belongs to category 4, which requires one destination with
 * trigger-transmit data provision and a transmit buffer deeper than one entry. It also supplies
 * the category's id, description and a destination's data provision string.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class Category004 implements RoutingPathCategory {
  @Override
  public int getId() {
    return 4;
  }

  @Override
  public String getDescription() {
    return "NonTp 1:1 inter-core Gw TriggerTransmit FIFO.";
  }

  @Override
  public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // Both the trigger-transmit match and depth > 1 must hold. Depth 5 with trigger transmit
    // passes, depth 5 with direct provision fails the equals test, and depth 1 fails the
    // comparison. Earlier checks stop evaluation before get(0) or the depth read can run on an
    // empty list or a missing buffer.
    boolean accepted =
        RoutingPathCategory.isGateway(routingPath) &&
            RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
            routingPath.pduRDestPduLst.size() == 1 &&
            Optional.of(DataProvision.PDUR_TRIGGERTRANSMIT).equals(routingPath.pduRDestPduLst.get(0).dataProvision) &&
            (routingPath.pduRDestPduLst.get(0).txBufferRef != null) &&
            routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar > 1 &&
            NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu,
                routingPath.pduRDestPduLst.get(0).destPdu) &&
            !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(routingPath.pduRDestPduLst.get(0).destPdu, destPdusAndRoutingPaths);
    return accepted ;
  }

  @Override
  public String getDataProvision(PduRDestPduCtr pduRDestPduCtr) {
    return pduRDestPduCtr.dataProvision.toString();
  }
}
