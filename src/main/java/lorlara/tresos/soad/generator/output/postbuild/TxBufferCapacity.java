package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

import java.util.Set;

/**
 * The buffer capacity for TX of a TCP or UDP socket.
 */
public final class TxBufferCapacity extends AbstractBufferCapacity {

  /** The capacity calculated for the socket. */
  private final long m_capacity;

  /**
   * Determines the capacity for the given socket
   *
   * @param connection the connection to be considered.
   * @param routes the TX routes routing messages to that socket.
   */
  public TxBufferCapacity(final SocketConnection connection, final Iterable<TxRoute> routes, final long numberOfConnectionsWithinSocketConnectionGroup) {
    m_capacity = calculateCapacity(connection, routes, numberOfConnectionsWithinSocketConnectionGroup);
  }

  /**
   * @return the capacity.
   */
  public long getCapacity() {
    return m_capacity;
  }

  private long calculateCapacity(SocketConnection connection, Iterable<TxRoute> txRoutes, long numberOfConnectionsWithinSocketConnectionGroup) {

    // Only UDP sockets get a TX buffer here; every other protocol falls through to 0.
    if (connection.getProtocol() == SocketProtocolType.UDP) {

      final Set<ApiTypeType> apiTypes = connection.getTxApiTypes();
      // TP is checked before IF, so a socket using both APIs is sized by its largest PDU with no
      // header.
      if (apiTypes.contains(ApiTypeType.TP)) {
        return calculateMaxPduSize(txRoutes);
      } else if (apiTypes.contains(ApiTypeType.IF)) {

        final SocketConnection.FlagSet flags = connection.getFlags();

        // A pool size of 0 means no pool limit; otherwise the group may not have more connections
        // than the pool size, or the capacity is 0.
        if ((connection.getBufferPoolSize() == 0) || (numberOfConnectionsWithinSocketConnectionGroup <= connection.getBufferPoolSize())) {

          if (flags.contains(SocketConnection.Flags.UDP_N_PDU)) {
            // With N-PDU the configured TX buffer size is used as is, ahead of the retry flag.
            return connection.getTxBufferSize();
          } else if (flags.contains(SocketConnection.Flags.UDP_RETRY)) {
            // For retry the largest PDU is kept, plus 8 octets if header mode is on, e.g. 64 + 8 =
            // 72.
            return calculateMaxPduSize(txRoutes) + ((flags.contains(SocketConnection.Flags.PDU_HEADER_MODE_ENABLE)) ? PDU_HEADER_SIZE : 0);
          }
        }

      }
    }
    // Reached for non-UDP sockets, for sockets with neither API type, when the pool limit is
    // exceeded, or when neither N-PDU nor retry is set.
    return 0;
  }

}
