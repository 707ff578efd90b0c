/*
 * Holds one Com signal: the common signal data, a primitive and a non-primitive part, a no-lock
 * flag and a direction. Everything is stored as passed, with no checks.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.input.entity.com.signals.NonPrimitiveSignalCache;
import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.com.generator.types.DirectionType;
import lorlara.tresos.com.generator.types.TransferPropertyType;

import java.util.Optional;

public class ComSignalCache extends AbstractSignalCache {

    public final PrimitiveSignalCache               primitivePart;

    public final NonPrimitiveSignalCache            nonprimitivePart;

    /**
     * A boxed Boolean, so it can be null, unlike the primitive flags in the other caches.
     */
    public final Boolean                            ComSignalNoLock;

    public final DirectionType                      ComSignalDirection;


    public ComSignalCache(String name, Long comHandleId, Optional<TransferPropertyType> comTransferProperty,
                   PrimitiveSignalCache primitivePart, NonPrimitiveSignalCache nonprimitivePart,
                   Boolean comSignalNoLock, DirectionType direction) {
        // The name, handle id and transfer property go to AbstractSignalCache.
        super(name, comHandleId, comTransferProperty);

        this.primitivePart      = primitivePart;
        this.nonprimitivePart   = nonprimitivePart;
        this.ComSignalNoLock    = comSignalNoLock;
        this.ComSignalDirection = direction;
    }

}
