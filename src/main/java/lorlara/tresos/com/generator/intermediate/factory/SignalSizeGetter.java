package lorlara.tresos.com.generator.intermediate.factory;

import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.lib2.api.internal.Assert;

/**
 * This is a helper class that is needed to extract or calculate the size of
 * a signal. Signals in group and regular signals differ in their interface,
 * but the needed information is available with both interfaces. Consequently
 * it is possible to use the methods of this class with both classes.
 */
public final class SignalSizeGetter {

    private SignalSizeGetter() {
    }
    /**
     * Factory method to obtain the size in bits of a regular signal.
     * @param input
     * 			The regular signal whose size shall be returned.
     * @return Returns the size in bits of the specified signal.
     */
    public static int getSize(final ComSignalCache input) {
        return getSize(input.primitivePart);
    }

    /**
     * Factory method to obtain the size in bits of a group signal.
     * @param input
     * 			The group signal whose size shall be returned.
     * @return Returns the size in bits of the specified signal.
     */
    public static int getSize(final ComGroupSignalCache input) {
        return getSize(input.primitivePart);
    }

    /**
     * Factory method to obtain the size in bits of a <em>primitive signal</em>,
     * which is either a regular signal or group signal.
     * @param input
     * 			The primitive signal whose size shall be returned.
     * @return Returns the size in bits of the specified signal.
     */
    public static int getSize(final PrimitiveSignalCache input) {
        switch (input.ComSignalType) {
            case UINT8_N:
                // The sizes of array types come from ComSignalLength in bytes, not from
                // ComBitSize.
                return getArrayBitsize(input);

            case UINT8_DYN:
                return getArrayBitsize(input);

            case FLOAT32:
                // The sizes of float types come from the type's significant bits rather than from
                // the configuration.
                return getFloatBitsize(input);

            case FLOAT64:
                return getFloatBitsize(input);

            default:
                // All other types need ComBitSize to be present, and the assertion enforces this.
                Assert.assertTrue("ComBitSize is invalid", input.ComBitSize.isPresent());
                return input.ComBitSize.get().intValue();
        }
    }

	/**
     * Queries the bit size of an array.
     *
     * @param input
     *            The ComSignal which property is queried.
     * @return The bit size of the ComSignal.
     */
    private static int getArrayBitsize(final PrimitiveSignalCache input) {
        Assert.assertNotNull("input", input);
        Assert.assertFalse("SignalSizeGetter.getArrayBitsize(): input must be an array type", input.ComSignalType
                .isScalarType());
        Assert.assertTrue("ComSignalLength is invalid", input.ComSignalLength.isPresent());
        // The length is given in bytes. For example, a length of 4 gives 32 bits.
        return input.ComSignalLength.get().intValue() * 8;
    }

    /**
     * Queries the bit size of a floating point value.
     *
     * @param input
     *            The ComSignal which property is queried.
     * @return The bit size of the ComSignal.
     */
    private static int getFloatBitsize(final PrimitiveSignalCache input) {
        Assert.assertNotNull("input", input);
        Assert.assertFalse("SignalSizeGetter.getFloatBitsize(): input must be a floating point signal", input.ComSignalType
                .isIntegerType());
        Assert.assertTrue("SignalSizeGetter.getFloatBitsize(): input must not be an array type", input.ComSignalType
                .isScalarType());
        return input.ComSignalType.getSignificantBits();
    }
}
