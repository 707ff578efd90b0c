// Stand-in for the host's "ecu:" XPath functions (ECU properties that the installed modules publish).
package lorlara.tresos.datamodel2.api.model.xpath.host;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/**
 * Host XPath functions with prefix "ecu". The ECU properties are the element {@code <ECU-PROPERTIES>}
 * below the root: one {@code <property key="Module.Some.Name">value</property>} per property, e.g.
 * {@code <property key="CanIf.AdjacentLayerConfig.MulticoreAndPartitionSupport.V1.PartitionAllocationType">Multiple</property>}.
 */
public final class EcuFunctions {
  private EcuFunctions() {
  }

  /** ecu:has('name'): the property is set. */
  public static boolean has(CurrentContext context, String name) {
    return property(context, name) != null;
  }

  /** ecu:get('name'): the value of the property ("" when it is not set). */
  public static String get(CurrentContext context, String name) {
    Element p = property(context, name);
    return p == null ? "" : XPathHost.text(p);
  }

  private static Element property(CurrentContext context, String name) {
    Element root = context.getDCtxt().getNode().getOwnerDocument().getDocumentElement();
    for (Node t = root.getFirstChild(); t != null; t = t.getNextSibling()) {
      if (t instanceof Element && "ECU-PROPERTIES".equals(((Element) t).getTagName())) {
        for (Node p = t.getFirstChild(); p != null; p = p.getNextSibling()) {
          if (p instanceof Element && name.equals(((Element) p).getAttribute("key"))) {
            return (Element) p;
          }
        }
      }
    }
    return null;
  }
}
