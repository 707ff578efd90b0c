package lorlara.tresos.com.generator.intermediate.factory;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Helper-class for converting string, containing configuration data, into integer array.
 * Strings might contain integer values in different notations (decimal, hexadecimal, binary, octal).
 * Furthermore the string may contain floating point numbers.
 * <p>This class casts all values to long and performs a range check.</p>
 */
public final class StringToIntegerConverter {
	public abstract static class Implementation {
		protected abstract String readValueFromConfig(PrimitiveSignalCache cache);
		protected abstract String getParameterName();

		public long[] getValue(final ComGroupSignalCache signal, final JavaGenContext context) {
			return calculateValue(signal.getName(), SignalType.GROUP_SIGNAL, signal.primitivePart, context);
		}

		public long[] getValue(final ComSignalCache signal, final JavaGenContext context) {
			return calculateValue(signal.getName(), SignalType.SIGNAL, signal.primitivePart, context);
		}

		private long[] calculateValue(
				final String signalName,
				final SignalType kind,
				final PrimitiveSignalCache signal,
				final JavaGenContext context
		) {
			Assert.assertNotNull("name", signalName);
			Assert.assertNotNull("kind", kind);
			Assert.assertNotNull("signal", signal);
			Assert.assertNotNull("signal.ComSignalType", signal.ComSignalType);
			final SignalTypeType comSignalType = signal.ComSignalType;
			final long[] individualValues = getIndividualValue(signalName, kind, signal, comSignalType, context);
			// A value that cannot be parsed is reported as a fatal error, with the raw configured
			// string in the message.
			if (individualValues == null) {
				ComHelper.reportFatalError(context,
						GeneratorOperationStatus.INVALID_VALUE(
								signalName,
								kind.toString(),
								getParameterName(),
								readValueFromConfig(signal)));
			}
			return individualValues;
		}

		private long[] getIndividualValue(
				final String signalName,
				final SignalType kind,
				final PrimitiveSignalCache signalCache,
				final SignalTypeType comSignalType,
				final JavaGenContext context)
		{
			final String valueToConvert = readValueFromConfig(signalCache);
			if (comSignalType.isScalarType()) {
				// A size of 0 falls back to the type's significant bits in
				// getIndividualValueScalar.
				return getIndividualValueScalar(valueToConvert,
						comSignalType, SignalSizeGetter.getSize(signalCache));
			} else {
				Assert.assertTrue("ComSignalLength of " + kind.toString() + " is invalid",
						signalCache.ComSignalLength.isPresent());
				return getIndividualValueArray(valueToConvert,
						comSignalType, signalCache.ComSignalLength.get().intValue());
			}
		}
	}

	private static class InitValueConverter extends Implementation {
		@Override protected String readValueFromConfig(final PrimitiveSignalCache cache) {
			return cache.ComSignalInitValue;
		}

		@Override protected String getParameterName() { return "ComSignalInitValue"; } // NON-NLS-1
	}

	private static class SubstitutionValueConverter extends Implementation {
		@Override protected String readValueFromConfig(final PrimitiveSignalCache cache) {
			return cache.ComTimeoutSubstitutionValue;
		}

		@Override protected String getParameterName() { return "ComTimeoutSubstitutionValue"; } // NON-NLS-1
	}

	private enum SignalType {
		SIGNAL("ComSignal"),
		GROUP_SIGNAL("ComGroupSignal")
		;

		private final String m_comName;

		private SignalType(final String comName) {
			m_comName = comName;
		}

		@Override
		public String toString() {
			return m_comName;
		}
	}

	public static final Implementation INIT_VALUE = new InitValueConverter();

	public static final Implementation SUBSTITUTE_VALUE = new SubstitutionValueConverter();

	private StringToIntegerConverter() {
    }

