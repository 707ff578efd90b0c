/*
 * Builds the generator's model of the post-build root configuration struct. It combines scalar
 * counts, four 32-bit signatures, pointers to the first element of each generated buffer and hook
 * array, nested routing tables and memory reference values into one object. The static getInstance
 * is the only way to create it: it reads identifiers and feature flags from the PduRModel, counts
 * and tables from PBArrays, and reference values from PBMemory, then passes them all to the
 * private constructor. Wherever an array is empty or a table is absent, a prototype stands in so
 * the member keeps its type. The exists override then hides some members according to feature
 * flags captured at construction.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

/**
 * Members are public final fields, each assigned exactly once by the private constructor, so
 * instances come only from getInstance.
 */
public class PduR_PBConfigType extends StructBase
{
	public final UInt16							PduR_ConfigurationId;
    /**
     * Filled from the long handleMultiTpTxInParallel argument of getInstance and stored as an
     * 8-bit value.
     */
    public final UInt8							PduR_MultiTpTxRPathsMax;
    public final UInt16							PduR_BufSbCount;
    public final UInt16							PduR_BufDfCount;
    public final UInt16							PduR_BufTfCount;
    public final UInt16							PduR_BufSbDynPyldCount;
    public final UInt16							PduR_BufDfDynPyldCount;
    public final UInt16							PduR_BufTfDynPyldCount;
    /**
     * Unlike the other buffer counts, which are fixed UInt16 values, this count is created by
     * TypeVariantFactory.BUF_TP_INDEX_TYPE_FACTORY.
     */
    public final PrimitiveType					PduR_BufTpCount;			// VAR
    public final UInt32							PduR_PlatformSignature;
    public final UInt32							PduR_PublicInfoSignature;
    public final UInt32							PduR_CfgSignature;
    public final UInt32							PduR_LcfgSignature;
    /**
     * Points at element 0 of PduR_BufDefault, or is a null UInt8 pointer when that array is null.
     */
    public final PBPtr<UInt8>					PduR_BufDefaultRef;
    public final PBPtr<PduR_BufSbConfigType>	PduR_BufSbConfigRef;
    public final PBPtr<PduR_BufDfConfigType>	PduR_BufDfConfigRef;
    public final PBPtr<PduR_BufTfConfigType>	PduR_BufTfConfigRef;
    /**
     * Shares the element type of PduR_BufSbConfigRef rather than having a dedicated
     * dynamic-payload config type.
     */
    public final PBPtr<PduR_BufSbConfigType>	PduR_BufSbDynPyldConfigRef;
    public final PBPtr<PduR_BufDfDynPyldConfigType>	PduR_BufDfDynPyldConfigRef;
    public final PBPtr<PduR_BufTfDynPyldConfigType>	PduR_BufTfDynPyldConfigRef;
    public final PBPtr<PduR_BufTpConfigType>	PduR_BufTpConfigRef;		// VAR
    public final PBPtr<PduR_ApiHookTabTpRxType> PduR_ApiHookTabTpRxConfigRef;
    /**
     * Holds either a filled instance or a prototype, chosen in getInstance by
     * arrays.hasRPathGroups(); exists reports it only when routing path group support is on.
     */
    public final PduR_RoutingPathGroupsConfigType PduR_RoutingPathGroupsConfig;
    public final PduR_MTabLoIfConfigType		PduR_MTabLoIfConfig;
    public final PduR_MTabUpIfConfigType		PduR_MTabUpIfConfig;
    public final PduR_MTabUpTpConfigType		PduR_MTabUpTpConfig;
    public final PduR_GTabIfConfigType			PduR_GTabIfConfig;
    public final PduR_GTabTpConfigType			PduR_GTabTpConfig;
    public final PduR_Nto1TabTpConfigType		PduR_Nto1TabTpConfig;
    public final Array<PduR_RTabLoIfConfigType> PduR_RTabLoIfConfig;		// VAR
    public final Array<PduR_RTabUpIfTxConfigType> PduR_RTabUpIfTxConfig;	// VAR
    public final Array<PduR_RTabLoTpConfigType> PduR_RTabLoTpConfig;		// VAR
    public final Array<PduR_RTabUpTpConfigType> PduR_RTabUpTpConfig;		// VAR
    /**
     * All ten reference members from here down are taken, as returned, from PBMemory getters in
     * getInstance.
     */
    public final PrimitiveType                  PduR_MultiTpTxSessionInfoRef;//VAR
    public final PrimitiveType					PduR_MultiIfTxInfoRef; // VAR
    public final PrimitiveType                  PduR_RoutingPathGroupsBitmapRef; //VAR
    public final PrimitiveType					PduR_BufSbDynPyldInfoRef; // VAR
    public final PrimitiveType					PduR_BufDfInfoRef; // VAR
    public final PrimitiveType					PduR_BufDfDynPyldInfoRef; // VAR
    public final PrimitiveType					PduR_BufTfInfoRef; // VAR
    public final PrimitiveType					PduR_BufTfDynPyldInfoRef; // VAR
    public final PrimitiveType					PduR_GateTpSessionInfoRef; // VAR
    public final PrimitiveType					PduR_GateTpQueueInfoRef; // VAR
	
