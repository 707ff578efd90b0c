package lorlara.tresos.pdur.generator.model.entity.buffer;

/**
 * Plain buffer for the tp buffers
 */
public class BufferTp {

    /**
     * Public and final, set once in the constructor. There is no accessor or visitor support.
     */
    public final int bufferLength;

    public BufferTp(int bufferLength) {
        this.bufferLength = bufferLength;
    }

}
