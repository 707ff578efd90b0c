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
    collect(context.getDCtxt().getNode().getOwnerDocument().getDocumentElement(), module, ret);
    return ret;
  }

  private static void collect(Element e, String module, List<DCtxt> out) {
    String def = e.getAttribute("def");
    if (!def.isEmpty()) {
      if (def.equals(module) || def.endsWith("/" + module)) {
        out.add(new DCtxt(e));
      }
      return;
    }
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) {
        collect((Element) n, module, out);
      }
    }
  }
}
