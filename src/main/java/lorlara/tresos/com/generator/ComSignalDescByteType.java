/*
 * Wraps a signal descriptor byte value as a 16-bit unsigned C type.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComSignalDescByteType extends UInt16 {
	public ComSignalDescByteType(long value) {
		super(value);
	}
}
