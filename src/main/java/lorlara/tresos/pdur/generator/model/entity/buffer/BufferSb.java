package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 *
 *<p>
 * Single buffer used between upper and lower module.
 *<p>
 *
 *
 */
public class BufferSb extends PduRModelBase implements IBuffer {

    /**
     * Length of the buffer.
     */
    final private long m_Length;

    /**
     * SingleBuffer and triggered fifo buffer have default values.
     */
    private final int m_DefaultValueArrayStartIndex;

    /**
     * Constructor for buffers without default values.
     *
     * @param length in bytes.
     */
    public BufferSb(long length) {
        this.m_Length = length;
        // A value of -1 marks a buffer with no default values. Consumers should check it before
        // using it as an index.
        this.m_DefaultValueArrayStartIndex = -1;
    }

    /**
     * The start index points into a shared default value array. Pass -1 for none, as the other
     * constructor does.
     */
    public BufferSb(long length, int defaultValueArrayStartIndex) {
        this.m_Length = length;
        this.m_DefaultValueArrayStartIndex = defaultValueArrayStartIndex;
    }

    @Override
    public long accept(IBufferVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getBufferType() {
        return Type.SINGLE_BUFFER;
    }

    public long getLength() {
        return m_Length;
    }

    public int getDefaultValueArrayStartIndex() {
        return m_DefaultValueArrayStartIndex;
    }
}
