/*
 * Builds a record that pairs an external routing group id with a socket connection id, both as
 * typed values from the typeVariantFactory. newInstance takes the routing group id as given and
 * the socket connection id as a nullable Long. newPrototype makes both members invalid. Both go
 * through the private constructor, which assigns the two members and then calls init.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_RoutingGroupExtToIntIdMapType extends AbstractStruct {

    public final PrimitiveType RoutingGroupId;
    public final PrimitiveType SoConGroupId;

    /**
     * A null firstSocketConnectionId stores the invalid soCon id instead; the routing group id is
     * always converted as given.
     */
    public static SoAd_RoutingGroupExtToIntIdMapType newInstance(TypeVariantFactory typeVariantFactory, PostBuildModel model, long externalRoutingGroupId, Long firstSocketConnectionId) {
        return new SoAd_RoutingGroupExtToIntIdMapType(
                model.getMemberSorter(),
                model.getCompilerAbstraction(),

                typeVariantFactory.routingGroupId.makeInstance(externalRoutingGroupId),
                firstSocketConnectionId != null? typeVariantFactory.soConId.makeInstance(firstSocketConnectionId) : typeVariantFactory.soConId.makeInvalidValue()
        );
    }

    /**
     * Placeholder with both ids invalid, built from the sorter and compiler abstraction rather
     * than a model.
     */
    public static SoAd_RoutingGroupExtToIntIdMapType newPrototype(TypeVariantFactory typeVariantFactory, IMemberSorter sorter, CompilerAbstraction compilerAbstraction) {
        return new SoAd_RoutingGroupExtToIntIdMapType(
                sorter, compilerAbstraction,

                typeVariantFactory.routingGroupId.makeInvalidValue(),
                typeVariantFactory.soConId.makeInvalidValue() );
    }

    private SoAd_RoutingGroupExtToIntIdMapType(IMemberSorter sorter, CompilerAbstraction compilerAbstraction, PrimitiveType routingGroupId, PrimitiveType soConGroupId) {
        super(sorter, compilerAbstraction);
        RoutingGroupId = routingGroupId;
        SoConGroupId = soConGroupId;

        // init runs after both members are assigned.
        init();
    }
}
