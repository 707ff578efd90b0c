package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 * <p>
 * Generic Single Buffer optimized by taking into account payload length in case of dynamic payload modes.
 *<p>
 *
 *
 */
public class BufferSbDynamicPayload extends BufferSb {

    public BufferSbDynamicPayload(long length) {
        super(length);
    }

    /**
     * Same storage as BufferSb. A distinct subtype lets the visitor pick the dynamic payload
     * handling.
     */
    public BufferSbDynamicPayload(long length, int defaultValueArrayStartIndex) {
        super(length, defaultValueArrayStartIndex);
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        // Must stay overridden, or the visitor would handle this buffer as a plain single buffer.
        return visitor.visit(this);
    }

}
