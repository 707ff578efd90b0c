/*
 * Lists twelve further socket connection state flag identifiers, numbered 0 to 11, so their
 * numbers overlap those of SoAd_SoConStateTypeLowerFlags; getValue returns each one through
 * IEnumWithValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_SoConStateTypeUpperFlags implements IEnumWithValue {
	SOAD_SOCONSTATE_FLAG_REMOTE_SET(0),
	SOAD_SOCONSTATE_FLAG_TX_TP_PENDING(1),
	SOAD_SOCONSTATE_FLAG_RX_TP_CANCELED(2),
	SOAD_SOCONSTATE_FLAG_TX_TP_CANCELED(3),
	SOAD_SOCONSTATE_FLAG_CLOSE_SOCON(4),
	SOAD_SOCONSTATE_FLAG_CLOSE_SOCON_ABORT(5),
	SOAD_SOCONSTATE_FLAG_TX_BUFFER_LOCK(6),
	SOAD_SOCONSTATE_FLAG_TX_COPYTXDATA(7),
	SOAD_SOCONSTATE_FLAG_TX_LOCK(8),
	SOAD_SOCONSTATE_FLAG_USED_SETREMOTEADDR(9),
	SOAD_SOCONSTATE_TXING_OK(10),
	SOAD_SOCONSTATE_FLAG_TX_TP_NO_DATA_COPIED(11);

	private final int m_value;
	private SoAd_SoConStateTypeUpperFlags(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
