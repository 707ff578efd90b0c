/*
 * Describes the receive buffer of a socket connection. The buffer's size is the sum of its
 * interface and transport capacities, and its memory is reserved through the MemoryAllocator. A
 * prototype variant with all members invalid is also available, built without a model or
 * allocator.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.postbuild.RxBufferCapacity;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public final class SoAd_SoConRxBufferCfgType extends AbstractStruct {
    public static SoAd_SoConRxBufferCfgType newInstance(TypeVariantFactory factory, PostBuildModel model,
            MemoryAllocator allocator, RxBufferCapacity bufferCapacity) {
        // The interface and transport capacities share one buffer. For example, an IF capacity of
        // 64 and a TP capacity of 128 give a buffer of 192.
        final long bufferSize = bufferCapacity.getIfCapacity() + bufferCapacity.getTpCapacity();
        // When both capacities are zero, nothing is allocated and null is returned, so callers
        // must handle a null result.
        if (bufferSize == 0) {
            return null;
        } else {
            // addBuffer is only reached when the total size is non-zero. The two capacities are
            // stored separately so the split within the shared buffer is kept.
            return new SoAd_SoConRxBufferCfgType(model.getMemberSorter(), model.getCompilerAbstraction(),
                    factory.refToRam.makeInstance(allocator.addBuffer(bufferSize)),
                    factory.bufLength.makeInstance(bufferCapacity.getIfCapacity()),
                    factory.bufLength.makeInstance(bufferCapacity.getTpCapacity()));
        }
    }

    /**
     * Needs only the factory, sorter and compiler abstraction. Every member is the invalid value
     * of its type, and the allocator is not touched.
     */
    public static SoAd_SoConRxBufferCfgType newPrototype(TypeVariantFactory factory, IMemberSorter sorter,
            CompilerAbstraction abstraction) {
        return new SoAd_SoConRxBufferCfgType(sorter, abstraction, factory.refToRam.makeInvalidValue(),
                factory.bufLength.makeInvalidValue(), factory.bufLength.makeInvalidValue());
    }

    private SoAd_SoConRxBufferCfgType(IMemberSorter sorter, CompilerAbstraction abstraction, PrimitiveType bufId,
            PrimitiveType ifCapacity, PrimitiveType tpCapacity) {
        super(sorter, abstraction);
        BufId = bufId;
        IfCapacity = ifCapacity;
        TpCapacity = tpCapacity;
        this.init();
    }

    public final PrimitiveType BufId;

    public final PrimitiveType IfCapacity;

    public final PrimitiveType TpCapacity;
}
