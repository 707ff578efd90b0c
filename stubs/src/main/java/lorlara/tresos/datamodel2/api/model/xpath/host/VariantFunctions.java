// Stand-in for the host's "variant:" XPath functions (post-build variants).
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/** Host XPath functions with prefix "variant". Variants are declared on the root: {@code <AUTOSAR variants="V1 V2">}. */
public final class VariantFunctions {
  private VariantFunctions() {
  }

  /** variant:all(): the names of the declared post-build variants (none: empty). */
  public static Object all(CurrentContext context) {
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    String v = root.getAttribute("variants").trim();
    return v.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(v.split("[\\s,]+")));
  }

  /** variant:hasCondition(set): the first node of the set carries a variant condition (attribute variants). */
  public static boolean hasCondition(CurrentContext context, Object nodes) {
    DCtxt c = AbstractXPathFunctions.toDCtxt(nodes);
    return c != null && c.getNode().hasAttribute("variants");
  }

  /** variant:isActive(): post-build variant handling is active, i.e. the configuration declares variants. */
  public static boolean isActive(CurrentContext context) {
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    return !root.getAttribute("variants").trim().isEmpty();
  }

  /** Host side: the variant names of a node's condition (empty: no condition). */
  public static List<String> condition(DCtxt node) {
    String v = node.getNode().getAttribute("variants").trim();
    return v.isEmpty() ? new ArrayList<>() : Arrays.asList(v.split("[\\s,]+"));
  }
}
