// Stand-in for the host's internal helper that gets from a DCtxt to its data model node.
package lorlara.tresos.datamodel2.api.model.internal;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.PathPointer;

public final class ContextHelper {
  private ContextHelper() {
  }

  public static PathPointer getPathPointer(DCtxt ctxt) {
    return ctxt == null ? null : new PathPointer(ctxt);
  }

  /** Null for a null context. */
  public static INode getNode(DCtxt ctxt) {
    return getPathPointer(ctxt);
  }
}
