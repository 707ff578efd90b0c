/*
 * Describes the transmit buffer of a socket connection. The factory reserves a buffer of the
 * requested size through the MemoryAllocator, records one transmit buffer object, and stores the
 * buffer reference and the capacity. The prototype variant builds the same shape with every member
 * invalid and leaves the allocator alone.
 */
package lorlara.tresos.soad.generator.output.postbuild.config;

import lorlara.tresos.generator.ng.api.cds.abstraction.CompilerAbstraction;
import lorlara.tresos.generator.ng.api.cds.ctypes.IMemberSorter;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.AbstractStruct;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;

public class SoAd_SoConTxBufferCfgType extends AbstractStruct {
    public static SoAd_SoConTxBufferCfgType newInstance(TypeVariantFactory factory, PostBuildModel model,
            MemoryAllocator allocator, long bufferSize) {
        // The size is allocated as given, with no zero check. Each call also adds one transmit
        // connection buffer object to the allocator, so calling this twice for one connection
        // counts two objects.
        final PrimitiveType bufferId = factory.refToRam.makeInstance(allocator.addBuffer(bufferSize));
        allocator.addTxConnBufferObject();
        return new SoAd_SoConTxBufferCfgType(model.getMemberSorter(), model.getCompilerAbstraction(), bufferId,
                factory.bufLength.makeInstance(bufferSize));
    }

    /**
     * All members are invalid values, and no allocation takes place.
     */
    public static SoAd_SoConTxBufferCfgType newPrototype(TypeVariantFactory factory, IMemberSorter sorter,
            CompilerAbstraction abstraction) {
        return new SoAd_SoConTxBufferCfgType(sorter, abstraction, factory.refToRam.makeInvalidValue(),
                factory.bufLength.makeInvalidValue());
    }

    private SoAd_SoConTxBufferCfgType(IMemberSorter sorter, CompilerAbstraction abstraction, PrimitiveType bufId,
            PrimitiveType capacity) {
        super(sorter, abstraction);
        BufId = bufId;
        Capacity = capacity;
        this.init();
    }

    public final PrimitiveType BufId;

    public final PrimitiveType Capacity;
}
