/*
 * Checks, for end-to-end protected signal groups, that each PDU's configured unused-bit pattern
 * sets every bit position that the group's signals leave free. check visits each protection that
 * has a valid profile whose category differs from the VCC profile. For every entry with a valid
 * PDU and signal group it calls makePdu, which uses makeGroup, makeSignals and isMappingValid to
 * build a Pdu holding a Group of Signals, or null when needed data is missing. The Pdu marks each
 * signal's bits in a BitSet through BitSetter and folds the clear bits into a one-byte mask.
 * UnusedBitPatternValidator then compares that mask with the configured value, and any problem is
 * reported through context.message.
 */
package lorlara.tresos.e2epw.generator.check;

import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.port.AtomicPort;
import lorlara.tresos.e2epw.generator.types.Endianness;
import lorlara.tresos.e2epw.generator.types.Profile;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.dataprototypes.IVariableDataPrototype;
import lorlara.tresos.tresosdb.api.model.v2.swcomponenttemplate.endtoendprotection.IEndToEndProtection;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.datamapping.ISenderReceiverToSignalGroupMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.endtoendprotection.IEndToEndProtectionISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalGroup;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.fibex.fibexcore.corecommunication.IISignalToIPduMapping;
import lorlara.tresos.tresosdb.api.model.v2.systemtemplate.instancerefs.IVariableDataPrototypeInSystemInstanceRef;

