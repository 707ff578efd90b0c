// Stand-in for the host's XPath pointer to a data model node.
package lorlara.tresos.datamodel2.data.node;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.DataModel;

/** Points at one node of the configuration (through its DCtxt). */
public class PathPointer implements INode {
  private final DCtxt m_ctxt;

  public PathPointer(DCtxt ctxt) {
    m_ctxt = ctxt;
  }

  /** Host side: the context this pointer points at. */
  public DCtxt getDCtxt() { return m_ctxt; }

  @Override
  public DataModel getDataModel() {
    return DataModel.of(m_ctxt.getNode().getOwnerDocument());
  }
}
