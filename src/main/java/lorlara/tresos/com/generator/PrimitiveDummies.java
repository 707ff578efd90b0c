package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Static factory for placeholder values of generated types. The dummies are built from the
 * factories' invalid value, the minimum value or zero, so they are distinct from the prototypes,
 * which use the maximum value or zero.
 */
public final class PrimitiveDummies {
    /**
     * Marker for dummy comments.
     */
    public static final String DUMMY_COMMENT = "COM_DUMMY";
    
    private PrimitiveDummies() {
        // No instances. All methods are static.
    }
    
    /**
     * Creates an object of type {@link UInt8} to be used as a dummy.
     * 
     * @return An object of type {@link UInt8} that is a
     * dummy usable in the generated code.
     */
    public static UInt8 getUInt8Dummy() {
        // The constructor argument is overwritten at once, so the start value does not matter; the
        // dummy always ends at the type's minimum value.
        UInt8 dummy = new UInt8(0L);
        dummy.setValue(dummy.getMinValue());
        return dummy;
    }

    /**
     * Creates an object of type {@link FilterRefType} to be used as a dummy.
     * 
     * @return An object of type {@link FilterRefType} that 
     * is a dummy usable in the generated code.
     */
    public static PrimitiveType getFilterRefTypeDummy(ComTypeVariantFactories factories) {
        // The dummy uses the factory's invalid value, so it cannot be mistaken for a real filter
        // index.
        return factories.filterRef.createInvalidValue();
    }

    /**
     * Creates an object of type {@link ComSignalBufferRefType} to be used as a dummy.
     * 
     * @return An object of type {@link ComSignalBufferRefType} that 
     * is a dummy usable in the generated code.
     */
    public static PrimitiveType getComSignalBufferRefTypeDummy(ComTypeVariantFactories factories) {
        return factories.signalBufferRef.createInvalidValue();
    }
    
    /**
     * Creates an object of type {@link SignalDescBitType} to be used as a dummy.
     * 
     * @return An object of type {@link SignalDescBitType} that 
     * is a dummy usable in the generated code.
     */
    public static PrimitiveType getSignalDescBitTypeDummy(ComTypeVariantFactories factories) {
        return factories.signalDescBit.createInvalidValue();
    }

    /**
     * Creates an object of type {@link ComSignalGroupRefType} to be used as a dummy.
     * 
     * @return An object of type {@link ComSignalGroupRefType} that is
     * a dummy usable in the generated code.
     */
    public static PrimitiveType getSignalGroupRefTypeDummy(ComTypeVariantFactories factories) {
        return factories.signalGroupRef.createInvalidValue();
    }

    /**
     * Creates an object of type {@link IPduRefType} to be used as a dummy.
     * 
     * @return An object of type {@link IPduRefType} that is
     * a dummy usable in the generated code.
     */
    public static PrimitiveType getIPduRefTypeDummy(ComTypeVariantFactories factories) {
        // This dummy uses create(0L) rather than createInvalidValue(), so it holds index zero,
        // which is the same value as the I-PDU reference prototype.
        return factories.iPduRef.create(0L);
    }

    /**
     * Creates an object of type {@link RAMIdxType} to be used as a dummy.
     * 
     * @return An object of type {@link RAMIdxType} that is
     * a dummy usable in the generated code.
     */
    public static PrimitiveType getRAMIdxTypeDummy(ComTypeVariantFactories factories) {
        return factories.ramIdx.createInvalidValue();
    }

    /**
     * Creates an object of type {@link ComSignalDescByteType} to be used as a dummy.
     * 
     * @return An object of type {@link ComSignalDescByteType} that is
     * a dummy usable in the generated code.
     */
    public static PrimitiveType getComSignalDescByteTypeDummy(ComTypeVariantFactories factories) {
        return factories.signalDescByte.createInvalidValue();
    }

}
