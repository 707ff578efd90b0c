/*
 * Enumerates the sixteen per-connection flag identifiers, each tied to a fixed number from 0 to 15
 * that getValue returns through IEnumWithValue; ConnectionFlags picks which of them apply to a
 * socket connection.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum ConnectionFlag implements IEnumWithValue {
	SOAD_SOCON_FLAG_AUTO_SETUP(0),
	SOAD_SOCON_FLAG_SOCKET_TCP_KEEP_ALIVE(1),
	SOAD_SOCON_FLAG_UDP_STRICT_HEADER_LEN_CHECK(2),
	SOAD_SOCON_FLAG_IS_PDU_HEADER_MODE(3),
	SOAD_SOCON_FLAG_IS_TCP(4),
	SOAD_SOCON_FLAG_IS_TCP_INITIATE(5),
	SOAD_SOCON_FLAG_IS_TCP_NO_DELAY(6),
	SOAD_SOCON_FLAG_IS_UDP_LISTEN_ONLY(7),
	SOAD_SOCON_FLAG_IS_UDP_RETRY(8),
	SOAD_SOCON_FLAG_NOTIFY_LOCALIPADDRCHG(9),
	SOAD_SOCON_FLAG_NOTIFY_SOCONMODECHG(10),
	SOAD_SOCON_FLAG_REMOTE_SET(11),
	SOAD_SOCON_FLAG_NO_MSG_FILTER(12),
	SOAD_SOCON_FLAG_IS_TCP_IMMEDIATE_TP_TXCONF(13),
	SOAD_SOCON_FLAG_NPDUUDPTXBUFFER(14),
	SOAD_SOCON_FLAG_IS_IPV6(15)
	;

	/**
	 * Fixed at construction, so each constant's number never changes.
	 */
	private final int m_value;
	private ConnectionFlag(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
