package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 * <p>
 * Generic Triggered Fifo Buffer optimized by taking into account payload length
 * in case of dynamic payload modes.
 * <p>
 */
public class BufferTfDynamicPayload extends BufferTf {

    /**
     * Keeps the triggered fifo layout. Only the visitor overload differs.
     */
    public BufferTfDynamicPayload(long length, long depth, long defaultValueArrayStartIndex) {
        super(length, depth, defaultValueArrayStartIndex);
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        // Must stay overridden, or the visitor would handle this buffer as a plain triggered fifo.
        return visitor.visit(this);
    }
}
