/*
 * Holds one metadata item read from its data node: its length as an integer, its type as a
 * MetaDataItemTypeType enumeration, and its name through CommonCache.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.types.MetaDataItemTypeType;

public class MetaDataItemCache extends CommonCache {

    public final Long MetaDataItemLength;
    public final MetaDataItemTypeType MetaDataItemType;

    public MetaDataItemCache(AbstractDataContext input, Factory factory) {
        super(input);

        Assert.assertNotNull("factory", factory);

        this.MetaDataItemLength = input.data.getInteger("MetaDataItemLength");
        this.MetaDataItemType = input.data.getEnumeration("MetaDataItemType", MetaDataItemTypeType.class, true);
    }
}
