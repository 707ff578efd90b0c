package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt16;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.rtab.nontp.IfGatewayEntry;
import lorlara.tresos.pdur.generator.output.type.PrimitivePrototypeFactory;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 *
 * @pdurctype.structName PduR_GTabIfRxType
 */
public class PduR_GTabIfRxType extends AbstractRoutingTableType {		
			
	/**
	 * Identification of the buffer possibly used for this source destination 
	 * route.
	 */
	public final UInt16 BufferId;
	
	/**
	 * TargetModule API used for Source Table
	 * !LINKSTO PDURouter.EB.Generation.API.RPaths,1
	 * !doctype src
	 * @pdurctype {@pdurtypecondition typeRequired(ctypes: model, model: ctypes)}
	 */
	public final PrimitiveType TargetModuleAPIRef;

	/**
	 * TargetModule Tx Confirmation API used for rPath group multicore feature
	 * !doctype src
	 * @pdurctype {@pdurtypecondition typeRequired(ctypes: model, model: ctypes)}
	 */
	public final PrimitiveType TxConfTargetApiRef;

	/**
	 * Flag - multicore enabled.
	 */
	private final boolean isMulticoreEnabled;

	/**
	 * Fifo Tx buffer support enabled.
	 */
	private final boolean isFifoTxBufferSupportEnabled;
	

	//======================================================================
	//------------------------- construction/init --------------------------
	//======================================================================
	
	public static PduR_GTabIfRxType getPrototype(
			boolean hasPduRMultiCoreSupport,
			boolean hasPduRFifoTxBufferSupport,
			boolean isPduRRoutingPathGroupSupportEnabled) {
		
		// All prototype values are invalid or default values; only the member types are relevant.
		PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
		
		final UInt16 BufferId = PrimitivePrototypeFactory.getUInt16();
		
		final PrimitiveType TargetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType TxConfTargetApiRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType RPathGroupId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		return new PduR_GTabIfRxType(TargetPduId, RPathGroupId, BufferId, TargetModuleAPIRef, TxConfTargetApiRef, hasPduRMultiCoreSupport, 
				hasPduRFifoTxBufferSupport, isPduRRoutingPathGroupSupportEnabled);
	}

	public static PduR_GTabIfRxType getInstance(
			IfGatewayEntry gateway,
			int targetPduId,
			Optional<Integer> rPathId,
			long bufferId,
			boolean hasPduRMultiCoreSupport,
			boolean hasPduRFifoTxBufferSupport,
			boolean isPduRRoutingPathGroupSupportEnabled) {

		// The target PDU id is stored in the base class together with the routing path group id.
		PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(targetPduId);
		
		// A negative buffer id yields the default value.
		final UInt16 BufferId =
				bufferId < 0
					? PrimitivePrototypeFactory.getUInt16()
					: new UInt16(bufferId);
					
		// Without a routing path group the id holds the invalid value rather than being left out.
		final PrimitiveType RPathGroupId 
			= rPathId.isPresent() 
				? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(rPathId.get())
				: TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
		
		
		// Both references are built the same way; the Tx confirmation one is emitted only under
		// the conditions in exists().
		final PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(gateway.getTargetApi());
		final PrimitiveType TxConfTargetApiRef = makeTargetModuleApiRef(gateway.getTxConfTargetApi());
		
		return new PduR_GTabIfRxType(TargetPduId, RPathGroupId, BufferId, TargetModuleAPIRef, TxConfTargetApiRef, hasPduRMultiCoreSupport, 
				hasPduRFifoTxBufferSupport, isPduRRoutingPathGroupSupportEnabled);
	}

	/**
	 * Constructor
	 */
	private PduR_GTabIfRxType(PrimitiveType targetPduId, PrimitiveType rPathId, UInt16 bufferId, PrimitiveType targetModuleAPIRef, PrimitiveType txConfTargetApiRef, 
			boolean hasPduRMultiCoreSupport, boolean hasPduRFifoTxBufferSupport, boolean isPduRRoutingPathGroupEnabled) {
		
		// Passes the routing path group flag to the base class, which decides whether RPathGroupId
		// exists.
		super(targetPduId, rPathId, isPduRRoutingPathGroupEnabled);
		
		/*
		 *  Prevent from being constructed by someone else than the static factory.
		 */
		Assert.assertNotNull("bufferId", bufferId);
		
		BufferId = bufferId;
		
		// These two references are not null-checked, unlike BufferId.
		TargetModuleAPIRef = targetModuleAPIRef;
		TxConfTargetApiRef = txConfTargetApiRef;
		isMulticoreEnabled = hasPduRMultiCoreSupport;
		isFifoTxBufferSupportEnabled = hasPduRFifoTxBufferSupport;
		
		init();
	}

	/**
	 *  Overriding method to hide attribute when feature disabled.
	 */
	@Override
	public boolean exists(String memberName)
	{
		if ("TxConfTargetApiRef".equals(memberName))
		{
			// The Tx confirmation API is generated only when multicore and FIFO Tx buffering are
			// both enabled.
			return this.isMulticoreEnabled && this.isFifoTxBufferSupportEnabled;
		}
		else if ("RPathGroupId".equals(memberName))
		{
			// RPathGroupId is emitted according to the routing path group flag held by the base class.
			return super.exists(memberName);
		}
		else
		{
			return super.exists(memberName);
		}
	}
}
