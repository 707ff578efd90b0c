// Stand-in for the host's "node:" XPath functions (node tests, references, paths).
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;
import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/** Host XPath functions with prefix "node". */
public final class NodeFunctions {
  private NodeFunctions() {
  }

  /** node:exists(set): the set has an enabled node. */
  public static boolean exists(CurrentContext context, Object nodes) {
    for (DCtxt c : list(nodes)) {
      if (c.any.isEnabled()) {
        return true;
      }
    }
    return false;
  }

  /** node:refs(set): the targets of the references in the set (unresolvable ones left out), in order. */
  public static Object refs(CurrentContext context, Object nodes) {
    List<DCtxt> ret = new ArrayList<>();
    for (DCtxt c : list(nodes)) {
      DCtxt t = c.ref.getRef();
      if (t != null) {
        ret.add(t);
      }
    }
    return ret;
  }

  /** node:ref(set): the target of the first reference in the set (empty set if none). */
  public static Object ref(CurrentContext context, Object nodes) {
    DCtxt c = AbstractXPathFunctions.toDCtxt(nodes);
    DCtxt t = c == null ? null : c.ref.getRef();
    return t == null ? new ArrayList<DCtxt>() : t;
  }

  /** node:refvalid(set): the first node of the set is a reference that resolves. */
  public static boolean refvalid(CurrentContext context, Object nodes) {
    DCtxt c = AbstractXPathFunctions.toDCtxt(nodes);
    return c != null && c.ref.isValidRef();
  }

  /** node:path(set): the path of the first node, same form as DCtxt.getPath() ("" for an empty set). */
  public static String path(CurrentContext context, Object nodes) {
    DCtxt c = AbstractXPathFunctions.toDCtxt(nodes);
    return c == null ? "" : c.getPath();
  }

  /** node:contains(set, set2): every node of set2 is in set (false for an empty set2). */
  public static boolean contains(CurrentContext context, Object nodes, Object wanted) {
    List<DCtxt> in = list(nodes);
    List<DCtxt> w = list(wanted);
    return !w.isEmpty() && in.containsAll(w);
  }

  /** node:configclass(): the CONFIGCLASS attribute of the context node or its nearest ancestor ("" if none). */
  public static String configclass(CurrentContext context) {
    for (org.w3c.dom.Node n = context.getDCtxt().getNode(); n instanceof Element; n = n.getParentNode()) {
      if (((Element) n).hasAttribute("CONFIGCLASS")) {
        return ((Element) n).getAttribute("CONFIGCLASS");
      }
    }
    return "";
  }

  /** node:difference(set, set2): the nodes of set that are not in set2, in order. */
  public static Object difference(CurrentContext context, Object nodes, Object without) {
    List<DCtxt> ret = new ArrayList<>(list(nodes));
    ret.removeAll(list(without));
    return ret;
  }

  /** node:isconsecutive(set, start): the integer values of the set, sorted, are start, start+1, ... without gaps or repeats (true for an empty set). */
  public static boolean isconsecutive(CurrentContext context, Object nodes, long start) {
    List<Long> values = new ArrayList<>();
    for (DCtxt c : list(nodes)) {
      try {
        values.add(c.var.getInt());
      } catch (RuntimeException e) {
        return false;
      }
    }
    java.util.Collections.sort(values);
    for (int i = 0; i < values.size(); i++) {
      if (values.get(i) != start + i) {
        return false;
      }
    }
    return true;
  }

  static List<DCtxt> list(Object nodes) {
    DCtxt single = nodes instanceof DCtxt ? (DCtxt) nodes : null;
    if (single != null) {
      List<DCtxt> l = new ArrayList<>();
      l.add(single);
      return l;
    }
    try {
      return AbstractXPathFunctions.toDCtxts(null, nodes);
    } catch (RuntimeException e) {
      return new ArrayList<>();
    }
  }
}
