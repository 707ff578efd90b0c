/*
 * Models one entry of the initial fixed-buffer map as a generated struct that pairs a socket
 * connection id with a buffer id, both as PrimitiveType members. newInstance takes the two ids as
 * longs and takes the member sorter and compiler abstraction from the model. newPrototype gives
 * both members invalid values and takes the sorter and abstraction from the caller, so it yields
 * an element without a model.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_FixTxBufferIdToSoConIdInitMapCfgType extends AbstractStruct {

    public final PrimitiveType SoConId;
    public final PrimitiveType BufferId;

    /**
     * The ids arrive as longs and are passed to makeInstance as given; no range check happens
     * here.
     */
    public static SoAd_FixTxBufferIdToSoConIdInitMapCfgType newInstance( TypeVariantFactory factory,
                                                                         PostBuildModel model,
                                                                         long soConId,
                                                                         long bufferId ) {
        return new SoAd_FixTxBufferIdToSoConIdInitMapCfgType( factory, model.getMemberSorter(),
            model.getCompilerAbstraction(), factory.soConId.makeInstance( soConId ),
            factory.soConId.makeInstance( bufferId ) );
    }

    public static SoAd_FixTxBufferIdToSoConIdInitMapCfgType newPrototype( TypeVariantFactory factory,
                                                                          IMemberSorter sorter,
                                                                          CompilerAbstraction abstraction ) {
        // Both members get the invalid value of the socket connection id variant, marking this
        // instance as a template rather than a real entry.
        return new SoAd_FixTxBufferIdToSoConIdInitMapCfgType( factory, sorter, abstraction,
            factory.soConId.makeInvalidValue(), factory.soConId.makeInvalidValue() );
    }

    private SoAd_FixTxBufferIdToSoConIdInitMapCfgType( TypeVariantFactory factory,
                                                        IMemberSorter sorter,
                                                        CompilerAbstraction abstraction,
                                                        PrimitiveType soConId,
                                                        PrimitiveType bufferId ) {
        super( sorter, abstraction );
        this.SoConId = soConId;
        this.BufferId = bufferId;
        // init() comes after both member assignments; if it ran earlier, anything it read from the
        // members would still be null.
        init();
    }

}
