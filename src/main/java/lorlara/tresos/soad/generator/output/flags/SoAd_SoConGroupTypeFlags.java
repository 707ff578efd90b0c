/*
 * Defines the single connection-group flag identifier, fixed at 0 and exposed by getValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum SoAd_SoConGroupTypeFlags implements IEnumWithValue {
	SOAD_SOCONGROUP_FLAG_UDP_SOCKET_IN_USE(0);

	private final int m_value;
	private SoAd_SoConGroupTypeFlags(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