    /**
     * parse a string for numeric values and construct an array of long-numbers representing
     * bytes
     * @param valueString string representing the value(s).
     * @param comSignalType TYPE of the number constructed from the string
     * @return An array of longs representing bytes
     */
    public static long[] getIndividualValueArray(final String valueString,
            final SignalTypeType comSignalType, final int length) {
        Assert.assertNotNull("comSignalType", comSignalType);
        Assert.assertTrue("Signal must be an array type", !comSignalType.isScalarType());
        if (valueString == null) {
            // A missing value yields an empty array for dynamic arrays, and a zero-filled array of
            // the configured length otherwise.
            if (comSignalType == SignalTypeType.UINT8_DYN) {
                return new long[] {};
            } else {
                return getConstantArray(DEFAULT_VALUE, length);
            }
        }
        // An empty string always gives an empty array, whatever the array type.
        if (valueString.isEmpty()) {
            return new long[] {};
        }

        // Elements are separated by runs of spaces or tabs, and each one is parsed as an 8-bit
        // value.
        final String[] values = ARRAY_DELIMITER_PATTERN.split(valueString);
        final long[] result = new long[values.length];
        int idx = 0;

        for (final String valueStr : values) {
            final Long value = convertStringToNumber(valueStr, comSignalType, 8);
            if (value == null) {
            	// parsing of a number value failed
                return null;
            }
            result[idx++] = value;
        }
        return result;
    }

    public static long[] getIndividualValueScalar(final String valueString,
            final SignalTypeType comSignalType, int size) {
        Assert.assertNotNull("comSignalType", comSignalType);
        Assert.assertTrue("Signal must be a scalar type", comSignalType.isScalarType());

        if (valueString == null) {
            return getConstantArray(DEFAULT_VALUE, 1);
        }
        final Long value = convertStringToNumber(valueString, comSignalType,
                size > 0 ? size : comSignalType.getSignificantBits());
        return value == null ? null : new long[] { value };
    }

    /**
     * The decimal pattern rejects leading zeros other than a lone "0", so "012" is parsed as octal
     * instead.
     */
    private static final Pattern DEC_PATTERN = Pattern.compile("^0$|^[-+]?[1-9][0-9]*$");
    private static final Pattern OCT_PATTERN = Pattern.compile("^0[0-7]+$");
    private static final Pattern HEX_PATTERN = Pattern.compile("^0[xX][0-9a-fA-F]+$");
    private static final Pattern BIN_PATTERN = Pattern.compile("^0[bB][01]+$");
    private static final Pattern ARRAY_DELIMITER_PATTERN = Pattern.compile("[ \\t]+");
    private static final long DEFAULT_VALUE = 0L;

    /**
     * Checks a string if it contains a decimal, hexadecimal, octal or binary
     * number.
     *
     * @param arg
     *            The string to check
     * @param bits
     *            The number of bits of the resulting long integer number
     * @return Null if the string does not represent an integer value for the
     *         chosen signal type or the value as an integer casted to long. The
     *         number represents the corresponding value of a native integer of
     *         the chosen type, which could have a different number of bits than
     *         the long.
     * @return null in case of a parsing error.
     */
    private static Long convertStringToNumber(final String arg, final SignalTypeType type, final int bits) {
        // Decimal parsing applies only to integer types. The sign bit is excluded from the range,
        // so for signed 8 bits, 127 passes and 128 fails.
        if (DEC_PATTERN.matcher(arg).matches() && type.isIntegerType()) {
            final int positiveValueBits = type.isSigned() ? bits - 1 : bits;
            return convertDecimalIntegerArgumentToLong(arg, type, positiveValueBits);
        }
        if (HEX_PATTERN.matcher(arg).matches()) {
            final BigInteger bi = new BigInteger(arg.substring(2), 16);
            // Hex may fill all bits. For signed 8 bits, 0xff is accepted and later sign-extended
            // to −1.
            if (bi.bitLength() <= bits) {
                return makeValueFromBitPattern(bi.longValue(), type, bits);
            } else {
                // the hex value doesn't fit within the specified number of bits (rem: allowing only positive values)
                return null;
            }
        }
        if (OCT_PATTERN.matcher(arg).matches()) {
            // Octal and binary, like hex, may fill all bits of the signal but no more.
            final BigInteger oct = new BigInteger(arg, 8);
            return oct.bitLength() <= bits ? makeValueFromBitPattern(oct.longValue(), type, bits) : null;
        }
        if (BIN_PATTERN.matcher(arg).matches()) {
            final BigInteger bin = new BigInteger(arg.substring(2), 2);
            return bin.bitLength() <= bits ? makeValueFromBitPattern(bin.longValue(), type, bits) : null;
        }
        try {
            if (type == SignalTypeType.FLOAT32) {
                final Float result = Float.valueOf(arg);
                if (result.isNaN()) {
                    // A NaN is encoded as all 32 bits set, not as Java's canonical NaN pattern.
                    return 4294967295L;
                }
                final long raw = Float.floatToRawIntBits(result);
                // The raw bits are masked to keep the float's bit pattern as an unsigned 32-bit
                // value.
                return raw & 0xffffffffL;
            } else if (type == SignalTypeType.FLOAT64) {
                final Double result = Double.valueOf(arg);
                if (result.isNaN()) {
                    return -1L;
                }
                return Double.doubleToRawLongBits(result);
            }
        } catch (final NumberFormatException ex) {
            // FIXME Currently nothing is done. May be it is better to evaluate the exception
        }
        return null;
    }

