/*
 * Holds one socket connection: its id, a remote-address cache built by the factory from the child
 * node SoAdSocketRemoteAddress, and an optional reference to a TLS connection cache.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.tls.TlsConnectionCache;

import java.util.Optional;

public final class SoAdSocketConnectionCache extends CommonCache
{
  public final Long SoAdSocketId;
  public final SoAdSocketRemoteAddressCache SoAdSocketRemoteAddress;
  public final Optional<Reference<TlsConnectionCache>> SoAdTlsConnectionRef;

  public SoAdSocketConnectionCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdSocketId = input.data.getInteger("SoAdSocketId");
    this.SoAdSocketRemoteAddress = factory.newInstance(input, SoAdSocketRemoteAddressCache.class, "SoAdSocketRemoteAddress");
    // Optional.ofNullable turns a null result from the factory into an empty Optional, so callers
    // test isPresent rather than comparing with null.
    this.SoAdTlsConnectionRef = Optional.ofNullable(factory.newReference(input, TlsConnectionCache.class, "SoAdTlsConnectionRef"));
  }
}
