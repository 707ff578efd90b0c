package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.typefactories.ComTypeVariantFactories;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;

/**
 * Static factory for prototype values. The value of a prototype is said to be irrelevant, so it
 * likely only carries the type. Changing a value here can still change what is emitted wherever
 * the value is printed.
 */
public final class PrimitivePrototypes {
    
    private PrimitivePrototypes() {
        // no instances here.
    }
    
    /**
     * Creates an object of type {@link UInt8} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link UInt8} that is a
     * prototype usable in the generated code.
     */
    public static UInt8 getUInt8Prototype() {
        // The start value is replaced by the type's maximum value. Any code that sizes by value
        // therefore sees the widest value of the type.
        UInt8 prototype = new UInt8(0L);
        prototype.setValue(prototype.getMaxValue());
        return prototype;
    }

    /**
     * Same pattern as the UInt8 prototype: the value ends at the maximum of the 16-bit type.
     */
    public static UInt16 getUInt16Prototype() {
        UInt16 prototype = new UInt16(0L);
        prototype.setValue(prototype.getMaxValue());
        return prototype;
    }
    
    /**
     * Same pattern: the value ends at the maximum of the 32-bit type.
     */
    public static UInt32 getUInt32Prototype() {
        UInt32 prototype = new UInt32(0L);
        prototype.setValue(prototype.getMaxValue());
        return prototype;
    }
    
