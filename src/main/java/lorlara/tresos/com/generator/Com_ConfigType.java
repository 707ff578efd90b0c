/*
 * Builds the root post-build configuration struct for the Com generator from a prepared layout, a
 * configuration cache and the generator's data-model variable. Each member is one of three things:
 * a plain value (signatures, configuration id, counts and array sizes), a RAM offset placeholder
 * together with a post-build RAM allocation appended to the layout's shared list, or a pointer to
 * the first element of a layout array. When an array is empty, the pointer is instead a null
 * pointer typed by a prototype. The constructor fills members in a fixed order, and the
 * allocations land in the shared list in that same order. The I-PDU group count and the Rx/Tx byte
 * bounds of the group vector come from a graph walk. That walk maps PDUs to groups, gives each
 * group the merged direction of its PDUs, links groups to parents through ComIPduGroupGroupRef,
 * and merges each group's subtree. exists() decides per configuration which members are emitted.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.Cache;
import lorlara.tresos.com.generator.input.entity.com.ComConfigCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduCache;
import lorlara.tresos.com.generator.input.entity.com.ComIPduGroupCache;
import lorlara.tresos.com.generator.output.postbuild.type.ComIPduGroupMaskType;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.ReferenceType;
import lorlara.tresos.com.generator.uint16.ComSignalGroupRefType;
import lorlara.tresos.com.tools.AuxiliaryMethods;
import lorlara.tresos.com.xpath.XPathFunctions;
import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.IConditionalMembers;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.SInt8;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Struct whose public final fields are its members. Implementing IConditionalMembers lets exists()
 * drop members that the current configuration does not use.
 */
public class Com_ConfigType extends ComStruct implements IConditionalMembers {
	/**
	 * Signature values copied unchanged from the cache's signature properties into 32-bit members.
	 */
	public final UInt32 ComPlatformSignature;
	public final UInt32 ComPublicInfoSignature;
	public final UInt32 ComCfgSignature;
	public final UInt32 ComLcfgSignature;
	public final UInt32 ComConfigurationId;
	/**
	 * Each ...Base member below is a RAM index created with value 0 by the ramIdx factory. Where
	 * RAM is needed, that same object is handed to a PBRAMAllocation entry, which ties the
	 * reserved block to this member.
	 */
	public final PrimitiveType ComRxIPduStatusBase;
	public final PrimitiveType ComTxIPduStatusBase;
	public final PrimitiveType ComRxIPduLengthBase;
	public final PrimitiveType ComTxIPduLengthBase;
	public final PrimitiveType ComTxSignalGroupStatusBase;
	public final PrimitiveType ComBufferBaseUInt32;
	public final PrimitiveType ComBufferBaseSInt32;
	public final PrimitiveType ComBufferBaseUInt16;
	public final PrimitiveType ComBufferBaseSInt16;
	public final PrimitiveType ComBufferBaseUInt8;
	public final PrimitiveType ComBufferBaseSInt8;
	public final PrimitiveType ComBufferBaseBool;
	public final PrimitiveType ComFilterOneEveryNBase;
	public final PrimitiveType ComSigGWRxPduFlagBase;
	public final PrimitiveType ComSigGWTxSignalGroupQueueBase;
	public final PrimitiveType ComSigGWTxSignalGroupQueueMax;
	public final PrimitiveType ComSigGWRxSigFlagBase;
	public final PrimitiveType ComMDTQueueBase;
	public final PrimitiveType ComMDTQueueMax;
	public final PrimitiveType ComPeriodicQueueBase;
	public final PrimitiveType ComPeriodicQueueMax;
	public final PrimitiveType ComNTimesQueueBaseNextTime;
	public final PrimitiveType ComNTimesQueueBaseRemaining;
	public final PrimitiveType ComNTimesQueueMax;
	public final PrimitiveType ComRxTimeoutQueueBase;
	public final PrimitiveType ComRxTimeoutQueueMax;
	/**
	 * ...ListRef members point at the first element of the matching layout list. When the list is
	 * empty, they are null pointers typed by a prototype.
	 */
	public final PBPtr<PrimitiveType> ComRxTimeoutQueueListRef;
	public final PrimitiveType ComRxTimeoutSignalQueueBase;
	public final PrimitiveType ComRxTimeoutSignalStatusQueueBase;
	public final PrimitiveType ComRxTimeoutSignalQueueMax;
	public final PBPtr<PrimitiveType> ComRxTimeoutSignalQueueListRef;
	public final PrimitiveType ComRxDMInvSignalGroupStatusQueueBase;
	public final PrimitiveType ComRxTimeoutSignalGroupQueueBase;
	public final PrimitiveType ComRxTimeoutSignalGroupQueueMax;
	public final PBPtr<PrimitiveType> ComRxTimeoutSignalGroupQueueListRef;
	public final PrimitiveType ComTxTimeoutQueueBase;
	public final PrimitiveType ComTxTimeoutQueueMax;
	public final PrimitiveType ComCbkTxAckDeferredStatusBase;
	public final PrimitiveType ComCbkTxAckDeferredListMax;
	public final PBPtr<ComRxIPduType> ComRxIPduRef;
	public final PBPtr<ComTxIPduType> ComTxIPduRef;
	public final PBPtr<PrimitiveType> ComTxIPduMinimumDelayTimeFactorRef;
	public final PBPtr<ComTxModeNTimesType> ComTxModeNTimesRef;
	public final PBPtr<ComTxModePeriodicType> ComTxModePeriodicRef;
	public final PBPtr<ComTxModeMixedNTimesType> ComTxModeMixedNTimesRef;
	public final PBPtr<ComIPduGroupMaskType> ComIPduGroupMaskRef;
	public final PBPtr<PrimitiveType> ComSigGWRxIPduListRef;
	public final PBPtr<PrimitiveType> ComRxIPduSignalGroupListRef;
	public final PBPtr<PrimitiveType> ComTxIPduSignalGroupListRef;
	public final PBPtr<PrimitiveType> ComRxIPduSignalListRef;
	public final PBPtr<PrimitiveType> ComTxIPduSignalListRef;
	public final PBPtr<ComRxSignalGroupType> ComRxSignalGroupRef;
	public final PBPtr<ComTxSignalGroupType> ComTxSignalGroupRef;
	public final PBPtr<PrimitiveType> ComRxSignalGroupGroupSignalListRef;
	public final PBPtr<PrimitiveType> ComTxSignalGroupGroupSignalListRef;
	public final PBPtr<ComFilter8BitMaskType> ComFilter8BitMaskRef;
	public final PBPtr<ComFilter16BitMaskType> ComFilter16BitMaskRef;
	public final PBPtr<ComFilter32BitMaskType> ComFilter32BitMaskRef;
	public final PBPtr<ComFilter8BitMaskXMinMaxType> ComFilter8BitMaskXMinMaxRef;
	public final PBPtr<ComFilter16BitMaskXMinMaxType> ComFilter16BitMaskXMinMaxRef;
	public final PBPtr<ComFilter32BitMaskXMinMaxType> ComFilter32BitMaskXMinMaxRef;
	public final PBPtr<ComFilterOneEveryNType> ComFilterOneEveryNRef;
	public final PBPtr<ComRxSignalType> ComRxSignalRef;
	public final PBPtr<ComRxSignalExtType> ComRxSignalExtRef;
	public final PBPtr<ComTxSignalType> ComTxSignalRef;
	public final PBPtr<PrimitiveType> ComRxTimeoutNotificationRef;
	public final PBPtr<PrimitiveType> ComTxTimeoutNotificationRef;
	public final PBPtr<PrimitiveType> ComTxErrorNotificationRef;
	public final PBPtr<PrimitiveType> ComTxNotificationRef;
	public final PBPtr<ComGWSourceType> ComGWSourceRef;
	public final PBPtr<ComGWDestinationType> ComGWDestinationRef;
	public final PBPtr<ComMainfunctionRxType> ComMainfunctionRxRef;
	public final PBPtr<ComMainfunctionTxType> ComMainfunctionTxRef;
	/**
	 * Array sizes are element counts of the layout arrays, each typed by the index factory that
	 * matches what it counts.
	 */
	public final PrimitiveType ComRxIPduArraySize;
	public final PrimitiveType ComTxIPduArraySize;
	public final PrimitiveType ComRxSignalArraySize;
	public final PrimitiveType ComTxSignalArraySize;
	public final PrimitiveType ComFilterOneEveryNArraySize;
	/**
	 * Highest handle id among the direction-classified I-PDU groups plus one, or 0 when there are
	 * none.
	 */
	public final UInt16 ComIPduGroupsNum;
	/**
	 * Exclusive end byte of the receive part and first byte of the send part of the I-PDU group
	 * bit vector, one bit per group handle id.
	 */
	public final PrimitiveType ComRxIpduGroupVectorByteEnd;
	public final PrimitiveType ComTxIpduGroupVectorByteStart;
	public final UInt16 ComSigGWRxIPduArraySize;
	public final PrimitiveType ComTxSignalGroupArraySize;
	public final PrimitiveType ComRxSignalGroupArraySize;
	public final PrimitiveType ComRxIpduTPControlInfoBase;
	public final PrimitiveType ComRxIpduTPControlInfoMax;
	public final PrimitiveType ComTxIpduTPControlInfoBase;
	public final PrimitiveType ComTxIpduTPControlInfoMax;
	

	/**
	 * Generator context, kept so that the I-PDU, main-function and other prototypes can be built
	 * for empty arrays.
	 */
	private final JavaGenContext m_Context;
	/**
	 * Feature flags of the Com configuration, read from the generator variable "comCfgDataModel".
	 * The constructor uses them to choose what to allocate or null, and exists() uses them to hide
	 * members.
	 */
	private final ComCfgDataModel m_ComCfgDataModel;
	
