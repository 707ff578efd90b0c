// Stand-in for the host's XPath engine type conversion (a commons-jxpath derivative); hands on to commons-jxpath.
package org.apache.commons.jxpath.studio.util;

import org.apache.commons.jxpath.NodeSet;

import lorlara.tresos.datamodel2.api.model.xpath.AbstractXPathFunctions;

public final class TypeUtils {
  private TypeUtils() {
  }

  /** Node sets convert to String by the XPath string() rule (value of the first node); all else as commons-jxpath does. */
  public static Object convert(Object value, Class<?> toType) {
    if (value instanceof NodeSet && toType == String.class) {
      return AbstractXPathFunctions.toString(value);
    }
    return org.apache.commons.jxpath.util.TypeUtils.convert(value, toType);
  }
}
