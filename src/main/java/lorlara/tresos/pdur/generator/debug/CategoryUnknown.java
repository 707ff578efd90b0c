/*
 * Catch-all category with ID -1 whose acceptance check always returns false, so it never claims a
 * routing path through its own check. Its data provision column shows both the adjacent-layer
 * value of the destination PDU and the PduR-local PduRDestPduDataProvision.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Map;
import java.util.Set;

public class CategoryUnknown implements RoutingPathCategory {

  @Override
  public int getId() {
    return -1;
  }

  @Override
  public String getDescription() {
    return "All routing paths that did not fit into any other category.";
  }

  @Override
  public boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
      Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    return false;
  }

  @Override
  public String getDataProvision(PduRDestPduCtr destPdu) {
    return "AdjacentLayerConfig: " + destPdu.destPdu.getDataProvision().toString() +
        " PduRDestPduDataProvision: " + destPdu.dataProvision.toString();
  }

}