	/**
	 * Only the model's feature flags and the arrays' has/count queries decide which branch each
	 * member takes; the actual table objects all come from arrays, and every reference value comes
	 * from memory.
	 */
	public static PduR_PBConfigType getInstance(
		final PduRModel model, 
    	final long handleMultiTpTxInParallel,
		final PBArrays arrays, 
		final PBMemory memory) {

		final UInt8 pduR_MultiTpTxRPathsMax = new UInt8 (handleMultiTpTxInParallel);
		final UInt16 pduR_ConfigurationId = new UInt16 (model.getConfigurationId());
		// Tests the array reference itself for null rather than a count, unlike the buffer
		// pointers below; a null array gives a PBPtr with a UInt8 prototype and a null target,
		// otherwise a pointer to element 0.
		final PBPtr<UInt8> pduRbufDefaultRef = (arrays.PduR_BufDefault == null) 
				? new PBPtr<UInt8> (PrimitivePrototypeFactory.getUInt8(), null)	
				: new PBPtr<UInt8> (arrays.PduR_BufDefault.get(0));
		final UInt32 pduR_platformSignature = new UInt32 (model.getPlatformSignature());
		final UInt32 pduR_publicInfoSignature = new UInt32 (model.getPublicInfoSignature());
		final UInt32 pduR_cfgSignature = new UInt32 (model.getCfgSignature());
		final UInt32 pduR_lcfgSignature = new UInt32 (model.getLcfgSignature());
		final UInt16 pduR_BufTfCount = new UInt16 (arrays.getBufTfCount());
		// This pattern repeats for every buffer kind: with a count of 0 there is no element to
		// point at, so the PBPtr is built from the element type's prototype with a null target,
		// which keeps the member typed and avoids get(0) on an empty array. For example, a
		// getBufTfCount() of 3 gives PduR_BufTfCount 3 and a pointer to PduR_BufTfConfig.get(0).
		final PBPtr<PduR_BufTfConfigType> pduR_BufTfConfigRef = (arrays.getBufTfCount() == 0)
				? new PBPtr<PduR_BufTfConfigType>(PduR_BufTfConfigType.getPrototype(memory.getTypeVariantFactory()), null)
				: new PBPtr<PduR_BufTfConfigType> (arrays.PduR_BufTfConfig.get(0));
		final UInt16 pduR_BufSbCount = new UInt16 (arrays.getBufSbCount());
		final PBPtr<PduR_BufSbConfigType> pduR_BufSbConfigRef = (arrays.getBufSbCount() == 0)
				? new PBPtr<PduR_BufSbConfigType> (PduR_BufSbConfigType.getPrototype(memory.getTypeVariantFactory()), null)
				: new PBPtr<PduR_BufSbConfigType> (arrays.PduR_BufSbConfig.get(0));
		final UInt16 pduR_BufDfCount = new UInt16 (arrays.getBufDfCount());
		final PBPtr<PduR_BufDfConfigType> pduR_BufDfConfigRef = (arrays.getBufDfCount() == 0)
				? new PBPtr<PduR_BufDfConfigType> (PduR_BufDfConfigType.getPrototype(memory.getTypeVariantFactory()), null)
				: new PBPtr<PduR_BufDfConfigType> (arrays.PduR_BufDfConfig.get(0));
		final PrimitiveType pduR_BufTpCount = TypeVariantFactory.BUF_TP_INDEX_TYPE_FACTORY.create(arrays.getBufTpCount());
		final PBPtr<PduR_BufTpConfigType> pduR_BufTpConfigRef = (arrays.getBufTpCount() == 0) 
				? new PBPtr<PduR_BufTpConfigType> (PduR_BufTpConfigType.getPrototype(memory.getTypeVariantFactory()), null)
				: new PBPtr<PduR_BufTpConfigType> (arrays.PduR_BufTpConfig.get(0));
		// Uses the same empty check, via getApiHookTabTpRxCount(); whichever branch is taken,
		// exists later hides this member when hooks are disabled for all BSW modules.
		final PBPtr<PduR_ApiHookTabTpRxType> pduR_ApiHookTabTpRxConfigRef = (arrays.getApiHookTabTpRxCount() == 0)
                ? new PBPtr<PduR_ApiHookTabTpRxType> (PduR_ApiHookTabTpRxType.getPrototype(), null)
                : new PBPtr<PduR_ApiHookTabTpRxType> (arrays.PduR_ApiHookTabTpRxConfig.get(0));
        // Each nested table uses getInstance(arrays) when arrays reports content for it and a
        // prototype otherwise; the prototype calls receive the model's feature flags, so an absent
        // table is still built with the current settings.
        final PduR_RoutingPathGroupsConfigType pduR_RoutingPathGroupsConfigType = (arrays.hasRPathGroups())
            ? PduR_RoutingPathGroupsConfigType.getInstance(arrays)
            : PduR_RoutingPathGroupsConfigType.getPrototype();
        
        final UInt16 pduR_BufTfDynPyldCount = new UInt16 (arrays.getBufTfDynPyldCount());
        final PBPtr<PduR_BufTfDynPyldConfigType> pduR_BufTfDynPyldConfigRef = (arrays.getBufTfDynPyldCount() == 0)
                ? new PBPtr<PduR_BufTfDynPyldConfigType> (PduR_BufTfDynPyldConfigType.getPrototype(memory.getTypeVariantFactory()), null)
                : new PBPtr<PduR_BufTfDynPyldConfigType> (arrays.PduR_BufTfDynPyldConfig.get(0));
        final UInt16 pduR_BufSbDynPyldCount = new UInt16 (arrays.getBufSbDynPyldCount());
        // Reads the PduR_BufSbDynPyldConfig array but points at PduR_BufSbConfigType elements,
        // matching the type of PduR_BufSbConfigRef.
        final PBPtr<PduR_BufSbConfigType> pduR_BufSbDynPyldConfigRef = (arrays.getBufSbDynPyldCount() == 0)
                ? new PBPtr<PduR_BufSbConfigType> (PduR_BufSbConfigType.getPrototype(memory.getTypeVariantFactory()), null)
                : new PBPtr<PduR_BufSbConfigType> (arrays.PduR_BufSbDynPyldConfig.get(0));
        final UInt16 pduR_BufDfDynPyldCount = new UInt16 (arrays.getBufDfDynPyldCount());
        final PBPtr<PduR_BufDfDynPyldConfigType> pduR_BufDfDynPyldConfigRef = (arrays.getBufDfDynPyldCount() == 0)
                ? new PBPtr<PduR_BufDfDynPyldConfigType> (PduR_BufDfDynPyldConfigType.getPrototype(memory.getTypeVariantFactory()), null)
                : new PBPtr<PduR_BufDfDynPyldConfigType> (arrays.PduR_BufDfDynPyldConfig.get(0));
        
        // getRoutingPathGroupSupport() returns a Boolean that is unboxed with booleanValue() here
        // and in the calls below; a null value would throw NullPointerException.
        final PduR_GTabIfConfigType pduR_GTabIfConfig = (arrays.hasGTabIfRx())
			    ? PduR_GTabIfConfigType.getInstance(arrays)
				: PduR_GTabIfConfigType.getPrototype(
                        model.isMultiCoreSupportEnabled(),
                        model.getFifoTxBufferSupport(),
                        model.getRoutingPathGroupSupport().booleanValue()
                );
        final PduR_GTabTpConfigType pduR_GTabTpConfig = (arrays.hasGTabTpRx())
			    ? PduR_GTabTpConfigType.getInstance(arrays)
				: PduR_GTabTpConfigType.getPrototype(
					memory.getTypeVariantFactory(),
                    model.getRoutingPathGroupSupport().booleanValue(),
                    model.getTpGwQueueEnable()
                    );
        final PduR_Nto1TabTpConfigType pduR_Nto1TabTpConfig = (arrays.hasNto1TabTp())
                    ? PduR_Nto1TabTpConfigType.getInstance(arrays)
                    : PduR_Nto1TabTpConfigType.getProtoType(memory.getTypeVariantFactory());           
        
        final PduR_MTabLoIfConfigType pduR_MTabLoIfConfig = (arrays.hasMTabLoIf())
			    ? PduR_MTabLoIfConfigType.getInstance(arrays)
				: PduR_MTabLoIfConfigType.getPrototype(model.getRoutingPathGroupSupport().booleanValue());
        final PduR_MTabUpIfConfigType pduR_MTabUpIfConfig = (arrays.hasMTabUpIf())
                    ? PduR_MTabUpIfConfigType.getInstance(arrays)
                    : PduR_MTabUpIfConfigType.getPrototype(model.isMultiCoreSupportEnabled(),
                                                        model.getRoutingPathGroupSupport().booleanValue());
        
        final PduR_MTabUpTpConfigType pduR_MTabUpTpConfig = (arrays.hasMTabUpTp())
                    ? PduR_MTabUpTpConfigType.getInstance(arrays)
                    : PduR_MTabUpTpConfigType.getPrototype(model.getRoutingPathGroupSupport().booleanValue());

        // The four routing tables are passed through as the same Array objects held by arrays,
        // with no empty-case fallback.
        final Array<PduR_RTabLoIfConfigType> pduR_RTabLoIfConfig = arrays.PduR_RTabLoIfConfig;
		final Array<PduR_RTabUpIfTxConfigType> pduR_RTabUpIfTxConfig = arrays.PduR_RTabUpIfTxConfig;
		final Array<PduR_RTabLoTpConfigType> pduR_RTabLoTpConfig = arrays.PduR_RTabLoTpConfig;
		final Array<PduR_RTabUpTpConfigType> pduR_RTabUpTpConfig = arrays.PduR_RTabUpTpConfig;

		// The locals for the Tp session and queue references are stored in the fields
		// PduR_GateTpSessionInfoRef and PduR_GateTpQueueInfoRef.
		final PrimitiveType pduR_MultiTpTxSessionInfoRef = memory.getMultiTpTxSessionInfoReference();
		final PrimitiveType pduR_MultiIfTxInfoRef = memory.getMultiIfTxInfoReference();
		final PrimitiveType pduR_RoutingPathGroupsRef = memory.getRoutingPathGroupsReference();
		final PrimitiveType pduR_BufDfInfoRef = memory.getBufDfInfoReference();
		final PrimitiveType pduR_BufTfInfoRef = memory.getBufTfInfoReference();
		final PrimitiveType pduR_TpSessionInfoRef = memory.getTpSessionInfoReference();
		final PrimitiveType pduR_TpQueueInfoRef = memory.getTpQueueInfoReference();
		final PrimitiveType pduR_BufSbDynPyldInfoRef = memory.getBufSbDynPayloadInfoReference();
		final PrimitiveType pduR_BufDfDynPyldInfoRef = memory.getBufDfDynPayloadInfoReference();
		final PrimitiveType pduR_BufTfDynPyldInfoRef = memory.getBufTfDynPayloadInfoReference();
		
		// The three trailing model values and getPduRApiHooksDisabledForAllBswModules() do not
		// become struct members; they are kept only in private flags that steer exists.
		return new PduR_PBConfigType(
				pduR_ConfigurationId,
		    	pduR_MultiTpTxRPathsMax,
		    	pduR_BufSbCount,
			    pduR_BufDfCount,
				pduR_BufTfCount,
		        pduR_BufSbDynPyldCount,
			    pduR_BufDfDynPyldCount,
			    pduR_BufTfDynPyldCount,
		    	pduR_BufTpCount,
				pduR_platformSignature, 
				pduR_publicInfoSignature, 
				pduR_cfgSignature, 
				pduR_lcfgSignature,
				pduRbufDefaultRef,
				pduR_BufSbConfigRef,
				pduR_BufDfConfigRef,
				pduR_BufTfConfigRef,
				pduR_BufSbDynPyldConfigRef,
				pduR_BufDfDynPyldConfigRef,
				pduR_BufTfDynPyldConfigRef,
				pduR_BufTpConfigRef,
                pduR_ApiHookTabTpRxConfigRef,
				model.getPduRApiHooksDisabledForAllBswModules(),
                pduR_RoutingPathGroupsConfigType,
				pduR_MTabLoIfConfig,
				pduR_MTabUpIfConfig,
				pduR_MTabUpTpConfig,
				pduR_GTabTpConfig,
				pduR_GTabIfConfig,
				pduR_RTabLoIfConfig,
				pduR_RTabUpIfTxConfig,
				pduR_RTabLoTpConfig,
				pduR_RTabUpTpConfig,
				pduR_MultiTpTxSessionInfoRef,
				pduR_MultiIfTxInfoRef,
				pduR_BufSbDynPyldInfoRef,
				pduR_BufDfInfoRef,
				pduR_BufDfDynPyldInfoRef,
				pduR_BufTfInfoRef,
				pduR_BufTfDynPyldInfoRef,
				pduR_TpSessionInfoRef,
				pduR_TpQueueInfoRef,
				pduR_Nto1TabTpConfig,
				pduR_RoutingPathGroupsRef,
				model.getRoutingPathGroupSupport(),
				model.getTpGwQueueEnable());
	}

