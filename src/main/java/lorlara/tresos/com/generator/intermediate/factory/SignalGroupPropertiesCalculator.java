package lorlara.tresos.com.generator.intermediate.factory;

import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.EndiannessFun;
import lorlara.tresos.com.generator.input.entity.com.ComGroupSignalCache;
import lorlara.tresos.com.generator.input.entity.com.ComSignalGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.SignalGroupProperties;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;

/**
 * This is a helper class that contains functions to calculate properties of
 * a group signal.
 */
public final class SignalGroupPropertiesCalculator {
	/**
	 * Prevent creation of a new instance of this class.
	 */
	private SignalGroupPropertiesCalculator() {}

	/**
	 * Calculates and returns the specified group signal's properties.
	 * @param input
	 * 			The specified group signal.
	 * @return The properties of the specified group signal.
	 */
	public static SignalGroupProperties calculate(
			final ComSignalGroupCache input,
			final JavaGenContext context
	) {
		final EndiannessType endianness = determineEndianness(input, context);
		// search first and last bit of the group signal
		// be in mind of the endianess when looking which bit is the first or last
		int begin = Integer.MAX_VALUE;
		int end = Integer.MIN_VALUE;

		// For big endian, begin tracks the MSB and end tracks the LSB. Within one byte, the larger
		// bit number is the earlier one, hence max and min below.
		for (ComGroupSignalCache signal : input.ComGroupSignal) {
			// take the bit position as the start bit
			final int position = signal.primitivePart.ComBitPosition;
			// start bit and last bit of the current signal
			final int size = SignalSizeGetter.getSize(signal);
			// ignore signals with zero length
			if (size > 0) {
				if (endianness == EndiannessType.BIG_ENDIAN) {
					final SignalTypeType type = signal.primitivePart.ComSignalType;
					final boolean isByteArray = type == SignalTypeType.UINT8_DYN || type == SignalTypeType.UINT8_N;
					// Byte arrays are laid out byte by byte, so the MSB is bit 7 of the first byte
					// and the LSB is bit 0 of the last byte.
					final int msb = isByteArray ? position + 7 : position;
					final int lsb = isByteArray ? position + size - 8
							: EndiannessFun.getLeastSignificantBitPosition(msb, size, endianness);
					final int cmp1 = compareBytes(msb, begin);
					// FIXME The following could be handle more elegantly
					if (cmp1 < 0) {
						// the byte of the current bit is smaller than the byte of the previous smallest bit
						begin = msb;
					} else if (cmp1 == 0) {
						// the byte of the current bit is equal to the byte of the previous smallest bit
						begin = Math.max(msb, begin);
					}
					final int cmp2 = compareBytes(lsb, end);
					if (cmp2 > 0) {
						// the byte of the current bit is bigger than the byte of the previous greatest bit
						end = lsb;
					} else if (cmp2 == 0) {
						// the byte of the current bit is equal to the byte of the previous greatest bit
						end = Math.min(lsb, end);
					}
				} else {
					// little endian
					final int lsb = position;
					final int msb = lsb + size - 1;
					begin = Math.min(lsb, begin);
					end = Math.max(msb, end);
				}
			}
		}
		// Sentinel values that were never replaced mean no signal with a positive size was seen.
		if (begin == Integer.MAX_VALUE || end == Integer.MIN_VALUE) {
			// the signal group contains no signals or only signals with zero length
			return new SignalGroupProperties(0, 0, 0, 0, 0, 0, 0, 0);
		}
		// calculate position of the first byte of the group signal
		final int firstByte = begin / 8;
		// calculate position of the last byte of the group signal
		final int lastByte = end / 8;
		final int bitPosInFirstByte = begin % 8;
		final int bitPosInLastByte = end % 8;
		// Both edge bytes are counted, so bytes 2..4 give 3.
		final int totalByteLength = lastByte - firstByte + 1;

		final int alignedByteLength = calculateAlignedByteLength(bitPosInFirstByte, bitPosInLastByte, totalByteLength,
				endianness);

		final int maskFirstPart = calculateMaskFirstPart(bitPosInFirstByte, endianness);
		final int maskLastPart = calculateMaskLastPart(bitPosInLastByte, endianness);

		final SignalGroupProperties result = new SignalGroupProperties(firstByte, lastByte, bitPosInFirstByte,
				bitPosInLastByte, totalByteLength, alignedByteLength, maskFirstPart, maskLastPart);

		return result;
	}

