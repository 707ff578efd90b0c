/*
 * Holds a signal group's byte range, bit positions, byte lengths and edge masks as immutable
 * public fields, compares and hashes on all eight fields, and derives the group's bit count from
 * the aligned byte count plus the set bits of both edge masks.
 */
package lorlara.tresos.com.generator.intermediate.entity;

import java.util.Objects;

public class SignalGroupProperties {
	// instance attributes
	public final int firstByte;
	public final int lastByte;
	public final int bitPosInFirstByte;
	public final int bitPosInLastByte;
	public final int totalByteLength;
	public final int alignedByteLength;
	public final int maskFirstPart;
	public final int maskLastPart;

	public SignalGroupProperties(final int firstBytePos, final int lastBytePos, final int bitPosInFirstByte,
			final int bitPosInLastByte, final int byteLength, final int alignedByteLength, final int maskFirstPart,
			final int maskLastPart) {
		super();
		firstByte = firstBytePos;
		lastByte = lastBytePos;
		this.bitPosInFirstByte = bitPosInFirstByte;
		this.bitPosInLastByte = bitPosInLastByte;
		totalByteLength = byteLength;
		// A negative aligned length is clamped to zero; the two edge masks are then merged by AND
		// into the first mask and the last mask is cleared, so calculateBitSize counts only the
		// bits common to both.
		this.alignedByteLength = alignedByteLength < 0 ? 0 : alignedByteLength;
		this.maskFirstPart = alignedByteLength < 0 ? maskFirstPart & maskLastPart : maskFirstPart;
		this.maskLastPart = alignedByteLength < 0 ? 0 : maskLastPart;
	}

	/**
	 * Creates an empty signal group property with all values set to zero.
	 */
	public SignalGroupProperties() {
		// empty signal group property
		this(0, 0, 0, 0, 0, 0, 0, 0);
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = false;

		if ((obj != null) && (obj instanceof SignalGroupProperties)) {
			final SignalGroupProperties that = (SignalGroupProperties) obj;

			result = firstByte == that.firstByte
					&& lastByte == that.lastByte
					&& bitPosInFirstByte == that.bitPosInFirstByte
					&& bitPosInLastByte == that.bitPosInLastByte
					&& totalByteLength == that.totalByteLength
					&& alignedByteLength == that.alignedByteLength
					&& maskFirstPart == that.maskFirstPart
					&& maskLastPart == that.maskLastPart;
		}
		return result;
	}

    @Override
    public int hashCode() {
        return Objects.hash(firstByte, lastByte, bitPosInFirstByte,
        		bitPosInLastByte, totalByteLength, alignedByteLength,
        		maskFirstPart, maskLastPart
        );
    }

	public int calculateBitSize() {
		// Example: aligned length 2, first mask 0xF0 and last mask 0x07 give 16 + 4 + 3 = 23 bits.
		return alignedByteLength * 8
				+ Integer.bitCount(maskFirstPart)
				+ Integer.bitCount(maskLastPart);
	}
}
