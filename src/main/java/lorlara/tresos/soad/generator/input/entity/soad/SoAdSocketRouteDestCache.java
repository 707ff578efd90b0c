/*
 * Captures one receive destination: a reference to the target PDU, its id, the upper-layer API
 * type, and the routing groups that cover it, all read in the constructor.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.Collection;

public final class SoAdSocketRouteDestCache extends CommonCache
{
  public final Reference<PduCache> SoAdRxPduRef;
  public final Long SoAdRxPduId;
  public final ApiTypeType SoAdRxUpperLayerType;
  public final Collection<Reference<SoAdRoutingGroupCache>> SoAdRxRoutingGroupRef;

  public SoAdSocketRouteDestCache(
    AbstractDataContext input,
    Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdRxPduRef = factory.newReference(input, PduCache.class, "SoAdRxPduRef");
    this.SoAdRxPduId = input.data.getInteger("SoAdRxPduId");
    this.SoAdRxUpperLayerType = input.data.getEnumeration("SoAdRxUpperLayerType", ApiTypeType.class, false);
    // This has the same reference-collection shape as SoAdTxRoutingGroupRef in
    // SoAdPduRouteDestCache, so receive and transmit destinations point at the same group cache
    // type.
    this.SoAdRxRoutingGroupRef =
        factory.newReferenceCollection(input, SoAdRoutingGroupCache.class, "SoAdRxRoutingGroupRef");
  }
}
