// Stand-in for the host's base class of XPath function classes (conversions between XPath values and DCtxt).
package lorlara.tresos.datamodel2.api.model.xpath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;
import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.host.XPathHost;

/**
 * XPath function classes have public static methods whose first parameter is a CurrentContext;
 * node-set arguments arrive as node sets (EvalContext.SimpleNodeSet).
 */
public abstract class AbstractXPathFunctions {

  /** The first node of a node set (or the DCtxt itself); null for an empty set or another value. */
  public static DCtxt toDCtxt(Object value) {
    List<DCtxt> all = nodes(value);
    return all == null || all.isEmpty() ? null : all.get(0);
  }

  /** All nodes of a node set (a DCtxt or a collection of them also works). */
  public static List<DCtxt> toDCtxts(CurrentContext context, Object value) {
    List<DCtxt> all = nodes(value);
    if (all == null) {
      throw new lorlara.tresos.lib2.api.log.APIInvalidOperationException("not a node set: " + value);
    }
    return all;
  }

  /** XPath string(): a node set gives the value of its first node ("" if empty). */
  public static String toString(Object value) {
    if (value instanceof NodeSet || value instanceof DCtxt || value instanceof Collection) {
      List<DCtxt> all = nodes(value);
      if (all != null) {
        return all.isEmpty() ? "" : XPathHost.text(all.get(0).getNode());
      }
    }
    return XPathHost.string(value);
  }

  /** Turns a result into an XPath value: DCtxts (single or in a collection) into a node set, all else unchanged. */
  public static Object getReturnValue(CurrentContext context, Object value) {
    if (value instanceof DCtxt) {
      return XPathHost.nodeSet(List.of((DCtxt) value));
    }
    if (value instanceof Collection) {
      List<DCtxt> all = new ArrayList<>();
      for (Object o : (Collection<?>) value) {
        if (!(o instanceof DCtxt)) {
          return value;
        }
        all.add((DCtxt) o);
      }
      return XPathHost.nodeSet(all);
    }
    return value;
  }

  private static List<DCtxt> nodes(Object value) {
    List<DCtxt> ret = new ArrayList<>();
    if (value instanceof DCtxt) {
      ret.add((DCtxt) value);
    } else if (value instanceof NodeSet) {
      for (Object p : ((NodeSet) value).getPointers()) {
        Object n = ((Pointer) p).getNode();
        if (n instanceof Element) {
          ret.add(new DCtxt((Element) n));
        }
      }
    } else if (value instanceof Collection) {
      for (Object o : (Collection<?>) value) {
        if (!(o instanceof DCtxt)) {
          return null;
        }
        ret.add((DCtxt) o);
      }
    } else {
      return null;
    }
    return ret;
  }
}
