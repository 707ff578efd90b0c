package lorlara.tresos.com.generator.intermediate.entity;

import lorlara.tresos.com.generator.types.EndiannessType;

import java.util.LinkedList;

/**
 * This is a container class for masks of bits that are used to manipulate the
 * bits of a byte array.
 */
public final class BitMask {
	// constants
	private static final Character ZERO_MASK = Character.valueOf((char)0x00);
	private static final Character FULL_MASK = Character.valueOf((char)0xff);
	// attributes
	private int m_firstByteOfGroup;
	private final LinkedList<Character> m_mask;

	/**
	 * Creates a new empty bit mask.
	 *
	 * @return	The created {@link BitMask}.
	 */
	public static BitMask newInstance() {
		return new BitMask();
	}

	/**
	 * Extends this bit mask by adding the new range of bits.
	 *
	 * <p>Bits that are part of the same signal might be added several times
	 * for optimization. In that case the first call with a given signal must
	 * set {@code useBitsForMask} to {@code true}.</p>
	 *
	 * @param startBit
	 * 			Zero based index of the signal's first bit.
	 * @param bitSize
	 * 			Size of the signal's data type.
	 * @param endianness
	 * 			Specifies the order of interpretation of the signal's bits.
	 * @param useBitsForMask
	 * 			A {@code boolean} that enables or disables the creation of a
	 * 			bit mask with set bits from {@code startBit} to the end bit
	 * 			defined by {@code startBit}, {@code bitSize} and {@code endianness}.
	 * @return This bit mask.
	 */
	public BitMask add(
			final int startBit,
			final int bitSize,
			final EndiannessType endianness,
			final boolean useBitsForMask) {
		// For little endian, start bit 3 with size 12 gives last bit 14, so the signal spans bytes
		// 0 and 1.
		final int lastBit = getLastBit(startBit, bitSize, endianness);
		// first and the last bytes of the current group signal
		final int firstByte = getFirstByte(startBit);
		// Byte indices are relative to m_firstByteOfGroup, so index 0 is the lowest byte any added
		// signal has touched.
		final int lastByte = lastBit / 8 - m_firstByteOfGroup;
		// adjust the list size
		adaptSize(lastByte);
		if (useBitsForMask) {
			final int bitInFirstByte = startBit % 8;
			final int bitInLastByte = lastBit % 8;
			// mask for the first byte
			int firstMask = endianness == EndiannessType.BIG_ENDIAN
					? 0xff >>> 7 - bitInFirstByte
					: 0xff << bitInFirstByte;
			// mask for the last byte
			int lastMask = endianness == EndiannessType.BIG_ENDIAN
					? 0xff << bitInLastByte
					: 0xff >>> 7 - bitInLastByte;
			// truncate the mask to a single byte
			firstMask &= 0xff;
			// The shifts can set bits above bit 7, so both masks are cut back to the low byte
			// before they are ORed in.
			lastMask &= 0xff;
			// Inside a single byte only the overlap of both masks belongs to the signal. For
			// example, little endian bits 2..5 give 0xfc & 0x3f = 0x3c.
			if (firstByte == lastByte) {
				// the signal is inside of a single byte
				addToMask(firstByte, firstMask & lastMask);
			} else {
				addToMask(firstByte, firstMask);
				addToMask(lastByte, lastMask);
				// mask whole bytes
				for (int idx = firstByte + 1; idx < lastByte; ++idx) {
					// Middle bytes are fully covered, so they are overwritten rather than ORed.
					m_mask.set(idx, FULL_MASK);
				}
			}
		}
		return this;	// enable fluent design
	}

	/**
	 * Checks if this mask is full.
	 *
	 * <p>In case the mask is full every byte of the mask has all bits set.</p>
	 *
	 * @return	{@code true} if this mask is full.
	 */
	public boolean isFullMask() {
		// An empty mask counts as full, because allMatch is true on an empty stream.
		return m_mask.stream().allMatch(x -> x.equals(FULL_MASK));
	}

