package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.FunctionId;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.postbuild.PBMemory;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.uint8.PduR_DestPduTypeOfBufferType;

import eb.tresos.xgen.api.ICustomTypeName;

import java.util.List;
import java.util.Map;

/**
 * 
 * Mapping of the root data container for Post-Build of PduR.
 *
 * @pdurctype.structName PduR_ConfigLayoutType
 *
 */
public class PduR_ConfigLayoutType extends StructBase implements ICustomTypeName {
	

	/**
	 * The rVariant field contains a pointer to the root of the Post-Build Variant parameters for the PduR.
	 */
	public final PduR_PBConfigType PduR_RootConfig;
	
	/**
	 * Dummy buffer inserted for empty PduR buffers. Needed for modttab when 
	 * none is generated.
	 */
	public final Array<UInt8> PduR_BufDefault;

	/**
	 * Reflects the PDURGlobalTable for communication interfaces. It maps a 
	 * buffered source PDU to different target PDUs.
	 */
	public final Array<PduR_GTabIfRxType> PduR_GTabIfRx;

	/**
	 * Reflects the PDURGlobalTable for transport protocols. It maps a 
	 * buffered source PDU to different target PDUs.
	 */
	public final Array<PduR_GTabTpRxType> PduR_GTabTpRx;
	
	/**
	 * Reflects the PDURGlobalTable for transport protocols. It maps a 
	 * buffered source PDU to different target PDUs.
	 */
	public final Array<PduR_GTabTpTxType> PduR_GTabTpTx;
	
	/**
	 * GTabTpApi maps global PDU ids to Configuration via target Module APIs.
	 */
	public final Array<PrimitiveType> PduR_GTabTpApi;
	
	/**
	 * Reflects the PDURNToOneTable for transport protocols. It maps receiving 
	 * PDUs on the PDU router by one PDU.
	 */
	public final Array<PduR_Nto1TabTpType> PduR_Nto1TabTp;
	
	/**
	 * Reflects the PDUMultiTable for communication interfaces. It maps routing 
	 * of a single Tx PDU to different Tx PDUs on the PDU router.
	 */
	public final Array<PduR_MTabLoIfRxType> PduR_MTabLoIfRx;
	
	/**
	 * Reflects the PDUMultiTable for communication interfaces. It maps routing
	 * of a single Tx PDU to different Tx PDUs on the PDU router.
	 */
	public final Array<PduR_MTabUpIfTxType> PduR_MTabUpIfTx;
	
	/**
	 * Reflects the PDUMultiTable for transport protocols. It maps routing of 
	 * a single Tx PDU to different Tx PDUs on the PDU router. If no Tx 
	 * buffering takes place, source and destination table will be replaced by 
	 * a reference to the routing table.
	 */
	public final Array<PduR_MTabUpTpTxType> PduR_MTabUpTpTx;
	
	/**
	 * Reflects the PDURoutingTable for communication interfaces. It maps all
	 * Rx PDUs to Tx PDUs on a 1:0 basis.
	 */
	public final Array<PduR_RTabLoIfType> PduR_RTabLoIfRx;
	
	/**
	 * Reflects the PDURoutingTable for communication interfaces. It maps all
	 * Tx PDUs to Rx/Tx PDUs on a 0:1 basis.
	 */
	public final Array<PduR_RTabLoIfType> PduR_RTabLoIfTx;
	
	/**
	 * Reflects the PDURoutingTable for communication interfaces. It maps all
	 * Tx PDUs to Tx/Rx PDUs on a 0:1 basis. If no Tx buffering takes place, 
	 * source and destination table will be replaced by a reference to the 
	 * routing table.
	 */
	public final Array<PduR_RTabUpIfTxType> PduR_RTabUpIfTx;
	
	/**
	 * Reflects the PDURoutingTable for transport protocols. It maps all Rx 
	 * PDUs to Tx PDUs on a 1:0 basis.
	 */
	public final Array<PduR_RTabLoTpType> PduR_RTabLoTpRx;

	/**
	 * Reflects the PDURoutingTable for transport protocols. It maps all Rx 
	 * PDUs to Tx PDUs on a 1:0 basis.
	 */
	public final Array<PduR_RTabLoTpType> PduR_RTabLoTpTx;
	
