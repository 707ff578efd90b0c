// Stand-in for the host's "as:" XPath functions (module configurations).
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/** Host XPath functions with prefix "as". */
public final class AsFunctions {
  private AsFunctions() {
  }

  /** as:modconf('PduR'): the module configurations whose definition (attribute def, last segment) is that module, in document order. */
  public static Object modconf(CurrentContext context, String module) {
    List<DCtxt> ret = new ArrayList<>();
    for (Element e : moduleConfigurations(context.getDCtxt().getNode().getOwnerDocument().getDocumentElement())) {
      if (module(e).equals(module)) {
        ret.add(new DCtxt(e));
      }
    }
    return ret;
  }

  /** Host side: the module configurations (elements naming a module definition in def) below e, in document order. */
  public static List<Element> moduleConfigurations(Element e) {
    List<Element> out = new ArrayList<>();
    collect(e, out);
    return out;
  }

  /** Host side: the module of a module configuration, the last segment of its definition. */
  public static String module(Element moduleConfiguration) {
    String def = moduleConfiguration.getAttribute("def");
    return def.substring(def.lastIndexOf('/') + 1);
  }

  private static void collect(Element e, List<Element> out) {
    if (!e.getAttribute("def").isEmpty()) {
      out.add(e);
      return;
    }
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        collect((Element) n, out);
      }
    }
  }
}
