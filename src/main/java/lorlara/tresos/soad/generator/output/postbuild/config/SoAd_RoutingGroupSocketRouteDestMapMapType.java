/*
 * Builds a record holding a first index and a count of socket route destinations for a routing
 * group, both typed with the socket route dest id variant. newInstance keeps the first index only
 * when the count is positive, and otherwise stores the invalid value. newPrototype uses an invalid
 * first index with a count of zero. The constructor assigns both members and then calls init.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_RoutingGroupSocketRouteDestMapMapType extends AbstractStruct {
    public final PrimitiveType SocketRouteDestMapCnt;
    public final PrimitiveType SocketRouteDestMapFirstId;

    public static SoAd_RoutingGroupSocketRouteDestMapMapType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, int first, int count) {
        // With a count of 0 or less the first index becomes the invalid value: first 5 with count
        // 0 stores invalid and 0, while first 5 with count 2 stores 5 and 2.
        PrimitiveType firstBindingIdx = count > 0 ? typeVariantFactory.socketRouteDestId.makeInstance(first) :
                            typeVariantFactory.socketRouteDestId.makeInvalidValue();

        return new SoAd_RoutingGroupSocketRouteDestMapMapType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                firstBindingIdx,
                typeVariantFactory.socketRouteDestId.makeInstance(count) );
    }

    public static SoAd_RoutingGroupSocketRouteDestMapMapType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_RoutingGroupSocketRouteDestMapMapType(
                sorter, compilerAbstraction,

                typeVariantFactory.socketRouteDestId.makeInvalidValue(),
                typeVariantFactory.socketRouteDestId.makeInstance(0) );
    }

    /**
     * Parameters come first index then count, the order both factory methods pass them in.
     */
    private SoAd_RoutingGroupSocketRouteDestMapMapType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType first, PrimitiveType count) {
        super(sorter, compilerAbstraction);
        SocketRouteDestMapCnt = count;
        SocketRouteDestMapFirstId = first;

        init();
    }
}