	/**
	 * Reflects the PDURoutingTable for transport protocols. It maps all Tx 
	 * PDUs to Tx PDUs on a 1:0 (mode 0:1).
	 */
	public final Array<PduR_RTabUpTpType> PduR_RTabUpTpTx;
	
	/**
	 * Reflects the PDURoutingTable for transport protocols. It maps all Rx 
	 * PDUs to Tx PDUs on a 1:0 (mode 0:1).
	 */
	public final Array<PduR_RTabUpTpType> PduR_RTabUpTpRx;
	
	/**
	 * Transmit task function for AbstractFifo based buffering. 
	 */
	public final Array<PduR_BufTfConfigType> PduR_BufTfConfig;

	/**
	 * Transmit task function for AbstractFifo based buffering.
	 */
	public final Array<PduR_BufDfConfigType> PduR_BufDfConfig;
	
	/**
	 * Transmit task function for SingleBuffer based buffering
	 */
	public final Array<PduR_BufSbConfigType> PduR_BufSbConfig;
	
	/**
	 * Transmit task function for AbstractFifo based buffering with dynamic 
	 * length.
	 */
	public final Array<PduR_BufTfDynPyldConfigType> PduR_BufTfDynPyldConfig;
	
	/**
	 * Transmit task function for SingleBuffer based buffering with dynamic 
	 * length.
	 */
	public final Array<PduR_BufDfDynPyldConfigType> PduR_BufDfDynPyldConfig;
	
	/**
	 *  Transmit task function for single-buffer
	 */
	public final Array<PduR_BufSbConfigType> PduR_BufSbDynPyldConfig;

	/**
	 * Configuration of the TP buffers.
	 */
	public final Array<PduR_BufTpConfigType> PduR_BufTpConfig;
	
	/**
	 * Layout of the table holding the Rx Api hooks that depends on Global 
	 * Tp-Paths.
	 */
	public final Array<PduR_ApiHookTabTpRxType> PduR_ApiHookTabTpRxConfig;
	
	/**
	 * Api hook names per function id.
	 */
	private final Map<FunctionId, List<String>> PduR_hooksMap;
		
	/**
	 * Reflects the PDUFifoTable for communication if interfaces. It maps all FIFO
	 * measurement data for each and every buffer.
	 * 
	 */
	public final Array<PduR_DestPduTypeOfBufferType> PduR_DestPduTypeOfBuffer;
	
	/**
	 * This is used from PduR_DestPduTypeOfBufferSTag of DataStructure PBConfig.
	 * This is also present in ModuleDef of PduR.
	 * 
	 */
	public final Array<UInt16> PduR_DestPduBufferId;
	
	/**
	 * Array of Routing Path Groups ids.
	 */
	public final Array<PduR_RPathGroupsConfigType> PduR_RPathGroupsConfig;
	
	/**
	 *  Routing Path Groups Dest Buf Config
	 */
	public final Array<PduR_RPathGroupsDestBufConfigType> PduR_RPathGroupsDestBufConfig;
	
	/**
	 * The size of required RAM size for post build variant.
	 * The value may depend on VariantSupport attribute of ConfigPublic class
	 * and on the given post build configuration.
	 */
	private final long m_RequiredRamSize;
	
	/**
	 * Loadable post build variant
	 */
	private final String m_PostBuildVariant;	

	/**
	 * Routing path group support
	 * true  : enabled
	 * false : not enabled
	 * Below member value is initialized in PduR_ConfigLayoutType().
	 */
	private final boolean isPduRRoutingPathGroupSupportEnabled;
	
	//======================================================================
	//------------------------- construction/init --------------------------
	//======================================================================
	