import java.util.BitSet;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class UnusedBitPatternChecker implements AbstractChecker<Cache> {

    /**
     * Formats both patterns in the error report as a zero-padded two-digit hex byte, so 195
     * becomes 0xc3.
     */
    private static final String FORMATSTRING_SINGLE_HEX_BYTE = "0x%02x";

    public static class BitSetter {
        /**
         * Sets numberOfBits bits starting at offset, in the order the endianness dictates; a count
         * of zero or less sets nothing because the counter starts out finished.
         */
        public static void setBits(BitSet destination, int offset, int numberOfBits, Endianness endianness) {
            // Any value other than BE, including null, takes the little-endian counter.
            BitCounter counter = endianness == Endianness.BE ? new BigEndianCounter(offset, numberOfBits) : new LittleEndianCounter(offset, numberOfBits);
            while (!counter.isFinished()) {
                destination.set(counter.getNextBitIndex());
            }
        }

        /**
         * Yields bit indices one at a time; subclasses only decide the step from one index to the
         * next.
         */
        private static abstract class BitCounter {

            private int m_current;
            private int m_remainingNumberOfBits;

            public BitCounter(int start, int maxCount) {
                m_current = start;
                m_remainingNumberOfBits = maxCount;
            }

            /**
             * Once finished it returns the current index again without advancing, so callers must
             * test isFinished first, as setBits does.
             */
            public final int getNextBitIndex() {
                if (isFinished()) {
                    return m_current;
                }
                int bitIndex = m_current;
                m_current = calculateNextBitIndex(bitIndex);
                m_remainingNumberOfBits--;
                return bitIndex;
            }

            public final boolean isFinished() {
                return m_remainingNumberOfBits <= 0;
            }

            protected abstract int calculateNextBitIndex(int current);

        }

        private static class BigEndianCounter extends BitCounter {

            public BigEndianCounter(int start, int maxCount) {
                super(start, maxCount);
            }

            @Override
            protected int calculateNextBitIndex(int current) {
                // Big-endian packing runs from the start bit down to bit 0 of its byte, then jumps
                // to bit 7 of the next byte (8k becomes 8k+15); start 3 with 6 bits yields 3, 2,
                // 1, 0, 15, 14.
                return ((current % 8) == 0 ? current + 15 : current - 1);
            }

        }

        private static class LittleEndianCounter extends BitCounter {

            public LittleEndianCounter(int start, int maxCount) {
                super(start, maxCount);
            }

            @Override
            protected int calculateNextBitIndex(int current) {
                // Little-endian packing takes consecutive indices, so start 3 with 4 bits yields
                // 3, 4, 5, 6.
                return current + 1;
            }

        }
    }

    public static class Group {
        private final List<Signal> m_signals;

        public Group(List<Signal> signals) {
            m_signals = signals;
        }

        /**
         * All signals mark the same BitSet, so overlapping signals simply share bits.
         */
        public void markBitsInPdu(BitSet pdu) {
            for (Signal signal : m_signals) {
                signal.markBitsInPdu(pdu);
            }
        }
    }

    public static class Pdu {
        private final String m_name;
        private final long m_pduLength;
        /**
         * Null when the PDU has no valid unused-bit pattern; check reports that only when some
         * unused bits are required.
         */
        private final Long m_configuredUnusedBitPattern;
        private final Group m_group;

        public Pdu(String name, long length, Long configuredUnusedBitPattern, Group group) {
            m_name = name;
            m_pduLength = length;
            m_configuredUnusedBitPattern = configuredUnusedBitPattern;
            m_group = group;
        }

        public Long getConfiguredUnusedBitPattern() {
            return m_configuredUnusedBitPattern;
        }

        public String getName() {
            return m_name;
        }

        /**
         * Returns a one-byte mask with bit n set when bit n of any byte is unused, over the span
         * from the byte holding the group's first bit to the byte holding its last bit. For
         * example, a little-endian signal at offset 10 with 4 bits sets bits 10 to 13. The span is
         * then bits 8 to 15, and its clear bits 8, 9, 14 and 15 give positions 0, 1, 6 and 7, so
         * the result is 0xC3.
         */
        public int getRequiredUnusedBitPattern() {
            // The initial size is only a capacity hint; bits beyond it still grow the set.
            BitSet pdu = new BitSet(8 * (int) m_pduLength);
            m_group.markBitsInPdu(pdu);

            // With no bits set, nextSetBit returns -1, which divides to 0, and length() is 0, so
            // the loop does not run and the result is 0.
            int beginOfGroup = (pdu.nextSetBit(0) / 8) * 8;
            // length() is one past the highest set bit; rounding up to a multiple of 8 takes in
            // the rest of the last used byte.
            int endOfGroup = ((pdu.length() + 7) / 8) * 8;
            int result = 0;
            for (int bit = pdu.nextClearBit(beginOfGroup); bit < endOfGroup; bit = pdu.nextClearBit(bit + 1)) {
                result |= 1 << (bit % 8);
            }
            // Only positions 0 to 7 are ever set, so the mask stays within one byte.
            return 0xFF & result;
        }

        public boolean isConfiguredUnusedBitPatternValid() {
            return m_configuredUnusedBitPattern != null;
        }
    }

    /**
     * A signal occupies size bits from its start position, laid out by its packing byte order;
     * both long values are narrowed to int when marked.
     */
    public static class Signal {
        private final long m_size;
        private final long m_offset;
        private final Endianness m_endianness;

        public Signal(long size, long offset, Endianness endianness) {
            m_size = size;
            m_offset = offset;
            m_endianness = endianness;
        }

        public void markBitsInPdu(BitSet pdu) {
            BitSetter.setBits(pdu, (int) m_offset, (int) m_size, m_endianness);
        }

    }

    public static class UnusedBitPatternValidator {

        /**
         * Valid when every bit required to be unused is also set in the configured pattern, and
         * extra configured bits are allowed. Required 0xC3 with configured 0xFF passes, but
         * configured 0x03 fails because 0x03 & 0xC3 is 0x03.
         */
        public static boolean isUnusedBitPatternValid(long configured, long required) {
            return ((required & configured) == required);
        }

    }

    @Override
    public void check(Cache obj, AbstractContext context) {
        Assert.assertNotNull("obj", obj);
        Assert.assertNotNull("context", context);

        for (IEndToEndProtection protection : obj.getEndToEndProtections()) {
            if (protection.isEndToEndProfileValid() && !Profile.ProfileVCC.toString().equals(protection.getEndToEndProfile().getCategory())) {
                for (IEndToEndProtectionISignalIPdu element : protection.getEndToEndProtectionISignalIPdus()) {
                    if (element.isISignalIPduValid() && element.isISignalGroupValid()) {
                        Pdu pdu = makePdu(element.getISignalIPdu(), element.getISignalGroup(), obj, context);
                        if (pdu != null) {
                            long requiredUnusedBitPattern = pdu.getRequiredUnusedBitPattern();
                            Long configuredUnusedBitPattern = pdu.getConfiguredUnusedBitPattern();
                            // Short-circuiting means a missing configured pattern is reported only
                            // when the required mask is non-zero; a zero mask skips the PDU
                            // entirely.
                            if (requiredUnusedBitPattern > 0
                                    && context.message
                                            .assertNotNull(configuredUnusedBitPattern, GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignalIPdu",
                                                    pdu.getName(), "unusedBitPattern"))) {
                                // The report shows the configured and the required pattern as hex
                                // bytes, next to the protection and PDU names.
                                context.message.assertTrue(
                                        UnusedBitPatternValidator.isUnusedBitPatternValid(configuredUnusedBitPattern, requiredUnusedBitPattern),
                                        GeneratorOperationStatus.UNSUPPORTED_UNUSED_BIT_PATTERN_PROPERTY(protection.getShortName(), pdu.getName(),
                                                String.format(FORMATSTRING_SINGLE_HEX_BYTE, configuredUnusedBitPattern),
                                                String.format(FORMATSTRING_SINGLE_HEX_BYTE, requiredUnusedBitPattern)));
                            }
                        }
                    }
                }
            }
        }
    }

    /* A group is valid if at least one of its mapped data elements resolves to data on a delegated port. */
    private boolean isGroupValid(IISignalGroup group, Cache cache, AbstractContext context) {
        // A null group yields false, and the first mapped data element found on any delegated port
        // returns true; getMappingsForSignalGroup asserts its argument is non-null, so the group
        // must reference a system signal group.
        if (group != null) {
            for (ISenderReceiverToSignalGroupMapping mapping : cache.getMappingsForSignalGroup(group.getSystemSignalGroup())) {
                if (mapping.isDataElementValid()) {
                    IVariableDataPrototypeInSystemInstanceRef dataElement = mapping.getDataElement();
                    if (dataElement.isContextPortValid() && dataElement.isTargetDataPrototypeValid()) {
                        IVariableDataPrototype data = dataElement.getTargetDataPrototype();
                        Collection<AtomicPort> ports = cache.getDelegatedPorts(dataElement.getContextPort());
                        for (AtomicPort port : ports) {
                            if (port.getData(data, context) != null) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isMappingValid(IISignalToIPduMapping mapping, AbstractContext context) {
        // A null mapping is invalid; one without a valid ISignal counts as valid here and is then
        // dropped by the isISignalValid test in makeSignals.
        if (mapping == null) {
            return false;
        }
        if (mapping.isISignalValid()) {
            // The && stops at the first failure, so PackingByteOrder is checked and reported only
            // when StartPosition is valid.
            return context.message.assertTrue(mapping.isStartPositionValid(),
                    GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignalToIPduMapping", mapping.getShortName(), "StartPosition"))
                    && context.message.assertTrue(mapping.isPackingByteOrderValid(),
                            GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignalToIPduMapping", mapping.getShortName(), "PackingByteOrder"));
        }
        return true;
    }

    private Group makeGroup(IISignalGroup group, IISignalIPdu pdu, Cache cache, AbstractContext context) {
        // An invalid group is dropped without a message.
        if (!isGroupValid(group, cache, context)) {
            return null;
        }
        return new Group(makeSignals(group, pdu, context));
    }

    private Pdu makePdu(IISignalIPdu pdu, IISignalGroup group, Cache cache, AbstractContext context) {
        Assert.assertNotNull("pdu", pdu);
        // An invalid length is reported and stops construction; the length later sizes the BitSet.
        if (!context.message.assertTrue(pdu.isLengthValid(),
                GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignalIPdu", pdu.getShortName(), "length"))) {
            return null;
        }

        Group grp = makeGroup(group, pdu, cache, context);
        if (grp == null) {
            return null;
        }

        // An invalid unused-bit pattern becomes null rather than a default, so check can tell it
        // apart from zero.
        return new Pdu(pdu.getShortName(), pdu.getLength(), pdu.isUnusedBitPatternValid() ? Long.valueOf(pdu.getUnusedBitPattern()) : null, grp);
    }

    private List<Signal> makeSignals(IISignalGroup group, IISignalIPdu pdu, AbstractContext context) {
        List<Signal> signals = new LinkedList<Signal>();
        // Signals with an invalid system signal are reported and skipped.
        for (IISignal signal : group.getISignals()) {
            if (context.message.assertTrue(signal.isSystemSignalValid(),
                    GeneratorOperationStatus.OBJECT_PROPERTY_NOT_VALID("ISignal", signal.getShortName(), "systemSignal"))) {
                for (IISignalToIPduMapping mapping : pdu.getISignalToPduMappings().values()) {
                    // Matching is by object identity, and each matching mapping adds its own
                    // Signal, so a signal mapped twice into the PDU marks both places.
                    if (isMappingValid(mapping, context) && mapping.isISignalValid() && mapping.getISignal() == signal) {
                        // The signal's length gives the bit count and the mapping's start position
                        // gives the first bit.
                        signals.add(new Signal(signal.getLength(), mapping.getStartPosition(), Endianness.getInstance(mapping.getPackingByteOrder())));
                    }
                }
            }
        }
        return signals;
    }

}
