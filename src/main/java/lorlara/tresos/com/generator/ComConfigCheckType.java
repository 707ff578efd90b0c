/*
 * A UInt16 value type whose getPrototype returns an instance holding zero.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComConfigCheckType extends UInt16 {
	public ComConfigCheckType(long a_value) {
		super(a_value);
	}

	public static ComConfigCheckType getPrototype() {
		return new ComConfigCheckType(0);
	}
}