    /**
     * Parses a string of a decimal integer number. The string is converted into
     * a value of type java.lang.Long. The function requires the maximum number
     * of bits which is might take. This takes care if the number could be converted
     * to a native integer type, which has a smaller number of bits as the long.
     *
     * @param decimalValue
     *            The decimal value as a string, starting with +, - or a
     *            decimal digit
     * @param integerType
     *            The integer type the value is expected to have
     * @param bitsWithoutSignBit
     *            The number of bits the value might take (discluding the sign bit)
     * @return The integer casted to a java.lang.Long, or null of the string
     *         does not represent a value of the specified integer type.
     */
    private static Long convertDecimalIntegerArgumentToLong(final String decimalValue,
            final SignalTypeType integerType, final int bitsWithoutSignBit) {
        final BigInteger bi = new BigInteger(decimalValue, 10);
        Long ret=null;
        if (isValueRepresentableWithAvailableBits(bitsWithoutSignBit, bi)) {
            if (isNegativeValue(decimalValue)) {
                if (integerType.isSigned()) {
                    // A negative decimal for an unsigned type is left null and so rejected.
                    ret=Long.valueOf(decimalValue);
                }
            } else {
                // Non-negative values are parsed as unsigned, so this also covers values above
                // Long.MAX_VALUE within 64 bits.
                ret=Long.parseUnsignedLong(decimalValue);
            }
        }
        return ret;
    }

    private static boolean isNegativeValue(final String decimalValue) {
        return decimalValue.startsWith("-");
    }

    private static boolean isValueRepresentableWithAvailableBits(final int availableBits, final BigInteger bi) {
        return bi.bitLength() <= availableBits;
    }

    /**
     * creates an array of length lengthInByte, and fills it with the constant value
     *
     */
    private static long[] getConstantArray(final long value, final int lengthInByte) {
        // A new long array starts as zeros, so the loop matters only for non-zero values.
        final long[] result = new long[lengthInByte]; // array is filled with "0"

        for (int idx = 0; idx < result.length; ++idx) {
            result[idx] = value;
        }
        return result;
    }

    /**
     * The method takes an optional bit count parameter, if 0 the signal size is used instead. It will
     * sign extend (if signed) the argument such that a negative value is encountered, if the MSB of
     * the argument is the sign bit (inside the signal size bit start).
     *
     * It will leave other arguments untouched.
     */
    public static Long makeValueFromBitPattern(final Long arg, final SignalTypeType type, final int bits) {
        // If the long value is evaluated to be a signed value, we will have to perform sign extension.
        if (type.isIntegerType() && type.isSigned()) {
            // We count the leading bits until a significant bit is reached
            final long value = arg;
            final int shift = Long.numberOfLeadingZeros(value);

            // If the number of leading bits + the signal size reaches 64, we know that this is a negative number
            final int significantBits = (bits == 0) ? type.getSignificantBits() : bits;
            // The top bit of the signal is set exactly when leading zeros plus signal width equal
            // 64. For example, 0x80 with 8 bits has 56 leading zeros, and the shift pair turns it
            // into −128.
            if (shift + significantBits == 64) {
                // So, let's perform sign extension on it.
                return value << shift >> shift;
            }
        }
        return arg;
    }

}
