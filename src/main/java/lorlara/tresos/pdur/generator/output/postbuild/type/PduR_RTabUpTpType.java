/*
 * One upper-layer TP routing-table entry, which adds a target module API reference to the target
 * PDU id and routing path id passed to AbstractRoutingTableType. getPrototype fills all three
 * values with their factories' invalid values, giving the placeholder that PduR_RTabUpTpConfigType
 * points at for an empty table. getInstance builds a real entry from a PDU id, an optional routing
 * path group id and a target module API. Both methods go through the private constructor, which
 * passes the first two values and the group-support flag to the superclass and then calls init().
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.pdur.generator.model.entity.api.TpApi;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

import java.util.Optional;

public class PduR_RTabUpTpType extends AbstractRoutingTableType {

	public final PrimitiveType TargetModuleAPIRef;

    public static PduR_RTabUpTpType getPrototype(boolean isPduRRoutingPathGroupSupportEnabled) {
        PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.createInvalidValue();
        PrimitiveType TargetModuleAPIRef = TypeVariantFactory.REF_TO_MODULE_API_TYPE_FACTORY.createInvalidValue();
        PrimitiveType RoutingPathId = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
        return new PduR_RTabUpTpType(TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
    }
    
	public static PduR_RTabUpTpType getInstance(final int pduId, 
			final Optional<Integer> pRPathGroupId,
			final TpApi targetModuleApi, final boolean isPduRRoutingPathGroupSupportEnabled) {
		final PrimitiveType TargetPduId = TypeVariantFactory.PDU_ID_TYPE_FACTORY.create(pduId);
		// An absent group id becomes the factory's invalid value instead of failing. For example,
		// Optional.empty() uses createInvalidValue(), while Optional.of(3) uses create(3).
		final PrimitiveType RoutingPathId = pRPathGroupId.isPresent()?TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(pRPathGroupId.get().intValue()):TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.createInvalidValue();
		final PrimitiveType TargetModuleAPIRef = makeTargetModuleApiRef(targetModuleApi);
		return new PduR_RTabUpTpType(TargetPduId, RoutingPathId, TargetModuleAPIRef, isPduRRoutingPathGroupSupportEnabled);
	}
	
	
	private PduR_RTabUpTpType(PrimitiveType targetPduId, PrimitiveType routingPathId, PrimitiveType targetModuleAPIRef, boolean isPduRRoutingPathGroupSupportEnabled) {
		super(targetPduId, routingPathId, isPduRRoutingPathGroupSupportEnabled);
		this.TargetModuleAPIRef = targetModuleAPIRef;
		init();
	}

	@Override
	public String toString() {
		// Only the target PDU id is printed; the routing path id and the module API reference are
		// left out.
		return "PduR_RTabUpTpType [TargetPduId=" + TargetPduId.getValue() + "]";
	}
	
}
