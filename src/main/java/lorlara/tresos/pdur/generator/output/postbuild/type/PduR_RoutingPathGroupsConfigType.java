/*
 * Builds the routing path groups struct, made of a group count, a destination count and a pointer
 * to the groups array. getInstance reads both counts from array lengths in PBArrays and points at
 * the first element of PduR_RPathGroupsConfig. getPrototype uses zero counts and a pointer built
 * from a prototype group with a null target. Both counts are created by the routing-path-group id
 * factory.
 */
package lorlara.tresos.pdur.generator.output.postbuild.type;

import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generator.output.postbuild.PBArrays;
import lorlara.tresos.pdur.generator.output.type.StructBase;
import lorlara.tresos.pdur.generator.output.type.TypeVariantFactory;

public class PduR_RoutingPathGroupsConfigType extends StructBase {

	public final PrimitiveType RPathGroupsCount;
	public final PrimitiveType DestinationsCount;
	public final PBPtr<PduR_RPathGroupsConfigType> PduR_RPathGroupsConfigRef;

	public static PduR_RoutingPathGroupsConfigType getPrototype() {
		PrimitiveType RPathGroupsCount = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create((long) 0);
		PrimitiveType DestinationsCount = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create((long) 0);
		final PBPtr<PduR_RPathGroupsConfigType> RPathGroupsConfigRef = new PBPtr<>(PduR_RPathGroupsConfigType.getPrototype(), null);
		
		return new PduR_RoutingPathGroupsConfigType(RPathGroupsCount, DestinationsCount, RPathGroupsConfigRef);
	}
	

	public static PduR_RoutingPathGroupsConfigType getInstance(PBArrays arrays) {
		PrimitiveType RoutingPathGroupsCount = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(arrays.PduR_RPathGroupsConfig.getLength());
		// The destination count is the length of PduR_DestPduBufferId, so 12 destination buffer
		// ids give DestinationsCount 12.
		PrimitiveType DestinationsCount = TypeVariantFactory.RPATH_GROUP_ID_TYPE_FACTORY.create(arrays.PduR_DestPduBufferId.getLength());
		// get(0) expects PduR_RPathGroupsConfig to hold at least one element; getPrototype is the
		// variant that needs none.
		final PBPtr<PduR_RPathGroupsConfigType> RoutingPathGroupsRef = new PBPtr<PduR_RPathGroupsConfigType>(arrays.PduR_RPathGroupsConfig.get(0));

		return new PduR_RoutingPathGroupsConfigType(RoutingPathGroupsCount, DestinationsCount, RoutingPathGroupsRef);
	}

	private PduR_RoutingPathGroupsConfigType(
			PrimitiveType rPathGroupsCount,
			PrimitiveType destinationsCount,
			PBPtr<PduR_RPathGroupsConfigType> rPathGroupsConfigRef
	) {
		// DestinationsCount is not asserted, so only the group count and the pointer are checked
		// here.
		Assert.assertNotNull("RPathGroupsCount must not be NULL", rPathGroupsCount);
		Assert.assertNotNull("PduR_RPathGroupsConfigRef must not be NULL", rPathGroupsConfigRef);
		RPathGroupsCount = rPathGroupsCount;
		PduR_RPathGroupsConfigRef = rPathGroupsConfigRef;
		DestinationsCount = destinationsCount;
		init();
	}
}
