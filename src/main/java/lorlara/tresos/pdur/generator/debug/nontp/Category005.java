/*
 * Decides whether a routing path belongs to category 5: a path that passes isMulticastGateway and
 * the non-TP check and has no upper-layer destinations. It also supplies the category's id,
 * description and a destination's data provision string.
 */
package lorlara.tresos.pdur.generator.debug.nontp;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathCategory;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.Map;
import java.util.Set;

public class Category005 implements RoutingPathCategory {
  @Override
  public int getId() {
    return 5;
  }

  @Override
  public String getDescription() {
    return "NonTp 1:n inter-core Gw (no Up dest).";
  }

  @Override
  public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
                                            Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // Only one destination needs to be inter-core, because anyMatch is true at the first hit. With
    // three destinations of which one crosses cores, the path passes. The lower-layer check uses
    // allMatch, which is true for an empty list. Any lower-layer destination for which
    // isDestinationPduPartOfMultipleRoutingPaths reports true rejects the whole path.
    boolean accepted = RoutingPathCategory.isMulticastGateway(routingPath) &&
        RoutingPathCategory.isNonTpRoutingPath(routingPath) &&
        RoutingPathCategory.getUpperLayerDestinations(routingPath).isEmpty() &&
        // TODO Question ob alle Destinations isInterCoreCalls sein muessen oder mindesten eine
        routingPath.pduRDestPduLst.stream().anyMatch(destPdu ->
            NonTpFactory.isInterCoreCall(generalCache.pduRMultiCoreSupport.pduRMultiCoreSupport, routingPath.pduRSrcPdu, destPdu.destPdu)) &&
        RoutingPathCategory.getLowerLayerDestinations(routingPath)
            .stream()
            .allMatch(destPdu -> !RoutingPathCategory.isDestinationPduPartOfMultipleRoutingPaths(destPdu.destPdu, destPdusAndRoutingPaths));
    return accepted;
  }

  @Override
  public String getDataProvision(PduRDestPduCtr pduRDestPduCtr) {
    return pduRDestPduCtr.dataProvision.toString();
  }
}
