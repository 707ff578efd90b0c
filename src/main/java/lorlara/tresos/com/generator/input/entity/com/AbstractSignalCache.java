/*
 * Base for the cached signal kinds, adding a handle id and an optional transfer property to the
 * name; neither value is checked here.
 */
package lorlara.tresos.com.generator.input.entity.com;

import lorlara.tresos.com.generator.types.TransferPropertyType;

import java.util.Optional;

public abstract class AbstractSignalCache extends AbstractIdentifyableObjectCache {

    public final Long ComHandleId;

    public final Optional<TransferPropertyType> ComTransferProperty;

    public AbstractSignalCache(String name, Long comHandleId, Optional<TransferPropertyType> comTransferProperty) {
        super(name);

        this.ComHandleId = comHandleId;
        this.ComTransferProperty = comTransferProperty;
    }

}
