package lorlara.tresos.pdur.generator.model.entity.buffer;

import lorlara.tresos.pdur.generator.model.entity.PduRModelBase;
import lorlara.tresos.pdur.generator.model.interfaces.IBuffer;
import lorlara.tresos.pdur.generator.model.interfaces.IBufferVisitor;

/**
 *
 *<p>
 * Marks that no buffer is used between upper and lower module.
 *<p>
 *
 *
 */
public class BufferNb extends PduRModelBase implements IBuffer {

    /**
     * Default constructor if there is no buffer used.
     *
     */
    public BufferNb() {
    }

    /**
     * No fields are held. The visitor only needs to know that the route has no buffer in between.
     */
    @Override
    public long accept(IBufferVisitor visitor) {
        return visitor.visit(this);
    }

    @Override
    public Type getBufferType() {
        // Marks a route with no buffer between the upper and lower module.
        return Type.NO_BUFFER;
    }
}