	/** @pdurcsrc.public # */
	public static PduR_ConfigLayoutType getInstance(JavaGenContext context, CTypeDescriptors typeDescriptors, PduRModel model) 
	{
		// Memory must exist before the arrays, because building the arrays can already reserve RAM
		// through it.
		final PBMemory memory = PBMemory.getInstance(context, typeDescriptors, model);
		final PBArrays arrays = PBArrays.getInstance(context, model, memory);
		
		// RAM regions are appended in this order: multicast If Tx infos, routing path group
		// bitmap, TP session infos, then multi-TP Tx session infos; changing the order shifts
		// every later offset.
		memory.addMultiIfTxInfos(
				calculateIfTxInfoNumBytes(arrays, model.getMulticastToIfSupport(), model.getMulticastTxConfirmation()));
		
		memory.addRoutingPathGroupsBitmap(calculateRoutingPathGroupsBitmap(arrays, model.getRoutingPathGroupSupport()));
		// The same maximum sizes both the reserved session memory and the root config, so the two
		// stay consistent.
		int handleMultiTpTxInParallel = model.getMultiTpTxRPathsMax();
		memory.addTpSessionInfos(model.getMaxTpRoutingPathNumber());
		memory.addMultiTpTxSessionInfos(handleMultiTpTxInParallel);
		
		// The root config is built only after all RAM regions above are reserved, so it can see
		// the final memory layout.
		final PduR_PBConfigType pduR_RootConfig = 
			PduR_PBConfigType.getInstance(model, handleMultiTpTxInParallel, arrays, memory); 
					
		String activePostBuildVariant = model.getActivePostBuildVariant();
		// The type name carries the active post-build variant as an infix so that each variant
		// gets a distinct C type name.
		String configLayoutTypeName = AuxiliaryMethods.getAddInfix("PduR_ConfigLayout", activePostBuildVariant);
		PduR_ConfigLayoutType result = new PduR_ConfigLayoutType(configLayoutTypeName, pduR_RootConfig, arrays, memory, activePostBuildVariant, 
				model.getRoutingPathGroupSupport().booleanValue());
		
		return result;
	}

	/**
	 * Returns the byte count of a bitmap holding one bit per routing path group, or 0 without
	 * groups.
	 */
	private static long calculateRoutingPathGroupsBitmap(PBArrays arrays, Boolean ifRoutingPathGroupSupportEnabled) {
		long result = 0;

		if (arrays.PduR_RPathGroupsConfig != null) {
			// A null flag counts as enabled; only an explicit false suppresses the bitmap.
			if (ifRoutingPathGroupSupportEnabled == null 
					|| (ifRoutingPathGroupSupportEnabled != null && ifRoutingPathGroupSupportEnabled.booleanValue())) {
				long rPathGroupsConfigCount = arrays.PduR_RPathGroupsConfig.getLength();
				// Rounds up to whole bytes, e.g. 9 groups give (9 + 7) / 8 = 2 bytes and 0 groups
				// give 0.
				result = (rPathGroupsConfigCount + 7) / 8;
			}
		}
		return result;
	}

	/**
	 * Returns the byte count of a table holding two bits per multicast If Tx entry, or 0 when
	 * either feature is off or the table is absent.
	 */
	private static long calculateIfTxInfoNumBytes(PBArrays arrays, boolean ifMulticastToIfEnabled, boolean txConfirmationEnabled) {
		
		long result;
		
		if (arrays.PduR_MTabUpIfTx != null && ifMulticastToIfEnabled && txConfirmationEnabled) {
			long mTabIfTxCount = arrays.PduR_MTabUpIfTx.getLength();
			
			// Two bits per entry rounded up to whole bytes, e.g. 5 entries give (10 + 7) / 8 = 2
			// bytes.
			result = ((2 * mTabIfTxCount) + 7) / 8;
		} else {
			result = 0;
		}
		
		return result;
	}

