/*
 * Signal belonging to a signal group, made of the common signal data plus a primitive part, which
 * is stored unchecked.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.input.entity.com.signals.PrimitiveSignalCache;
import lorlara.tresos.com.generator.types.TransferPropertyType;

import java.util.Optional;

public class ComGroupSignalCache extends AbstractSignalCache {

    public final PrimitiveSignalCache primitivePart;

    public ComGroupSignalCache(String name, Long comHandleId, Optional<TransferPropertyType> comTransferProperty,
                               PrimitiveSignalCache primitivePart) {
        super(name, comHandleId, comTransferProperty);

        this.primitivePart = primitivePart;
    }

}