	/**
	 * The parameter order differs from the field declaration order: gTabTpConfig comes before
	 * gTabIfConfig, and nto1TableTpRef and routingPathGroupsRef come near the end. The call in
	 * getInstance must follow this list, and since many adjacent parameters share a type, a swap
	 * would still compile.
	 */
	private PduR_PBConfigType(
			UInt16 configurationId, 
			UInt8 handleMultiTpTxInParallel,
			UInt16 bufSbCount, 
			UInt16 bufDfCount,
			UInt16 bufTfCount,
	        UInt16 bufSbDynPyldCount,
    	    UInt16 bufDfDynPyldCount,
			UInt16 bufTfDynPyldCount,
			PrimitiveType bufTpCount, 
			UInt32 platformSignature,
			UInt32 publicInfoSignature, 
			UInt32 cfgSignature, 
			UInt32 lcfgSignature,
			PBPtr<UInt8> bufDefaultRef, 
			PBPtr<PduR_BufSbConfigType> bufSbConfigRef,
			PBPtr<PduR_BufDfConfigType> bufDfConfigRef,
			PBPtr<PduR_BufTfConfigType> bufTfConfigRef, 
			PBPtr<PduR_BufSbConfigType> bufSbDynPyldConfigRef, 
			PBPtr<PduR_BufDfDynPyldConfigType> bufDfDynPyldConfigRef, 
			PBPtr<PduR_BufTfDynPyldConfigType> bufTfDynPyldConfigRef,
			PBPtr<PduR_BufTpConfigType> bufTpConfigRef,
			PBPtr<PduR_ApiHookTabTpRxType> apiHookTabTpRxConfigRef,
			boolean pduRApiHooksDisabledForAllBswModules,
			PduR_RoutingPathGroupsConfigType pduRRoutingPathGroupsConfigType,
			PduR_MTabLoIfConfigType mTabLoIfConfig,
			PduR_MTabUpIfConfigType mTabUpIfConfig,
			PduR_MTabUpTpConfigType mTabUpTpConfig,
			PduR_GTabTpConfigType gTabTpConfig,
			PduR_GTabIfConfigType gTabIfConfig,
			Array<PduR_RTabLoIfConfigType> rTabLoIfConfig,
			Array<PduR_RTabUpIfTxConfigType> rTabUpIfTxConfig,
			Array<PduR_RTabLoTpConfigType> rTabLoTpConfig,
			Array<PduR_RTabUpTpConfigType> rTabUpTpTxConfig,
			PrimitiveType multiTpTxSessionInfoRef,
			PrimitiveType multiIfTxInfoRef,
			PrimitiveType bufSbDynPyldInfoRef,
			PrimitiveType bufDfInfoRef,
			PrimitiveType bufDfDynPyldInfoRef,
			PrimitiveType bufTfInfoRef,
			PrimitiveType bufTfDynPyldInfoRef,
			PrimitiveType tpSessionInfoRef,
			PrimitiveType tpQueueInfoRef,
			PduR_Nto1TabTpConfigType nto1TableTpRef,
			PrimitiveType routingPathGroupsRef,
			boolean isRoutingPathGroupSupportEnabled,
			boolean isTpGwQueueEnable) {
		
    	// Only this argument is checked for null; all the others are stored as given.
    	Assert.assertNotNull("handleMultiTpTxInParallel", handleMultiTpTxInParallel);
		this.PduR_ConfigurationId = configurationId;
        this.PduR_MultiTpTxRPathsMax = handleMultiTpTxInParallel;
    	this.PduR_BufSbCount = bufSbCount;
        this.PduR_BufDfCount = bufDfCount;
        this.PduR_BufTfCount = bufTfCount;
        this.PduR_BufSbDynPyldCount = bufSbDynPyldCount;
        this.PduR_BufDfDynPyldCount = bufDfDynPyldCount;
        this.PduR_BufTfDynPyldCount = bufTfDynPyldCount;
    	this.PduR_BufTpCount = bufTpCount;
    	this.PduR_PlatformSignature = platformSignature;
    	this.PduR_PublicInfoSignature = publicInfoSignature;
    	this.PduR_CfgSignature = cfgSignature;
    	this.PduR_LcfgSignature = lcfgSignature;
    	this.PduR_BufDefaultRef = bufDefaultRef;
    	this.PduR_BufSbConfigRef = bufSbConfigRef;
    	this.PduR_BufDfConfigRef = bufDfConfigRef;
		this.PduR_BufTfConfigRef = bufTfConfigRef;
    	this.PduR_BufSbDynPyldConfigRef = bufSbDynPyldConfigRef;
    	this.PduR_BufDfDynPyldConfigRef = bufDfDynPyldConfigRef;
    	this.PduR_BufTfDynPyldConfigRef = bufTfDynPyldConfigRef;
    	this.PduR_BufTpConfigRef = bufTpConfigRef;
    	this.PduR_ApiHookTabTpRxConfigRef = apiHookTabTpRxConfigRef;
		// These three private flags are not struct members; only exists reads them.
		this.m_PduRApiHooksDisabledForAllBswModules = pduRApiHooksDisabledForAllBswModules;
        this.PduR_RoutingPathGroupsConfig = pduRRoutingPathGroupsConfigType;
        this.PduR_MTabLoIfConfig = mTabLoIfConfig;
        this.PduR_MTabUpIfConfig = mTabUpIfConfig;
        this.PduR_MTabUpTpConfig = mTabUpTpConfig;
		this.PduR_GTabTpConfig = gTabTpConfig;
        this.PduR_GTabIfConfig = gTabIfConfig;
		this.PduR_RTabLoIfConfig = rTabLoIfConfig;
		this.PduR_RTabUpIfTxConfig = rTabUpIfTxConfig;
		this.PduR_RTabLoTpConfig = rTabLoTpConfig;
		this.PduR_RTabUpTpConfig = rTabUpTpTxConfig;
		this.PduR_Nto1TabTpConfig = nto1TableTpRef;
		this.PduR_MultiTpTxSessionInfoRef = multiTpTxSessionInfoRef;
		this.PduR_MultiIfTxInfoRef = multiIfTxInfoRef;
        this.PduR_RoutingPathGroupsBitmapRef = routingPathGroupsRef;
		this.PduR_BufSbDynPyldInfoRef = bufSbDynPyldInfoRef;
		this.PduR_BufDfInfoRef = bufDfInfoRef;
		this.PduR_BufDfDynPyldInfoRef = bufDfDynPyldInfoRef;
		this.PduR_BufTfInfoRef = bufTfInfoRef;
		this.PduR_BufTfDynPyldInfoRef = bufTfDynPyldInfoRef;
		this.PduR_GateTpSessionInfoRef = tpSessionInfoRef;
		this.PduR_GateTpQueueInfoRef = tpQueueInfoRef;

        this.isPduRRoutingPathGroupSupportEnabled = isRoutingPathGroupSupportEnabled;
        this.hasPduRTpGwQueueEnable = isTpGwQueueEnable;
        
        // Called last, so every final field, including the flags read by exists, is already
        // assigned when the inherited init() runs.
        init();
	}
    
