// Stand-in for the host's cache of a value computed from the configuration data.
package lorlara.tresos.datamodel2.api.model;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import lorlara.tresos.datamodel2.data.DataModel;

/**
 * Computes the value once per loaded configuration and keeps it until the configuration changes
 * (any write through a DCtxt).
 */
public class Cache<T> {
  private final Function<DCtxt, T> m_compute;
  private final Map<DataModel, Object[]> m_values = new WeakHashMap<>();

  public Cache(Function<DCtxt, T> compute) {
    m_compute = compute;
  }

  @SuppressWarnings("unchecked")
  public synchronized T get(DCtxt ctxt) {
    DataModel dm = DataModel.of(ctxt.getNode().getOwnerDocument());
    Object[] entry = m_values.get(dm);
    if (entry == null || (Long) entry[0] != dm.getVersion()) {
      entry = new Object[] {dm.getVersion(), m_compute.apply(ctxt)};
      m_values.put(dm, entry);
    }
    return (T) entry[1];
  }
}
