/*
 * Defines the single socket route destination flag identifier, fixed at 0 and exposed by getValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_SocketRouteDestTypeFlag implements IEnumWithValue {
	SOAD_SOCKETROUTE_FLAG_IS_UL_TP(0);

	private final int m_value;
	private SoAd_SocketRouteDestTypeFlag(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