    /**
     * Overrides the inherited membership test for four names, each matched as an exact string
     * against a field name. The routing path group config and bitmap follow routing path group
     * support, the gate Tp queue reference follows the Tp gateway queue flag, and the Tp Rx hook
     * table pointer exists only when hooks are not disabled for all BSW modules. Every other name
     * defers to StructBase. For example, with support off, exists("PduR_RoutingPathGroupsConfig")
     * is false even though the field still holds an object. Renaming one of these fields without
     * updating its string here leaves that check ineffective.
     */
    @Override
    public boolean exists (final String memberName) {
        if (("PduR_RoutingPathGroupsConfig").equals(memberName)) {
        	return isPduRRoutingPathGroupSupportEnabled;
        }
        if (("PduR_RoutingPathGroupsBitmapRef").equals(memberName)) {
        	return isPduRRoutingPathGroupSupportEnabled;
        }
        if (("PduR_GateTpQueueInfoRef").equals(memberName)) {
            return hasPduRTpGwQueueEnable;
        }
        if (("PduR_ApiHookTabTpRxConfigRef").equals(memberName)) {
            return !m_PduRApiHooksDisabledForAllBswModules;
        }
        return super.exists(memberName);
    }
    
	/**
	 * Set from the model in getInstance and read only by exists.
	 */
	private final boolean 	isPduRRoutingPathGroupSupportEnabled;
    private final boolean   hasPduRTpGwQueueEnable;
	private final boolean   m_PduRApiHooksDisabledForAllBswModules;

}
