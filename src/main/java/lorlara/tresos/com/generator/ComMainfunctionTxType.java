/*
 * Holds one transmit main function entry: the shared main function fields plus an IPdu count and a
 * pointer to the start of that function's IPdu reference batch. Every instance, real or prototype,
 * has both fields set before init() runs.
 */
package lorlara.tresos.com.generator;

import lorlara.tresos.com.generator.input.entity.com.ComMainFunctionCache;
import lorlara.tresos.com.generator.output.postbuild.type.AbstractMainfunctionType;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.generator.ng.api.cds.ctypes.PBPtr;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;

public class ComMainfunctionTxType extends AbstractMainfunctionType {

    public PrimitiveType ComMainPduIDListSize;
    public PBPtr<PrimitiveType> ComMainPduIDListRef;

    public ComMainfunctionTxType(JavaGenContext context, Com_ConfigLayoutType layout, ComMainFunctionCache cache,
            long countOfIPdus, PBPtr<PrimitiveType> firstOfMainFunctionBatch) {
        super(context, layout, cache);
        // The count is created through the iPduRef factory, matching the pointer's prototype
        // target type.
        this.ComMainPduIDListSize = layout.getPrimitiveTypeFactories().iPduRef.create(countOfIPdus);
        this.ComMainPduIDListRef = firstOfMainFunctionBatch;
        init();
    }

    /**
     * Returns a template built through the cache-less private constructor, with an array-size
     * prototype as size and a pointer whose second argument is null.
     */
    public static ComMainfunctionTxType getPrototype(JavaGenContext context, Com_ConfigLayoutType layout)
    {
        ComMainfunctionTxType prototype = new ComMainfunctionTxType(context, layout);
        prototype.ComMainPduIDListSize = PrimitivePrototypes.getArraySize_MainType(layout.getPrimitiveTypeFactories());
        prototype.ComMainPduIDListRef = new PBPtr<>(PrimitivePrototypes.getIPduRefTypePrototype(layout.getPrimitiveTypeFactories()), null);
        prototype.init();
        return prototype;
    }

    private ComMainfunctionTxType(JavaGenContext context, Com_ConfigLayoutType layout)
    {
        super(context, layout);
    }
}
