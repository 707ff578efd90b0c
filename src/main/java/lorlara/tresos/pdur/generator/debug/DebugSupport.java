/*
 * Writes the routing analysis report for the first routing table twice, once as readable text and
 * once as CSV, into a reports folder below the given output directory. printDebugInfo creates a
 * fresh instance and sorts every routing path of that table into each category whose check accepts
 * it. Each report writer then renders that same grouping to its own file. When no routing table is
 * present, each file gets a single info line instead.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.checker.NTo1DestinationPduCheck;
import lorlara.tresos.pdur.generator.input.pdur.PduRGeneralCache;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesLst;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DebugSupport {

  private static final String OUTPUT_FILE_NAME = "PduR_RoutingAnalysis";

  private final Map<RoutingPathTypes, List<PduRRoutingPathCtr>> routingPathCategories;
  private final Map<String, DebugInfoCreator> debugInfoCreators;

  private DebugSupport() {
    // Every category starts with an empty list so grouping can add without null checks. As an
    // EnumMap it iterates in enum declaration order, which sets the order of categories in the
    // reports.
    this.routingPathCategories = new EnumMap<>(RoutingPathTypes.class);
    for (RoutingPathTypes type : RoutingPathTypes.values()) {
      this.routingPathCategories.put(type, new ArrayList<>());
    }

    // Keyed by output file name; because this is a HashMap, the two files are written in no fixed
    // order.
    debugInfoCreators = new HashMap<>();
    debugInfoCreators.put(OUTPUT_FILE_NAME + ".txt", new HumanReadableDebugInfo());
    debugInfoCreators.put(OUTPUT_FILE_NAME + ".csv", new CSVDebugInfo());
  }

  public static void printDebugInfo(String pathToOutputDir, PduRGeneralCache generalCache, PduRRoutingTablesLst routingTables) {
    DebugSupport debugSupport = new DebugSupport();
    if (routingTables.isEmpty() || routingTables.get(0).pduRRoutingTableLst == null || routingTables.get(0).pduRRoutingTableLst.isEmpty()) {
      for (String outputFileName : debugSupport.debugInfoCreators.keySet()) {
        String noRoutingTablesFoundMessage = "Info: No routing table found for debug output\n";
        printDebugInfoToFile(pathToOutputDir, outputFileName, noRoutingTablesFoundMessage);
      }
    } else {
      // Only the first routing table of the first routing tables container is analysed.
      Collection<PduRRoutingPathCtr> routingPaths = routingTables.get(0).pduRRoutingTableLst.get(0).pduRRoutingPathLst;
      debugSupport.groupRoutingPathsIntoCategories(generalCache, routingPaths);
      for (Map.Entry<String, DebugInfoCreator> entry : debugSupport.debugInfoCreators.entrySet()) {
        String outputFileName = entry.getKey();
        DebugInfoCreator debugInfoCreator = entry.getValue();
        String debugInfo = debugInfoCreator.createDebugInfo(routingPaths.size(), debugSupport.routingPathCategories.entrySet());
        printDebugInfoToFile(pathToOutputDir, outputFileName, debugInfo);
      }
    }

  }

  private void groupRoutingPathsIntoCategories(PduRGeneralCache generalCache, Collection<PduRRoutingPathCtr> routingPaths) {
    Map<PduRPdu, Set<PduRRoutingPathCtr>> destPduAndRoutingPaths = NTo1DestinationPduCheck.getDestinationPduToRoutingPathMap(routingPaths);
    for (PduRRoutingPathCtr routingPath : routingPaths) {
      boolean categoryDetermined = false;
      // A path is added to every category that accepts it, so it can appear in several categories.
      // It goes to UNKNOWN only if none of them accepted it.
      for (Map.Entry<RoutingPathTypes, List<PduRRoutingPathCtr>> entry : this.routingPathCategories.entrySet()) {
        if (entry.getKey().check.isPassesAcceptanceCriteria(generalCache, routingPath, destPduAndRoutingPaths)) {
          categoryDetermined = true;
          entry.getValue().add(routingPath);
        }
      }
      if (!categoryDetermined) {
        routingPathCategories.get(RoutingPathTypes.UNKNOWN).add(routingPath);
      }
    }
  }

  private static void printDebugInfoToFile(String pathToOutputDir, String outputFileName, String debugInfo) {
    // For example, an output dir of out gives out/reports/PduR_RoutingAnalysis.csv. The mkdirs
    // call below creates the reports folder if it is missing.
    String outputFilePath = Paths.get(pathToOutputDir, "reports", outputFileName).toString();
    System.out.println("INFO: PduR - writting debug info to: " + outputFilePath);
    File outputDir = new File(outputFilePath);
    outputDir.getParentFile().mkdirs();
    try (BufferedWriter out = new BufferedWriter(new FileWriter(outputFilePath))) {
      out.write(debugInfo);
    } catch (Exception e) {
      System.err.println("Error: " + e.getMessage());
    }
  }
}
