// Stand-in for the host's XPath engine evaluation context (a commons-jxpath derivative); only its node-set type.
package org.apache.commons.jxpath.studio.ri;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jxpath.NodeSet;
import org.apache.commons.jxpath.Pointer;

/** Holds the node-set type that XPath functions receive for node-set arguments. */
public abstract class EvalContext {
  private EvalContext() {
  }

  /** A node set as handed to XPath functions; hands on to a commons-jxpath node set. */
  public static class SimpleNodeSet implements NodeSet {
    private final List<Pointer> m_pointers;

    @SuppressWarnings("unchecked")
    public SimpleNodeSet(NodeSet nodes) {
      m_pointers = new ArrayList<>(nodes.getPointers());
    }

    @Override
    public List<Pointer> getPointers() {
      return m_pointers;
    }

    @Override
    public List<Object> getNodes() {
      List<Object> ret = new ArrayList<>();
      for (Pointer p : m_pointers) {
        ret.add(p.getNode());
      }
      return ret;
    }

    @Override
    public List<Object> getValues() {
      List<Object> ret = new ArrayList<>();
      for (Pointer p : m_pointers) {
        ret.add(p.getValue());
      }
      return ret;
    }

    @Override
    public String toString() {
      return getValues().toString();
    }
  }
}
