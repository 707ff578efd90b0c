package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.IfApi;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 * Lower-If routing table entry. It adds the target module API reference to the PDU id and routing
 * path group id held in the base class.
 */
public class PduR_RTabLoIfType extends AbstractRoutingTableType
{
	public final PrimitiveType TargetModuleAPIRef;

	/**
	 * Template entry with all members invalid. Config structs use it to type the pointer of an
	 * empty table.
	 */
	public static PduR_RTabLoIfType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled)
	{
		// Creation order here differs from the constructor argument order, which is (pduId,
		// routingPathId, apiRef).
		final PrimitiveType TargetPduId  =
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef  =
			TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType RoutingPathId =
			TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		return new PduR_RTabLoIfType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

    /**
     * Entry with a real target API but an invalid PDU id and routing path id.
     */
    public static PduR_RTabLoIfType getDummy(final IfApi dummyApi, boolean isPduRRoutingPathGroupSupportEnabled)
    {
        final PrimitiveType TargetPduId  =
            TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();

        final PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(dummyApi);

        final PrimitiveType RoutingPathId =
            TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

        return new PduR_RTabLoIfType(
            TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
    }
	
	/**
	 * Creates an entry for the If-Lo-Routing table based on the parameters.
	 * 
	 * @param rootModel
	 * 			the model containing all user defined items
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
	public static PduR_RTabLoIfType getInstance(
		final PduRModel rootModel,
		final int pduId,
		final Optional<Integer> routingPathGroupId,
		final IfApi targetApi,
		final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		Assert.assertNotNull("rootModel", rootModel); //$NON-NLS-1$

		// A negative pduId maps to the invalid PDU id value instead of being passed to create().
		final PrimitiveType TargetPduId  =
			pduId < 0
			? TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue()
			: TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(pduId);

		// With no group id given, the invalid value is stored. Per the javadoc, the id is only
		// meaningful when group support is enabled.
		final PrimitiveType RoutingPathId =
			routingPathGroupId.isPresent()
			? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(routingPathGroupId.get())
			: TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef  =
			makeTargetModuleApiRef(targetApi);

		return new PduR_RTabLoIfType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}

	private PduR_RTabLoIfType(
		final PrimitiveType targetPduId,
		final PrimitiveType routingPathId,
		final PrimitiveType targetModuleAPIRef,
		final boolean isPduRRoutingPathGroupSupportEnabled)
	{
		super(targetPduId, routingPathId, isPduRRoutingPathGroupSupportEnabled);

		TargetModuleAPIRef = targetModuleAPIRef;

		// init() comes last so that both the base and the subclass members are set.
		init();
	}
}
