/*
 * Reads a fixed set of vendor-specific configuration parameters from a data-model context once, in
 * the constructor, and keeps each one in a public final field so later generator stages can read
 * them without querying the model again. Each parameter is fetched by name through
 * PrimitiveDataGetter in one of two modes: MANDATORY results are unwrapped with get() and have no
 * fallback, while OPTIONAL results take a default through orElse. The same GeneratorContext and
 * DCtxt are passed to every lookup, and also to ComGeneratedRxSignalCache.newInstance, which
 * builds one nested field from the same input. After construction the object only carries values
 * and has no further behavior.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.GeneratorContext;
import lorlara.tresos.com.generator.input.factory.PrimitiveDataGetter;
import lorlara.tresos.com.generator.types.ArraySizeType;
import lorlara.tresos.com.generator.types.BitsizeType;
import lorlara.tresos.com.generator.types.LargeArraySizeType;
import lorlara.tresos.com.generator.types.OptionalArraySizeType;
import lorlara.tresos.com.generator.types.RamSizeType;
import lorlara.tresos.com.generator.types.RxDataTimeoutActionType;
import lorlara.tresos.com.generator.types.StorageTypeType;
import lorlara.tresos.com.generator.types.UpdateBitConfigType;
import lorlara.tresos.datamodel2.api.model.DCtxt;

/**
 * Immutable holder: every field is final and assigned exactly once in the constructor, so a new
 * instance must be built to reflect a changed configuration.
 */
public class VendorSpecificCache {
    /**
     * Fields from here to ComCallOutFuncPtrArraySizeMax are enumeration values read in MANDATORY
     * mode, so they carry no default and depend on the parameter being present in the input.
     */
    public final RamSizeType ComRamSizeMax;
    public final LargeArraySizeType ComConfigurationArraySizeMax;
    public final OptionalArraySizeType ComCbkTxTOutArraySizeMax;
    public final OptionalArraySizeType ComCbkRxTOutArraySizeMax;
    public final OptionalArraySizeType ComCbkRxAckPtrArraySizeMax;
    public final OptionalArraySizeType ComCbkTxAckPtrArraySizeMax;
    public final OptionalArraySizeType ComCallOutFuncPtrArraySizeMax;
    /**
     * Stays true when the parameter is absent, unlike most optional flags in this class, which
     * fall back to false.
     */
    public final boolean ComTriggerTxCallOutEnable;
    /**
     * Stored as a long; holds -1 when the parameter is absent, so readers compare against -1 to
     * detect the missing case.
     */
    public final long ComSignalInitValueConstant;
    public final RxDataTimeoutActionType ComRxDataTimeoutAction;
    public final BitsizeType ComRxTimeoutFactorSize;
    public final BitsizeType ComRxFirstTimeoutFactorSize;
    public final BitsizeType ComTxTimeoutFactorSize;
    public final BitsizeType ComTxModeRepetitionPeriodFactorS;
    public final BitsizeType ComTxModeTimeOffsetFactorSize;
    public final BitsizeType ComTxModeTimePeriodFactorSize;
    public final BitsizeType ComTxIpduMDTFactorSize;
    /**
     * May be null, because the constructor passes null as the fallback when the parameter is not
     * configured; any reader must check for null before use.
     */
    public final StorageTypeType ComTxIpduMDTFactorStorage;
    public final UpdateBitConfigType ComUpdateBitRxConfig;
    public final UpdateBitConfigType ComUpdateBitTxConfig;
    public final boolean ComClearUpdateBitTxTransmitEnable;
    public final boolean ComClearUpdateBitTxTxConfirmationEnable;
    public final boolean ComFilterReceiverEnable;
    public final boolean ComClearUpdateBitTxTriggerTransmitEnable;
    public final boolean ComTmsEnable;
    public final BitsizeType ComFilterOneEveryNPeriodOffSMax;
    public final BitsizeType ComFilterOneEveryNOccuranceMax;
    public final boolean ComTxModeDirectEnable;
    public final boolean ComTxModePeriodicEnable;
    public final boolean ComTxModeMixedNTimesEnable;
    public final boolean ComTxSigConfImmediateEnable;
    public final boolean ComRxSigConfImmediateEnable;
    public final boolean ComTxModeNTimesEnable;
    public final boolean ComTxModeMixedDirectEnable;
    public final boolean ComTxSigConfDeferredEnable;
    public final boolean ComRxSigConfDeferredEnable;
    public final boolean ComSignalGwEnable;
    /**
     * May be null, like ComGwDestDescArraySizeMax below, because both are OPTIONAL lookups with a
     * null fallback.
     */
    public final ArraySizeType ComGwSourceDescArraySizeMax;
    public final ArraySizeType ComGwDestDescArraySizeMax;
    public final boolean ComReportToDetEnable;
    /**
     * Falls back to ArraySizeType.INDEX_UINT16 when absent, so unlike the gateway array sizes
     * above it is never null.
     */
    public final ArraySizeType ComSignalBufferRefSizeMax;
    /**
     * Name kept exactly as the model parameter it is read from; defaults to true when absent.
     */
    public final boolean Com_TxF_MaskNewDiffersMaskOld_En;
    /**
     * Also falls back to ArraySizeType.INDEX_UINT16, so it is never null.
     */
    public final ArraySizeType ComTMSperPduMax;
    public final boolean ComTransfPropTriggeredEnable;
    public final boolean ComTransfPropTriggeredOCEnable;
    public final boolean ComTransfPropWithoutRepEnable;
    /**
     * Holds -1 when the parameter is absent, the same sentinel used for ComSignalInitValueConstant
     * and ComConstCfgAddress.
     */
    public final long ComDataMemSize;
    public final boolean ComCheckValueSizeEnable;
    public final boolean ComSignalGroupArrayLengthParamEnable;
    public final boolean ComConstCfgAddressEnable;
    /**
     * Read independently of ComConstCfgAddressEnable, so it can be -1 even when that flag is true
     * if no address is configured.
     */
    public final long ComConstCfgAddress;
    public final boolean ComRelocatableCfgEnable;
    public final boolean ComSigGwRxFilterEnable;
    /**
     * Built by ComGeneratedRxSignalCache from the same context and input rather than by a single
     * PrimitiveDataGetter call.
     */
    public final ComGeneratedRxSignalCache ComGeneratedRxSignal;
    public final boolean ComTxZeroSignalEnable;
    public final boolean ComBasedTransformerSupportTx;
    public final boolean ComBasedTransformerSupportRx;
    public final boolean ComTxGroupSignalNoLock;
    public final boolean ComTxDynLengthIPduEnable;
    public final boolean ComRxDynLengthIPduEnable;
    public final boolean ComTxTpApiEnable;
    public final boolean ComRxTpApiEnable;
    public final boolean ComDeferTx2MainFunc;
    public final boolean ComTxBigEndianEnable;
    public final boolean ComTxLittleEndianEnable;
    public final boolean ComRxBigEndianEnable;
    public final boolean ComRxLittleEndianEnable;
    /**
     * Enumerations declared alongside this class in the same package, read in MANDATORY mode like
     * the other enumerations.
     */
    public final SmallRxPduHandling ComHandleSmallerRxPdus;
    public final TxModeBehaviourHandling ComTxModeBehaviour;