	/**
	 * Constructor.
	 */
	protected PduR_ConfigLayoutType(String name, PduR_PBConfigType pduRrootConfig, PBArrays arrays, PBMemory ram, 
			String postBuildVariant, boolean isRoutingPathGroupSupportEnabled) 	{
		
		// Only the root config and arrays are asserted; any individual table may be null and is
		// then handled by exists().
		super(name);
		Assert.assertNotNull("pduR_RootConfig", pduRrootConfig);
		Assert.assertNotNull("arrays", arrays);
		
		this.PduR_RootConfig = pduRrootConfig;
		this.PduR_BufDefault  = arrays.PduR_BufDefault;
		this.PduR_GTabIfRx 	  = arrays.PduR_GTabIfRx;
		this.PduR_GTabTpRx 	  = arrays.PduR_GTabTpRx;
		this.PduR_GTabTpTx 	  = arrays.PduR_GTabTpTx;
		this.PduR_GTabTpApi	  = arrays.PduR_GTabTpApi;
		this.PduR_Nto1TabTp 	  = arrays.PduR_Nto1TabTpConfig;	
		this.PduR_MTabLoIfRx    = arrays.PduR_MTabLoIfRx;
		this.PduR_MTabUpIfTx    = arrays.PduR_MTabUpIfTx;
		this.PduR_MTabUpTpTx    = arrays.PduR_MTabUpTpTx;
		this.PduR_RTabLoIfRx    = arrays.PduR_RTabLoIfRx;
		this.PduR_RTabLoIfTx    = arrays.PduR_RTabLoIfTx;
		this.PduR_RTabUpIfTx    = arrays.PduR_RTabUpIfTx;
		this.PduR_RTabLoTpRx    = arrays.PduR_RTabLoTpRx;
		this.PduR_RTabLoTpTx    = arrays.PduR_RTabLoTpTx;
		this.PduR_RTabUpTpTx    = arrays.PduR_RTabUpTpTx;
		this.PduR_RTabUpTpRx    = arrays.PduR_RTabUpTpRx;
		this.PduR_BufTfConfig   = arrays.PduR_BufTfConfig;
		this.PduR_BufDfConfig   = arrays.PduR_BufDfConfig;
		this.PduR_BufSbConfig	= arrays.PduR_BufSbConfig;
		this.PduR_BufTfDynPyldConfig	= arrays.PduR_BufTfDynPyldConfig;
		this.PduR_BufDfDynPyldConfig	= arrays.PduR_BufDfDynPyldConfig;
		this.PduR_BufSbDynPyldConfig	= arrays.PduR_BufSbDynPyldConfig;
		this.PduR_BufTpConfig   = arrays.PduR_BufTpConfig;
		this.PduR_ApiHookTabTpRxConfig  = arrays.PduR_ApiHookTabTpRxConfig;
		this.PduR_hooksMap				= arrays.PduR_hooksMap;
		
		this.PduR_DestPduTypeOfBuffer = arrays.PduR_DestPduTypeOfBuffer;
		this.PduR_DestPduBufferId	= arrays.PduR_DestPduBufferId;
				
		this.PduR_RPathGroupsConfig				= arrays.PduR_RPathGroupsConfig;
		this.PduR_RPathGroupsDestBufConfig		= arrays.PduR_RPathGroupsDestBufConfig;
		
		// Read after all reservations in getInstance, so the size includes every region added
		// there.
		this.m_RequiredRamSize = ram.calculateRequiredPBRAMSize();
		this.m_PostBuildVariant = postBuildVariant;
		this.isPduRRoutingPathGroupSupportEnabled = isRoutingPathGroupSupportEnabled;
		
		// init() runs last, after all members are assigned.
		init();
	}

