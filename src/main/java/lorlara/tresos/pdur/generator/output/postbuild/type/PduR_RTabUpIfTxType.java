package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 * Upper-If Tx routing table entry. It adds the target module API reference to the base routing
 * entry.
 */
public class PduR_RTabUpIfTxType extends AbstractRoutingTableType
{
	public final PrimitiveType TargetModuleAPIRef;

	/**
	 * Template entry with all members invalid, used for empty tables.
	 */
	public static  PduR_RTabUpIfTxType getPrototype(
		boolean isPduRRoutingPathGroupSupportEnabled)
	{
		final PrimitiveType TargetPduId  =
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef  =
			TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType RoutingPathId =
			TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		return new PduR_RTabUpIfTxType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

	/**
	 * Creates an entry for the Up-If-Tx-Routing table based on the parameters.
	 * 
	 * @param pduId
	 * 			containing the postbuild assigned PduId
	 * @param routingPathGroupId
	 * 			containing the id of the target routing path group
	 * 			(only valid if PduR_RoutingPathGroupSupport is enabled)
	 * @param targetApi
	 * 			containing the target api
	 * @param isPduRRoutingPathGroupSupportEnabled
	 * 			whether routing path group support is global enabled.
	 * @return the new routing table entry
	 */
	public static PduR_RTabUpIfTxType getInstance(
		final int pduId,
		final Optional<Integer> routingPathGroupId,
		final IfApi targetApi,
		final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		// pduId is passed to create() unchecked; unlike the lower-If entry, a negative value is
		// not mapped to invalid.
		final PrimitiveType TargetPduId  =
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(pduId);

		// An absent group id stores the invalid value. It is only meaningful when group support is
		// enabled.
		final PrimitiveType RoutingPathId =
			routingPathGroupId.isPresent()
			? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(routingPathGroupId.get())
			: TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef  =
			makeTargetModuleApiRef(targetApi);

		return new PduR_RTabUpIfTxType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

	private PduR_RTabUpIfTxType(
		final PrimitiveType targetPduId,
		final PrimitiveType routingPathId,
		final PrimitiveType targetModuleAPIRef,
		final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		super(targetPduId, routingPathId, isPduRRoutingPathGroupSupportEnabled);

		TargetModuleAPIRef = targetModuleAPIRef;

		// init() runs after all members are assigned.
		init();
	}
}
