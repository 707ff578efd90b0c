/*
 * Lists eight socket connection state flag identifiers, numbered 0 to 7 in declaration order;
 * getValue returns that number through IEnumWithValue, and SoAd_SoConStateTypeUpperFlags holds a
 * separate set.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_SoConStateTypeLowerFlags implements IEnumWithValue {
	SOAD_SOCONSTATE_FLAG_RX_DATA_BUFFERED(0),
	SOAD_SOCONSTATE_FLAG_RX_TCP_SEGMENTED(1),
	SOAD_SOCONSTATE_FLAG_TX_UDP_RETRY(2),
	SOAD_SOCONSTATE_FLAG_TCPIP_SOCKET_CLOSED(3),
	SOAD_SOCONSTATE_FLAG_TXCONF_PENDING(4),
	SOAD_SOCONSTATE_FLAG_RXTX_PROGRESS(5),
	SOAD_SOCONSTATE_FLAG_RECONNECT_SOCKET(6),
	SOAD_SOCONSTATE_FLAG_TCP_FIN_RECEIVED(7);

	private final int m_value;
	private SoAd_SoConStateTypeLowerFlags(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