	/**
	 * Adds a value to this bit mask in the specified byte array element by a
	 * binary or operation.
	 * @param index
	 * 			Specifies the position element of this mask.
	 * @param value
	 * 			Value that is add to this mask.
	 */
	private void addToMask(final int index, final int value) {
		int currentValue = m_mask.get(index);
		currentValue |= value;
		m_mask.set(index, (char)currentValue);
	}

	/**
	 * Adjusts the internal container to a specified position.
	 * <p>After a call of this method the internal container must have at least
	 * a size of <code>byteIndex + 1</code>.
	 * <p>All new elements will contain zero entries.</p>
	 * @param byteIndex
	 * 		The specified byte index.
	 */
	private void adaptSize(final int byteIndex) {
    	// enlarge the list and fill with zeros
    	while (m_mask.size() <= byteIndex) {
    		m_mask.addLast(ZERO_MASK);
    	}
	}

	/**
	 * Calculates the relative position of a signal's first byte related to the
	 * byte of the outgoing PDU that consists of fewer bytes than the byte of
	 * any other signal in the group. If the signal is inside of a new byte
	 * that consists of even fewer bytes as the previous one then this position
	 * is adjusted to the new byte and {@link #m_firstByteOfGroup} is updated
	 * accordingly. Finally the calculated position is returned as a positive value.
	 * @param firstBit
	 * 			The signal's first bit related to the byte containing the bit.
	 * @return The calculated relative position of the signal's first byte.
	 */
	private int getFirstByte(final int firstBit) {
		final int byteIndex = firstBit / 8;
		// check if the current signal has the smallest byte of the group
        if (m_firstByteOfGroup < 0) {
            // first byte is not initialized (first signal)
        	m_firstByteOfGroup = byteIndex;
        } else if (byteIndex < m_firstByteOfGroup) {
        	// be sure that first byte is correctly offset
        	for (int idx = 0; idx < (m_firstByteOfGroup - byteIndex); ++idx) {
        		// Prepending keeps the existing entries at the same absolute bytes after the group
        		// start moves down.
        		m_mask.addFirst(ZERO_MASK);
        	}
        	// adjust the first byte of the group
			m_firstByteOfGroup = byteIndex;
		}
		// The result is never negative, because the group start has just been lowered to at least
		// this byte.
		return byteIndex - m_firstByteOfGroup;
	}

	/**
	 * Calculates the absolute position of the signal's last bit.
	 * @param startBit
	 * 			Zero based index of the signal's first bit.
	 * @param bitSize
	 * 			Size of the signal's data type.
	 * @param endianness
	 * 			Specifies the order of interpretation of the signal's bits.
	 * @return The calculated absolute index of the last bit.
	 */
	private int getLastBit(final int startBit, final int bitSize, final EndiannessType endianness) {
		if (endianness == EndiannessType.BIG_ENDIAN) {
			// big endian signals are handled as little endian signals
			// so we have to transform their bit offset to the corresponding little endian bit
			return transformBitOffset(getLastBit(transformBitOffset(startBit), bitSize, EndiannessType.LITTLE_ENDIAN));
		}
		return startBit + bitSize - 1;
	}

	/**
	 * Returns the mask as a byte array. The mask will not be deleted by this
	 * method.
	 *
	 * @return The bytes of this mask.
	 */
	public char[] getBytes() {
		final char[] result = new char[m_mask.size()];
		int idx = 0;

	    for (Character c : m_mask) {
	    	result[idx++] = c;
	    }
		return result;
	}

	/**
	 * Calculates the bit offset for a big endian signal as it would be a little
	 * endian signal.
	 * @param offset
	 * 			The bit offset to transform.
	 * @return The transformed offset.
	 */
	private static int transformBitOffset(final int offset) {
		// This mirrors a bit within its byte, 0↔7, 1↔6 and so on. For example, 10 becomes 10 + 7 −
		// 4 = 13, and 13 becomes 10.
		return offset + 7 - offset % 8 * 2;
	}

	/**
	 * Creates an empty bit mask.
	 */
	private BitMask() {
		// A value of −1 marks that no signal has been added yet, so the first call sets the group
		// start.
		m_firstByteOfGroup = -1;
		m_mask = new LinkedList<>();
	}
}
