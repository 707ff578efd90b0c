/*
 * Lists the two per-destination flag identifiers with their fixed numbers 0 and 1, read through
 * getValue.
 */
package lorlara.tresos.soad.generator.output.flags;

import lorlara.tresos.soad.generator.IEnumWithValue;

public enum DestinationFlag implements IEnumWithValue {
	SOAD_PDUROUTEDEST_FLAG_TRIGGER_ALWAYS(0),
	SOAD_PDUROUTEDEST_FLAG_IS_GROUPROUTE(1);

	private final int m_value;
	private DestinationFlag(int value) {
		m_value = value;
	}
	public int getValue() {
		return m_value;
	}
}
