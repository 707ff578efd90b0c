// Stand-in for the host's context handed to XPath functions (the node the expression is evaluated at).
package lorlara.tresos.datamodel2.api.model.xpath;

import lorlara.tresos.datamodel2.api.model.DCtxt;

public class CurrentContext {
  private final DCtxt m_ctxt;

  /** Host side. */
  public CurrentContext(DCtxt ctxt) {
    m_ctxt = ctxt;
  }

  /** The context node of the XPath call. */
  public DCtxt getDCtxt() {
    return m_ctxt;
  }
}
