/*
 * Holds a signal's bit size as a 16-bit unsigned value, either the zero prototype or a dummy that
 * copies the invalid value from the factories' signalBitSizeType.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;

public class ComSignalBitSizeType extends UInt16 {
	public ComSignalBitSizeType(long value) {
		super(value);
	}
	
	
	public static ComSignalBitSizeType getPrototype() {
        return new ComSignalBitSizeType(0);
	}
	
	// FIXME: Dummy or prototype?
    public static ComSignalBitSizeType getDummy(final ComTypeVariantFactories factories) {
        // Only the numeric value is kept. The factory's primitive type is not.
        PrimitiveType dummy = factories.signalBitSizeType.createInvalidValue();
        return new ComSignalBitSizeType(dummy.getValue());
    }
}
