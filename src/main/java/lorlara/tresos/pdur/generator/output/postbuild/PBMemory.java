/*
 * Plans the post-build RAM image of the PduR: generator code registers object arrays and byte
 * buffers, then one layout pass places them one after another and yields the total size. The add
 * methods only record requests, and most of them assert that the layout is not yet final.
 * checkedCalculate runs once, started lazily by calculateRequiredPBRAMSize or any reference
 * getter. It chains the allocators so each region starts at the value the previous one's process()
 * returned: info objects, gateway TP session queues, N-to-1 TP indices when enabled, multi-IF TX
 * bytes, routing path group bitmap, IF buffers, TP buffers and used SDU lengths.
 */
package lorlara.tresos.pdur.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.CTypeDescriptors;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.generator.ng.api.cds.ramallocation.PBRAMAllocator;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufDfInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufSbDynPyldInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_BufTfInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_GateTpQueueInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_GateTpSessionInfoType;
import lorlara.tresos.pdur.generator.output.linktime.type.PduR_MultiTpTxSessionInfoType;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PBMemory {

	private final CTypeDescriptors m_TypeDescriptors;

	/**
	 * Object arrays collected by the add methods; during layout each non-empty one is allocated as
	 * one block in m_ObjectAllocator and tied to its matching reference field below.
	 */
	private final Array<PduR_MultiTpTxSessionInfoType> m_MultiTpTxSessionInfo = new Array<>();
	private final Array<UInt8> m_MultiIfTxInfo = new Array<>();
	private final Array<UInt8> m_RoutingPathGroupsBitmap = new Array<>();
	private final Array<PduR_BufSbDynPyldInfoType> m_BufSbDynPayloadInfo = new Array<>();
	private final Array<PduR_BufTfInfoType> m_BufTfInfo = new Array<>();
	private final Array<PduR_BufTfInfoType> m_BufTfDynPayloadInfo = new Array<>();
	private final Array<PduR_BufDfInfoType> m_BufDfInfo = new Array<>();
	private final Array<PduR_BufDfInfoType> m_BufDfDynPayloadInfo = new Array<>();
	private final Array<PduR_GateTpSessionInfoType> m_GateTpSessionInfo = new Array<>();
	private final Array<PduR_GateTpQueueInfoType> m_GateTpQueueInfo = new Array<>();

	private final TypeVariantFactory primitiveTypeFactory;
	/**
	 * Each of these starts at 0 from the model's RAM reference type, and is passed to an allocator
	 * only if its array is non-empty; an empty array's reference is never given to any allocator.
	 */
	private final PrimitiveType m_MultiTpTxSessionInfoReference;
	private final PrimitiveType m_MultiIfTxInfoReference;
	private final PrimitiveType m_RoutingPathGroupsReference;
	private final PrimitiveType m_BufSbDynPayloadInfoReference;
	private final PrimitiveType m_BufTfInfoReference;
	private final PrimitiveType m_BufTfInfoDynPayloadReference;
	private final PrimitiveType m_BufDfInfoReference;
	private final PrimitiveType m_BufDfInfoDynPayloadReference;
	private final PrimitiveType m_TpSessionInfoReference;
	private final PrimitiveType m_TpQueueInfoReference;
	/**
	 * Used only as a type sample: its class supplies the size and alignment of one gateway TP
	 * session queue entry.
	 */
	private final PrimitiveType m_TpSessionIndexReference;
	private final PrimitiveType m_Nto1TpIndexReference;

	/**
	 * IF, TP and used-SDU-length buffers are byte arrays, so they are aligned like UInt8.
	 */
	private static final Class<? extends CType> BUFFER_ALIGNMENT_CLASS = UInt8.class;

	private final PBRAMAllocator m_IfBufferAllocator = new PBRAMAllocator();
	private final PBRAMAllocator m_TpBufferAllocator = new PBRAMAllocator();
	/**
	 * Used through allocMultiRef and processMultiRef when N-to-1 routing support is on; the gate
	 * queue allocator falls back to plain alloc and process otherwise.
	 */
	private final PBRAMMultiRefAllocator m_GateTpSessionQueueAllocator;
	private final PBRAMAllocator m_UsedSduLengthAllocator;
	private final PBRAMAllocator m_ObjectAllocator;
	private final PBRAMAllocator m_multiIfTxInfo8BitAllocator;
	private final PBRAMMultiRefAllocator m_Nto1TpAllocator;

	private final PBRAMAllocator m_RoutingPathGroupsBitmap8BitAllocator;

	/**
	 * Total byte count, set only by checkedCalculate to the value returned by the last allocator's
	 * process().
	 */
	private int m_RequiredMemSize = 0;

	/**
	 * Set at the end of the single layout pass; afterwards checkedCalculate returns at once, and
	 * the guarded add methods fail their assertion.
	 */
	private boolean m_IsFinalized = false;

	/**
	 * Configuration flags read once from the model in the constructor and used to choose the
	 * layout path and the size check.
	 */
	private boolean m_isPduRNto1RoutingSupport;
	private boolean m_isRamSizeMaxConfigured;
	private boolean m_isPduRMemorySizeExtensionEnabled;

	/**
	 * The context argument is not used; each call builds a fresh instance, so layout state is not
	 * shared between calls.
	 */
	public static PBMemory getInstance(JavaGenContext context, CTypeDescriptors typeDescriptors, PduRModel model) {
		PBMemory instance = new PBMemory(typeDescriptors, model);

		return instance;
	}

	private PBMemory(CTypeDescriptors typeDescriptors, PduRModel model) {
		m_TpSessionIndexReference = TypeVariantFactory.GATE_TP_SESSION_INDEX_TYPE_FACTORY.create(0);
		m_multiIfTxInfo8BitAllocator = new PBRAMAllocator();
		m_Nto1TpAllocator = new PBRAMMultiRefAllocator();
		m_RoutingPathGroupsBitmap8BitAllocator = new PBRAMAllocator();

		m_ObjectAllocator = new PBRAMAllocator();
		m_UsedSduLengthAllocator = new PBRAMAllocator();

		m_GateTpSessionQueueAllocator = new PBRAMMultiRefAllocator();
		m_TypeDescriptors = typeDescriptors;

		m_isPduRNto1RoutingSupport = model.getNto1RoutingSupport();
		m_isPduRMemorySizeExtensionEnabled = model.isMemorySizeExtensionEnabled();
		m_isRamSizeMaxConfigured = model.isRamSizeMaxConfigured();

		primitiveTypeFactory = new TypeVariantFactory(model);

		m_MultiTpTxSessionInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_MultiIfTxInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_RoutingPathGroupsReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_BufSbDynPayloadInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_BufTfInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_BufTfInfoDynPayloadReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_BufDfInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_BufDfInfoDynPayloadReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_TpSessionInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_TpQueueInfoReference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_Nto1TpIndexReference = primitiveTypeFactory.refToRAMFactory.create(0);
	}

	public TypeVariantFactory getTypeVariantFactory() {
		return primitiveTypeFactory;
	}

	/**
	 * A count of zero or less adds nothing; entries are appended, so repeated calls accumulate.
	 */
	public void addMultiTpTxSessionInfos(int count) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		for(long idx = 0; idx < count; idx++) {
			m_MultiTpTxSessionInfo.add(new PduR_MultiTpTxSessionInfoType(primitiveTypeFactory));
		}
	}

	public void addMultiIfTxInfos(final long count) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		for(long idx = 0; idx < count; idx++) {
			// One UInt8 per counted entry, each starting at 0.
			m_MultiIfTxInfo.add(new UInt8(0));
		}
	}
	
	public void addRoutingPathGroupsBitmap(final long numberRoutingPathGroups) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		for (long idx = 0; idx < numberRoutingPathGroups; idx++) {
			m_RoutingPathGroupsBitmap.add(new UInt8(0));
		}
	}

	public void addBufSbDynPayload() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_BufSbDynPayloadInfo.add(new PduR_BufSbDynPyldInfoType());
	}

	public void addBufTfInfo() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_BufTfInfo.add(new PduR_BufTfInfoType());
	}

	public void addBufTfDynPayloadInfo() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_BufTfDynPayloadInfo.add(new PduR_BufTfInfoType());
	}

	public void addBufDfInfo() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_BufDfInfo.add(new PduR_BufDfInfoType());
	}

	public void addBufDfDynPayloadInfo() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_BufDfDynPayloadInfo.add(new PduR_BufDfInfoType());
	}

	public void addTpQueueInfo() {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		m_GateTpQueueInfo.add(new PduR_GateTpQueueInfoType());
	}

	public void addTpSessionInfos(final long count) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		for(long idx = 0; idx < count; idx++) {
			m_GateTpSessionInfo.add(new PduR_GateTpSessionInfoType(primitiveTypeFactory));
		}
	}

	/**
	 * The new reference starts at 0 and is handed to the IF buffer allocator; the caller gets it
	 * at once, but the region is positioned only when checkedCalculate runs. A byte count beyond
	 * the int range is narrowed by the cast.
	 */
	public PrimitiveType addBufIfMem(long bytes) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		PrimitiveType reference = primitiveTypeFactory.refToRAMFactory.create(0);

		m_IfBufferAllocator.alloc((int) bytes, m_TypeDescriptors.getAlignment(BUFFER_ALIGNMENT_CLASS), reference);
		return reference;
	}

	/**
	 * Works like addBufIfMem but in the TP buffer region, which the layout places after the whole
	 * IF buffer region.
	 */
	public PrimitiveType addBufTpMem(long bytes) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		PrimitiveType reference = primitiveTypeFactory.refToRAMFactory.create(0);

		m_TpBufferAllocator.alloc((int)bytes, m_TypeDescriptors.getAlignment(BUFFER_ALIGNMENT_CLASS), reference);
		return reference;
	}

	public PrimitiveType addGateTpSessionQueueMem(long numberOfObjects, PrimitiveType targetPduId, PrimitiveType targetModuleAPIRef) {
		Assert.assertNotEquals("Cannot allocate memory after finalizing", m_IsFinalized, true);

		PrimitiveType reference = primitiveTypeFactory.refToRAMFactory.create(0);

		// Size is entry count times the session index width; for example, 4 entries of a 2-byte
		// index take 8 bytes.
		long bytes = numberOfObjects * m_TypeDescriptors.sizeof(m_TpSessionIndexReference.getClass());
		if(m_isPduRNto1RoutingSupport) {
			// With N-to-1 routing the block is keyed by the target PDU id and module API
			// reference, and the reference returned by allocMultiRef replaces the freshly created
			// one as the result.
			reference = m_GateTpSessionQueueAllocator.allocMultiRef((int)bytes, m_TypeDescriptors.getAlignment(m_TpSessionIndexReference.getClass()), targetPduId, targetModuleAPIRef, reference);
		} else {
			m_GateTpSessionQueueAllocator.alloc((int)bytes, m_TypeDescriptors.getAlignment(m_TpSessionIndexReference.getClass()), reference);
		}
		return reference;
	}

	/**
	 * Reserves one index-sized slot keyed by target PDU id and module API reference; the layout
	 * pass processes this allocator only when N-to-1 routing support is enabled.
	 */
	public PrimitiveType addNto1Tp(PrimitiveType targetPduId, PrimitiveType targetModuleAPIRef) {
		PrimitiveType reference = primitiveTypeFactory.refToRAMFactory.create(0);

		reference = m_Nto1TpAllocator.allocMultiRef(m_TypeDescriptors.sizeof(m_Nto1TpIndexReference.getClass()),
													m_TypeDescriptors.getAlignment(m_Nto1TpIndexReference.getClass()),
													targetPduId, targetModuleAPIRef, reference);
		return reference;

	}

	/**
	 * Uses assertFalse instead of assertNotEquals but enforces the same not-yet-final rule.
	 */
	public PrimitiveType addUsedSduLengthMem(long bytes) {
		Assert.assertFalse("Cannot allocate memory after finalizing", m_IsFinalized);

		PrimitiveType reference = primitiveTypeFactory.refToRAMFactory.create(0);
		m_UsedSduLengthAllocator.alloc((int)bytes, m_TypeDescriptors.getAlignment(BUFFER_ALIGNMENT_CLASS), reference);
		return reference;
	}

	/**
	 * The first call performs the layout; later calls return the stored total.
	 */
	public long calculateRequiredPBRAMSize() {
		checkedCalculate();
		return m_RequiredMemSize;
	}

	private void checkedCalculate() {
		if (m_IsFinalized) {
			return;
		}

		// Empty arrays are skipped, so they reserve no space in the object region.
		if(m_MultiTpTxSessionInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_MultiTpTxSessionInfo, m_MultiTpTxSessionInfoReference);
		}

		if(m_BufSbDynPayloadInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_BufSbDynPayloadInfo, m_BufSbDynPayloadInfoReference);
		}

		if(m_BufTfInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_BufTfInfo, m_BufTfInfoReference);
		}

		if(m_BufTfDynPayloadInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_BufTfDynPayloadInfo, m_BufTfInfoDynPayloadReference);
		}

		if(m_BufDfInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_BufDfInfo, m_BufDfInfoReference);
		}

		if(m_BufDfDynPayloadInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_BufDfDynPayloadInfo, m_BufDfInfoDynPayloadReference);
		}

		if(m_GateTpSessionInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_GateTpSessionInfo, m_TpSessionInfoReference);
		}

		if(m_GateTpQueueInfo.getLength() > 0) {
			m_ObjectAllocator.alloc(m_TypeDescriptors, m_GateTpQueueInfo, m_TpQueueInfoReference);
		}

		int gateTpSessionQueueSize = 0;

		if(m_isPduRNto1RoutingSupport) {
			// process() closes the object region and its result becomes the gate queue start; the
			// multi-ref path is taken under the same flag that addGateTpSessionQueueMem used to
			// choose allocMultiRef.
			m_GateTpSessionQueueAllocator.setMultRefStartIndex(m_ObjectAllocator.process());
			gateTpSessionQueueSize = m_GateTpSessionQueueAllocator.processMultiRef();
		} else {
			m_GateTpSessionQueueAllocator.setStartIndex(m_ObjectAllocator.process());
			gateTpSessionQueueSize = m_GateTpSessionQueueAllocator.process();
		}

		if (m_isPduRNto1RoutingSupport) {
			// N-to-1 TP indices follow the gate queues, and gateTpSessionQueueSize is reused as
			// the running end value.
			m_Nto1TpAllocator.setMultRefStartIndex(gateTpSessionQueueSize);
			gateTpSessionQueueSize = m_Nto1TpAllocator.processMultiRef();
		}

		// If both byte regions below are empty, IF buffers start right after the gate queue or
		// N-to-1 region.
		int ifBufferSizeStartValue = gateTpSessionQueueSize;

		if(m_MultiIfTxInfo.getLength() > 0) {
			m_multiIfTxInfo8BitAllocator.setStartIndex(gateTpSessionQueueSize);
			m_multiIfTxInfo8BitAllocator.alloc(m_TypeDescriptors, m_MultiIfTxInfo, m_MultiIfTxInfoReference);
			ifBufferSizeStartValue = m_multiIfTxInfo8BitAllocator.process();
		}
		
		if(m_RoutingPathGroupsBitmap.getLength() > 0) {
			m_RoutingPathGroupsBitmap8BitAllocator.setStartIndex(ifBufferSizeStartValue);
			m_RoutingPathGroupsBitmap8BitAllocator.alloc(m_TypeDescriptors, m_RoutingPathGroupsBitmap, m_RoutingPathGroupsReference);
			ifBufferSizeStartValue = m_RoutingPathGroupsBitmap8BitAllocator.process();
		}
		
		m_IfBufferAllocator.setStartIndex(ifBufferSizeStartValue);
		// The limit is the largest value a RAM reference of the model's type variant can hold,
		// checked only when neither the size extension nor the max RAM size setting is configured.
		// If that maximum is 65535 as the message says, a start of 65000 plus 600 allocated bytes
		// gives 65600 and fails.
		Assert.assertFalse("Post-build RAM allocation exceeds limit of 65535 bytes. To remove this limit please enable parameter \"PduRMemorySizeExtension\".",
				!m_isPduRMemorySizeExtensionEnabled &&
				!m_isRamSizeMaxConfigured &&
				m_IfBufferAllocator.getStartIndex() + m_IfBufferAllocator.getAllocatedSpace() > primitiveTypeFactory.refToRAMFactory.create(0).getMaxValue());

		m_TpBufferAllocator.setStartIndex(m_IfBufferAllocator.process());
		// Same check for the TP region, whose start is the end of the IF region, so it covers
		// everything laid out before it.
		Assert.assertFalse("Post-build RAM allocation exceeds limit of 65535 bytes. To remove this limit please enable parameter \"PduRMemorySizeExtension\".",
				!m_isPduRMemorySizeExtensionEnabled &&
				!m_isRamSizeMaxConfigured &&
				m_TpBufferAllocator.getStartIndex() + m_TpBufferAllocator.getAllocatedSpace() > primitiveTypeFactory.refToRAMFactory.create(0).getMaxValue());

		m_UsedSduLengthAllocator.setStartIndex(m_TpBufferAllocator.process());
		// Used SDU lengths come last, so the end of their region is the total required size.
		m_RequiredMemSize = m_UsedSduLengthAllocator.process();

		// Reached only after every step passes; a failed assertion above leaves the flag false.
		m_IsFinalized = true;
	}

	/**
	 * Each getter runs the layout first, so a reference is handed out only after its region has
	 * been placed.
	 */
	public PrimitiveType getMultiTpTxSessionInfoReference() {
		checkedCalculate();
		return m_MultiTpTxSessionInfoReference;
	}

	public PrimitiveType getMultiIfTxInfoReference() {
		checkedCalculate();
		return m_MultiIfTxInfoReference;
	}
	
	public PrimitiveType getRoutingPathGroupsReference() {
		checkedCalculate();
		return  m_RoutingPathGroupsReference;
	}

	public PrimitiveType getBufSbDynPayloadInfoReference() {
		checkedCalculate();
		return m_BufSbDynPayloadInfoReference;
	}

	public PrimitiveType getBufTfInfoReference() {
		checkedCalculate();
		return m_BufTfInfoReference;
	}

	public PrimitiveType getBufTfDynPayloadInfoReference() {
		checkedCalculate();
		return m_BufTfInfoDynPayloadReference;
	}

	public PrimitiveType getBufDfInfoReference() {
		checkedCalculate();
		return m_BufDfInfoReference;
	}

	public PrimitiveType getBufDfDynPayloadInfoReference() {
		checkedCalculate();
		return m_BufDfInfoDynPayloadReference;
	}

	public PrimitiveType getTpSessionInfoReference() {
		checkedCalculate();
		return m_TpSessionInfoReference;
	}

	public PrimitiveType getTpQueueInfoReference() {
		checkedCalculate();
		return m_TpQueueInfoReference;
	}
}