	/**
	 * Cloning constructor.
	 */
	protected PduR_ConfigLayoutType(PduR_ConfigLayoutType that) {
		// Copies references only, so both instances share the same arrays, map and root config;
		// init() is not called again here.
		super(that.getName());
		
		PduR_RootConfig			= that.PduR_RootConfig;
		PduR_BufDefault			= that.PduR_BufDefault;
		PduR_GTabIfRx			= that.PduR_GTabIfRx;
		PduR_GTabTpRx			= that.PduR_GTabTpRx;
		PduR_GTabTpTx			= that.PduR_GTabTpTx;
		PduR_GTabTpApi			= that.PduR_GTabTpApi;
		PduR_Nto1TabTp			= that.PduR_Nto1TabTp;
		PduR_MTabLoIfRx			= that.PduR_MTabLoIfRx;
		PduR_MTabUpIfTx			= that.PduR_MTabUpIfTx;
		PduR_MTabUpTpTx			= that.PduR_MTabUpTpTx;
		PduR_RTabLoIfRx			= that.PduR_RTabLoIfRx;
		PduR_RTabLoIfTx			= that.PduR_RTabLoIfTx;
		PduR_RTabUpIfTx			= that.PduR_RTabUpIfTx;
		PduR_RTabLoTpRx			= that.PduR_RTabLoTpRx;
		PduR_RTabLoTpTx			= that.PduR_RTabLoTpTx;
		PduR_RTabUpTpTx			= that.PduR_RTabUpTpTx;
		PduR_RTabUpTpRx			= that.PduR_RTabUpTpRx;
		PduR_BufTfConfig		= that.PduR_BufTfConfig;
		PduR_BufDfConfig		= that.PduR_BufDfConfig;
		PduR_BufSbConfig		= that.PduR_BufSbConfig;
		PduR_BufTfDynPyldConfig = that.PduR_BufTfDynPyldConfig;
		PduR_BufDfDynPyldConfig = that.PduR_BufDfDynPyldConfig;
		PduR_BufSbDynPyldConfig	= that.PduR_BufSbDynPyldConfig;
		PduR_BufTpConfig		= that.PduR_BufTpConfig;
		PduR_ApiHookTabTpRxConfig	= that.PduR_ApiHookTabTpRxConfig;
		PduR_hooksMap				= that.PduR_hooksMap;
		
		PduR_DestPduTypeOfBuffer = that.PduR_DestPduTypeOfBuffer;
		PduR_DestPduBufferId	= that.PduR_DestPduBufferId;
		
		PduR_RPathGroupsConfig				= that.PduR_RPathGroupsConfig;
		PduR_RPathGroupsDestBufConfig		= that.PduR_RPathGroupsDestBufConfig;
		
		// Copies the size already computed instead of recalculating it from memory.
		m_RequiredRamSize 		= that.getRequiredRamSize();
		m_PostBuildVariant		= that.m_PostBuildVariant;
		isPduRRoutingPathGroupSupportEnabled	= that.isPduRRoutingPathGroupSupportEnabled;
	}
	
	//======================================================================
	//----------------------------- public api -----------------------------
	//======================================================================

	/** @pdurcsrc.public # @see m_RequiredRamSize */
	public long getRequiredRamSize() {
		return m_RequiredRamSize;
	}

	/** @pdurcsrc.public # */
	public List<String> getStartOfReceptionHooks() {
		// Returns null if no hooks were registered for this function id.
		return PduR_hooksMap.get(FunctionId.TpStartOfReception);
	}

	/** @pdurcsrc.public # */
	public List<String> getCopyRxDataHooks() {
		return PduR_hooksMap.get(FunctionId.TpCopyRxData);
	}

	/** @pdurcsrc.public # */
	public List<String> getTpRxIndicationHooks() {
		return PduR_hooksMap.get(FunctionId.TpRxIndication);
	}

	/** @see StructBase#exists(String) */
	@Override
	public boolean exists(String memberName) {
		// The routing path group tables are emitted only when the feature is enabled and the table
		// was built; either condition alone is not enough.
		if ("PduR_DestPduTypeOfBuffer".equals(memberName)) {
			return isPduRRoutingPathGroupSupportEnabled && PduR_DestPduTypeOfBuffer != null;
		} else if ("PduR_DestPduBufferId".equals(memberName)) {
			return isPduRRoutingPathGroupSupportEnabled && PduR_DestPduBufferId != null;
		} else if ("PduR_RPathGroupsConfig".equals(memberName)) {
			return isPduRRoutingPathGroupSupportEnabled && PduR_RPathGroupsConfig != null;
		} else if ("PduR_RPathGroupsDestBufConfig".equals(memberName)) {
			return isPduRRoutingPathGroupSupportEnabled && PduR_RPathGroupsDestBufConfig != null;
		} else {
			return super.exists(memberName);
		}
	}

	@Override
	public String getCustomTypeName(Class<?> klass) {
		// Every struct type named through this layout gets the same variant infix as the layout
		// itself.
		return AuxiliaryMethods.getAddInfix(klass.getSimpleName(), m_PostBuildVariant);
	}
}
