package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.rtab.tp.UpTpMulticastEntry;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 * Data structure used to store 1:N and N:1 transmission routing data.
 * 
 */
public class PduR_MTabUpTpTxType extends AbstractRoutingTableType {
	/**
	 * TotalNumDests is typed UInt8 directly, unlike the other members, so its width does not
	 * depend on the type variant factories.
	 */
	public final UInt8 TotalNumDests;
	public final PrimitiveType UprLyrTxPduId;
	public final PrimitiveType TargetModuleAPIRef;
	public final PrimitiveType SourceModuleAPIRef;
	
	/**
	 * Prototype factory used when no 1:N or N:1 lists are present.
	 * 
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 * @return 1:N and N:1 transmission routing data structure
	 */
	public static PduR_MTabUpTpTxType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled) {
		final PrimitiveType t_targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		// The prototype stores zero destinations, the same value a non-last list entry carries.
		final UInt8 t_totalNumDests = new UInt8(0L);
		final PrimitiveType t_uprLyrTxPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType t_targetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType t_sourceModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType t_routingPathGroupId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
		
		return new PduR_MTabUpTpTxType(t_targetPduId, t_routingPathGroupId, t_totalNumDests, t_uprLyrTxPduId, t_targetModuleAPIRef, t_sourceModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

	/**
	 * Factory method to create instances of 1:N and N:1 transmission routing data structure instances
	 * 
	 * @param model the 1:N or N:1 routing path list model
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 * @return 1:N and N:1 transmission routing data structure
	 */
	public static PduR_MTabUpTpTxType getInstance(UpTpMulticastEntry model, boolean isPduRRoutingPathGroupSupportEnabled) {
		// only the last entry of a list carries the total number of destinations
		final UInt8 t_totalNumDests;
		// An entry with no next entry is the last one in its list. For a list of three, the first
		// two hold 0 and the third holds 3.
		if (model.getNext() == null) {
			// The total is stored in a UInt8, so a list is expected to have at most 255
			// destinations.
			t_totalNumDests = new UInt8(model.getTotalNumberOfDestinations());
		} else {
			t_totalNumDests = new UInt8(0L);
		}

		final PrimitiveType t_targetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(model.getTargetPduId().getId().intValue()); 

		final PrimitiveType t_routingPathId;
		Optional<Integer> routingPathIdOpt = model.getRoutingPathId();
		// A missing routing path id is stored as the invalid group id.
		if (routingPathIdOpt.isPresent()) {
			t_routingPathId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(routingPathIdOpt.get().intValue());
		}
		else {
			t_routingPathId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
		}
		
		// This is the same object as t_totalNumDests and is passed as the constructor's total
		// destinations.
		final UInt8 t_totalUpperModuleTxCount = t_totalNumDests;
		final PrimitiveType t_uprLyrTxPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(model.getUpperLayerTxPduId());
		
		final PrimitiveType t_targetModuleAPIRef = makeTargetModuleApiRef(model.getTargetApi());
		final PrimitiveType t_sourceModuleAPIRef = makeSourceModuleApiRef(model.getSourceApi());
		
		return new PduR_MTabUpTpTxType(t_targetPduId, t_routingPathId, t_totalUpperModuleTxCount, t_uprLyrTxPduId, t_targetModuleAPIRef, t_sourceModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

	
	/**
	 * Constructor 1:N and N:1 transmission routing data structure instance
	 * 
	 * @param t_targetPduId target PDU identifier
	 * @param t_routingPathId routing path group identifier
	 * @param t_totalDestinations total number of destinations for the last list entry, otherwise 0
	 * @param t_uprLyrTxPduId upper layer PDU handler identifier
	 * @param t_targetModuleAPIRef reference to target module API
	 * @param t_sourceModuleAPIRef reference to source module API
	 * @param isPduRRoutingPathGroupSupportEnabled whether routing path group support is enabled
	 */
	private PduR_MTabUpTpTxType(PrimitiveType t_targetPduId,
			PrimitiveType t_routingPathId, 
			UInt8 t_totalDestinations, 
			PrimitiveType t_uprLyrTxPduId,
			PrimitiveType t_targetModuleAPIRef,
			PrimitiveType t_sourceModuleAPIRef, boolean isPduRRoutingPathGroupSupportEnabled) {
		super(t_targetPduId, t_routingPathId, isPduRRoutingPathGroupSupportEnabled);
		// The destination count and upper layer PDU id must be non-null; the module API references
		// are not checked.
		Assert.assertNotNull("totalNumDests", t_totalDestinations);
		Assert.assertNotNull("uprLyrTxPduId", t_uprLyrTxPduId);
		this.TotalNumDests = t_totalDestinations;
		this.UprLyrTxPduId = t_uprLyrTxPduId;
		this.TargetModuleAPIRef = t_targetModuleAPIRef;
		this.SourceModuleAPIRef = t_sourceModuleAPIRef;
		
		// init() comes after all assignments so that it sees every member.
		init();
	}	
}
