/*
 * Produces the text of identifiers and macro calls in the generated C code from signal properties.
 * The name helpers join fixed prefixes with the signedness, bit width or handle id of a signal.
 * makeComEbExtractCall combines the bit arithmetic helpers into one extract macro call. For little
 * endian, pduValueRef 2, bit position 3, converted position 3 and size 10, it yields
 * "COM_EB_EXTRACT_LE_2 ( 31U, 3U, &Com_gDataMemPtr[2] )".
 */
package lorlara.tresos.com.generator.output;

import lorlara.tresos.com.generator.ComGeneratorException;
import lorlara.tresos.com.generator.ComRxSignalType;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.SignalTypeType;

public final class GenApiHelper {
    private static final String COM_EB_EXTRACT = "COM_EB_EXTRACT_";
    private static final String COM_RECEIVE_SIGNAL = "COM_RECEIVE_SIGNAL_";
    private static final String COM_CHECK_STATUS = "COM_CHECK_STATUS_";
    
    private GenApiHelper() {
        
    }

    public static String getSignedUnsignedUpperCasePrefix(SignalTypeType signalType) {
        return signalType.isSigned() ? "S" : "U";
    }

    /**
     * Example: an unsigned type with 16 significant bits gives "ComBufferBaseUInt16".
     */
    public static String getBufferBaseName(final SignalTypeType signalType) {
        return "ComBufferBase"
                .concat(getSignedUnsignedUpperCasePrefix(signalType))
                .concat("Int")
                .concat(Long.toString(signalType.getSignificantBits()));
    }

    public static String getCheckStatusMacroName(ComRxSignalType rxSignalType) {
        return COM_CHECK_STATUS.concat(Integer.toString(rxSignalType.getHandleId()).toString());
    }

    public static String getReceiveFunctionName(ComRxSignalType rxSignalType) {
        return "Com_ReceiveSignal".concat(Integer.toString(rxSignalType.getHandleId()).toString());
    }

    public static String getReceiveMacroName(ComRxSignalType rxSignalType) {
        return COM_RECEIVE_SIGNAL.concat(Integer.toString(rxSignalType.getHandleId()).toString());
    }

    /**
     * Only a signed integer type drops the "U", and 32 or more significant bits add "L". So uint32
     * gives "UL", sint16 gives "", and uint8 gives "U".
     */
    public static String getSignalValuePostfix(final SignalTypeType signalType) {
        return "".concat(signalType.isIntegerType() && signalType.isSigned() ? "" : "U")
                .concat(signalType.getSignificantBits() < 32 ? "" : "L");
    }

    public static String makeComEbExtractCall(final long pduValueRef,
            final EndiannessType signalEndianness, final long signalBitPosition,
            final long convertedBitPosition, final long signalBitSize) {

        StringBuilder result = new StringBuilder(COM_EB_EXTRACT);
        // Big endian passes the count of unused high bits in the last byte as its first argument,
        // while little endian passes a mask of the used low bits. Both values come from the
        // converted bit position.
        result.append(getEndiannessName(signalEndianness))
                .append("_")
                .append(getBytesOccupiedBySignal(convertedBitPosition, signalBitSize))
                .append(" ( ")
                .append(signalEndianness == EndiannessType.BIG_ENDIAN ? getShift(
                        convertedBitPosition, signalBitSize, 8
                ) : getMask(convertedBitPosition, signalBitSize, 8)).append("U, ")
                .append(getOffsetWithinByte(convertedBitPosition)).append("U, &")
                .append(getDataSourceForExtract(pduValueRef, signalBitPosition)).append(" )");
        return result.toString();
    }

    public static long getBytesOccupiedBySignal(final long signalBitPosition,
            final long signalBitSize) {
        // Counts bytes from the start of the first byte to the last signal bit. Example: position
        // 3 and size 10 give (10 + 3 + 7) / 8 = 2.
        return ((signalBitSize + (signalBitPosition % 8)) + 7) / 8;
    }

    private static String getDataSourceForExtract(final long pduValueRef,
            final long signalBitPosition) {
        long index = getSignalSourceBytePosition(pduValueRef, signalBitPosition);
        return "Com_gDataMemPtr[".concat(Long.toString(index)).concat("]");
    }

    private static String getEndiannessName(EndiannessType signalEndianness) {
        String result = null;
        switch (signalEndianness) {
        case BIG_ENDIAN:
            result = "BE";
            break;
        case LITTLE_ENDIAN:
            result = "LE";
            break;
        default:
            // Any value other than BIG_ENDIAN and LITTLE_ENDIAN reaches this branch and throws
            // ComGeneratorException.
            throw new ComGeneratorException("Invalid signal Endianness: " + signalEndianness);
        }

        return result;
    }

    private static long getMask(final long signalBitPosition, final long signalBitSize,
            final long alignmentBits) {

        // The mask covers a full alignment unit, which is 0xFF for 8 bits; alignmentBits must stay
        // below 64 for the shift to work.
        long fullMask = (1L << (int) alignmentBits) - 1L;
        // Dropping the unused high bits leaves the bits up to the signal's last bit. Example: a
        // shift of 3 gives 0xFF >> 3 = 31.
        return fullMask >> getShift(signalBitPosition, signalBitSize, alignmentBits);
    }

    private static long getOffsetWithinByte(long signalBitPosition) {
        return signalBitPosition % 8;
    }

    private static long getShift(final long signalBitPosition, final long signalBitSize,
            final long alignmentBits) {
        // Adding alignmentBits - 1 before the modulo equals (position + size - 1) mod
        // alignmentBits, which is the last bit's offset in its unit. Example: position 3 and size
        // 10 give 7 - (20 % 8) = 3 unused bits.
        return alignmentBits
                - 1
                - ((signalBitSize + signalBitPosition + alignmentBits - 1) % alignmentBits);
    }

    private static long getSignalSourceBitPosition(final long pduValueRef,
            final long signalBitPosition) {
        // pduValueRef counts bytes, so it is scaled to bits before the signal's bit position is
        // added.
        return pduValueRef * 8 + signalBitPosition;
    }

    private static long getSignalSourceBytePosition(final long pduValueRef,
            final long signalBitPosition) {
        return getSignalSourceBitPosition(pduValueRef, signalBitPosition) / 8;
    }
}
