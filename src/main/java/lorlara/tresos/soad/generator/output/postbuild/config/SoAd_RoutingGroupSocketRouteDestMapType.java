/*
 * Builds a single-member record holding one socket route destination index, typed with the
 * socketId variant of the typeVariantFactory. newInstance stores the given index and newPrototype
 * stores an invalid one. The constructor calls init after assigning the member.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_RoutingGroupSocketRouteDestMapType extends AbstractStruct {
    public final PrimitiveType SocketRouteDestId;

    /**
     * destIndex is not checked here before makeInstance; the int goes straight to the socketId
     * variant.
     */
    public static SoAd_RoutingGroupSocketRouteDestMapType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, int destIndex) {
        return new SoAd_RoutingGroupSocketRouteDestMapType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                typeVariantFactory.socketId.makeInstance(destIndex) );
    }

    public static SoAd_RoutingGroupSocketRouteDestMapType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_RoutingGroupSocketRouteDestMapType(
                sorter, compilerAbstraction,

                typeVariantFactory.socketId.makeInvalidValue() );
    }

    private SoAd_RoutingGroupSocketRouteDestMapType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType socketRouteDestId) {
        super(sorter, compilerAbstraction);
        SocketRouteDestId = socketRouteDestId;

        // init runs after the single member is assigned.
        init();
    }
}
