/*
 * Lists the four PDU route flag identifiers, each bound to a fixed number 0 to 3 that getValue
 * returns through IEnumWithValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_PduRouteTypeFlag implements IEnumWithValue {
	SOAD_PDUROUTE_FLAG_IS_UL_TP(0),
	SOAD_PDUROUTE_FLAG_LAST_IS_BEST(1),
	SOAD_PDUROUTE_FLAG_METADATA_SOCON_ID(2),
	SOAD_PDUROUTE_FLAG_SKIP_IF_TXCONF(3);

	private final int m_value;
	private SoAd_PduRouteTypeFlag(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