	private static int calculateMaskFirstPart(final int pos, final EndiannessType endianness) {
		if (endianness == EndiannessType.BIG_ENDIAN) {
			// Bit 7 in big endian means the first byte is used completely, so it is counted in the
			// aligned length and has no partial mask.
			return pos == 7 ? 0x00 : ComHelper.makeUInt8BitMask(0, pos + 1);
		} else {
			// Bit 0 in little endian means the first byte is full, so the mask is 0.
			return pos == 0 ? 0x00 : ComHelper.makeUInt8BitMask(pos, 8);
		}
	}

	private static int calculateMaskLastPart(final int pos, final EndiannessType endianness) {
		if (endianness == EndiannessType.BIG_ENDIAN) {
			return pos == 0 ? 0x00 : ComHelper.makeUInt8BitMask(pos, 8);
		} else {
			return pos == 7 ? 0x00 : ComHelper.makeUInt8BitMask(0, pos + 1);
		}
	}

	@Deprecated
	private static EndiannessType determineEndianness(final ComSignalGroupCache input, final JavaGenContext context) {
		// The first signal with a definite byte order decides for the whole group. If none has
		// one, little endian is used.
		for (ComGroupSignalCache signal : input.ComGroupSignal) {
			// choose the endianness of the first signal that is either of
			// big or little endian
			final EndiannessType endianness = signal.primitivePart.ComSignalEndianness;
			if (endianness == EndiannessType.BIG_ENDIAN || endianness == EndiannessType.LITTLE_ENDIAN) {
				return endianness;
			}
		}
		// assume that the group contains only opaque signals
		// this cannot be guaranteed because for a group signal which contains a
		// single signal with less than 9 bits an ambiguity exist if the signal
		// is opaque. Furthermore the group signal is not opaque and no com
		// gateway signal was defined for this group even if the signal itself
		// is treated as opaque.
		//
		// TODO This has to be fixed by adding a boolean to the input model
		// that indicates if the signal is handled as opaque signal.
		return EndiannessType.LITTLE_ENDIAN;
	}

	/**
	 * Compares the bytes containing two bit positions.
	 * @param firstBitPosition
	 * 			The bit position of the first byte.
	 * @param secondBitPosition
	 * 			The bit position of the second byte.
	 * @return
	 * 			Return values are as follows:
	 * 			<table>
	 * 			<tr><td>-1</td><td>if the byte of firstBitPosition &lt; the byte of secondBitPosition</td></tr>
	 * 			<tr><td>0</td><td>if the byte of firstBitPosition == the byte of secondBitPosition</td></tr>
	 * 			<tr><td>1</td><td>if the byte of firstBitPosition &gt; the byte of secondBitPosition</td></tr>
	 *          </table>
	 */
	private static int compareBytes(final int firstBitPosition, final int secondBitPosition) {
		final int firstByteIndex = firstBitPosition / 8;
		final int secondByteIndex = secondBitPosition / 8;
		if (firstByteIndex == secondByteIndex) {
			return 0;
		} else {
			return firstByteIndex < secondByteIndex ? -1 : 1;
		}
	}

	private static int calculateAlignedByteLength(
			final int bitPosInFirstByte,
			final int bitPosInLastByte,
			final int totalByteLength,
			final EndiannessType endianness)
	{
		if (endianness == EndiannessType.BIG_ENDIAN) {
			if (bitPosInFirstByte == 7) {
				if (bitPosInLastByte == 0) {
					return totalByteLength;
				} else {
					// Each edge byte that is only partly used is subtracted. If first and last
					// fall in one partial byte, this yields −1, which SignalGroupProperties
					// handles.
					return totalByteLength - 1;
				}
			} else {
				if (bitPosInLastByte == 0) {
					return totalByteLength - 1;
				} else {
					return totalByteLength - 2;
				}
			}
		} else {	// little endian
			if (bitPosInFirstByte == 0) {
				if (bitPosInLastByte == 7) {
					return totalByteLength;
				} else {
					return totalByteLength - 1;
				}
			} else {
				if (bitPosInLastByte == 7) {
					return totalByteLength - 1;
				} else {
					return totalByteLength - 2;
				}
			}
		}
	}
}
