/*
 * Produces the readable report, with columns separated by " | " and the total routing path count
 * printed first. The header is a legend of the per-category heading, followed by the column names
 * and a separator line. Each category then gets its ID, count and description before its rows,
 * with a blank line after each routing path's rows.
 */
package lorlara.tresos.pdur.generator.debug;

import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;

import java.util.Collection;

public class HumanReadableDebugInfo extends DebugInfoCreator {

  public HumanReadableDebugInfo() {
    super(" | ", true);
  }

  @Override
  protected String getTableHeader() {
    StringBuilder output = new StringBuilder();
    output.append("\n\n");
    output.append("Routing path category ID: <category id>\n");
    output.append("Number of Routing paths in this category: <count>\n");
    output.append("Category Description: <description>\n\n");
    
    output.append(super.getTableHeader());
    output.append("\n");
    output.append("------------------------------------------------------------------------------------------------------------------------------\n");
    output.append("\n\n");

    return output.toString();
  }

  @Override
  public String printRoutingPathsForCategory(RoutingPathCategory category, Collection<PduRRoutingPathCtr> routingPaths) {
    StringBuilder output = new StringBuilder();
    output.append("\n\n");
    output.append("Routing path category ID: " + category.getId() + "\n");
    // The count is of routing paths, not rows, since a path with several destinations produces
    // several rows.
    output.append("Number of Routing paths in this category: " + routingPaths.size() + "\n");
    output.append("Category Description: " + category.getDescription() + "\n\n");

    for (PduRRoutingPathCtr routingPath : routingPaths) {
      output.append(getRoutingPathStringRepresentation(category, routingPath));
      output.append("\n");
    }

    return output.toString();
  }

}
