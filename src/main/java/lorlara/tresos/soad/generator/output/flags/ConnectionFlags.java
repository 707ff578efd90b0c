/*
 * Turns one SocketConnection into the set of ConnectionFlag constants that describe it.
 * newInstance reads the connection's domain type, protocol and own flag set, adds each matching
 * constant to an EnumSet through checkedSetFlag, and wraps the result; the private constructor
 * leaves the factory as the only way in. Because the set is an EnumSet, iterating the result
 * yields flags in declaration order, not in the order they were added.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.types.DomainTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

import java.util.EnumSet;
import java.util.Set;

public final class ConnectionFlags extends Flags<ConnectionFlag> {
	public static ConnectionFlags newInstance(SocketConnection con) {
		final Set<ConnectionFlag> allFlags = EnumSet.noneOf(ConnectionFlag.class);
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_IPV6, con.getDomainType() == DomainTypeType.TCPIP_AF_INET6);
		final SocketConnection.FlagSet conFlags = con.getFlags();
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_AUTO_SETUP, conFlags.contains(SocketConnection.Flags.AUTO_SETUP));
		// checkedSetFlag returns its condition, so this one call both records IS_TCP and picks the
		// branch; the TCP-only sub-flags are read only for TCP, and any other protocol takes the
		// UDP branch.
		if (checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_TCP, con.getProtocol() == SocketProtocolType.TCP)) {
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_TCP_IMMEDIATE_TP_TXCONF, conFlags.contains(SocketConnection.Flags.TCP_IMMEDIATE_TP_TXCONF));
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_TCP_INITIATE, conFlags.contains(SocketConnection.Flags.TCP_INITIATE));
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_TCP_NO_DELAY, conFlags.contains(SocketConnection.Flags.TCP_NO_DELAY));
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_SOCKET_TCP_KEEP_ALIVE, conFlags.contains(SocketConnection.Flags.TCP_KEEP_ALIVE));
		}
		else {
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_UDP_LISTEN_ONLY, conFlags.contains(SocketConnection.Flags.UPD_LISTEN_ONLY));
			checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_UDP_STRICT_HEADER_LEN_CHECK, conFlags.contains(SocketConnection.Flags.UDP_STRICT_HEADER_LEN));
		}
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_NOTIFY_LOCALIPADDRCHG, conFlags.contains(SocketConnection.Flags.NOTIFY_LOCAL_IP_ADDRESS_CHANGE));
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_NOTIFY_SOCONMODECHG, conFlags.contains(SocketConnection.Flags.NOTIFY_MODE_CHANGE));
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_PDU_HEADER_MODE, conFlags.contains(SocketConnection.Flags.PDU_HEADER_MODE_ENABLE));
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_REMOTE_SET, conFlags.contains(SocketConnection.Flags.REMOTE_SET));
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_IS_UDP_RETRY, conFlags.contains(SocketConnection.Flags.UDP_RETRY));
		// Inverted: NO_MSG_FILTER is set when the connection has no acceptance filter, e.g. a TCP
		// connection carrying only TCP_NO_DELAY yields IS_TCP, IS_TCP_NO_DELAY and NO_MSG_FILTER.
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_NO_MSG_FILTER, !conFlags.contains(SocketConnection.Flags.MSG_ACCEPTANCE_FILTER));
		// Needs both source flags; either one alone leaves NPDUUDPTXBUFFER clear.
		checkedSetFlag(allFlags, ConnectionFlag.SOAD_SOCON_FLAG_NPDUUDPTXBUFFER, conFlags.contains(SocketConnection.Flags.TX_BUFFER_MIN_VALID) && conFlags.contains(SocketConnection.Flags.UDP_N_PDU));
		return new ConnectionFlags(allFlags);
	}
	private ConnectionFlags(Set<ConnectionFlag> flags) {
		super(flags);
	}
}
