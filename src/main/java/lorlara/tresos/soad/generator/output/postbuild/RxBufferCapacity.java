package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.soad.generator.intermediate.postbuild.RxRoute;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.Collection;

/**
 * The buffer capacity of TCP and UDP sockets.
 */
public final class RxBufferCapacity extends AbstractBufferCapacity {

  /** The size of the buffer for the interfaces API. */
  private final long m_ifCapacity;
  /** The size of the buffer for the transport protocol API. */
  private final long m_tpCapacity;

  /**
   * Determines the capacity for the given socket
   *
   * @param connection the connection to be considered.
   */
  public RxBufferCapacity(final SocketConnection connection) {
    // With no IF buffer required, the IF capacity is 0 and no header is reserved.
    if (connection.isRxIfBufferRequired()) {
      final Collection<RxRoute> socketRoutes = connection.getSocketRoutes();
      // The header is always reserved once a buffer is required; the PDU size is added only for
      // the IF API type, e.g. 8 + 64 = 72, or 8 alone.
      m_ifCapacity = PDU_HEADER_SIZE + (connection.hasRxApiType(ApiTypeType.IF) ? calculateMaxPduSize(socketRoutes) : 0l);

    } else {
      m_ifCapacity = 0;
    }
    if (connection.isRxTpBufferRequired()) {
      // The TP capacity is the configured ring buffer size, not a size derived from the routes.
      m_tpCapacity = connection.getRxRingBufferSize();
    } else {
      m_tpCapacity = 0;
    }
  }

  public long getIfCapacity() {
    return m_ifCapacity;

  }

  public long getTpCapacity() {
    return m_tpCapacity;
  }

}
