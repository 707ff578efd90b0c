package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 * <p>
 * Generic Triggered Fifo Buffer for Multi Core AUTOSAR systems.
 *<p>
 */
public class BufferTf extends PduRModelBase implements IBuffer {

    /**
     * Length of one fifo entry.
     */
    final private long m_Length;

    /**
     * Depth multiplies the size[length] bytes.
     */
    final private long m_Depth;

    /**
     * SingleBuffer and triggered fifo buffer have default values.
     */
    private final long m_DefaultValueArrayStartIndex;

    /**
     * The start index is a long here but an int in BufferSb. No -1 default exists, so callers
     * always give it explicitly.
     */
    public BufferTf(long length, long depth, long defaultValueArrayStartIndex) {
        this.m_Length = length;
        this.m_Depth = depth;
        this.m_DefaultValueArrayStartIndex = defaultValueArrayStartIndex;
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        // Double dispatch: the static type of this picks the visitor overload for triggered fifo
        // buffers.
        return visitor.visit(this);
    }

    @Override
    public Type getBufferType() {
        return Type.TRIGGERED_FIFO;
    }

    public long getLength() {
        return m_Length;
    }

    public long getDepth() {
        return m_Depth;
    }

    public long getDefaultValueArrayStartIndex() {
        return m_DefaultValueArrayStartIndex;
    }
}
