/*
 * Produces the semicolon-separated report without a total count line. Each category's routing
 * paths become plain rows with no category heading, so the category ID column is what tells rows
 * of different categories apart.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Collection;

public class CSVDebugInfo extends DebugInfoCreator {

  public CSVDebugInfo() {
    super(";", false);
  }

  @Override
  public String printRoutingPathsForCategory(RoutingPathCategory category, Collection<PduRRoutingPathCtr> routingPaths) {
    StringBuilder output = new StringBuilder();
    for (PduRRoutingPathCtr routingPath : routingPaths) {
      output.append(getRoutingPathStringRepresentation(category, routingPath));
    }

    return output.toString();
  }

}
