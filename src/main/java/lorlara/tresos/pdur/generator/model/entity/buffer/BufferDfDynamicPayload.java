package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 *
 *<p>
 * Generic Direct Fifo Buffer optimized by taking into account payload length in case of dynamic payload modes.
 *<p>
 */
public class BufferDfDynamicPayload extends BufferDf {

    /**
     * Same layout as the base class. Only the visitor overload differs.
     */
    public BufferDfDynamicPayload(long length, long depth) {
        super(length, depth);
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        // Must stay overridden, or the visitor would handle this buffer as a plain direct fifo.
        return visitor.visit(this);
    }

}
