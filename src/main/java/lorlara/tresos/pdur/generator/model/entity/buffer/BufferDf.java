package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 * <p>
 * Generic Direct Fifo Buffer for Multi Core AUTOSAR systems.
 * <p>
 * You can think of this buffer as { uint_x DirectFifo[length][fifoDepth]; }
 */
public class BufferDf extends PduRModelBase implements IBuffer {

    /**
     * Length of one fifo entry.
     */
    final private long m_Length;

    /**
     * Depth multiplies the [length] bytes.
     */
    final private long m_Depth;

    /**
     * Total storage is length times depth. For example a length of 8 and a depth of 4 takes 32
     * entries in the generated array.
     */
    public BufferDf(long length, long depth) {
        this.m_Length = length;
        this.m_Depth = depth;
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        // Double dispatch: the static type of this picks the visitor overload for direct fifo
        // buffers.
        return visitor.visit(this);
    }

    @Override
    public Type getBufferType() {
        return Type.DIRECT_FIFO;
    }

    public long getLength() {
        return m_Length;
    }

    public long getDepth() {
        return m_Depth;
    }
}
