/*
 * Gathers the MetaDataItem child nodes of a metadata type into a collection of MetaDataItemCache
 * objects built by the factory, with the node name kept by CommonCache.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

import java.util.Collection;

public class MetaDataTypeCache extends CommonCache {

    public final Collection<MetaDataItemCache> MetaDataItem;

    public MetaDataTypeCache(AbstractDataContext input, Factory factory) {
        super(input);

        Assert.assertNotNull("factory", factory);
        this.MetaDataItem = factory.newCollection(input, MetaDataItemCache.class, "MetaDataItem");
    }
}
