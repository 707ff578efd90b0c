package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.UpIfMulticastEntry;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 * Data structure used to store multicast transmission routing path data of upper layer IF modules.
 * 
 */
public class PduR_MTabUpIfTxType extends AbstractRoutingTableType {
	/**
	 * The field order matches the member order of the generated structure, and only BufferId is
	 * dropped, by exists(), when multi core support is off.
	 */
	public final PrimitiveType TotalNumDests;
	public final PrimitiveType TargetModuleAPIRef;
	public final PrimitiveType SourceModuleAPIRef;
	public final PrimitiveType UprLyrTxPduId;
	public final PrimitiveType TxConfEnabled;
	public final PrimitiveType BufferId;
	
	private final boolean isMultiCoreSupportEnabled;
	
	/**
	 * Returns an instance of the multicast transmission routing data structure prototype. 
	 * Used to produce a dummy data structure instance to be used in case no real list is present. 
	 * 
	 * @param isMultiCoreSupportEnabled whether multi core support is enabled (if true, the data 
	 * structure has a BufferId member).
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 * @return a multicast transmission routing descriptor prototype
	 */
	public static PduR_MTabUpIfTxType getPrototype(boolean isMultiCoreSupportEnabled, boolean isPduRRoutingPathGroupSupportEnabled) {
		// Every member is built even if it will be hidden, so that the prototype has the same
		// shape as a real instance for any combination of the two flags.
		final UInt8 t_totalNumDests = PrimitivePrototypeFactory.getUInt8();
		final PrimitiveType t_targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType t_routingPathGroupId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		// Invalid values show that the prototype refers to no module API.
		final PrimitiveType t_targetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue(); 
		final PrimitiveType t_sourceModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();		
		final PrimitiveType t_uprLyrTxPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType t_txConfirmationEnabled = PrimitivePrototypeFactory.getUInt8();
		// BufferId gets the plain UInt16 prototype here, the same value getInstance uses when no
		// buffer is assigned.
		final PrimitiveType t_bufferId = PrimitivePrototypeFactory.getUInt16();

		return new PduR_MTabUpIfTxType(
			t_totalNumDests, 
			t_targetPduId,
			t_routingPathGroupId,
			t_targetModuleAPIRef,
			t_sourceModuleAPIRef,
			t_uprLyrTxPduId, 
			t_txConfirmationEnabled, 
			t_bufferId,
			isMultiCoreSupportEnabled,
			isPduRRoutingPathGroupSupportEnabled);
	}
	
	/**
	 * Returns a multicast transmission routing descriptor instance 
	 * 
	 * @param model a multicast transmission description in the routing path model
	 * @param bufferId corresponding bufferId when multicore is supported, otherwise negative
	 * @param isMultiCoreSupportEnabled whether multi core support is enabled (if true, the data 
	 * structure has a BufferId member).
	 * @param destCount total number of destinations
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 * @return a multicast transmission routing descriptor instance
	 */
	public static PduR_MTabUpIfTxType getInstance(UpIfMulticastEntry model, long bufferId, boolean isMultiCoreSupportEnabled, int destCount, boolean isPduRRoutingPathGroupSupportEnabled)
	{
		// The destination count goes into a UINT8 member, so destCount is expected to fit the
		// range 0 to 255.
		final PrimitiveType t_totalNumDests = TypeVariantFactory.UINT8.create(destCount);
		final PrimitiveType t_targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(model.getTargetPduId().getId().intValue());
		final PrimitiveType t_routingPathGroupId;
		Optional<Integer> routingPathGroupIdOpt = model.getRoutingPathId();
		// With no routing path id in the model, the invalid group id is stored, so the member
		// stays present in the structure.
		if (routingPathGroupIdOpt.isPresent()) {
			t_routingPathGroupId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(routingPathGroupIdOpt.get().intValue()); 
		}
		else {
			t_routingPathGroupId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue(); 
		}
		
		final PrimitiveType t_targetModuleAPIRef = makeTargetModuleApiRef(model.getTargetApi()); 
		final PrimitiveType t_sourceModuleAPIRef = makeSourceModuleApiRef(model.getSourceApi());
		final PrimitiveType t_uprLyrTxPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(model.getUpperLayerTxPduId());
		// The boolean is stored as 1 or 0 because the member is a UInt8 rather than a boolean.
		final PrimitiveType t_txConfirmationEnabled = TypeVariantFactory.UINT8.create(model.getTxConfirmationEnabled() ? 1L : 0L);
		// a negative buffer id means that no buffer is assigned
		final PrimitiveType t_bufferId = bufferId < 0 ? PrimitivePrototypeFactory.getUInt16() : TypeVariantFactory.UINT16.create(bufferId); 
		
		return new PduR_MTabUpIfTxType(
			t_totalNumDests, 
			t_targetPduId,
			t_routingPathGroupId,
			t_targetModuleAPIRef,
			t_sourceModuleAPIRef,
			t_uprLyrTxPduId, 
			t_txConfirmationEnabled, 
			t_bufferId, 
			isMultiCoreSupportEnabled,
			isPduRRoutingPathGroupSupportEnabled);
	}
		
	private PduR_MTabUpIfTxType(
			PrimitiveType t_totalNumDests, 
			PrimitiveType t_targetPduId, 
			PrimitiveType t_routingPathGroupId, 
			PrimitiveType t_targetModuleAPIRef, 
			PrimitiveType t_sourceModuleAPIRef, 
			PrimitiveType t_uprLyrTxPduId, 
			PrimitiveType t_txConfirmationEnabled,
			PrimitiveType t_bufferId, 
			boolean isMultiCoreSupportEnabled,
			boolean isPduRRoutingPathGroupSupportEnabled) {
		// The target PDU id and routing path group id are handed to the base class, which also
		// decides by the group flag whether the group id member is emitted.
		super(t_targetPduId, t_routingPathGroupId, isPduRRoutingPathGroupSupportEnabled);
		// Only the destination count is checked for null here; the other members are taken as
		// given.
		Assert.assertNotNull("totalNumDests", t_totalNumDests);
		this.TotalNumDests = t_totalNumDests;
		
		this.TargetModuleAPIRef = t_targetModuleAPIRef;
		this.SourceModuleAPIRef = t_sourceModuleAPIRef;
		
		this.UprLyrTxPduId = t_uprLyrTxPduId;
		this.TxConfEnabled = t_txConfirmationEnabled;
		this.BufferId = t_bufferId;
		this.isMultiCoreSupportEnabled = isMultiCoreSupportEnabled;
		// init() is called last, after every field is assigned, so it sees the complete structure.
		init();
	}
	
	@Override
	public boolean exists(String id) {
		// BufferId exists only when multi core support is on; every other member name is answered
		// by the base class.
		if (id.equals("BufferId")) {
			return isMultiCoreSupportEnabled;
		}
		else {
			return super.exists(id);
		}
	}
	
}
