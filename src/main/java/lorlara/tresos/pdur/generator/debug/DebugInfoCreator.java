/*
 * Serves as the base for report writers that turn grouped routing paths into a table whose columns
 * are joined by a delimiter the subclass chooses. createDebugInfo writes an optional total count
 * line, then the table header. It then hands each non-empty category to the subclass's
 * printRoutingPathsForCategory, which uses getRoutingPathStringRepresentation to make one row per
 * destination PDU. The delimiter and the count flag are fixed at construction.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class DebugInfoCreator {

  /**
   * Written into optional columns whose value is absent, so an unset buffer, threshold or queue
   * depth shows up as such rather than as an empty cell.
   */
  private static final String OPTIONAL_PARAMETER_DISABLED_REPORT_OUTPUT = "disabled";
  private final String delimiter;
  private final boolean printRPathCount;

  public DebugInfoCreator(String delimiter, boolean printRPathCount) {
    this.delimiter = delimiter;
    this.printRPathCount = printRPathCount;
  }

  public final String createDebugInfo(
      int routingPathCount,
      Collection<Map.Entry<RoutingPathTypes, List<PduRRoutingPathCtr>>> routingPathsPerCategory) {

    StringBuilder output = new StringBuilder();
    if (printRPathCount) {
      output.append("Total number of Routing paths: " + routingPathCount + "\n");
    }

    output.append(getTableHeader());
    // Categories appear in the order the given collection iterates them. Empty ones are skipped,
    // so they produce neither a heading nor rows.
    for (Map.Entry<RoutingPathTypes, List<PduRRoutingPathCtr>> entry : routingPathsPerCategory) {
      if (entry.getValue().isEmpty()) {
        continue;
      }
      RoutingPathCategory category = entry.getKey().check;
      output.append(printRoutingPathsForCategory(category, entry.getValue()));
    }

    return output.toString();
  }

  public abstract String printRoutingPathsForCategory(RoutingPathCategory category, Collection<PduRRoutingPathCtr> routingPaths);

  protected String getTableHeader() {
    // Lists twenty-one column names. getRoutingPathStringRepresentation emits its values in the
    // same order, so a column added or moved here must be matched there.
    return String.join(delimiter,
        "Routing Path Index",
        "Category",
        "Routing Path Name",
        "Src Partition Name",
        "Dst Partition Name",
        "Src PDU name",
        "Src <N> EcuC PDU name",
        "SourceHandleIdDataFlowDirection (PduRSourcePduHandleId)",
        "SourceHandleIdAgainstDataFlowDirection",
        "Dest <N> PDU name",
        "Dest <N> EcuC PDU name",
        "DestHandleIdDataFlowDirection",
        "DestHandleIdAgainstDataFlowDirection (PduRDestPduHandleId)",
        "Src module name+location+type",
        "Dest module name+location+type",
        "(PduR local config) PduRDestPduDataProvision",
        "PduRDestTxBufferRef",
        "PduRTxBufferDepth",
        "PduRTransmissionConfirmation",
        "PduRTpThreshold",
        "PduRTpGwQueueDepth") + "\n";
  }

  protected final StringBuilder getRoutingPathStringRepresentation(RoutingPathCategory category, PduRRoutingPathCtr routingPath) {
    StringBuilder output = new StringBuilder();
    // Builds one row per destination PDU, repeating the routing path and source columns. For
    // example, a path with three destinations gives three rows with the same index, and a path
    // with no destinations gives none.
    for (PduRDestPduCtr destPdu : routingPath.pduRDestPduLst) {
      output.append(String.join(delimiter,
          Integer.toString(routingPath.index),
          Integer.toString(category.getId()), // Category ID
          routingPath.routingPathName,
          routingPath.pduRSrcPdu.getPartition().orElse("N/A"),
          destPdu.destPdu.getPartition().orElse("N/A"),
          routingPath.pduRSrcPdu.getShortName(),
          routingPath.pduRSrcPdu.getName(),
          routingPath.pduRSrcPdu.getId().toString(),
          Objects.toString(routingPath.pduRSrcPdu.getResponseId(), "N/A"),
          destPdu.destPdu.getShortName(),
          destPdu.destPdu.getName(),
          destPdu.destPdu.getId().toString(),
          Objects.toString(destPdu.destPdu.getResponseId(), "N/A"),
          routingPath.pduRSrcPdu.getModuleProperties().moduleKey.toString(),
          destPdu.destPdu.getModuleProperties().moduleKey.toString(),
          category.getDataProvision(destPdu),
          Objects.toString(destPdu.txBufferRef, OPTIONAL_PARAMETER_DISABLED_REPORT_OUTPUT),
          destPdu.txBufferRef != null ? Long.toString(destPdu.txBufferRef.pduRTxBufferDepthVar) : OPTIONAL_PARAMETER_DISABLED_REPORT_OUTPUT,
          Boolean.toString(destPdu.hasTransmissionConfirmationEnabled),
          destPdu.tpThreshold != null ? destPdu.tpThreshold.toString() : OPTIONAL_PARAMETER_DISABLED_REPORT_OUTPUT,
          routingPath.pduRTpGwQueueDepthVar != null ? routingPath.pduRTpGwQueueDepthVar.toString()
              : OPTIONAL_PARAMETER_DISABLED_REPORT_OUTPUT));

      // Each row ends with its own line break, so callers can concatenate rows directly.
      output.append("\n");
    }

    return output;
  }
}
