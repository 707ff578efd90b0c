/*
 * Models one cancel-receive map entry as a generated struct holding a socket connection id and a
 * socket route id as PrimitiveType members. newInstance fills both from real indices and takes the
 * member sorter and compiler abstraction from the model. newPrototype fills both with the
 * factory's invalid values and takes the sorter and abstraction from the caller, so it yields an
 * element without needing a model.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_CancelReceiveSoConMapType extends AbstractStruct {

    public final PrimitiveType SoConId;
    public final PrimitiveType SocketRouteId;

    public static SoAd_CancelReceiveSoConMapType newInstance( TypeVariantFactory factory,
                                                              PostBuildModel model,
                                                              int connectionIndex,
                                                              int socketRouteIndex ) {
        // The connection index goes through the factory's soConId variant and the socket route
        // index through its socketId variant, so each value is made by its own type variant.
        return new SoAd_CancelReceiveSoConMapType( model.getMemberSorter(), model.getCompilerAbstraction(),
            factory.soConId.makeInstance( connectionIndex ), factory.socketId.makeInstance( socketRouteIndex ) );
    }

    public static SoAd_CancelReceiveSoConMapType newPrototype( TypeVariantFactory factory,
                                                               IMemberSorter sorter,
                                                               CompilerAbstraction abstraction ) {
        // Both members get invalid values, marking this instance as a template rather than a real
        // mapping.
        return new SoAd_CancelReceiveSoConMapType( sorter, abstraction, factory.soConId.makeInvalidValue(),
            factory.socketId.makeInvalidValue() );
    }

    private SoAd_CancelReceiveSoConMapType( IMemberSorter sorter,
                                            CompilerAbstraction abstraction,
                                            final PrimitiveType soConId,
                                            final PrimitiveType socketRouteId ) {
        super( sorter, abstraction );
        SoConId = soConId;
        SocketRouteId = socketRouteId;
        // init() runs only after both members are assigned; if it were moved above the
        // assignments, anything it read from them would still be null.
        init();
    }

}
