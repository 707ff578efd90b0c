/*
 * Lists the three socket route flag identifiers with fixed numbers 0 to 2, returned by getValue
 * through IEnumWithValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_SocketRouteTypeFlag implements IEnumWithValue {
	SOAD_SOCKETROUTE_FLAG_IS_UL_TP(0),
	SOAD_SOCKETROUTE_FLAG_IS_GROUPROUTE(1),
	SOAD_SOCKETROUTE_FLAG_METADATA_SOCON_ID(2);

	private final int m_value;
	private SoAd_SocketRouteTypeFlag(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
