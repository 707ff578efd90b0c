/*
 * Builds a record holding a first index and a count of virtual PDU route destinations for a
 * routing group, both typed with the virtual route id variant. newInstance converts the two ints
 * directly, while newPrototype uses an invalid first index with a count of zero. The constructor
 * assigns both members and then calls init.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_RoutingGroupPduRouteDestMapType extends AbstractStruct {
    public final PrimitiveType PduRouteDestVirtualMapCnt;
    public final PrimitiveType PduRouteDestVirtualMapFirstId;

    /**
     * Unlike the socket route destination map, the first index is kept as given even when count is
     * zero.
     */
    public static SoAd_RoutingGroupPduRouteDestMapType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, int first, int count) {
        return new SoAd_RoutingGroupPduRouteDestMapType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                typeVariantFactory.virtualPduRouteId.makeInstance(first),
                typeVariantFactory.virtualPduRouteId.makeInstance(count) );
    }

    public static SoAd_RoutingGroupPduRouteDestMapType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_RoutingGroupPduRouteDestMapType(
                sorter, compilerAbstraction,

                typeVariantFactory.virtualPduRouteId.makeInvalidValue(),
                typeVariantFactory.virtualPduRouteId.makeInstance(0) );
    }

    /**
     * Parameters come first index then count, matching both factory calls, although the fields are
     * declared count first.
     */
    private SoAd_RoutingGroupPduRouteDestMapType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType pduRouteDestVirtualMapFirstId, PrimitiveType pduRouteDestVirtualMapCnt) {
        super(sorter, compilerAbstraction);
        PduRouteDestVirtualMapCnt = pduRouteDestVirtualMapCnt;
        PduRouteDestVirtualMapFirstId = pduRouteDestVirtualMapFirstId;

        init();
    }
}
