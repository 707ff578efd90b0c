package lorlara.tresos.e2epw.generator.types;

import lorlara.tresos.tresosdb.api.model.v2.genericstructure.generaltemplateclasses.primitivetypes.ByteOrderEnum;

/**
 * Type for byte order
 */
public enum Endianness {

    /**
     * Big endian
     */
    BE,

    /**
     * Little endian
     */
    LE;

    /**
     * Get instance from byte order enumeration.
     *
     * @param input byte order
     * @return instance
     */
    public static Endianness getInstance(final ByteOrderEnum input) {
        // Only MOSTSIGNIFICANTBYTEFIRST maps to big endian; every other byte order, including any
        // added later, falls back to little endian.
        switch (input) {
        case MOSTSIGNIFICANTBYTEFIRST:
            return BE;
        case MOSTSIGNIFICANTBYTELAST:
            return LE;
        default:
            return LE;
        }
    }


    /**
     * Get bytes occupied by signal
     *
     * @param signalBitPosition bit position
     * @param signalBitSize bit size
     * @return bytes
     */
    public long getBytesOccupiedBySignal(final long signalBitPosition, final long signalBitSize) {
        long lsb = getLeastSignificantBitPosition(signalBitPosition, signalBitSize);
        // Rounds up to whole bytes, counting the offset of the lsb inside its byte. Example: lsb
        // 5, size 4 gives (4+5+7)/8 = 2 bytes.
        return (signalBitSize + (lsb % 8) + 7) / 8;
    }

    private static long transformBitOffset(final long offset) {
        // Mirrors the bit index inside its byte and keeps the byte: 0 becomes 7, 7 becomes 0, 9
        // becomes 14.
        return offset + 7 - ((offset % 8) * 2);
    }

    /**
     * Get least significant signal bit position
     *
     * @param signalBitPosition bit position
     * @param signalBitSize bit size
     * @return lsb
     */
    public long getLeastSignificantBitPosition(final long signalBitPosition, final long signalBitSize) {
        switch (this) {
        case LE:
            return signalBitPosition;
        case BE:
            // For big endian the start position is mirrored into a linear index, the signal is
            // extended by its size, and the end is mirrored back. Example: position 7, size 16
            // gives msb 0, then index 15, then lsb 8.
            long msb = transformBitOffset(signalBitPosition);
            return transformBitOffset(msb + signalBitSize - 1);
        default:
            return signalBitPosition;
        }
    }

}
