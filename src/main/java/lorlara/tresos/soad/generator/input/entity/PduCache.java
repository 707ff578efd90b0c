/*
 * Caches one PDU node: its length and identifier read as integers, its name through CommonCache,
 * and a factory-created Reference to its MetaDataTypeCache.
 */
package lorlara.tresos.soad.generator.input.entity;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;

public final class PduCache extends CommonCache {

    public final Long PduLength;
    public final Long PduId;
    public final Reference<MetaDataTypeCache> MetaDataTypeRef;

    public PduCache(AbstractDataContext input, Factory factory) {
        super(input);

        Assert.assertNotNull("factory", factory);
        this.PduLength = input.data.getInteger("PduLength");
        this.PduId = input.data.getInteger("PduId");
        this.MetaDataTypeRef = factory.newReference(input, MetaDataTypeCache.class, "MetaDataTypeRef");
    }
}
