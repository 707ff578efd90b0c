// Stand-in for the host's XPath evaluation context that templates are generated against.
package lorlara.tresos.datamodel2.data.node.xpath;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.datamodel2.data.node.PathPointer;

/** A node plus the variables a template sees. */
public class XPathContext {
  private final PathPointer m_pointer;
  private final Map<String, Object> m_variables = new LinkedHashMap<>();

  public XPathContext(PathPointer pointer) {
    m_pointer = pointer;
  }

  public void setVariable(String name, Object value) {
    m_variables.put(name, value);
  }

  /** Host side. */
  public PathPointer getPathPointer() { return m_pointer; }

  /** Host side. */
  public Map<String, Object> getVariables() { return m_variables; }
}
