package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

/**
 * Lower-Tp routing table entry. It adds the target API reference and an optional hook function
 * target API to the base routing entry.
 */
public class PduR_RTabLoTpType extends AbstractRoutingTableType
{
	public final PrimitiveType TargetModuleAPIRef;
	public final PrimitiveType HookFunctionTargetApi;
	
	/**
	 * Template entry with all members invalid, used to type pointers of empty Tp tables.
	 */
	public static PduR_RTabLoTpType getPrototype(
	        boolean isPduRRoutingPathGroupSupportEnabled, final boolean pduRApiHooksDisabledForAllBswModules)
	{
		final PrimitiveType TargetPduId  =
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType RoutingPathId =
			TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef  =
			TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
		
    	// The prototype's hook member uses UINT16, as getInstance
    	// does.
    	final PrimitiveType HookFunctionTargetApi =  
    		TypeVariantFactory.UINT16.createInvalidValue();
    	
		return new PduR_RTabLoTpType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef,
			isPduRRoutingPathGroupSupportEnabled, HookFunctionTargetApi, pduRApiHooksDisabledForAllBswModules);
	}

    /**
     * Entry with a real target API, while the PDU id, routing path id and hook stay invalid.
     */
    public static PduR_RTabLoTpType getDummy(
            final TpApi dummyApi, boolean isPduRRoutingPathGroupSupportEnabled,
            final boolean pduRApiHooksDisabledForAllBswModules)
    {
        final PrimitiveType TargetPduId  =
            TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();

        final PrimitiveType RoutingPathId =
            TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

        final PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(dummyApi);
        
        final PrimitiveType HookFunctionTargetApi =
                TypeVariantFactory.UINT16.createInvalidValue();
                
        return new PduR_RTabLoTpType(
                TargetPduId, RoutingPathId, TargetModuleAPIRef,
                isPduRRoutingPathGroupSupportEnabled, HookFunctionTargetApi, pduRApiHooksDisabledForAllBswModules);
    }
    
	/**
	 * Creates an entry for the Tp-Lo-Routing table based on the parameters.
	 * 
	 * @param rootModel
	 * 			the model containing all user defined items
	 * @param pduId
	 * 			containing the postbuild assigned PduId
	 * @param rPathGroupId
	 * 			containing the id of the target routing path group
	 * 			(only valid if PduR_RoutingPathGroupSupport is enabled)
	 * @param targetApi
	 * 			containing the target api
	 * @param isPduRRoutingPathGroupSupportEnabled
	 * 			whether routing path group support is global enabled.
	 * @param hookFunctionTargetApi
	 * 			containing the id of the hook function target api, if any
	 * @param pduRApiHooksDisabledForAllBswModules
	 *          whether API hooks are disabled or not
	 * @return the new routing table entry
	 */
	public static PduR_RTabLoTpType getInstance(
		final PduRModel rootModel,
		final int pduId,
		final Optional<Integer> rPathGroupId,
		final TpApi targetApi,
		final boolean isPduRRoutingPathGroupSupportEnabled,
		final Optional<Integer> hookFunctionTargetApi,
		final boolean pduRApiHooksDisabledForAllBswModules)
	{
		Assert.assertNotNull("rootModel", rootModel); //$NON-NLS-1$

		// Unlike the If entry, pduId goes to create() directly with no negative check.
		final PrimitiveType TargetPduId  =
			TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(pduId);

		final PrimitiveType RoutingPathId =
			rPathGroupId.isPresent()
			? TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(rPathGroupId.get())
			: TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();

		final PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(targetApi);
		
    	// An absent hook id stores the UINT16 invalid value. Whether the member is emitted at all
    	// is decided by exists().
    	final PrimitiveType HookFunctionTargetApi =  hookFunctionTargetApi.isPresent()
    		? TypeVariantFactory.UINT16.create(hookFunctionTargetApi.get())
    		: TypeVariantFactory.UINT16.createInvalidValue();
    		
		return new PduR_RTabLoTpType(
			TargetPduId, RoutingPathId, TargetModuleAPIRef,
			isPduRRoutingPathGroupSupportEnabled, HookFunctionTargetApi, pduRApiHooksDisabledForAllBswModules);
	}

	private PduR_RTabLoTpType(
		final PrimitiveType targetPduId,
		final PrimitiveType routingPathId,
		final PrimitiveType targetModuleAPIRef,
		final boolean isPduRRoutingPathGroupSupportEnabled,
		final PrimitiveType hookFunctionTargetApi,
		final boolean pduRApiHooksDisabledForAllBswModules)
	{			
		super(targetPduId, routingPathId, isPduRRoutingPathGroupSupportEnabled);

		this.TargetModuleAPIRef = targetModuleAPIRef;		
		this.HookFunctionTargetApi = hookFunctionTargetApi;
		// Stored before init() because exists() reads this flag.
		this.pduRApiHooksDisabledForAllBswModules = pduRApiHooksDisabledForAllBswModules;

		init();
	}
	
	/**
	 * Hides HookFunctionTargetApi whenever hooks are disabled for all BSW modules; all other
	 * members are decided by the base class.
	 */
	@Override
	public boolean exists(String memberName)
	{
		if ("HookFunctionTargetApi".equals(memberName)) //$NON-NLS-1$
		{
			return !pduRApiHooksDisabledForAllBswModules;
		}
		
		return super.exists(memberName);
	}

	private final boolean pduRApiHooksDisabledForAllBswModules;
}