	/**
	 * Preconditions: the layout arrays must already be filled, because their first elements are
	 * referenced here. cache.ComConfig needs at least one entry, since get(0) is called on it.
	 * Every allocation is appended to layoutConfig.getPBRAMAllocation(), so creating this struct
	 * twice on one layout would register its RAM twice.
	 */
	public Com_ConfigType(JavaGenContext context, Com_ConfigLayoutType layoutConfig, Cache cache) {
		// Use the default member sorter.
		super(layoutConfig.getTypeDescriptors().getDefaultMemberSorter());
		
		// Assigned before anything else because the prototype builders further down receive
		// m_Context.
		m_Context = context;
		// This data context is used only to read the configuration id below.
		final DCtxt comDCtxt = context.gen.getModuleConfigurationDCtxtVariable("Com");

		// Must be read before any flag check, because almost every conditional block below queries
		// this model.
		m_ComCfgDataModel = m_Context.gen.getVariable("comCfgDataModel", ComCfgDataModel.class, null);
		
		// The four signatures are taken from the cache, not computed here.
		this.ComPlatformSignature = new UInt32(cache.properties.signatures.platformSignature);
		this.ComPublicInfoSignature = new UInt32(cache.properties.signatures.publicInfoSignature);
		this.ComCfgSignature = new UInt32(cache.properties.signatures.precompileSignature);
		this.ComLcfgSignature = new UInt32(cache.properties.signatures.linktimeSignature);
		// Reads ComConfigurationId from the first child of the ComConfig container as an int and
		// widens it into a UInt32 member.
		this.ComConfigurationId = new UInt32(comDCtxt.xpath.get("ComConfig/*[1]/ComConfigurationId").var.getInt());

		// The base is always created, even with no Rx I-PDUs. In that case no RAM is registered
		// and the member keeps offset 0.
		this.ComRxIPduStatusBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none

		// One UInt8 status element per Rx I-PDU. For example, 10 Rx I-PDUs with a UInt8 size of 1
		// register a 10-byte block at UInt8 alignment.
		if (layoutConfig.ComRxIPdu.getLength() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(UInt8.class);
		final int elementAlignment = layoutConfig.getTypeDescriptors().getAlignment(UInt8.class);
		layoutConfig.getPBRAMAllocation().add(new PBRAMAllocation(
				layoutConfig.ComRxIPdu.getLength() * elementSize,
				elementAlignment, 
				this.ComRxIPduStatusBase));
		}

		// Same scheme as the Rx status: a zero-offset base, with RAM only when Tx I-PDUs exist.
		this.ComTxIPduStatusBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// One UInt8 per Tx I-PDU; with 4 Tx I-PDUs and 1-byte UInt8 that is 4 bytes.
		if (layoutConfig.ComTxIPdu.getLength() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(UInt8.class);
		final int elementAlignment = layoutConfig.getTypeDescriptors().getAlignment(UInt8.class);
		layoutConfig.getPBRAMAllocation().add(new PBRAMAllocation(
				layoutConfig.ComTxIPdu.getLength() * elementSize,
				elementAlignment, 
				this.ComTxIPduStatusBase));
		}

		// The base member exists in the struct only when TMS is enabled (see exists()), but it is
		// created unconditionally here.
		this.ComTxSignalGroupStatusBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// RAM is reserved only when both signal groups exist and TMS is enabled, at one UInt8 per
		// Tx signal group. With TMS off the member stays 0 and no block is added.
		if (layoutConfig.ComTxSignalGroup.getLength() > 0 && m_ComCfgDataModel.isComTmsEnable()) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(UInt8.class);
		final int elementAlignment = layoutConfig.getTypeDescriptors().getAlignment(UInt8.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(layoutConfig.ComTxSignalGroup.getLength()
						* elementSize, elementAlignment,
						this.ComTxSignalGroupStatusBase));
		}

