/*
 * Defines the contract for one routing path category used by the debug report, plus static helpers
 * the categories share. The helpers classify a path by the layers and module kinds of its source
 * and destination PDUs. Each category has an ID, a description and an acceptance check that gets
 * the general cache and a map from each destination PDU to the routing paths that use it.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.model.NonTpFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public interface RoutingPathCategory {

  public int getId();

  public String getDescription();

  boolean isPassesAcceptanceCriteria(PduRGeneralCache generalCache, PduRRoutingPathCtr routingPath,
      Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths);

  /**
   * Categories without a specific data provision value print N/A in that column.
   */
  default String getDataProvision(PduRDestPduCtr destPdu) {
    return "N/A";
  }

  static boolean isDestinationPduPartOfMultipleRoutingPaths(PduRPdu destinationPdu, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // Expects the PDU to be a key of the map; a set size of 2 or more means several paths share
    // this destination.
    return destPdusAndRoutingPaths.get(destinationPdu).size() > 1;
  }

  static boolean isMulticastGateway(PduRRoutingPathCtr routingPath) {
    return isGateway(routingPath) && routingPath.pduRDestPduLst.size() > 1;
  }

  static boolean isGateway(PduRRoutingPathCtr routingPath) {
    // True when the source is lower layer and at least one destination is too, so a path with one
    // lower-layer and one upper-layer destination still counts as a gateway.
    return routingPath.pduRSrcPdu.getModuleProperties().isLowerLayer() &&
        routingPath.pduRDestPduLst.stream()
            .anyMatch(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer());
  }

  static boolean isNonTpRoutingPath(PduRRoutingPathCtr routingPath) {
    // allMatch is true on an empty stream, so a path with an If-module source and no destinations
    // counts as non-TP. The same holds for the TP check below.
    boolean isNonTp = routingPath.pduRSrcPdu.getModuleProperties().isIfModule() &&
        routingPath.pduRDestPduLst.stream()
            .allMatch(destPdu -> destPdu.destPdu.getModuleProperties().isIfModule());
    return isNonTp;
  }

  static boolean isTpRoutingPath(PduRRoutingPathCtr routingPath) {
    boolean isTp = routingPath.pduRSrcPdu.getModuleProperties().isTpModule() &&
        routingPath.pduRDestPduLst.stream()
            .allMatch(destPdu -> destPdu.destPdu.getModuleProperties().isTpModule());
    return isTp;
  }

  static List<PduRDestPduCtr> getLowerLayerDestinations(PduRRoutingPathCtr routingPath) {
    return routingPath.pduRDestPduLst.stream()
        .filter(destPdu -> destPdu.destPdu.getModuleProperties().isLowerLayer())
        .collect(Collectors.toCollection(ArrayList::new));
  }

  static List<PduRDestPduCtr> getUpperLayerDestinations(PduRRoutingPathCtr routingPath) {
    return routingPath.pduRDestPduLst.stream()
        .filter(destPdu -> destPdu.destPdu.getModuleProperties().isUpperLayer())
        .collect(Collectors.toCollection(ArrayList::new));
  }

  static Collection<PduRRoutingPathCtr> getAllCommonSourceRoutingPahts(PduRRoutingPathCtr routingPath, Map<PduRPdu, Set<PduRRoutingPathCtr>> destPdusAndRoutingPaths) {
    // Uses a set, so a path reached through several shared destinations is listed once.
    Collection<PduRRoutingPathCtr> output = new HashSet<>();
    for (PduRDestPduCtr destPdu : routingPath.pduRDestPduLst) {
      Collection<PduRRoutingPathCtr> commonSources = destPdusAndRoutingPaths.get(destPdu.destPdu);
      output.addAll(commonSources);
    }

    return output;
  }

  static boolean isInterCorePath(boolean isMultiCoreSupportEnabled, PduRRoutingPathCtr routingPath) {
    boolean isInterCore = false;
    // With multicore support off the result is false without consulting NonTpFactory. Otherwise
    // the loop stops at the first destination for which isInterCoreCall returns true.
    if (isMultiCoreSupportEnabled) {
      for (PduRDestPduCtr destPdu : routingPath.pduRDestPduLst) {
        if (NonTpFactory.isInterCoreCall(isMultiCoreSupportEnabled, routingPath.pduRSrcPdu, destPdu.destPdu)) {
          isInterCore = true;
          break;
        }
      }
    }
    return isInterCore;

  }

}
