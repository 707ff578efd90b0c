/*
 * Turns a signal's configured init value text into an array of long bit patterns. The public
 * signal and group-signal entry points pass their primitive part to a private dispatcher, which
 * takes the scalar path (one value, width from the signal size or type) or the array path
 * (whitespace-separated elements, 8 bits each). A null result from either path leads to a fatal
 * INVALID_INIT_VALUE report. Each token is classified by regex as decimal, hex, octal or binary
 * and range-checked against the bit width; otherwise it is parsed as a float and kept as raw IEEE
 * bits.
 */
package lorlara.tresos.com.generator.intermediate.factory;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalCache;
import lorlara.tresos.com.generator.input.entity.com.VendorSpecificCache;
import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;

import java.math.BigInteger;
import java.util.regex.Pattern;

public class SignalInitValueCalculator {
  /**
   * Tags which configuration container a value came from; only its name is used, in the
   * invalid-init-value error report.
   */
  private enum SignalKind {
    SIGNAL("ComSignal"), GROUP_SIGNAL("ComGroupSignal");

    private final String m_comName;

    private SignalKind(String comName) {
      m_comName = comName;
    }

    public String getComName() {
      return m_comName;
    }

  }

  /**
   * Decimal means "0" or a number without a leading zero, optionally signed, so "007" is not
   * decimal but matches the octal pattern below.
   */
  private static final Pattern DEC_PATTERN = Pattern.compile("^0$|^[-+]?[1-9][0-9]*$"); //$NON-NLS-1$
  private static final Pattern OCT_PATTERN = Pattern.compile("^0[0-7]+$"); //$NON-NLS-1$
  private static final Pattern HEX_PATTERN = Pattern.compile("^0[xX][0-9a-fA-F]+$"); //$NON-NLS-1$
  private static final Pattern BIN_PATTERN = Pattern.compile("^0[bB][01]+$"); //$NON-NLS-1$
  /**
   * Elements of an array init value are separated by runs of spaces or tabs, e.g. "0x01  2\t3"
   * gives three tokens.
   */
  private static final Pattern ARRAY_DELIMITER_PATTERN = Pattern.compile("[ \\t]+"); //$NON-NLS-1$
  private static final long INIT_VALUE_DEFAULT = 0;

  private SignalInitValueCalculator() {
  }

  public static long[] calculateInitValue(ComGroupSignalCache signal, VendorSpecificCache vendorSpecific,
      JavaGenContext context) {
    Assert.assertNotNull("signal", signal);

    return calculateInitValue(signal.getName(), SignalKind.GROUP_SIGNAL, signal.primitivePart, vendorSpecific, context);
  }

  public static long[] calculateInitValue(ComSignalCache signal, VendorSpecificCache vendorSpecific,
      JavaGenContext context) {
    Assert.assertNotNull("signal", signal);

    return calculateInitValue(signal.getName(), SignalKind.SIGNAL, signal.primitivePart, vendorSpecific, context);
  }

  /**
   * Returns one long per element, or null as soon as any element fails to convert, so a caller
   * never gets a partly filled array.
   */
  public static long[] getIndividualValueArray(final String comSignalInitValue, SignalTypeType comSignalType,
      int length) {
    Assert.assertNotNull("comSignalType", comSignalType);
    Assert.assertTrue("Signal must be an array type", !comSignalType.isScalarType());

    // With no configured value, a dynamic-length byte array starts empty and any other array type
    // starts as length zeros.
    if (comSignalInitValue == null) {
      if (comSignalType == SignalTypeType.UINT8_DYN) {
        return new long[0];
      }
      return getConstantArray(INIT_VALUE_DEFAULT, length);
    }

    if (comSignalInitValue.isEmpty()) {
      return new long[0];
    }

    String[] values = ARRAY_DELIMITER_PATTERN.split(comSignalInitValue);
    long[] result = new long[values.length];

    int idx = 0;
    for (String valueStr : values) {
      // Array elements are always converted as 8-bit values, so "0x1FF" exceeds the width and
      // makes the whole result null.
      Long value = convertStringToNumber(valueStr, comSignalType, 8);
      if (value == null) {
        return null;
      }

      result[idx++] = value;
    }

    return result;
  }

  /**
   * Returns a one-element array; a missing value defaults to {0} and an unconvertible one gives
   * null.
   */
  public static long[] getIndividualValueScalar(final String comSignalInitValue, SignalTypeType comSignalType,
      int size) {
    Assert.assertNotNull("comSignalType", comSignalType);
    Assert.assertTrue("Signal must be a scalar type", comSignalType.isScalarType());

    if (comSignalInitValue == null) {
      return getConstantArray(INIT_VALUE_DEFAULT, 1);
    }

    // A positive size overrides the type width, e.g. size 3 with "0x7" fits while "0x8" (bit
    // length 4) is rejected.
    Long value = convertStringToNumber(comSignalInitValue, comSignalType, size > 0 ? size : comSignalType.getSignificantBits());
    if (value == null) {
      return null;
    }

    return new long[] { value.longValue() };
  }

  private static long[] calculateInitValue(String name, SignalKind kind, PrimitiveSignalCache signal,
      VendorSpecificCache vendorSpecific, JavaGenContext context) {
    Assert.assertNotNull("name", name);
    Assert.assertNotNull("kind", kind);
    Assert.assertNotNull("signal", signal);
    Assert.assertNotNull("signal.ComSignalType", signal.ComSignalType);

    SignalTypeType comSignalType = signal.ComSignalType;
    long[] individualValues = getIndividualValue(name, kind, signal, comSignalType, context);
    // The null is still returned if the fatal-error report returns normally.
    if (individualValues == null) {
      ComHelper.reportFatalError(context, GeneratorOperationStatus.INVALID_INIT_VALUE(name, kind.getComName(),
          signal.ComSignalInitValue));
    }

    return individualValues;
  }

