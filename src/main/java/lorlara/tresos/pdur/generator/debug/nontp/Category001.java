/*
 * Decides whether a routing path belongs to category 1 and supplies that category's id,
 * description and a per-destination data provision string. The acceptance test only reads its
 * inputs: the general cache, the path, and the map from destination PDUs to the routing paths that
 * use them.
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

public class Category001 implements RoutingPathCategory {

  @Override
  public int getId() {
    return 1;
  }

  @Override
  public String getDescription() {
    return "NonTp 1:1 inter-core Gw direct SbNoInit.";
  }

  @Override
  public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // The && chain short-circuits in order. The size check keeps get(0) from running on an empty
    // list, and the null check keeps the depth read from running on a missing buffer, so such
    // paths simply return false. A path whose single direct destination has buffer depth 3 fails
    // the == 1 test.
    boolean accepted =
        RoutingPathCategory.isGateway(routingPath) &&
            RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
            routingPath.pduRDestPduLst.size() == 1 &&
            Optional.of(DataProvision.PDUR_DIRECT).equals(routingPath.pduRDestPduLst.get(0).dataProvision) &&
            (routingPath.pduRDestPduLst.get(0).txBufferRef != null) &&
            routingPath.pduRDestPduLst.get(0).txBufferRef.pduRTxBufferDepthVar == 1 &&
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
