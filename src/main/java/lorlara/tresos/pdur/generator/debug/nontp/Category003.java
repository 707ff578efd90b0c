/*
 * Decides whether a routing path belongs to category 3, which requires one destination with direct
 * data provision and a transmit buffer deeper than one entry. It also supplies the category's id,
 * description and a destination's data provision string.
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

public class Category003 implements RoutingPathCategory {
  @Override
  public int getId() {
    return 3;
  }

  @Override
  public String getDescription() {
    return "NonTp 1:1 inter-core Gw Direct FIFO.";
  }

  @Override
  public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // Only the > 1 comparison sets this apart from the depth-1 direct test: a single direct
    // destination with depth 4 passes, while depth 1 fails. The size and null checks come first,
    // so get(0) and the depth read run only for a non-empty list and a present buffer. The final
    // negated call rejects the path when it reports true for that destination.
    boolean accepted =
        RoutingPathCategory.isGateway(routingPath) &&
            RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
            routingPath.pduRDestPduLst.size() == 1 &&
            Optional.of(DataProvision.PDUR_DIRECT).equals(routingPath.pduRDestPduLst.get(0).dataProvision) &&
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