		// Signal buffers are grouped by C type. Each type gets its own zero-based RAM index and,
		// if used, its own block sized count times element size at that type's alignment.
		this.ComBufferBaseUInt32 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// For example, 3 UInt32 buffers with a 4-byte UInt32 register 12 bytes at UInt32
		// alignment. A count of 0 adds no block.
		if (layoutConfig.getNumberBuffersUInt32() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				UInt32.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(UInt32.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersUInt32(),
						elementAligment, this.ComBufferBaseUInt32));
		}

		this.ComBufferBaseSInt32 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// Signed 32-bit buffers, sized and aligned from the SInt32 type descriptor.
		if (layoutConfig.getNumberBuffersSInt32() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				SInt32.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(SInt32.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersSInt32(),
						elementAligment, this.ComBufferBaseSInt32));
		}

		this.ComBufferBaseUInt16 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// Unsigned 16-bit buffers; with a 2-byte UInt16, 5 buffers need 10 bytes.
		if (layoutConfig.getNumberBuffersUInt16() > 0 ) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				UInt16.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(UInt16.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersUInt16(),
						elementAligment, this.ComBufferBaseUInt16));
		}

		this.ComBufferBaseSInt16 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// Signed 16-bit buffers, sized from the SInt16 descriptor.
		if (layoutConfig.getNumberBuffersSInt16() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				SInt16.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(SInt16.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersSInt16(),
						elementAligment, this.ComBufferBaseSInt16));
		}

		this.ComBufferBaseUInt8 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// Unsigned 8-bit buffers, one element per buffer.
		if (layoutConfig.getNumberBuffersUInt8() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				UInt8.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(UInt8.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersUInt8(),
						elementAligment, this.ComBufferBaseUInt8));
		}

		this.ComBufferBaseSInt8 = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// Signed 8-bit buffers, sized from the SInt8 descriptor.
		if (layoutConfig.getNumberBuffersSInt8() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(
				SInt8.class);
		final int elementAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(SInt8.class);
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* layoutConfig.getNumberBuffersSInt8(),
						elementAligment, this.ComBufferBaseSInt8));
		}

		// Boolean buffers are packed as bits into UInt8 elements, unlike the per-element layouts
		// above.
		this.ComBufferBaseBool = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// For example, 17 boolean buffers give (17 + 7) / 8 = 3 UInt8 elements, and 8 give exactly
		// 1. The +7 rounds up a partly used byte.
		if (layoutConfig.getNumberBuffersBool() > 0) {
		final int elementSize = layoutConfig.getTypeDescriptors().sizeof(UInt8.class);
		final int elementAligment = layoutConfig.getTypeDescriptors().getAlignment(UInt8.class);
		// One bit per boolean buffer, rounded up to full bytes.
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(elementSize
						* ((layoutConfig.getNumberBuffersBool() + 7) / 8),
						elementAligment, this.ComBufferBaseBool));
		}
		// The base for the OneEveryN occurrence counters, created even when no such filter exists.
		this.ComFilterOneEveryNBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx.create(0L); // Initialization at offset 0 means that there is none
		// The element type comes from the filterOneEveryNOccurrence factory, so its width follows
		// the configuration. The prototype with value 0 serves only to query size and alignment.
		// The block holds one counter per OneEveryN filter.
		if (layoutConfig.ComFilterOneEveryN.getLength() > 0) {
		final PrimitiveType prototype = layoutConfig.getPrimitiveTypeFactories()
				.filterOneEveryNOccurrence.create(0L);
		final int prototypeSize = layoutConfig.getTypeDescriptors().sizeof(prototype);
		final int prototypeAligment = layoutConfig.getTypeDescriptors()
				.getAlignment(prototype.getClass());
		layoutConfig.getPBRAMAllocation().add(
				new PBRAMAllocation(prototypeSize
						* layoutConfig.ComFilterOneEveryN.getLength(),
						prototypeAligment, this.ComFilterOneEveryNBase));
		}

		// Signal gateway flags exist only with the gateway enabled. Otherwise both bases are null,
		// and exists() hides them.
		if (m_ComCfgDataModel.isComSignalGwEnable()) {
			this.ComSigGWRxPduFlagBase = layoutConfig
					.getPrimitiveTypeFactories()
					.ramIdx.create(0L); // Initialization at offset 0 means that there is none
			this.ComSigGWRxSigFlagBase = layoutConfig
					.getPrimitiveTypeFactories()
					.ramIdx.create(0L); // Initialization at offset 0 means that there is none

			// Prototype for one SigGWFlag element.
			final PrimitiveType ipduSigGWFlagPrototype =
						new UInt8(0L);
			// This value is a bit count per element, not a byte count: 8 times the byte size of a
			// UInt8 prototype, so 8 when UInt8 is one byte.
			final int ipduSigGWFlagElementSize = 8 * layoutConfig.getTypeDescriptors().sizeof(ipduSigGWFlagPrototype);
			final int ipduSigGWFlagElementAligment = layoutConfig.getTypeDescriptors()
					.getAlignment(ipduSigGWFlagPrototype.getClass());

			// Calculate number of RAM array elements for the SigGWRxPduFlagBase and SigGWRxSigFlagBase arrays.
			if (layoutConfig.getNumberOfSigGWRxPduFlagBits() > 0) {
				// Round bits up to full bytes to account for bits that don't make a full byte.
				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation(
								(layoutConfig.getNumberOfSigGWRxPduFlagBits() + ipduSigGWFlagElementSize - 1)
									/ ipduSigGWFlagElementSize,
								ipduSigGWFlagElementAligment,
								this.ComSigGWRxPduFlagBase));
			}

			// Same rounding for per-signal gateway flags; 9 bits need (9 + 7) / 8 = 2 elements.
			if (layoutConfig.getNumberOfSigGWRxSignalFlagBits() > 0) {
				// Round bits up to full bytes to account for bits that don't make a full byte.
				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation(
								(layoutConfig.getNumberOfSigGWRxSignalFlagBits() + ipduSigGWFlagElementSize - 1)
									/ ipduSigGWFlagElementSize,
								ipduSigGWFlagElementAligment,
								this.ComSigGWRxSigFlagBase));
			}
		} else {
			// Both stay null here. exists() reports them only when the gateway is enabled, so a
			// null member is never emitted.
			this.ComSigGWRxPduFlagBase = null;
			this.ComSigGWRxSigFlagBase = null;
		}
		

		// The MDT queue base is unconditional. Whether the member is emitted depends on
		// isComMDTQueueAvailable() in exists(), not on the list length.
		this.ComMDTQueueBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		// The queue maximum equals the list length typed as an I-PDU index. Each element has the
		// width of the minimum-delay-time factor type, so 6 entries of a 2-byte factor need 12
		// bytes.
		if (layoutConfig.ComMDTQueueList.getLength() > 0) {
			this.ComMDTQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(layoutConfig.ComMDTQueueList.getLength());
	
			final PrimitiveType mdtQueueElementPrototype = layoutConfig.getPrimitiveTypeFactories()
					.txIPduMinimumDelayTimeFactor.create(0L);
			final int mdtQueueElementSize = layoutConfig.getTypeDescriptors()
					.sizeof(mdtQueueElementPrototype);
			final int mdtQueueElementAligment = layoutConfig.getTypeDescriptors().getAlignment(
					mdtQueueElementPrototype.getClass());
			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(
							mdtQueueElementSize
									* layoutConfig.ComMDTQueueList.getLength(),
							mdtQueueElementAligment, this.ComMDTQueueBase));
		} else {
			// With an empty MDT list the maximum is 0 and no RAM is reserved, while the base stays
			// at offset 0.
			this.ComMDTQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(0L);
		}

		// Periodic queue: same shape as the MDT queue, but elements use the
		// periodicSendNextDueTime type.
		this.ComPeriodicQueueBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		// For example, 4 periodic entries with a 4-byte next-due-time type reserve 16 bytes at
		// that type's alignment.
		if (layoutConfig.ComPeriodicQueueList.getLength() > 0) {
			this.ComPeriodicQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(layoutConfig.ComPeriodicQueueList.getLength());

			final PrimitiveType periodicQueueElementPrototype =
					layoutConfig
					.getPrimitiveTypeFactories()
					.periodicSendNextDueTime.create(0L);
			final int periodicQueueElementSize = layoutConfig.getTypeDescriptors()
					.sizeof(periodicQueueElementPrototype);
			final int periodicQueueElementAligment = layoutConfig.getTypeDescriptors()
					.getAlignment(periodicQueueElementPrototype.getClass());
			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(
							periodicQueueElementSize
									* layoutConfig.ComPeriodicQueueList.getLength(),
							periodicQueueElementAligment,
							this.ComPeriodicQueueBase));
		} else {
			// No periodic entries gives a maximum of 0 and no block.
			this.ComPeriodicQueueMax = layoutConfig
					.getPrimitiveTypeFactories().iPduRef.create(0L);
		}

		// The N-times queue keeps two parallel arrays of equal length. One holds the next send
		// time and the other the remaining repetitions, and each has its own base.
		this.ComNTimesQueueBaseNextTime = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		this.ComNTimesQueueBaseRemaining = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		// Both blocks are sized by the same list length, so index i in one array matches index i
		// in the other.
		if (layoutConfig.ComNTimesQueueList.getLength() > 0) {
			this.ComNTimesQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(layoutConfig.ComNTimesQueueList.getLength());

			// The next-time elements use the txModeRepetitionPeriodFactor type, so their width
			// follows the configured repetition period factor.
			final PrimitiveType nTimesQueueElementPrototype =
					layoutConfig
					.getPrimitiveTypeFactories()
					.txModeRepetitionPeriodFactor.create(0L);
			final int nTimesQueueNextTimeElementSize = layoutConfig.getTypeDescriptors()
					.sizeof(nTimesQueueElementPrototype);
			final int nTimesQueueNextTimeElementAligment = layoutConfig.getTypeDescriptors()
					.getAlignment(nTimesQueueElementPrototype.getClass());
			layoutConfig.getPBRAMAllocation() .add(
					new PBRAMAllocation(
							nTimesQueueNextTimeElementSize
									* layoutConfig.ComNTimesQueueList.getLength(),
							nTimesQueueNextTimeElementAligment,
							this.ComNTimesQueueBaseNextTime));

			// RAM array for the remaining repetitions, one UInt8 per queue entry.
			final int nTimesQueueRemainingElementSize = layoutConfig
					.getTypeDescriptors().sizeof(UInt8.class);
			// The remaining-repetitions array uses UInt8 elements; with 5 queue entries that is 5
			// bytes.
			final int nTimesQueueRemainingElementAligment = layoutConfig
					.getTypeDescriptors().getAlignment(UInt8.class);
			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(
							nTimesQueueRemainingElementSize
									* layoutConfig.ComNTimesQueueList.getLength(),
							nTimesQueueRemainingElementAligment,
							this.ComNTimesQueueBaseRemaining));
		} else {
			// An empty N-times list gives a maximum of 0 and registers neither block.
			this.ComNTimesQueueMax = layoutConfig
					.getPrimitiveTypeFactories().iPduRef.create(0L);
		}

		// Signal-based deadline monitoring. All four signal timeout members are created only when
		// it is enabled and are nulled otherwise, matching exists().
		if (m_ComCfgDataModel.isComRxSignalBasedDM()){
			this.ComRxTimeoutSignalQueueBase = layoutConfig
					.getPrimitiveTypeFactories().ramIdx.create(0L); // Initialization at offset 0 means that there is none
			this.ComRxTimeoutSignalStatusQueueBase = layoutConfig
					.getPrimitiveTypeFactories().ramIdx.create(0L); // Initialization at offset 0 means that there is none
			if (layoutConfig.ComRxTimeoutSignalQueueList.getLength() > 0) {
				// Points at the first entry of the signal timeout list. The queue maximum is typed
				// as a signal index because entries are signals, not I-PDUs.
				this.ComRxTimeoutSignalQueueListRef = new PBPtr<PrimitiveType>(layoutConfig.ComRxTimeoutSignalQueueList.get(0));;
				this.ComRxTimeoutSignalQueueMax = layoutConfig
						.getPrimitiveTypeFactories().signalRef
						.create(layoutConfig.ComRxTimeoutSignalQueueList.getLength());
				// Create initializer for RAM Arrays_ComRxTimeoutSignalType_RAM_ComRxTimeoutSignalQueueBase.
				final PrimitiveType prototype = layoutConfig.getPrimitiveTypeFactories().rxDmNextDueTime
								.create(0L);
				// Each entry uses the rxDmNextDueTime type for its next due time; 3 entries of a
				// 2-byte type give 6 bytes.
				final int numberOfElements = layoutConfig.ComRxTimeoutSignalQueueList.getLength();
				final int size = layoutConfig.getTypeDescriptors().sizeof(prototype);
				final int alignment = layoutConfig.getTypeDescriptors().getAlignment(prototype.getClass());
				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation(
								size * numberOfElements,
								alignment,
								this.ComRxTimeoutSignalQueueBase));

				// Create initializer for RAM Array Arrays_ComRxTimeoutSignalType_RAM_ComRxTimeoutSignalStatusQueueBase.
				final int timeoutSignalStatusAligment = layoutConfig
						.getTypeDescriptors().getAlignment(PrimitivePrototypes.getUInt8Prototype().getClass());
				// Two status bits per signal, rounded up to full bytes.
				final int numberOfBitsPerSignal = 2;
				// Two status bits per monitored signal, packed and rounded up. For example, 5
				// signals give (2 * 5 + 7) / 8 = 2 bytes, and 4 signals give exactly 1.
				final int timeoutSignalStatusBytes =
					(numberOfBitsPerSignal * numberOfElements + 7) / 8;
				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation(
								timeoutSignalStatusBytes,
								timeoutSignalStatusAligment,
								this.ComRxTimeoutSignalStatusQueueBase));
			} else {
				// With no timeout signals the pointer carries a signalRef prototype and a null
				// target, and the maximum is 0. No RAM is reserved, although the base members
				// still exist.
				this.ComRxTimeoutSignalQueueListRef = new PBPtr<PrimitiveType>(
					PrimitivePrototypes.getSignalRefPrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
				this.ComRxTimeoutSignalQueueMax = layoutConfig
						.getPrimitiveTypeFactories().signalRef
						.create(0L);
			}
		} else {
			this.ComRxTimeoutSignalQueueBase = null;
			this.ComRxTimeoutSignalStatusQueueBase = null;
			this.ComRxTimeoutSignalQueueMax = null;
			this.ComRxTimeoutSignalQueueListRef = null;
		}
		// Two status bits per signal group in the timeout signal group list, at alignment 1. This
		// block is registered even when that list is empty, in which case (0 + 7) / 8 = 0 bytes.
		if (m_ComCfgDataModel.isComRxSignalBasedDM()){
			this.ComRxDMInvSignalGroupStatusQueueBase =  layoutConfig
					.getPrimitiveTypeFactories().ramIdx.create(0L); // Initialization at offset 0 means that there is none
			final int numberOfBitsPerSignalGroup = 2;
			final int numberOfBytes =
				(numberOfBitsPerSignalGroup *
					layoutConfig.ComRxTimeoutSignalGroupQueueList.getLength() + 7) / 8;
			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(numberOfBytes,
										1,
										this.ComRxDMInvSignalGroupStatusQueueBase));
		} else {
			this.ComRxDMInvSignalGroupStatusQueueBase = null;
		}

		// Signal group timeout queue, present only with signal-based deadline monitoring.
		if (m_ComCfgDataModel.isComRxSignalBasedDM()) {
			this.ComRxTimeoutSignalGroupQueueBase = layoutConfig
					.getPrimitiveTypeFactories()
					.ramIdx
					.create(0L); // Initialization at offset 0 means that there is none
			if (layoutConfig.ComRxTimeoutSignalGroupQueueList.getLength() > 0) {
				// Points at the first signal group timeout entry. The maximum uses the
				// signalGroupRef type because the entries are signal groups.
				this.ComRxTimeoutSignalGroupQueueListRef =
						new PBPtr<PrimitiveType>(layoutConfig.ComRxTimeoutSignalGroupQueueList.get(0));;
				this.ComRxTimeoutSignalGroupQueueMax = layoutConfig
						.getPrimitiveTypeFactories()
						.signalGroupRef
						.create(layoutConfig.ComRxTimeoutSignalGroupQueueList.getLength());

				// The element size is taken from the cbkRxTOutIdx type, and the block size is that
				// size times the list length.
				final PrimitiveType prototype =
								layoutConfig
								.getPrimitiveTypeFactories()
								.cbkRxTOutIdx.create(0L);
				final int size = layoutConfig.getTypeDescriptors()
						.sizeof(prototype);
				final int alignment = layoutConfig.getTypeDescriptors()
						.getAlignment(prototype.getClass());
				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation(size
								* layoutConfig.ComRxTimeoutSignalGroupQueueList.getLength(), 
								alignment,
								this.ComRxTimeoutSignalGroupQueueBase));
			} else {
				// An empty list gives a signal-group-typed null pointer and a maximum of 0, with
				// no RAM block.
				this.ComRxTimeoutSignalGroupQueueListRef = new PBPtr<PrimitiveType>(PrimitivePrototypes.getComSignalGroupRefTypePrototype(
						layoutConfig.getPrimitiveTypeFactories()),
						(PrimitiveType) null);
				this.ComRxTimeoutSignalGroupQueueMax = layoutConfig
						.getPrimitiveTypeFactories()
						.signalGroupRef.create(0L);
			}
		} else {
			this.ComRxTimeoutSignalGroupQueueBase = null;
			this.ComRxTimeoutSignalGroupQueueMax = null;
			this.ComRxTimeoutSignalGroupQueueListRef = null;
		}

		// The I-PDU based Rx timeout queue does not depend on a data-model flag here. exists()
		// emits it only when isComRxTimeoutFactorAvailable() is true.
		this.ComRxTimeoutQueueBase = layoutConfig
				.getPrimitiveTypeFactories().ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		// The maximum counts I-PDUs, and each element uses the rxDmNextDueTime type, as the
		// signal-based queue does.
		if (layoutConfig.ComRxTimeoutQueueList.getLength() > 0) {
			this.ComRxTimeoutQueueListRef = new PBPtr<PrimitiveType>(layoutConfig.ComRxTimeoutQueueList.get(0));;
			this.ComRxTimeoutQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(layoutConfig.ComRxTimeoutQueueList.getLength());

			final PrimitiveType rxTimeoutQueueElementPrototype =
					layoutConfig
					.getPrimitiveTypeFactories()
					.rxDmNextDueTime.create(0L);
			final int rxTimeoutQueueElementSize = layoutConfig.getTypeDescriptors()
					.sizeof(rxTimeoutQueueElementPrototype);
			final int rxTimeoutQueueElementAligment = layoutConfig.getTypeDescriptors()
					.getAlignment(rxTimeoutQueueElementPrototype.getClass());

			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(
							rxTimeoutQueueElementSize
									* layoutConfig.ComRxTimeoutQueueList.getLength(),
							rxTimeoutQueueElementAligment, this.ComRxTimeoutQueueBase));
		} else {
			// An empty Rx timeout list gives an I-PDU-typed null pointer and a maximum of 0.
			this.ComRxTimeoutQueueListRef = new PBPtr<PrimitiveType>(
					PrimitivePrototypes.getIPduRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
					(PrimitiveType) null);
			this.ComRxTimeoutQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(0L);
		}



		// Tx timeout queue with txTimeoutFactor elements; 7 entries of a 2-byte factor give 14
		// bytes.
		this.ComTxTimeoutQueueBase = layoutConfig
				.getPrimitiveTypeFactories()
				.ramIdx
				.create(0L); // Initialization at offset 0 means that there is none
		if (layoutConfig.ComTxTimeoutQueueList.getLength() > 0) {
			this.ComTxTimeoutQueueMax = layoutConfig
					.getPrimitiveTypeFactories()
					.iPduRef
					.create(layoutConfig.ComTxTimeoutQueueList.getLength());

			final PrimitiveType txTimeoutQueueElementPrototype =
					layoutConfig
					.getPrimitiveTypeFactories()
					.txTimeoutFactor.create(0L);
			final int txTimeoutQueueElementSize = layoutConfig.getTypeDescriptors()
					.sizeof(txTimeoutQueueElementPrototype);
			final int txTimeoutQueueElementAligment = layoutConfig.getTypeDescriptors()
					.getAlignment(txTimeoutQueueElementPrototype.getClass());

			layoutConfig.getPBRAMAllocation().add(
					new PBRAMAllocation(
							txTimeoutQueueElementSize
									* layoutConfig.ComTxTimeoutQueueList.getLength(),
									txTimeoutQueueElementAligment, this.ComTxTimeoutQueueBase));
		} else {
			// No Tx timeout entries gives a maximum of 0 and no block.
			this.ComTxTimeoutQueueMax = layoutConfig.getPrimitiveTypeFactories().iPduRef
					.create(0L);
		}

		// Deferred Tx acknowledgement needs both deferred confirmation enabled and a callback
		// array size other than "None". This is the same test exists() uses, so the nulled members
		// are never emitted.
		if (m_ComCfgDataModel.isComTxSigConfDeferredEnable() &&
				!m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone()) {
			final int numTxIPdusDeferredNotification = layoutConfig.ComCbkTxAckDeferredList.getLength();

			// The maximum is set even when the list is empty, which gives 0.
			this.ComCbkTxAckDeferredListMax  = layoutConfig.getPrimitiveTypeFactories().iPduRef.create(numTxIPdusDeferredNotification);

			this.ComCbkTxAckDeferredStatusBase = layoutConfig.getPrimitiveTypeFactories().ramIdx.create(0L); // Initialization at offset 0 means that there is none
			// One status bit per deferred Tx I-PDU at alignment 1. For example, 9 I-PDUs need (9 +
			// 7) / 8 = 2 bytes, and 0 I-PDUs register nothing.
			if (numTxIPdusDeferredNotification > 0) {
				// One status bit per deferred Tx I-PDU, rounded up to full bytes.
				final int requiredBytes = (numTxIPdusDeferredNotification + 7) / 8;

				layoutConfig.getPBRAMAllocation().add(
						new PBRAMAllocation( requiredBytes,
								1,
								this.ComCbkTxAckDeferredStatusBase) );
			}
		} else {
			this.ComCbkTxAckDeferredStatusBase = null;
			this.ComCbkTxAckDeferredListMax = null;
		}
		// From here on, each array reference points at element 0 of its layout array. When the
		// array is empty, it is a null pointer carrying a prototype of the element type.
		if (0 < layoutConfig.ComRxIPdu.getLength()) {
			this.ComRxIPduRef =
					new PBPtr<ComRxIPduType>(
							layoutConfig.ComRxIPdu.get(0));
		}
		else {
			// The I-PDU prototypes are built from the context, the layout and the data model, so
			// an empty array still yields a pointer with the element type that configuration would
			// produce.
			this.ComRxIPduRef =
					new PBPtr<ComRxIPduType>(
							ComRxIPduType.getPrototype(m_Context, layoutConfig, m_ComCfgDataModel),
			(ComRxIPduType) null);
		}

		if (0 < layoutConfig.ComTxIPdu.getLength()) {
			this.ComTxIPduRef =
					new PBPtr<ComTxIPduType>(
							layoutConfig.ComTxIPdu.get(0));
		}
		else {
			this.ComTxIPduRef =
					new PBPtr<ComTxIPduType>(
							ComTxIPduType.getPrototype(m_Context, layoutConfig, m_ComCfgDataModel),
			(ComTxIPduType) null);
		}

		// This primitive array holds minimum delay time factors. An empty array gets a
		// factor-typed null pointer.
		if (0 < layoutConfig.ComTxIPduMinimumDelayTimeFactor.getLength()) {
			this.ComTxIPduMinimumDelayTimeFactorRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComTxIPduMinimumDelayTimeFactor.get(0));
		}
		else {
			this.ComTxIPduMinimumDelayTimeFactorRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getComTxIPduMinimumDelayTimeFactorTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
		}

		if (0 < layoutConfig.ComTxModeNTimes.getLength()) {
			this.ComTxModeNTimesRef =
					new PBPtr<ComTxModeNTimesType>(
							layoutConfig.ComTxModeNTimes.get(0));
		}
		else {
			// The N-times prototype takes only the member sorter and the type factories.
			this.ComTxModeNTimesRef =
					new PBPtr<ComTxModeNTimesType>(
							ComTxModeNTimesType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories()),
			(ComTxModeNTimesType) null);
		}

		if (0 < layoutConfig.ComTxModePeriodic.getLength()) {
			this.ComTxModePeriodicRef =
					new PBPtr<ComTxModePeriodicType>(
					layoutConfig.ComTxModePeriodic.get(0));
		}
		else {
			// The periodic prototype also depends on whether the time offset factor is 0 bits
			// wide, so its layout can differ per configuration.
			this.ComTxModePeriodicRef =
					new PBPtr<ComTxModePeriodicType>(
							ComTxModePeriodicType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel.isComTxModeTimeOffsetFactorSize0Bit()),
			(ComTxModePeriodicType) null);
		}

		if (0 < layoutConfig.ComTxModeMixedNTimes.getLength()) {
			this.ComTxModeMixedNTimesRef =
					new PBPtr<ComTxModeMixedNTimesType>(
							layoutConfig.ComTxModeMixedNTimes.get(0));
		}
		else {
			// The mixed N-times prototype depends on three flags: whether the repetition period,
			// time offset and time period factors are 0 bits wide.
			this.ComTxModeMixedNTimesRef =
					new PBPtr<ComTxModeMixedNTimesType>(
							ComTxModeMixedNTimesType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel.isComTxModeRepetitionPeriodFactorSize0Bit(),
									m_ComCfgDataModel.isComTxModeTimeOffsetFactorSize0Bit(),
									m_ComCfgDataModel.isComTxModeTimePeriodFactorSize0Bit()),
			(ComTxModeMixedNTimesType) null);
		}


		// create arrays
		if (layoutConfig.ComTxIPduSignalGroupList.getLength() > 0) {
			// The signal-group and signal mapping lists below follow the same
			// first-element-or-typed-null rule. The empty cases use signal group or signal index
			// prototypes.
			this.ComTxIPduSignalGroupListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComTxIPduSignalGroupList.get(0));
		}
		else {
			this.ComTxIPduSignalGroupListRef = // ComTxIPdu <-> SignalGroup mapping
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getComSignalGroupRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		if (layoutConfig.ComRxIPduSignalGroupList.getLength() > 0) {
			this.ComRxIPduSignalGroupListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComRxIPduSignalGroupList.get(0));
		}
		else {
			this.ComRxIPduSignalGroupListRef = // ComRxIPdu <-> SignalGroup mapping
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getComSignalGroupRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		// The Rx I-PDU to signal mapping; an empty list gives a signalRef-typed null pointer.
		if (layoutConfig.ComRxIPduSignalList.getLength() > 0) {
			this.ComRxIPduSignalListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComRxIPduSignalList.get(0));
		}
		else {
			this.ComRxIPduSignalListRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getSignalRefPrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		if (layoutConfig.ComTxIPduSignalList.getLength() > 0) {
			this.ComTxIPduSignalListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComTxIPduSignalList.get(0));
		}
		else {
			this.ComTxIPduSignalListRef = // ComTxIPdu <-> Signal mapping
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getSignalRefPrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		// The signal group prototypes take the full data model, so their member set follows the
		// configuration flags.
		if (0 < layoutConfig.ComRxSignalGroup.getLength()) {
			this.ComRxSignalGroupRef =
					new PBPtr<ComRxSignalGroupType>(
							layoutConfig.ComRxSignalGroup.get(0));
		}
		else {
			this.ComRxSignalGroupRef =
					new PBPtr<ComRxSignalGroupType>(
							ComRxSignalGroupType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel),
			(ComRxSignalGroupType) null);
		}

		if (0 < layoutConfig.ComTxSignalGroup.getLength()) {
			this.ComTxSignalGroupRef =
					new PBPtr<ComTxSignalGroupType>(
							layoutConfig.ComTxSignalGroup.get(0));
		}
		else {
			this.ComTxSignalGroupRef =
					new PBPtr<ComTxSignalGroupType>(
							ComTxSignalGroupType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel),
			(ComTxSignalGroupType) null);
		}

		// The three plain mask filter prototypes need no arguments, unlike the XMinMax prototypes
		// below, which take the member sorter.
		if (0 < layoutConfig.ComFilter8BitMask.getLength()) {
			this.ComFilter8BitMaskRef =
					new PBPtr<ComFilter8BitMaskType>(
					layoutConfig.ComFilter8BitMask.get(0));
		}
		else {
			this.ComFilter8BitMaskRef =
					new PBPtr<ComFilter8BitMaskType>(
							ComFilter8BitMaskType.getPrototype(),
			(ComFilter8BitMaskType) null);
		}

		if (0 < layoutConfig.ComFilter16BitMask.getLength()) {
			this.ComFilter16BitMaskRef =
					new PBPtr<ComFilter16BitMaskType>(
							layoutConfig.ComFilter16BitMask.get(0));
		}
		else {
			this.ComFilter16BitMaskRef =
					new PBPtr<ComFilter16BitMaskType>(
							ComFilter16BitMaskType.getPrototype(),
			(ComFilter16BitMaskType) null);
		}

		if (0 < layoutConfig.ComFilter32BitMask.getLength()) {
			this.ComFilter32BitMaskRef =
					new PBPtr<ComFilter32BitMaskType>(
							layoutConfig.ComFilter32BitMask.get(0));
		}
		else {
			this.ComFilter32BitMaskRef =
					new PBPtr<ComFilter32BitMaskType>(
							ComFilter32BitMaskType.getPrototype(),
			(ComFilter32BitMaskType) null);
		}

		if (0 < layoutConfig.ComFilter8BitMaskXMinMax.getLength()) {
			this.ComFilter8BitMaskXMinMaxRef =
					new PBPtr<ComFilter8BitMaskXMinMaxType>(
							layoutConfig.ComFilter8BitMaskXMinMax.get(0));
		}
		else {
			this.ComFilter8BitMaskXMinMaxRef =
					new PBPtr<ComFilter8BitMaskXMinMaxType>(
							ComFilter8BitMaskXMinMaxType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter()),
			(ComFilter8BitMaskXMinMaxType) null);
		}

		if (0 < layoutConfig.ComFilter16BitMaskXMinMax.getLength()) {
			this.ComFilter16BitMaskXMinMaxRef =
					new PBPtr<ComFilter16BitMaskXMinMaxType>(
							layoutConfig.ComFilter16BitMaskXMinMax.get(0));
		}
		else {
			this.ComFilter16BitMaskXMinMaxRef =
					new PBPtr<ComFilter16BitMaskXMinMaxType>(
							ComFilter16BitMaskXMinMaxType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter()),
			(ComFilter16BitMaskXMinMaxType) null);
		}

		if (0 < layoutConfig.ComFilter32BitMaskXMinMax.getLength()) {
			this.ComFilter32BitMaskXMinMaxRef =
					new PBPtr<ComFilter32BitMaskXMinMaxType>(
							layoutConfig.ComFilter32BitMaskXMinMax.get(0));
		}
		else {
			this.ComFilter32BitMaskXMinMaxRef =
					new PBPtr<ComFilter32BitMaskXMinMaxType>(
							ComFilter32BitMaskXMinMaxType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter()),
			(ComFilter32BitMaskXMinMaxType) null);
		}

		// When no OneEveryN filters exist, the pointer is built from a prototype, and the RAM
		// counters above were skipped as well.
		if (0 < layoutConfig.ComFilterOneEveryN.getLength()) {
			this.ComFilterOneEveryNRef =
					new PBPtr<ComFilterOneEveryNType>(
							layoutConfig.ComFilterOneEveryN.get(0));
		}
		else {
			this.ComFilterOneEveryNRef =
					new PBPtr<ComFilterOneEveryNType>(
							ComFilterOneEveryNType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories()),
			(ComFilterOneEveryNType) null);
		}

		// The Rx signal, Rx signal extension and Tx signal prototypes all receive the data model.
		if (0 < layoutConfig.ComRxSignal.getLength()) {
			this.ComRxSignalRef =
					new PBPtr<ComRxSignalType>(
							layoutConfig.ComRxSignal.get(0));
		}
		else {
			this.ComRxSignalRef =
					new PBPtr<ComRxSignalType>(
							ComRxSignalType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel),
			(ComRxSignalType) null);
		}

		if (0 < layoutConfig.ComRxSignalExt.getLength()) {
			this.ComRxSignalExtRef =
					new PBPtr<ComRxSignalExtType>(
							layoutConfig.ComRxSignalExt.get(0));
		}
		else {
			this.ComRxSignalExtRef =
					new PBPtr<ComRxSignalExtType>(
							ComRxSignalExtType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel),
			(ComRxSignalExtType) null);
		}

		if (0 < layoutConfig.ComTxSignal.getLength()) {
			this.ComTxSignalRef =
					new PBPtr<ComTxSignalType>(
							layoutConfig.ComTxSignal.get(0));
		}
		else {
			this.ComTxSignalRef =
					new PBPtr<ComTxSignalType>(
							ComTxSignalType.getPrototype(
									layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
									layoutConfig.getPrimitiveTypeFactories(),
									m_ComCfgDataModel),
			(ComTxSignalType) null);
		}

		// The Rx timeout notification list holds callback indices. An empty list gives a
		// cbkRxTOutIdx-typed null pointer.
		if (0 < layoutConfig.ComRxTimeoutNotificationList.getLength()) {
		this.ComRxTimeoutNotificationRef =
			new PBPtr<PrimitiveType>(
					layoutConfig.ComRxTimeoutNotificationList.get(0));
		}
		else {
			this.ComRxTimeoutNotificationRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getCbkRxTOutIdxTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
		}

		// The Tx timeout notifications use the cbkTxTOutIdx prototype when empty.
		if (0 < layoutConfig.ComTxTimeoutNotificationList.getLength()) {
		this.ComTxTimeoutNotificationRef =
			new PBPtr<PrimitiveType>(
					layoutConfig.ComTxTimeoutNotificationList.get(0));
		}
		else {
			this.ComTxTimeoutNotificationRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getCbkTxTOutIdxTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
		}
		// The Tx error notifications also fall back to the cbkTxTOutIdx prototype. This member has
		// no case in exists(), so the superclass decides whether it is emitted.
		if (0 < layoutConfig.ComTxErrorNotificationList.getLength()) {
		this.ComTxErrorNotificationRef =
			new PBPtr<PrimitiveType>(
					layoutConfig.ComTxErrorNotificationList.get(0));
		}
		else {
			this.ComTxErrorNotificationRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getCbkTxTOutIdxTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
		}

		// The Tx acknowledgement notifications fall back to the cbkTxAckIdx prototype.
		if (0 < layoutConfig.ComTxNotificationList.getLength()) {
		this.ComTxNotificationRef =
			new PBPtr<PrimitiveType>(
					layoutConfig.ComTxNotificationList.get(0));
		}
		else {
			this.ComTxNotificationRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getCbkTxAckIdxTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);
		}

		// Gateway source and destination members, together with the Tx signal group queue, exist
		// only with the signal gateway enabled. Otherwise all four are null.
		if (m_ComCfgDataModel.isComSignalGwEnable()) {
			this.ComSigGWTxSignalGroupQueueBase = layoutConfig
					.getPrimitiveTypeFactories()
					.ramIdx
					.create(0L); // Initialization at offset 0 means that there is none

			if (0 < layoutConfig.ComGWSource.getLength()) {
				this.ComGWSourceRef =
						new PBPtr<ComGWSourceType>(
								layoutConfig.ComGWSource.get(0));
			}
			else {
				// The gateway source prototype depends on whether precondition asserts are
				// enabled.
				this.ComGWSourceRef =
						new PBPtr<ComGWSourceType>(
								ComGWSourceType.getPrototype(
										layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
										layoutConfig.getPrimitiveTypeFactories(),
										m_ComCfgDataModel.isComPrecondAssertEnabled()),
			(ComGWSourceType) null);
			}

			if (0 < layoutConfig.ComGWDestination.getLength()) {
				this.ComGWDestinationRef =
						new PBPtr<ComGWDestinationType>(
								layoutConfig.ComGWDestination.get(0));

				// The queue maximum is taken from ComHelper, which receives the whole layout. The
				// block is that count times the size of ComSignalGroupRefType. For example, a
				// count of 4 with a 2-byte reference type reserves 8 bytes.
				final int comSigGWTxSignalGroupQueueMaxCount = ComHelper.findMaxDifferentDestinationGroupSignalNamesPerIPu(layoutConfig);
				this.ComSigGWTxSignalGroupQueueMax    = layoutConfig.getPrimitiveTypeFactories().signalGroupRef.create(comSigGWTxSignalGroupQueueMaxCount);

				// A helper result of 0 sets the maximum to 0 and registers no block.
				if (0 < comSigGWTxSignalGroupQueueMaxCount) {
					layoutConfig.getPBRAMAllocation().add(
							new PBRAMAllocation(
								comSigGWTxSignalGroupQueueMaxCount*layoutConfig.getTypeDescriptors().sizeof(ComSignalGroupRefType.class),
								layoutConfig.getTypeDescriptors().getAlignment(ComSignalGroupRefType.class),
								this.ComSigGWTxSignalGroupQueueBase));
				}
			}
			else {
				// With no gateway destinations there is no queue: the maximum is 0, the base stays
				// at offset 0, and the pointer is a prototype-typed null.
				this.ComGWDestinationRef =
						new PBPtr<ComGWDestinationType>(
								ComGWDestinationType.getPrototype(
										layoutConfig.getTypeDescriptors().getDefaultMemberSorter(),
										m_ComCfgDataModel.isComPrecondAssertEnabled()),
			(ComGWDestinationType) null);
				this.ComSigGWTxSignalGroupQueueMax    = layoutConfig.getPrimitiveTypeFactories().signalGroupRef.create(0L);
			}
		} else {
			this.ComSigGWTxSignalGroupQueueBase = null;
			this.ComSigGWTxSignalGroupQueueMax    = null;
			this.ComGWSourceRef = null;
			this.ComGWDestinationRef = null;
		}

		// The main function descriptors are referenced only when the time base is disabled, per
		// exists().
		if (0 < layoutConfig.ComMainfunctionsRx.getLength()) {
			this.ComMainfunctionRxRef =
					new PBPtr<ComMainfunctionRxType>(
							layoutConfig.ComMainfunctionsRx.get(0));
		}
		else {
			this.ComMainfunctionRxRef =
					new PBPtr<ComMainfunctionRxType>(
							ComMainfunctionRxType.getPrototype(m_Context, layoutConfig),
			(ComMainfunctionRxType) null);
		}

		if (0 < layoutConfig.ComMainfunctionsTx.getLength()) {
			this.ComMainfunctionTxRef =
					new PBPtr<ComMainfunctionTxType>(
							layoutConfig.ComMainfunctionsTx.get(0));
		}
		else {
			this.ComMainfunctionTxRef =
					new PBPtr<ComMainfunctionTxType>(
							ComMainfunctionTxType.getPrototype(m_Context, layoutConfig),
			(ComMainfunctionTxType) null);
		}

		// Computed final Values
		this.ComRxIPduArraySize =
				layoutConfig.getPrimitiveTypeFactories().iPduRef.create(layoutConfig.ComRxIPdu.getLength());
		// Each array size repeats the layout length, typed by the matching index factory: 3 Tx
		// I-PDUs give an iPduRef value of 3.
		this.ComTxIPduArraySize =
				layoutConfig.getPrimitiveTypeFactories().iPduRef.create(layoutConfig.ComTxIPdu.getLength());
		this.ComRxSignalArraySize =
				layoutConfig.getPrimitiveTypeFactories().signalRef.create(layoutConfig.ComRxSignal.getLength());
		this.ComTxSignalArraySize =
				layoutConfig.getPrimitiveTypeFactories().signalRef.create(layoutConfig.ComTxSignal.getLength());
		// The OneEveryN filter count is typed as a filter index.
		this.ComFilterOneEveryNArraySize =
				layoutConfig.getPrimitiveTypeFactories().filterRef.create(layoutConfig.ComFilterOneEveryN.getLength());

		// Signal group array sizes
		this.ComTxSignalGroupArraySize =
				layoutConfig.getPrimitiveTypeFactories().signalGroupRef.create(layoutConfig.ComTxSignalGroup.getLength());
		// The signal group array sizes are typed as signal group indices.
		this.ComRxSignalGroupArraySize =
				layoutConfig.getPrimitiveTypeFactories().signalGroupRef.create(layoutConfig.ComRxSignalGroup.getLength());

		// Group signal lists map each signal group to its group signals. Only the Rx one is made
		// conditional in exists().
		if (layoutConfig.ComRxSignalGroupGroupSignalList.getLength() > 0) {
			this.ComRxSignalGroupGroupSignalListRef =
					new PBPtr<PrimitiveType>(
					layoutConfig.ComRxSignalGroupGroupSignalList.get(0));
		}
		else {
			this.ComRxSignalGroupGroupSignalListRef = // ComRxSignalGroup <-> Allowed Signal mapping
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getComRxGroupSignalRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		if (layoutConfig.ComTxSignalGroupGroupSignalList.getLength() > 0) {
			this.ComTxSignalGroupGroupSignalListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComTxSignalGroupGroupSignalList.get(0));
		}
		else {
			this.ComTxSignalGroupGroupSignalListRef = // ComTxSignalGroup <-> Allowed Signal mapping
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getComTxGroupSignalRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}


		// The gateway Rx I-PDU list pointer is built regardless of the gateway flag. Its length
		// also sets ComSigGWRxIPduArraySize below.
		if (layoutConfig.ComSigGWRxIPduList.getLength() > 0) {
			this.ComSigGWRxIPduListRef =
					new PBPtr<PrimitiveType>(
							layoutConfig.ComSigGWRxIPduList.get(0));
			}
		else {
			this.ComSigGWRxIPduListRef =
					new PBPtr<PrimitiveType>(
							PrimitivePrototypes.getIPduRefTypePrototype(layoutConfig.getPrimitiveTypeFactories()),
			(PrimitiveType) null);;
		}

		// TP control info RAM is used only with the Rx TP API enabled. The entry count is the
		// layout's current Rx TP index.
		if (m_ComCfgDataModel.isComRxTpApiEnable()) {
			this.ComRxIpduTPControlInfoBase =
					layoutConfig.getPrimitiveTypeFactories()
					.ramIdx.create(0L);
			this.ComRxIpduTPControlInfoMax =
					layoutConfig.getPrimitiveTypeFactories()
					.iPduRef.create(layoutConfig.getTpRxCurrentIndex());

			// The size and alignment of one Rx control info element are fixed here instead of
			// coming from the type descriptors.
			final int EcuC_RxControlInfoTypeDefaultBytes = 12;
			final int EcuC_RxControlInfoTypeDefaultAlignment = 4;

			// For example, 3 Rx TP I-PDUs need 12 * 3 = 36 bytes at 4-byte alignment. The block is
			// added even when the count is 0.
			layoutConfig.getPBRAMAllocation().add(new PBRAMAllocation(
					EcuC_RxControlInfoTypeDefaultBytes
						* (layoutConfig.getTpRxCurrentIndex()),
					EcuC_RxControlInfoTypeDefaultAlignment,
					ComRxIpduTPControlInfoBase));
		} else {
			this.ComRxIpduTPControlInfoBase = null;
			this.ComRxIpduTPControlInfoMax  = null;
		}

		if (m_ComCfgDataModel.isComTxTpApiEnable()) {
			this.ComTxIpduTPControlInfoBase =
					layoutConfig.getPrimitiveTypeFactories()
					.ramIdx.create(0L);
			// The Tx maximum uses the layout's current Tx TP index.
			this.ComTxIpduTPControlInfoMax =
					layoutConfig.getPrimitiveTypeFactories()
					.iPduRef.create(
							layoutConfig.getTpTxCurrentIndex());

			final int EcuC_TxControlInfoTypeDefaultBytes = 8;
			final int EcuC_TxControlInfoTypeDefaultAlignment = 4;

			// Tx control info uses 8 bytes per entry at 4-byte alignment, so 2 Tx TP I-PDUs give
			// 16 bytes.
			layoutConfig.getPBRAMAllocation().add(new PBRAMAllocation(
					EcuC_TxControlInfoTypeDefaultBytes
							* (layoutConfig.getTpTxCurrentIndex()),
					EcuC_TxControlInfoTypeDefaultAlignment,
					ComTxIpduTPControlInfoBase));
		} else {
			this.ComTxIpduTPControlInfoMax  = null;
			this.ComTxIpduTPControlInfoBase = null;
		}

		// The I-PDU group mask prototype needs no arguments.
		if (0 < layoutConfig.ComIPduGroupMask.getLength()) {
			this.ComIPduGroupMaskRef =
					new PBPtr<ComIPduGroupMaskType>(
							layoutConfig.ComIPduGroupMask.get(0));
		}
		else {
			this.ComIPduGroupMaskRef =
					new PBPtr<ComIPduGroupMaskType>(
							ComIPduGroupMaskType.getPrototype(),
			(ComIPduGroupMaskType) null);
		}

		// Only the first ComConfig cache entry feeds the group calculations, and an empty list
		// fails here.
		final ComConfigCache comConfig = cache.ComConfig.get(0);

		// Every configured group becomes a key, including groups that no PDU references.
		final Map<ComIPduGroupCache, Collection<ComIPduCache>> pduGroupToPdusMap = getPdusOfPduGroups(
				comConfig.ComIPduGroup,
				comConfig.ComIPdu);

		// Each group lands in exactly one direction bucket. The three get() calls below rely on
		// that map holding a collection for every DirectionType key.
		final Map<DirectionType, Collection<ComIPduGroupCache>> pduGroupsPerDirection = getPduGroupsOfDirection(pduGroupToPdusMap);
		final Collection<ComIPduGroupCache> rxPduGroups = pduGroupsPerDirection.get(DirectionType.RECEIVE);
		final Collection<ComIPduGroupCache> mixedPduGroups = pduGroupsPerDirection.get(DirectionType.MIXED);
		final Collection<ComIPduGroupCache> txPduGroups = pduGroupsPerDirection.get(DirectionType.SEND);

		// only consider non-empty PduGroups
		final List<ComIPduGroupCache> nonEmptyPduGroups = new ArrayList<>();
		// Only groups classified as RECEIVE, MIXED or SEND are counted. Groups placed under any
		// other DirectionType value are left out.
		nonEmptyPduGroups.addAll(rxPduGroups);
		nonEmptyPduGroups.addAll(mixedPduGroups);
		nonEmptyPduGroups.addAll(txPduGroups);
		// For example, handles 0, 3 and 5 give 6, and no counted groups gives 0.
		this.ComIPduGroupsNum = new UInt16(getComIPduGroupsNum(nonEmptyPduGroups));

		// Mixed groups count for both the Rx end and the Tx start, so the two byte ranges may
		// share a byte.
		final Pair<Long, Long> rxEndAndTxStartPair = getIPduGroupVectorStartEndBytePosition(
				cache.ComGeneral.ComSupportedIPduGroups,
				rxPduGroups,
				mixedPduGroups,
				txPduGroups);

		// Both long values are stored in 16-bit members.
		this.ComRxIpduGroupVectorByteEnd = new UInt16(rxEndAndTxStartPair.getFirst());
		this.ComTxIpduGroupVectorByteStart = new UInt16(rxEndAndTxStartPair.getLast());

		// The gateway Rx I-PDU count, stored as a UInt16 value.
		this.ComSigGWRxIPduArraySize =
				new UInt16(
						layoutConfig
						.ComSigGWRxIPduList.getLength());

		// RX PDU length
		if (m_ComCfgDataModel.isComRxIPduLengthRequired()) {
			this.ComRxIPduLengthBase = layoutConfig
					.getPrimitiveTypeFactories().ramIdx.create(0L);
			layoutConfig
			.getPBRAMAllocation()
			.add(
				new PBRAMAllocation(
						layoutConfig.ComRxIPdu
						.getLength()
						* layoutConfig
							.getTypeDescriptors()
							.sizeof(ComIPduSizeType.class),
						layoutConfig.getTypeDescriptors().getAlignment(ComIPduSizeType.class),
						this.ComRxIPduLengthBase));
		}
		else {
			// Null exactly when exists() hides this member, since both use
			// isComRxIPduLengthRequired().
			this.ComRxIPduLengthBase = null;
		}

		// TX PDU length
		if (m_ComCfgDataModel.isComTxDynLengthIPduEnable()) {
			this.ComTxIPduLengthBase = layoutConfig
					.getPrimitiveTypeFactories()
					.ramIdx.create(0L);
			layoutConfig
			.getPBRAMAllocation()
			.add(
				new PBRAMAllocation(
						layoutConfig.ComTxIPdu
						.getLength()
						* layoutConfig
							.getTypeDescriptors()
							.sizeof(ComIPduSizeType.class),
						layoutConfig.getTypeDescriptors().getAlignment(ComIPduSizeType.class),
						this.ComTxIPduLengthBase));
		}
		else {
			this.ComTxIPduLengthBase = null;
		}

		// Called from the superclass after every final field above has been assigned.
		init();
	}

	/**
	 * Compute ComIPduGroupsNum as the highest handle id of the given groups plus one.
	 *
	 * @param nonEmptyPduGroups ComIPduGroups that are not empty are those that
	 *             are contributed by configured PDUs.
	 */
	private static long getComIPduGroupsNum(final List<ComIPduGroupCache> nonEmptyPduGroups) {
		// An empty list maps to -1 before the +1, so no groups gives 0. Duplicate handle ids do
		// not change the maximum.
		final long maxComIPduGroupHandleId = nonEmptyPduGroups.stream()
			.map(comIPduGroupCache -> comIPduGroupCache.ComIPduGroupHandleId)
			.max(Comparator.naturalOrder())
			.orElse(-1l);

		return maxComIPduGroupHandleId + 1;
	}

	/**
	 * Compute the end byte of the Rx part and the start byte of the Tx part of the I-PDU group vector.
	 *
	 * @param supportedIPduGroupsCount
	 * @param rxPduGroups
	 * @param mixedPduGroups
	 * @param txPduGroups
	 */
	private static Pair<Long, Long> getIPduGroupVectorStartEndBytePosition(
			final long supportedIPduGroupsCount,
			final Collection<ComIPduGroupCache> rxPduGroups,
			final Collection<ComIPduGroupCache> mixedPduGroups,
			final Collection<ComIPduGroupCache> txPduGroups) {
		// Mixed groups join both the Rx set and the Tx set before taking the extremes.
		final List<ComIPduGroupCache> rxAndMixedPduGroups = new ArrayList<>();
		rxAndMixedPduGroups.addAll(rxPduGroups);
		rxAndMixedPduGroups.addAll(mixedPduGroups);

		// The highest Rx or mixed handle id marks the last Rx bit. With no such groups it defaults
		// to handle 0.
		final long rxEndHandleId = rxAndMixedPduGroups.stream()
				.map(comIPduGroupCache -> comIPduGroupCache.ComIPduGroupHandleId)
				.max(Comparator.naturalOrder())
				.orElse(0l);

		final List<ComIPduGroupCache> txAndMixedPduGroups = new ArrayList<>();
		txAndMixedPduGroups.addAll(txPduGroups);
		txAndMixedPduGroups.addAll(mixedPduGroups);

		// The lowest Tx or mixed handle id marks the first Tx bit. With none, it defaults to the
		// last supported id: 16 supported groups give 15.
		final long txStartHandleId = txAndMixedPduGroups.stream()
				.map(comIPduGroupCache -> comIPduGroupCache.ComIPduGroupHandleId)
				.min(Comparator.naturalOrder())
				.orElse(supportedIPduGroupsCount - 1);

		// The end is exclusive, one past the byte holding the last Rx bit. For example, handle 10
		// is in byte 10 / 8 = 1, so the end is 2.
		final long rxIpduGroupVectorByteEnd = (rxEndHandleId / 8) + 1;
		// The start is the byte holding the first Tx bit. For example, handle 10 gives byte 1,
		// which overlaps the Rx end of 2 in the example above.
		final long txIpduGroupVectorByteStart = txStartHandleId / 8;

		return new Pair<Long, Long>(rxIpduGroupVectorByteEnd, txIpduGroupVectorByteStart);
	}

	private static Map<ComIPduGroupCache, Collection<ComIPduCache>> getPdusOfPduGroups(
			final Collection<ComIPduGroupCache> pduGroups,
			final Collection<ComIPduCache> pdus) {
		// The LinkedHashMap keeps the groups in cache order, which later sets the order of the
		// direction buckets.
		final Map<ComIPduGroupCache, Collection<ComIPduCache>> output = new LinkedHashMap<>();

		// Every group gets an empty list first, so groups with no PDUs still appear.
		for (final ComIPduGroupCache pduGroup : pduGroups) {
			output.put(pduGroup, new LinkedList<>());
		}

		for(final ComIPduCache pdu : pdus) {
			// A PDU that references the same group twice is added twice.
			for (final ReferenceType<ComIPduGroupCache> pduGroupRef : pdu.ComIPduGroupRef) {
				final ComIPduGroupCache pduGroup = pduGroupRef.get();
				// References to groups outside the given collection are ignored.
				if (output.containsKey(pduGroup)) {
					final Collection<ComIPduCache> pdusOfPduGroup = output.get(pduGroup);
					pdusOfPduGroup.add(pdu);
				}
			}
		}
		return output;
	}

	/**
	 * for each {@link ComIPduGroupCache} collect its directions of all its child-{@link ComIPduGroupCache}s and their parent {@link ComIPduGroupCache}s.
	 *
	 * Use traversal to do so.
	 *
	 * @param pduGroupsToPduMap
	 */
	private static Map<DirectionType, Collection<ComIPduGroupCache>> getPduGroupsOfDirection(
			final Map<ComIPduGroupCache, Collection<ComIPduCache>> pduGroupsToPduMap) {
		// The output is pre-filled with an empty list for each DirectionType, so the get() at the
		// end of the loop always finds a bucket.
		final Map<DirectionType, Collection<ComIPduGroupCache>> output = AuxiliaryMethods.getMapWithEmptyCollectionForEachEnumKey(
				DirectionType.class,
				ArrayList::new);

		// This is a group's own direction, taken only from the PDUs directly in it.
		final Map<ComIPduGroupCache, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus = getDirectionOfPduGroupsFromDirectionOfChildPdus(pduGroupsToPduMap);

		// This map stores for every ComIPduGroup the parent and its directions and the children with their directions.
		// This way, the whole subtree, i.e., the graph, can be traversed backwards.
		final Map<Pair<ComIPduGroupCache, DirectionType>, Set<Pair<ComIPduGroupCache, DirectionType>>> parentChildrenMap = getParentChildPduGroupMap(pduGroupsAndDirectionsDeterminedByChildPdus);

		// For each parent in the map, run a backwards traversal through its subtree and collect the directions of all its children.
		for (final Map.Entry<Pair<ComIPduGroupCache, DirectionType>, Set<Pair<ComIPduGroupCache, DirectionType>>> parentAndItsChildren : parentChildrenMap.entrySet()) {
			// Seeding the visited set with the group itself stops the walk if a cycle of group
			// references leads back to it. The set is fresh for each top-level group.
			final Set<ComIPduGroupCache> alreadyVisitedGroups = new HashSet<>();
			alreadyVisitedGroups.add(parentAndItsChildren.getKey().getFirst());

			final DirectionType overalDirectionOfChildPduGroups = getOverallDirectionOfChildPduGroups(
					alreadyVisitedGroups,
					parentAndItsChildren.getKey().getLast(),
					parentAndItsChildren.getValue(),
					parentChildrenMap);

			// One entry per group, so each group is put into exactly one bucket, under its
			// subtree's merged direction.
			output.get(overalDirectionOfChildPduGroups).add(parentAndItsChildren.getKey().getFirst());
		}
		return output;
	}

	/**
	 * Map each {@link ComIPduGroupCache} with its direction determined by the ComIPdus it references to.
	 *
	 * This is the anchor to building up the graph traversal.
	 *
	 * @param pduGroupsToPduMap
	 */
	private static Map<ComIPduGroupCache, DirectionType> getDirectionOfPduGroupsFromDirectionOfChildPdus(
			final Map<ComIPduGroupCache, Collection<ComIPduCache>> pduGroupsToPduMap) {
		// Insertion order follows the input map, so the bucket order matches the cache order.
		final Map<ComIPduGroupCache, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus = new LinkedHashMap<>();

		for (final Map.Entry<ComIPduGroupCache, Collection<ComIPduCache>> entry : pduGroupsToPduMap.entrySet()) {
			// Collecting into a set removes duplicate directions before merging. A group with no
			// PDUs passes an empty set.
			final Collection<DirectionType> directionsOfPdus = entry.getValue().stream()
					.map( pdu -> pdu.ComIPduDirection)
					.collect(Collectors.toSet());

			final DirectionType overallDirectionOfPdus = XPathFunctions.getOverallDirection(directionsOfPdus);

			pduGroupsAndDirectionsDeterminedByChildPdus.put(entry.getKey(), overallDirectionOfPdus);
		}
		return pduGroupsAndDirectionsDeterminedByChildPdus;
	}

	/**
	 * Build a map with parent ({@link ComIPduGroupCache},{@link DirectionType}) as key and a set of
	 * children of the parent (each child is a ({@link ComIPduGroupCache},{@link DirectionType}) tuple.
	 *
	 * @param pduGroupsAndDirectionsDeterminedByChildPdus
	 */
	private static Map<Pair<ComIPduGroupCache, DirectionType>, Set<Pair<ComIPduGroupCache, DirectionType>>> getParentChildPduGroupMap(
			final Map<ComIPduGroupCache, DirectionType> pduGroupsAndDirectionsDeterminedByChildPdus) {
		// Initialize new map
		final Map<Pair<ComIPduGroupCache, DirectionType>, Set<Pair<ComIPduGroupCache, DirectionType>>> parentChildrenMap = new LinkedHashMap<>();

		// Every group gets a key (group, own direction) with an empty child set, including groups
		// that have no children.
		for (final Map.Entry<ComIPduGroupCache, DirectionType> entry : pduGroupsAndDirectionsDeterminedByChildPdus.entrySet()) {
			parentChildrenMap.put(
					new Pair<ComIPduGroupCache, DirectionType>(entry.getKey(), entry.getValue()),
					new LinkedHashSet<Pair<ComIPduGroupCache, DirectionType>>());
		}

		// Build mapping from parents to children.
		for (final Map.Entry<ComIPduGroupCache, DirectionType> pduGroupAndDirection : pduGroupsAndDirectionsDeterminedByChildPdus.entrySet()) {
			// Each group is a child of every group listed in its ComIPduGroupGroupRef.
			final Pair<ComIPduGroupCache, DirectionType> childAndItsDirection = new Pair<ComIPduGroupCache, DirectionType>(pduGroupAndDirection.getKey(), pduGroupAndDirection.getValue());

			for (final ReferenceType<ComIPduGroupCache> parentPduGroupRef : pduGroupAndDirection.getKey().ComIPduGroupGroupRef) {
				final ComIPduGroupCache parentPduGroup = parentPduGroupRef.get();
				// Unresolved parent references are skipped.
				if (parentPduGroup != null) {
					// Rebuilds the parent's key from the same two values used in the first loop,
					// so the child is added under that entry.
					final Pair<ComIPduGroupCache, DirectionType> parentAndItsDirection = new Pair<ComIPduGroupCache, DirectionType>(
							parentPduGroup,
							pduGroupsAndDirectionsDeterminedByChildPdus.get(parentPduGroup));

					parentChildrenMap.get(parentAndItsDirection).add(childAndItsDirection);
				}
			}
		}

		return parentChildrenMap;
	}

	/**
	 * Recursively collect all {@link DirectionType} of all {@link ComIPduGroupCache}s in the subtree starting with
	 * the given {@link ComIPduGroupCache} whos direction is parentComIPduGroupDirection.
	 *
	 * @param alreadyVisitedComIPduGroups
	 * @param parentComIPduGroupDirection
	 * @param childPduGroupsAndDirections
	 * @param comIPduGroupParentChildrenMap
	 */
	private static DirectionType getOverallDirectionOfChildPduGroups(
			final Collection<ComIPduGroupCache> alreadyVisitedComIPduGroups,
			final DirectionType parentComIPduGroupDirection,
			final Collection<Pair<ComIPduGroupCache, DirectionType>> childPduGroupsAndDirections,
			final Map<Pair<ComIPduGroupCache, DirectionType>, Set<Pair<ComIPduGroupCache, DirectionType>>> comIPduGroupParentChildrenMap) {
		// The EnumSet starts with the parent's own direction, so a group with no children reports
		// only its own direction.
		final Set<DirectionType> directions = EnumSet.of(parentComIPduGroupDirection);

		for (final Pair<ComIPduGroupCache, DirectionType> childGroup : childPduGroupsAndDirections) {
			// The visited set is shared across the whole recursion. A group reachable by two paths
			// therefore contributes once, and cycles end.
			if (!alreadyVisitedComIPduGroups.contains(childGroup.getFirst())) {
				alreadyVisitedComIPduGroups.add(childGroup.getFirst());

				// The child's own key (group, direction) looks up its children, so the recursion
				// descends one level per call.
				final DirectionType childDirection = getOverallDirectionOfChildPduGroups(
						alreadyVisitedComIPduGroups,
						childGroup.getLast(),
						comIPduGroupParentChildrenMap.get(childGroup),
						comIPduGroupParentChildrenMap);

				directions.add(childDirection);
			}
		}
		// The parent's direction and each child subtree's merged direction are merged into one
		// value.
		return XPathFunctions.getOverallDirection(directions);
	}

	/**
	 * Maps each conditional member name to a data-model flag. Names not matched here go to
	 * super.exists(). Each member the constructor may leave null is reported only when the flag
	 * that made it non-null holds.
	 */
	@Override
	public boolean exists(final String memberName) {
		// ComMDTQueueBase element
		if ("ComMDTQueueBase".equals(memberName) || "ComMDTQueueMax".equals(memberName)) {
			// This depends on the data-model flag only; RAM was allocated from the list length.
			return m_ComCfgDataModel.isComMDTQueueAvailable();
		}
		// ComPeriodicQueueBase element
		else if ("ComPeriodicQueueBase".equals(memberName) || "ComPeriodicQueueMax".equals(memberName)) {
			return m_ComCfgDataModel.isComPeriodicQueueAvailable();
		}
		// ComNTimesQueueBase.next and ComNTimesQueueBase.remaining elements
		else if ("ComNTimesQueueBaseNextTime".equals(memberName) || "ComNTimesQueueBaseRemaining".equals(memberName) || "ComNTimesQueueMax".equals(memberName)) {	
			// The N-times next-time, remaining-repetitions and maximum members share one flag
			// because they form one parallel queue.
			return m_ComCfgDataModel.isComNTimesQueueAvailable();
		}
		// ComRxTimeout element
		if ("ComRxTimeoutSignalQueueBase".equals(memberName) || "ComRxTimeoutSignalStatusQueueBase".equals(memberName) || "ComRxTimeoutSignalQueueMax".equals(memberName) || "ComRxTimeoutSignalQueueListRef".equals(memberName)) {
			// The same flag that made the constructor assign these four members, so they are never
			// emitted as null.
			return m_ComCfgDataModel.isComRxSignalBasedDM();
		}
		if ("ComRxDMInvSignalGroupStatusQueueBase".equals(memberName)) {
			return m_ComCfgDataModel.isComRxSignalBasedDM();
		}
		if ("ComRxTimeoutSignalGroupQueueBase".equals(memberName) || "ComRxTimeoutSignalGroupQueueMax".equals(memberName) || "ComRxTimeoutSignalGroupQueueListRef".equals(memberName)) {
			return m_ComCfgDataModel.isComRxSignalBasedDM();
		} else if ("ComRxTimeoutQueueBase".equals(memberName) || "ComRxTimeoutQueueMax".equals(memberName) || "ComRxTimeoutQueueListRef".equals(memberName)) {
			// The I-PDU based Rx timeout queue uses its own flag, separate from signal-based
			// monitoring.
			return m_ComCfgDataModel.isComRxTimeoutFactorAvailable();
		}
		// ComTxTimeout element
		else if ("ComTxTimeoutQueueBase".equals(memberName) || "ComTxTimeoutQueueMax".equals(memberName)) {
			return m_ComCfgDataModel.isComTxTimeoutFactorAvailable();
		}

		// CbkTxACK deferred I-PDU notification
		else if ("ComCbkTxAckDeferredListMax".equals(memberName) || "ComCbkTxAckDeferredStatusBase".equals(memberName)) {
			// The same condition as the constructor's deferred-acknowledgement block.
			return m_ComCfgDataModel.isComTxSigConfDeferredEnable() &&
					!m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone();
		}
		
		// ComTxIPduMinimumDelayTimeFactor element
		else if ("ComTxIPduMinimumDelayTimeFactorRef".equals(memberName)) {
			// Needs factor storage by reference and a factor wider than 0 bits.
			return (m_ComCfgDataModel.isComTxIpduMDTFactorStorageReference() && ! m_ComCfgDataModel.isComTxIpduMDTFactorSize0Bit());
		}
		
		// ComTxModeNTimesRef element
		else if ("ComTxModeNTimesRef".equals(memberName)) {
			// The N-times mode reference follows the N-times queue availability, as the periodic
			// reference follows the periodic queue.
			return m_ComCfgDataModel.isComNTimesQueueAvailable();
		}
		
		// ComTxModePeriodicRef element
		else if ("ComTxModePeriodicRef".equals(memberName)) {
			return m_ComCfgDataModel.isComPeriodicQueueAvailable();
		}
		
		// ComTxModeMixedNTimesRef element
		else if ("ComTxModeMixedNTimesRef".equals(memberName)) {
			// The mixed N-times reference has its own enable flag.
			return m_ComCfgDataModel.isComTxModeMixedNTimesEnable();
		}
		
		// ComFilter8BitMaskRef element
		else if ("ComFilter8BitMaskRef".equals(memberName)) {
			// Each filter reference is emitted only when its filter kind is available, whether or
			// not its array is empty.
			return m_ComCfgDataModel.isComFilter8BitMaskAvailable();
		}
		
		// ComFilter16BitMaskRef element
		else if ("ComFilter16BitMaskRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilter16BitMaskAvailable();
		}
		
		// ComFilter32BitMaskRef element
		else if ("ComFilter32BitMaskRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilter32BitMaskAvailable();
		}
		
		// ComFilter8BitMaskXMinMaxRef element
		else if ("ComFilter8BitMaskXMinMaxRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilter8BitMaskXMinMaxAvailable();
		}
		
		// ComFilter16BitMaskXMinMaxRef element
		else if ("ComFilter16BitMaskXMinMaxRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilter16BitMaskXMinMaxAvailable();
		}
		
		// ComFilter32BitMaskXMinMaxRef element
		else if ("ComFilter32BitMaskXMinMaxRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilter32BitMaskXMinMaxAvailable();
		}
		
		// ComFilterOneEveryNRef element
		else if ("ComFilterOneEveryNRef".equals(memberName)) {
			return m_ComCfgDataModel.isComFilterOneEveryNAvailable();
		}
		
		// ComRxTimeoutNotificationRef element
		else if ("ComRxTimeoutNotificationRef".equals(memberName)) {
			// The Rx timeout callbacks are dropped when their array size maximum is "None".
			return !m_ComCfgDataModel.isComCbkRxTOutArraySizeMaxNone();
		}
		
		// ComTxTimeoutNotificationRef element
		else if ("ComTxTimeoutNotificationRef".equals(memberName)) {
			return !m_ComCfgDataModel.isComCbkTxTOutArraySizeMaxNone();
		}
		
		// ComTxNotificationRef element
		else if ("ComTxNotificationRef".equals(memberName)) {
			// The Tx acknowledgement callbacks share the "None" test used for deferred
			// acknowledgement.
			return !m_ComCfgDataModel.isComCbkTxAckPtrArraySizeMaxNone();
		}
		
		// SignalGW
		else if (   "ComGWSourceDescriptionRef".equals(memberName)
				 || "ComGWSourceRef".equals(memberName)
				 || "ComGWDestinationDescriptionRef".equals(memberName)
				 || "ComSigGWRxPduFlagBase".equals(memberName)
				 || "ComSigGWTxSignalGroupQueueBase".equals(memberName)
				 || "ComSigGWTxSignalGroupQueueMax".equals(memberName)
				 || "ComGWDestinationRef".equals(memberName)
				 || "ComIPduGroupsWithSigGW".equals(memberName)) {
			// One flag covers all gateway members that the constructor nulls together.
			return m_ComCfgDataModel.isComSignalGwEnable();
		}
		else if ("ComSigGWRxSigFlagBase".equals(memberName)) {
			// The per-signal gateway flag also needs receiver filtering and gateway Rx filtering,
			// a stricter test than the constructor's, so the member is emitted only when it is
			// non-null.
			return  m_ComCfgDataModel.isComSignalGwEnable() &&
					m_ComCfgDataModel.isComFilterReceiverEnable() &&
					m_ComCfgDataModel.isComSigGwRxFilterEnable();
		}
		
		// RxLength or TxLength
		else if ("ComRxIPduLengthBase".equals(memberName)) {
			return m_ComCfgDataModel.isComRxIPduLengthRequired();
		}
		else if ("ComTxIPduLengthBase".equals(memberName)) {
			return m_ComCfgDataModel.isComTxDynLengthIPduEnable();
		}
		
		// TMS status of Tx signal groups
		else if ("ComTxSignalGroupStatusBase".equals(memberName)) {
			// Matches the TMS condition used when allocating the Tx signal group status RAM.
			return m_ComCfgDataModel.isComTmsEnable();
		}
		
		else if ("ComMainfunctionRxRef".equals(memberName)) {
			// The Rx and Tx main function references are emitted only with the time base disabled.
			return !m_ComCfgDataModel.isComTimeBaseEnabled();
		}
		else if ("ComMainfunctionTxRef".equals(memberName)) {
			return !m_ComCfgDataModel.isComTimeBaseEnabled();
		}
		
		// TP Api: TX && RX
		else if ("ComRxIpduTPControlInfoBase".equals(memberName)) {
			// The four TP members use the same flags that made the constructor assign them.
			return m_ComCfgDataModel.isComRxTpApiEnable();
		}
		else if ("ComRxIpduTPControlInfoMax".equals(memberName)) {
			return m_ComCfgDataModel.isComRxTpApiEnable();
		}
		else if ("ComTxIpduTPControlInfoBase".equals(memberName)) {
			return m_ComCfgDataModel.isComTxTpApiEnable();
		}
		else if ("ComTxIpduTPControlInfoMax".equals(memberName)) {
			return m_ComCfgDataModel.isComTxTpApiEnable();
		}
		else if ("ComRxSignalGroupGroupSignalListRef".equals(memberName)) {
			// Only the Rx group signal list is conditional. The Tx list and any other name go to
			// the superclass.
			return m_ComCfgDataModel.isComRxGroupSignalListRequired();
		}
		
		else {        	
			// Any member name not matched above is decided by the superclass.
			return super.exists(memberName);
		}
	}
}