    /**
     * Creates an object of type {@link CbkRxTOutIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CbkRxTOutIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCbkRxTOutIdxTypePrototype(ComTypeVariantFactories factories) {
        // Every factory-based prototype below follows the same rule: the value is zero, and the
        // type and variant come from the factory passed in.
        return factories.cbkRxTOutIdx.create(0L);
    }

    /**
     * Creates an object of type {@link CbkTxTOutIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CbkTxTOutIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCbkTxTOutIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.cbkTxTOutIdx.create(0L);
    }

    /**
     * Creates an object of type {@link CbkRxAckIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CbkRxAckIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCbkRxAckIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.cbkRxAckIdx.create(0L);
    }

    /**
     * Creates an object of type {@link CbkTxAckIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CbkTxAckIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCbkTxAckIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.cbkTxAckIdx.create(0L);
    }

    /**
     * Creates an object of type {@link CbkTxErrPtrIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CbkTxErrPtrIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCbkTxErrPtrIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.cbkTxErrPtrIdx.create(0L);
    }

    /**
     * Creates an object of type {@link RAMIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link RAMIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getRAMIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.ramIdx.create(0L);
    }

    /**
     * Creates an object of type {@link FilterOneEveryNSizePeriodOffsetType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link FilterOneEveryNSizePeriodOffsetType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getFilterOneEveryNSizePeriodOffsetTypePrototype(ComTypeVariantFactories factories) {
        return factories.filterOneEveryNSize.create(0L);
    }

    /**
     * Creates an object of type {@link SignalDescBitType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link SignalDescBitType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getSignalDescBitTypePrototype(ComTypeVariantFactories factories) {
        return factories.signalDescBit.create(0L);
    }

    /**
     * Creates an object of type {@link FilterRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link FilterRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getFilterRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.filterRef.create(0L);
    }

    /**
     * Creates an object of type {@link CallOutFuncPtrRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link CallOutFuncPtrRefType} 
     * that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getCallOutFuncPtrRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.calloutFuncPtrRef.create(0L);
    }

    /**
     * Creates an object of type {@link RxTimeoutFactorRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link RxTimeoutFactorRefType} 
     * that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getRxTimeoutFactorRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.rxTimeoutFactorRef.create(0L);
    }

    /**
     * Creates an object of type {@link TxTimeoutFactorRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxTimeoutFactorRefType} 
     * that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxTimeoutFactorRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.txTimeoutFactorRef.create(0L);
    }
    
    /**
     * Creates an object of type {@link RxSignalFlagsType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link RxSignalFlagsType} 
     * that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getRxSignalFlagsTypePrototype(ComTypeVariantFactories factories) {
        return factories.rxSignalFlags.create(0L);
    }

    /**
     * Creates an object of type {@link TxModeRepetitionPeriodFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxModeRepetitionPeriodFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxModeRepetitionPeriodFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.txModeRepetitionPeriodFactor.create(0L);
    }

    /**
     * Creates an object of type {@link TxModeTimePeriodFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxModeTimePeriodFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxModeTimePeriodFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.txModeTimePeriodFactor.create(0L);
    }

    /**
     * Creates an object of type {@link TxModeTimeOffsetFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxModeTimeOffsetFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxModeTimeOffsetFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.txModeTimeOffsetFactor.create(0L);
    }

    /**
     * Creates an object of type {@link TxIPduMinimumDelayTimeFactorRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxIPduMinimumDelayTimeFactorRefType} 
     * that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxIPduMinimumDelayTimeFactorRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.txIPduMinimumDelayTimeFactorRef.create(0L);
    }
    
    /**
     * Creates an object of type {@link TxModeIdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TxModeIdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTxModeIdxTypePrototype(ComTypeVariantFactories factories) {
        return factories.txModeIdx.create(0L);
    }

    /**
     * Creates an object of type {@link IPduRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link IPduRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getIPduRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.iPduRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComSignalRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComSignalRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getSignalRefPrototype(ComTypeVariantFactories factories) {
        return factories.signalRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComRxGroupSignalRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComRxGroupSignalRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComRxGroupSignalRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.rxGroupSignalRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComTxGroupSignalRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComTxGroupSignalRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComTxGroupSignalRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.txGroupSignalRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComSignalGroupRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComSignalGroupRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComSignalGroupRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.signalGroupRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComGWDestinationRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComGWDestinationRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComGWDestinationRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.gwDestinationRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComGWSourceRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComGWSourceRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComGWSourceRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.gwSourceRef.create(0L);
    }

    /**
     * Creates an object of type {@link ComRxTimeoutFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComRxTimeoutFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComRxTimeoutFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.rxTimeoutFactor.create(0L);
    }

    /**
     * Creates an object of type {@link ComRxFirstTimeoutFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComRxFirstTimeoutFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComRxFirstTimeoutFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.rxFirstTimeoutFactor.create(0L);
    }

    /**
     * Creates an object of type {@link ComTxTimeoutFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComTxTimeoutFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComTxTimeoutFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.txTimeoutFactor.create(0L);
    }

    /**
     * Creates an object of type {@link ComTxIPduMinimumDelayTimeFactorType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComTxIPduMinimumDelayTimeFactorType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComTxIPduMinimumDelayTimeFactorTypePrototype(ComTypeVariantFactories factories) {
        return factories.txIPduMinimumDelayTimeFactor.create(0L);
    }

    /**
     * Creates an object of type {@link ComSignalBufferRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComSignalBufferRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComSignalBufferRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.signalBufferRef.create(0L);
    }
    
    /**
     * Creates an object of type {@link TMSFlagsRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link TMSFlagsRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getTMSFlagsRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.tmsFlagsRef.create(0L);
    }
    
    /**
     * Creates an object of type {@link ComSignalDescByteType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComSignalDescByteType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComSignalDescByteTypePrototype() {
        // This is the only prototype built directly instead of through a factory, so it does not
        // follow any variant chosen in ComTypeVariantFactories.
        return new ComSignalDescByteType(0L);
    }
    
    /**
     * Creates an object of type {@link ComIPduGroupMaskRefType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link ComIPduGroupMaskRefType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComIPduGroupMaskRefTypePrototype(ComTypeVariantFactories factories) {
        return factories.iPduGroupMaskRef.create(0L);
    }
  
 
    /**
     * Creates an object of type {@link MainFunctionRx_IdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link MainFunctionRx_IdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComMainFunctionRx_IdxType(ComTypeVariantFactories factories) {
        // The method name has no "Prototype" suffix, but the method works the same way as the
        // others: it returns a zero value from a factory.
        return factories.mainFunctionRxIdx.create(0L);
    }

    /**
     * Creates an object of type {@link MainFunctionTx_IdxType} to be 
     * used as a mere prototype where the value is irrelevant.
     * 
     * @return An object of type {@link MainFunctionTx_IdxType} that is a
     * prototype usable in the generated code.
     */
    public static PrimitiveType getComMainFunctionTx_IdxType(ComTypeVariantFactories factories) {
        return factories.mainFunctionTxIdx.create(0L);
    }
    

    /**
     * Creates a prototype for the main array size, based on the I-PDU reference type,
     * where the value is irrelevant.
     * 
     * @return A prototype usable in the generated code.
     */
    public static PrimitiveType getArraySize_MainType(ComTypeVariantFactories factories) {
        // The array size prototype reuses the I-PDU reference factory, so its type follows the
        // I-PDU reference type variant.
        return factories.iPduRef.create(0L);
    }
}
