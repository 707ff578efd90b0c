package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

/**
 * Reads one path as both a socket connection and a connection group reference. Callers check which
 * of the two resolves.
 */
public final class ConnectionReference {

  private final Reference<SoAdSocketConnectionCache>      m_connection;
  private final Reference<SoAdSocketConnectionGroupCache> m_group;

  /**
   * Create new reference
   * 
   * @param context
   * @param path
   * @param factory
   */
  public ConnectionReference(AbstractDataContext context, String path, Factory factory) {
    // Both references are made from the same path; they differ only in target type.
    m_connection = factory.newReference(context, SoAdSocketConnectionCache.class, path);
    m_group = factory.newReference(context, SoAdSocketConnectionGroupCache.class, path);
  }

  /**
   * Get reference to SoAdSocketConnection
   * 
   * @return reference to SoAdSocketConnection
   */
  public Reference<SoAdSocketConnectionCache> getConnection() {
    return m_connection;
  }

  /**
   * Get reference to SoAdSocketConnectionGroup
   * 
   * @return reference to SoAdSocketConnectionGroup
   */
  public Reference<SoAdSocketConnectionGroupCache> getGroup() {
    return m_group;
  }

}
