/*
 * Provides the shared base for post-build I-PDU configuration structures. The main constructor
 * takes the PDU length and allocates a zeroed init-value byte buffer. It also builds the I-PDU
 * group membership bitmask and stores it in the packed mask table. Subclasses write signal init
 * values into the buffer through addInitValue, then call addInitValueToCompressedTable to store it
 * and remember its index. setPBRefs must come after that, since it resolves ComInitValueRef from
 * that index. The two other constructors create placeholder instances without PDU data; the one
 * without a layout config counts as a dummy.
 */
package lorlara.tresos.com.generator.output.postbuild.type;

import lorlara.tresos.com.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.com.generator.AbstractComSignalType;
import lorlara.tresos.com.generator.ComHelper;
import lorlara.tresos.com.generator.ComIPduSizeType;
import lorlara.tresos.com.generator.ComStruct;
import lorlara.tresos.com.generator.Com_ConfigLayoutType;
import lorlara.tresos.com.generator.PrimitivePrototypes;
import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduGroupCache;
import lorlara.tresos.com.generator.intermediate.entity.PackedBytes;
import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.com.generator.types.EndiannessType;
import lorlara.tresos.com.generator.types.IPduTypeType;
import lorlara.tresos.com.generator.types.ReferenceType;
import lorlara.tresos.com.generator.types.SignalTypeType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class AbstractIPduType extends ComStruct {

    private final JavaGenContext m_context;
    private final Com_ConfigLayoutType m_layoutCfg;
    protected final short[] m_initValue;
    private final int m_byteSize;
    /**
     * Index of this PDU's init bytes in the compressed table. It stays 0 until
     * addInitValueToCompressedTable sets it.
     */
    private int m_initValueIndex;
    /**
     * End byte of the last dynamic-length signal written. It stays empty when the PDU has none.
     */
    private Optional<Integer> m_initValueLength = Optional.empty();
    private boolean isTpType = false;

    public final boolean isVariant;
    public final boolean isPduLengthZero;

    public final PrimitiveType ComIPduGroupMaskRef;
    public ComIPduSizeType ComIPduInitSize;
    public final ComIPduSizeType ComIPduSizeMax;
    public PBPtr<UInt8> ComInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(),
                                                           null);

    public AbstractIPduType(JavaGenContext context, ComIPduCache ipducache, Cache root,
            Com_ConfigLayoutType lcfg) {
        super(lcfg.getTypeDescriptors().getDefaultMemberSorter());

        // equals is called on ComIPduType, so that field must be non-null.
        isTpType = ipducache.ComIPduType.equals(IPduTypeType.TP);

        m_context = context;
        m_layoutCfg = lcfg;
        isVariant = ipducache.isVariant;
        // A PDU length below 1 counts as zero length. Its byte size is forced to 1, so the init
        // buffer is never empty, and the maximum size uses the prototype.
        isPduLengthZero = ipducache.ComPduIdRef.get().PduLength.intValue() < 1;
        m_byteSize =
                isPduLengthZero ? 1 : ipducache.ComPduIdRef.get().PduLength.intValue();

        ComIPduSizeMax =
                isPduLengthZero ? ComIPduSizeType.getPrototype() : new ComIPduSizeType(m_byteSize);

        // Java zero-fills the array, so bits that no signal writes start as 0.
        m_initValue = new short[m_byteSize];
        ComIPduGroupMaskRef = getIPduMaskRefAndCreateIPduGroupMask(lcfg.getPrimitiveTypeFactories(),
                root.ComGeneral.ComSupportedIPduGroups.intValue(), ipducache.ComIPduGroupRef,
                lcfg.getCompressedTables().m_pduGroupMask);

    }

    private static PrimitiveType getIPduMaskRefAndCreateIPduGroupMask(
            ComTypeVariantFactories factories, int maxSupportedIPduGroups,
            List<ReferenceType<ComIPduGroupCache>> ipduGroupRefs, PackedBytes ipduGroupMasks) {
        PrimitiveType iPduMaskRef;
        // A PDU in no group gets the invalid reference value, and no mask bytes are added to the
        // table.
        if (ipduGroupRefs.isEmpty()) {
            iPduMaskRef = factories.iPduGroupMaskRef.createInvalidValue();
        }
        else {
            // One bit per supported group, rounded up to whole bytes; for example, 10 groups need
            // 2 bytes.
            char[] bytes = new char[(maxSupportedIPduGroups + 7) / 8];
            // Initialize array
            Arrays.fill(bytes, (char) 0);
            setBits(bytes, ipduGroupRefs);
            // The mask bytes are added to the packed table, and the result of that add becomes the
            // reference value.
            iPduMaskRef = factories.iPduGroupMaskRef.create(ipduGroupMasks.add(bytes));
        }
        return iPduMaskRef;
    }

    /**
     * Adds the init value to the compressed table, remembers its index and
     * sets the init size of the I-PDU.
     */
    protected void addInitValueToCompressedTable() {
        // Must run after every addInitValue call, because the buffer is stored as it stands at
        // this point.
        m_initValueIndex = (int) ComHelper.addInitValue2Map(
                m_layoutCfg.getCompressedTables().m_InitValuesIPDU, m_initValue,
                m_initValue.length);
        // Zero-length PDUs get the prototype size. With dynamic length enabled, the init size is
        // the end of the last dynamic signal, or else the full byte size; for example, a dynamic
        // signal at byte 4 with 3 init bytes gives 7. Otherwise ComIPduInitSize keeps its earlier
        // value.
        if (isPduLengthZero) {
            ComIPduInitSize = ComIPduSizeType.getPrototype();
        }
        else if (isComDynLengthIPduEnable()) {
            ComIPduInitSize =
                    new ComIPduSizeType(m_initValueLength.isPresent()
                            ? (long) m_initValueLength.get()
                            : m_byteSize);
        }
    }

    protected abstract boolean isComDynLengthIPduEnable();

    /**
     * Placeholder with a layout but no PDU, so isDummy is false. m_initValue is null and the byte
     * size is 0.
     */
    public AbstractIPduType(JavaGenContext context, Com_ConfigLayoutType lcfg) {
        super(lcfg.getTypeDescriptors().getDefaultMemberSorter());
        this.m_context = context;
        this.m_layoutCfg = lcfg;
        m_initValue = null;
        m_byteSize = 0;
        isVariant = false;
        isPduLengthZero = false;
        this.ComIPduGroupMaskRef =
                PrimitivePrototypes.getComIPduGroupMaskRefTypePrototype(lcfg
                        .getPrimitiveTypeFactories());

        ComIPduSizeMax = ComIPduSizeType.getPrototype();
        ComIPduInitSize = ComIPduSizeType.getPrototype();
        ComInitValueRef = new PBPtr<UInt8>(PrimitivePrototypes.getUInt8Prototype(), null);
    }

    /**
     * Placeholder without a layout config, so isDummy is true. The group mask reference is created
     * directly from the given value.
     */
    public AbstractIPduType(IMemberSorter sorter, ComTypeVariantFactories primitiveFactories,
            int ipduGroupMaskRef, ComIPduSizeType comIPduSizeMax) {
        super(sorter);
        m_layoutCfg = null;
        m_initValue = null;
        m_context = null;
        m_byteSize = 0;
        isVariant = false;
        isPduLengthZero = false;
        ComIPduSizeMax = comIPduSizeMax;
        ComIPduGroupMaskRef = primitiveFactories.iPduGroupMaskRef.create(ipduGroupMaskRef);
    }

    private static void setBits(char[] bytes, Collection<ReferenceType<ComIPduGroupCache>> groups) {
        for (ReferenceType<ComIPduGroupCache> ref : groups) {
            ComIPduGroupCache group = ref.get();
            // Recursion into a group's referenced groups happens only when its bit was newly set.
            // A group met again is skipped, so reference cycles end. Example: if A references B
            // and B references A, each bit is set once.
            if (!setBit(bytes, group.ComIPduGroupHandleId.intValue())) {
                /*
                 * Newly enabled group: enable its referenced groups as well
                 */
                setBits(bytes, group.ComIPduGroupGroupRef);
            }
        }
    }

    private static boolean setBit(char[] bytes, int bitIndex) {
        // Handle id 11 maps to byte 1 with mask 0x08. A handle id beyond the array length throws
        // ArrayIndexOutOfBoundsException.
        int byteIndex = bitIndex / 8;
        int mask = 1 << (bitIndex % 8);
        if ((bytes[byteIndex] & mask) == 0) {
            bytes[byteIndex] |= mask;
            // Returns false when the bit was clear and is now set, and true when it was already
            // set.
            return false;
        }
        return true;
    }

    protected JavaGenContext getContext() {
        return m_context;
    }

    protected Com_ConfigLayoutType getLayoutCfg() {
        return m_layoutCfg;
    }

    @SuppressWarnings("cast")
    protected void writeToPdu(String sigName, int pos, int size, EndiannessType endianness,
            short[] pdu, long value, SignalTypeType type) {

        if (size == 0) {
            return;
        }

        short col = 0;
        short mask = 0xFF;
        int step = 0;

        if (endianness == EndiannessType.BIG_ENDIAN) {
            step = -1;
        }
        else {
            step = 1;
        }

        // pos is the bit of the value's least significant bit, since the low bits are written
        // first. Little endian moves to higher bytes, and big endian moves to lower bytes.
        int row = pos / 8;
        col = (short) (pos % 8);

        int mSB = 0;
        if (size > 0) {
            // A size wider than the type's significant bits is reported as a fatal error before
            // any writing.
            if (size > type.getSignificantBits()) {
                ComHelper.reportFatalError(m_context,
                        GeneratorOperationStatus.NETWORK_SIGNAL_TOO_WIDE(sigName));
            }
            if (size < 32) {
                if (!type.isSigned()) {
                    // An unsigned value fits only if nothing remains above its size bits.
                    if ((value >> size) != 0) {
                        ComHelper.reportFatalError(m_context,
                                GeneratorOperationStatus.SIGNAL_TOO_WIDE(sigName));
                    }
                }
                else {
                    // The cast keeps the low 32 bits of value.
                    int valcopy = (int) (value & 0xFFFFFFFF);

                    // MSB set and so value has to be prefix with leading FF
                    mSB = (1 << (size - 1)) & valcopy;
                    if (mSB != 0) {
                        // Setting the low bits makes valcopy all ones exactly when the high bits
                        // were all ones. For -3 this gives 0xFFFFFFFF and passes; 9 gives 0xF and
                        // fails.
                        valcopy = valcopy | (0xffffffff >>> (32 - size));
                    }
                    // must set value having leading 00
                    else {
                        // Clearing the low size bits leaves only the high bits, which must be all
                        // zero.
                        valcopy = valcopy & ~0 & (0xFFFFFFFF << size);
                    }

                    if (((mSB != 0) && (~valcopy != 0)) || ((mSB == 0) && (valcopy != 0))) {
                        ComHelper.reportFatalError(m_context,
                                GeneratorOperationStatus.SIGNAL_TOO_WIDE(sigName));
                    }
                }
            }
            /*
             * Handling the case where the signal does not start on a byte
             * boundary inside the pdu
             */
            if (col != 0) {
                int space = 8 - col;
                // Example: pos 10 and size 3 give row 1, col 2, space 6 and mask 0xFC, and
                // putvalue shifts the value up by 2.
                mask = (short) ((mask << col) & 0xFF);
                short putvalue = (short) ((value << col) & 0xFF);
                if ((row < 0) || (row >= pdu.length)) {
                    ComHelper.reportFatalError(m_context,
                            GeneratorOperationStatus.SIGNAL_DOES_NOT_FIT_IN_IPDU(sigName));
                }
                if (space > size) {
                    // Here, the signal ends
                    // inside the actual byte
                    mask = (short) (mask & (mask >> (space - size)));
                    short temp0 = (short) (pdu[row] & ((short) (~mask & 0xff)));
                    short temp1 = (short) (putvalue & mask & 0xff);
                    pdu[row] = (short) (temp0 | temp1);
                    size = 0;
                }
                else {
                    // Write to PDU
                    short temp0 = (short) (pdu[row] & ((short) (~mask & 0xff)));
                    short temp1 = (short) (putvalue & mask & 0xff);
                    pdu[row] = (short) (temp0 | temp1);
                    // The top space bits of the byte are now filled, so the remaining bits
                    // continue in the next byte along the endianness direction.
                    size = size - space;
                    row += step;
                    value = value >> space;
                }
            }
            /*
             * Writing the full bytes
             */
            while (size > 7) {
                if ((row < 0) || (row >= pdu.length)) {
                    ComHelper.reportFatalError(m_context,
                            GeneratorOperationStatus.SIGNAL_DOES_NOT_FIT_IN_IPDU(sigName));
                }
                // Whole bytes take the low 8 bits of the remaining value.
                pdu[row] = (short) (0xFF & value);
                value = value >> 8;
                size -= 8;
                row = (short) (row + step);
            }
            /*
             * The last bits of a value
             */
            if (size > 0) {
                if ((row < 0) || (row >= pdu.length)) {
                    ComHelper.reportFatalError(m_context,
                            GeneratorOperationStatus.SIGNAL_DOES_NOT_FIT_IN_IPDU(sigName));
                }
                // The final partial byte gets the low size bits of the value, and its higher bits
                // keep their old contents.
                mask = (short) (0xFF >> (8 - size));
                pdu[row] = (short) ((pdu[row] & ((short) ~mask)) | ((short) (value & mask)));
            }
        }
    }

    @SuppressWarnings("cast")
    protected void writeToPdu(String sigName, int bytePos, int size, short[] pdu, long[] values) {
        // The bound check uses size bytes, but the loop writes the low byte of each element in
        // values, one per byte from bytePos.
        if (bytePos + size > pdu.length) {
            ComHelper.reportFatalError(m_context,
                    GeneratorOperationStatus.SIGNAL_DOES_NOT_FIT_IN_IPDU(sigName));
        }
        int index = 0;
        for (long value : values) {
            pdu[bytePos + index] = (short) (0xFF & value);
            index++;
        }
    }

    protected void addInitValue(AbstractComSignalType sig) {
        Optional<Integer> writtenDynamicLength = writeValueIntoArray(sig, sig.getInitValue(), m_initValue);
        if (writtenDynamicLength.isPresent()) {
            // Each dynamic signal replaces the recorded length, so the last one written sets the
            // init size.
            m_initValueLength = writtenDynamicLength;
        }
        if (sig.isUpdateBitPresent()) {
            // The update bit is cleared to 0 after the signal's own bits are written.
            addUpdateBitInitValue(sig.getSignalName(), sig.getUpdateBitPosition());
        }
    }
   
    public final Optional<Integer> writeValueIntoArray(AbstractComSignalType sig, long[] source, short[] destination) {
        Optional<Integer> writtenDynamicLength = Optional.empty();
        SignalTypeType type = sig.getType();
        if (type == SignalTypeType.UINT8_N || type == SignalTypeType.UINT8_DYN) {
            // Byte-array signals are copied whole bytes at a time, starting from their converted
            // byte position. The byte count is the bit size divided by 8.
            writeToPdu(sig.getSignalName(), sig.getConvertedBytePosition(), sig.getBitSize() / 8,
                       destination, source);
            if (type == SignalTypeType.UINT8_DYN) {
                // The dynamic length is the start byte plus the number of source bytes given as
                // the init value.
                writtenDynamicLength = Optional.of(sig.getConvertedBytePosition() + source.length);
            }
        }
        else {
            // Other types write only source[0], bit by bit, at the converted bit position.
            writeToPdu(sig.getSignalName(), sig.getConvertedBitPosition(), sig.getBitSize(),
                       sig.getEndianess(), destination, source[0], type);
        }
        return writtenDynamicLength;
    }

    protected void addUpdateBitInitValue(String signalName, long updateBitPosition) {
        // A single little-endian bit with value 0 clears exactly the update bit, leaving its
        // neighbours unchanged.
        writeToPdu(signalName + " update bit", (int) updateBitPosition, 1,
                EndiannessType.LITTLE_ENDIAN, m_initValue, 0L, SignalTypeType.BOOLEAN);
    }

    public int getBitSize() {
        // A zero-length PDU reports 8 here, because its byte size is forced to 1.
        return m_byteSize * 8;
    }

    public int getByteSize() {
        return m_byteSize;
    }

    @SuppressWarnings("cast")
    public static void presetValuesInArray(short[] values, long pattern) {
        for (int i = 0; i < values.length; i++) {
            // Every element gets only the low byte of pattern; for example, 0x1FF fills with 0xFF.
            values[i] = (short) (pattern & 0xFF);
        }
    }

    public boolean isTpType() {
        return isTpType;
    }

    public final void setPBRefs() {
        // Dummies have no layout config, so they skip resolving the init-value pointer and the
        // subclass hook. init() still runs for every instance.
        if (!isDummy()) {
            this.ComInitValueRef =
                    new PBPtr<UInt8>(getLayoutCfg().ComIPduInit.get(m_initValueIndex));
            doSetPBRefs();
        }
        init();
    }

    public boolean isDummy() {
        return this.m_layoutCfg == null;
    }

    protected abstract void doSetPBRefs();

}
