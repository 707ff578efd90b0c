/*
 * Describes one receive route as a header id, a connection-or-bundle target resolved through
 * ConnectionReference, and a collection of destination caches that the factory builds from the
 * route's child nodes.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.util.Collection;

public final class SoAdSocketRouteCache extends CommonCache
{
  public final Long SoAdRxPduHeaderId;
  public final ConnectionReference SoAdRxSocketConnOrSocketConnBundleRef;
  public final Collection<SoAdSocketRouteDestCache> SoAdSocketRouteDest;

  public SoAdSocketRouteCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdRxPduHeaderId = input.data.getInteger("SoAdRxPduHeaderId");
    this.SoAdRxSocketConnOrSocketConnBundleRef =
        new ConnectionReference(input, "SoAdRxSocketConnOrSocketConnBundleRef", factory);
    // Each element is a SoAdSocketRouteDestCache, so every destination also resolves its own PDU
    // and routing-group references.
    this.SoAdSocketRouteDest =
        factory.newCollection(input, SoAdSocketRouteDestCache.class, "SoAdSocketRouteDest");
  }
}