    /**
     * Lookups run in field order and none reads a value set by an earlier step, so they can be
     * reordered freely; a MANDATORY lookup that yields nothing stops construction before later
     * fields are read.
     */
    public VendorSpecificCache(GeneratorContext context, DCtxt input) {
        // getEnumeration receives the target enum class so the stored text can be turned into that
        // type, for example RamSizeType here or BitsizeType for the factor sizes below.
        this.ComRamSizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComRamSizeMax", RamSizeType.class, context).get();
        this.ComConfigurationArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComConfigurationArraySizeMax", LargeArraySizeType.class, context).get();
        this.ComCbkTxTOutArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComCbkTxTOutArraySizeMax", OptionalArraySizeType.class, context).get();
        this.ComCbkRxTOutArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComCbkRxTOutArraySizeMax", OptionalArraySizeType.class, context).get();
        this.ComCbkRxAckPtrArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComCbkRxAckPtrArraySizeMax", OptionalArraySizeType.class, context).get();
        this.ComCbkTxAckPtrArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComCbkTxAckPtrArraySizeMax", OptionalArraySizeType.class, context).get();
        this.ComCallOutFuncPtrArraySizeMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComCallOutFuncPtrArraySizeMax", OptionalArraySizeType.class, context).get();
        // The default is Boolean.TRUE, which is unboxed into the primitive field; the other
        // optional booleans use Boolean.FALSE, except Com_TxF_MaskNewDiffersMaskOld_En.
        this.ComTriggerTxCallOutEnable = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComTriggerTxCallOutEnable", context).orElse(Boolean.TRUE);
        // A missing integer becomes -1L, which fits the long field without conversion.
        this.ComSignalInitValueConstant = PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComSignalInitValueConstant", context).orElse(-1L);
        this.ComRxDataTimeoutAction = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComRxDataTimeoutAction", RxDataTimeoutActionType.class, context).get();
        this.ComRxTimeoutFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComRxTimeoutFactorSize", BitsizeType.class, context).get();
        this.ComRxFirstTimeoutFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComRxFirstTimeoutFactorSize", BitsizeType.class, context).get();
        this.ComTxTimeoutFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxTimeoutFactorSize", BitsizeType.class, context).get();
        this.ComTxModeRepetitionPeriodFactorS = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxModeRepetitionPeriodFactorS", BitsizeType.class, context).get();
        this.ComTxModeTimeOffsetFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxModeTimeOffsetFactorSize", BitsizeType.class, context).get();
        this.ComTxModeTimePeriodFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxModeTimePeriodFactorSize", BitsizeType.class, context).get();
        this.ComTxIpduMDTFactorSize = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxIpduMDTFactorSize", BitsizeType.class, context).get();
        // orElse(null) leaves the field null instead of choosing a default enumeration value.
        this.ComTxIpduMDTFactorStorage = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComTxIpduMDTFactorStorage", StorageTypeType.class, context).orElse(null);
        this.ComUpdateBitRxConfig = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComUpdateBitRxConfig", UpdateBitConfigType.class, context).get();
        this.ComUpdateBitTxConfig = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComUpdateBitTxConfig", UpdateBitConfigType.class, context).get();
        this.ComClearUpdateBitTxTransmitEnable = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComClearUpdateBitTxTransmitEnable", context).orElse(Boolean.FALSE);
        this.ComClearUpdateBitTxTxConfirmationEnable = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComClearUpdateBitTxTxConfirmationEnable", context).orElse(Boolean.FALSE);
        // Mandatory booleans are unwrapped with get() and then booleanValue(), which turns the
        // Boolean into the primitive the field needs.
        this.ComFilterReceiverEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComFilterReceiverEnable", context).get().booleanValue();
        this.ComClearUpdateBitTxTriggerTransmitEnable = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComClearUpdateBitTxTriggerTransmitEnable", context).orElse(Boolean.FALSE);
        this.ComTmsEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTmsEnable", context).get().booleanValue();
        this.ComFilterOneEveryNPeriodOffSMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComFilterOneEveryNPeriodOffSMax", BitsizeType.class, context).get();
        this.ComFilterOneEveryNOccuranceMax = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComFilterOneEveryNOccuranceMax", BitsizeType.class, context).get();
        this.ComTxModeDirectEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxModeDirectEnable", context).get().booleanValue();
        this.ComTxModePeriodicEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxModePeriodicEnable", context).get().booleanValue();
        this.ComTxModeMixedNTimesEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxModeMixedNTimesEnable", context).get().booleanValue();
        this.ComTxSigConfImmediateEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxSigConfImmediateEnable", context).get().booleanValue();
        this.ComRxSigConfImmediateEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxSigConfImmediateEnable", context).get().booleanValue();
        this.ComTxModeNTimesEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxModeNTimesEnable", context).get().booleanValue();
        this.ComTxModeMixedDirectEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxModeMixedDirectEnable", context).get().booleanValue();
        this.ComTxSigConfDeferredEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxSigConfDeferredEnable", context).get().booleanValue();
        this.ComRxSigConfDeferredEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxSigConfDeferredEnable", context).get().booleanValue();
        this.ComSignalGwEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComSignalGwEnable", context).get().booleanValue();
        // Both gateway descriptor array sizes below use a null fallback and are read even when
        // ComSignalGwEnable is false.
        this.ComGwSourceDescArraySizeMax = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComGwSourceDescArraySizeMax", ArraySizeType.class, context).orElse(null);
        this.ComGwDestDescArraySizeMax = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComGwDestDescArraySizeMax", ArraySizeType.class, context).orElse(null);
        this.ComReportToDetEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComReportToDetEnable", context).get().booleanValue();
        // Without this parameter the field takes INDEX_UINT16 rather than null.
        this.ComSignalBufferRefSizeMax = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComSignalBufferRefSizeMax", ArraySizeType.class, context).orElse(ArraySizeType.INDEX_UINT16);
        // Defaults to true, like ComTriggerTxCallOutEnable, when the parameter is missing.
        this.Com_TxF_MaskNewDiffersMaskOld_En = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "Com_TxF_MaskNewDiffersMaskOld_En", context).orElse(Boolean.TRUE);
        this.ComTMSperPduMax = PrimitiveDataGetter.OPTIONAL.getEnumeration(input, "ComTMSperPduMax", ArraySizeType.class, context).orElse(ArraySizeType.INDEX_UINT16);
        this.ComTransfPropTriggeredEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTransfPropTriggeredEnable", context).get().booleanValue();
        this.ComTransfPropTriggeredOCEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTransfPropTriggeredOCEnable", context).get().booleanValue();
        this.ComTransfPropWithoutRepEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTransfPropWithoutRepEnable", context).get().booleanValue();
        // -1L is stored when the memory size is not configured.
        this.ComDataMemSize = PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComDataMemSize", context).orElse(-1L);
        this.ComCheckValueSizeEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComCheckValueSizeEnable", context).get().booleanValue();
        this.ComSignalGroupArrayLengthParamEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComSignalGroupArrayLengthParamEnable", context).get().booleanValue();
        // The enable flag is mandatory, but the address on the next line is optional and is read
        // whatever this flag holds.
        this.ComConstCfgAddressEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComConstCfgAddressEnable", context).get().booleanValue();
        this.ComConstCfgAddress = PrimitiveDataGetter.OPTIONAL.getInteger(input, "ComConstCfgAddress", context).orElse(-1L);
        this.ComRelocatableCfgEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRelocatableCfgEnable", context).get().booleanValue();
        this.ComSigGwRxFilterEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComSigGwRxFilterEnable", context).get().booleanValue();
        // The nested cache receives the same context and input; what it reads is decided inside
        // ComGeneratedRxSignalCache.newInstance.
        this.ComGeneratedRxSignal = ComGeneratedRxSignalCache.newInstance(context, input);
        this.ComTxZeroSignalEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxZeroSignalEnable", context).get().booleanValue();
        // The transformer-support flags and ComTxGroupSignalNoLock below fall back to false when
        // absent.
        this.ComBasedTransformerSupportTx = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComBasedTransformerSupportTx", context).orElse(Boolean.FALSE);
        this.ComBasedTransformerSupportRx = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComBasedTransformerSupportRx", context).orElse(Boolean.FALSE);
        this.ComTxGroupSignalNoLock = PrimitiveDataGetter.OPTIONAL.getBoolean(input, "ComTxGroupSignalNoLock", context).orElse(Boolean.FALSE);
        this.ComTxDynLengthIPduEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxDynLengthIPduEnable", context).get().booleanValue();
        this.ComRxDynLengthIPduEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxDynLengthIPduEnable", context).get().booleanValue();
        // The parameter key is spelled ComTxTpAPIEnable with uppercase API while the field is
        // ComTxTpApiEnable; renaming the field must leave the key string matching the model's
        // spelling, and the same holds for the Rx key on the next line.
        this.ComTxTpApiEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxTpAPIEnable", context).get().booleanValue();
        this.ComRxTpApiEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxTpAPIEnable", context).get().booleanValue();
        this.ComDeferTx2MainFunc = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComDeferTx2MainFunc", context).get().booleanValue();
        // The four endianness flags are read separately for Tx and Rx, and all four are mandatory.
        this.ComTxBigEndianEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxBigEndianEnable", context).get().booleanValue();
        this.ComTxLittleEndianEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComTxLittleEndianEnable", context).get().booleanValue();
        this.ComRxBigEndianEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxBigEndianEnable", context).get().booleanValue();
        this.ComRxLittleEndianEnable = PrimitiveDataGetter.MANDATORY.getBoolean(input, "ComRxLittleEndianEnable", context).get().booleanValue();
        // SmallRxPduHandling is read like the other enumerations, through its class object, with
        // no default.
        this.ComHandleSmallerRxPdus = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComHandleSmallerRxPdus", SmallRxPduHandling.class, context).get();
        // TxModeBehaviourHandling is the last mandatory enumeration; with no default, construction
        // depends on its presence just as for the earlier MANDATORY reads.
        this.ComTxModeBehaviour = PrimitiveDataGetter.MANDATORY.getEnumeration(input, "ComTxModeBehaviour", TxModeBehaviourHandling.class, context).get();
    }
}
