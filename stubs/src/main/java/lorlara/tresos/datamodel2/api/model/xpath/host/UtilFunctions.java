// Stand-in for the host's "util:" XPath functions.
package lorlara.tresos.datamodel2.api.model.xpath.host;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.apache.commons.jxpath.NodeSet;

import lorlara.tresos.datamodel2.api.model.xpath.CurrentContext;

/** Host XPath functions with prefix "util". */
public final class UtilFunctions {
  private UtilFunctions() {
  }

  /** util:distinct(set): the set without repeated nodes (first occurrence kept); for values, without repeated values. */
  public static Object distinct(CurrentContext context, Object set) {
    if (set instanceof NodeSet) {
      return new ArrayList<>(new LinkedHashSet<>(NodeFunctions.list(set)));
    }
    if (set instanceof java.util.Collection) {
      return new ArrayList<>(new LinkedHashSet<>((java.util.Collection<?>) set));
    }
    return set;
  }
}