  /**
   * Returns the value as a bit pattern, or null when the text matches no accepted form for the
   * type or does not fit in bits.
   */
  private static Long convertStringToNumber(String arg, SignalTypeType type, int bits) {
    // A decimal token for a non-integer type falls past these branches into float parsing, so "5"
    // for FLOAT32 becomes the bits of 5.0f.
    if (DEC_PATTERN.matcher(arg).matches() && type.isIntegerType()) {
      // One bit is reserved for the sign of signed types: for a signed 8-bit signal 127 fits in 7
      // bits but 128 does not.
      int positiveValueBits = type.isSigned() ? bits - 1 : bits;
      return convertDecimalIntegerArgumentToLong(arg, type, positiveValueBits);
    } else if (HEX_PATTERN.matcher(arg).matches()) {
      BigInteger bi = new BigInteger(arg.substring(2), 16);
      if (bi.bitLength() <= bits) {
        return makeValueFromBitPattern(bi.longValue(), type, bits);
      }
    } else if (OCT_PATTERN.matcher(arg).matches()) {
      BigInteger bi = new BigInteger(arg, 8);
      if (bi.bitLength() <= bits) {
        return makeValueFromBitPattern(bi.longValue(), type, bits);
      }
    } else if (BIN_PATTERN.matcher(arg).matches()) {
      BigInteger bi = new BigInteger(arg.substring(2), 2);
      if (bi.bitLength() <= bits) {
        return makeValueFromBitPattern(bi.longValue(), type, bits);
      }
    } else {
      try {
        if (type == SignalTypeType.FLOAT32) {
          Float result = Float.valueOf(arg);
          if (result.isNaN()) {
            return 0xFFFFFFFFL;
          }
          // The int bits are masked to 32 bits so negative floats stay positive in the long, e.g.
          // -1.0f gives 0xBF800000 rather than a negative number.
          long raw = Float.floatToRawIntBits(result.floatValue());
          return raw & 0xFFFFFFFFL;
        }
        if (type == SignalTypeType.FLOAT64) {
          Double result = Double.valueOf(arg);
          if (result.isNaN()) {
            return 0xFFFFFFFFFFFFFFFFL;
          }
          return Double.doubleToRawLongBits(result.doubleValue());
        }
      } catch (NumberFormatException ex) {
        // Reached only for float types; for other types an unmatched token falls through to the
        // final null.
        return null;
      }
    }

    return null;
  }

  private static Long convertDecimalIntegerArgumentToLong(String decimalValue, SignalTypeType integerType,
      int bitsWithoutSignBit) {
    BigInteger bi = new BigInteger(decimalValue, 10);

    Long ret = null;
    // BigInteger.bitLength excludes the sign, so -128 has bit length 7 and passes the 7-bit check
    // for a signed 8-bit type.
    if (isValueRepresentableWithAvailableBits(bitsWithoutSignBit, bi)) {
      if (isNegativeValue(decimalValue)) {
        if (integerType.isSigned()) {
          ret = Long.valueOf(Long.parseLong(decimalValue));
        }
      } else {
        // parseUnsignedLong lets a 64-bit unsigned value such as 18446744073709551615 be stored as
        // the long -1.
        ret = Long.valueOf(Long.parseUnsignedLong(decimalValue));
      }
    }
    return ret;
  }

  private static boolean isNegativeValue(String decimalValue) {
    return decimalValue.startsWith("-"); //$NON-NLS-1$
  }

  private static boolean isValueRepresentableWithAvailableBits(int availableBits, BigInteger bi) {
    return bi.bitLength() <= availableBits;
  }

  private static long[] getConstantArray(long value, int lengthInByte) {
    long[] result = new long[lengthInByte];
    for (int idx = 0; idx < result.length; idx++) {
      result[idx] = value;
    }
    return result;
  }

  /**
   * Array signals must carry a length, which sets the size of the default zero-filled array.
   */
  private static long[] getIndividualValue(String name, SignalKind kind, PrimitiveSignalCache signal,
      SignalTypeType comSignalType, JavaGenContext context) {
    String comSignalInitValue = signal.ComSignalInitValue;
    if (comSignalType.isScalarType()) {
      return getIndividualValueScalar(comSignalInitValue, comSignalType, SignalSizeGetter.getSize(signal));
    } else {
      Assert.assertTrue("ComSignalLength is invalid", signal.ComSignalLength.isPresent());
      return getIndividualValueArray(comSignalInitValue, comSignalType, signal.ComSignalLength.get().intValue());
    }
  }

  public static Long makeValueFromBitPattern(Long arg, SignalTypeType type, int bits) {
    if (type.isIntegerType() && type.isSigned()) {
      long value = arg.longValue();
      // Example: 0xFF with 8 bits has 56 leading zeros, 56 + 8 = 64, so shifting left and
      // arithmetically right by 56 gives -1; 0x7F has 57 leading zeros and stays 127.
      int shift = Long.numberOfLeadingZeros(value);
      int significantBits = bits == 0 ? type.getSignificantBits() : bits;
      // sign-extend when the highest set bit is the sign bit of the signal
      if (shift + significantBits == 64) {
        return value << shift >> shift;
      }
    }
    return arg;
  }

}
