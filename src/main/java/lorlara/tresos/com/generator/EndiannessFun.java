package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.types.EndiannessType;

public final class EndiannessFun {

    /**
     * Returns the bit position of the signal's least significant bit.
     * Little-endian positions are returned unchanged; for other endianness the
     * position is mirrored within its byte, advanced by the signal size minus one
     * and mirrored back.
     */
    public static int getLeastSignificantBitPosition(
    				int signalBitPosition,
    				final int signalBitSize,
    				final EndiannessType endianness) {
        // Little-endian positions already point at the least significant bit.
        if (endianness == EndiannessType.LITTLE_ENDIAN) {
            return signalBitPosition;
        }
        signalBitPosition = transformBitOffset(signalBitPosition);
        // After mirroring, the bits run in ascending order, so the last bit is size minus one
        // further; e.g. position 7, size 4: 7 becomes 0, then 3, then back to 4.
        signalBitPosition = signalBitPosition + signalBitSize - 1;
        signalBitPosition = transformBitOffset(signalBitPosition);
        return signalBitPosition;
    }

    // mirrors the bit index within its byte (0 <-> 7, 1 <-> 6, ...)
    private static int transformBitOffset(int signalBitPosition)    {
        // Works per byte: bit 10 maps to 13, bit 8 to 15.
        return (((signalBitPosition) + 7) - ((signalBitPosition) % 8 * 2));
    }

}
