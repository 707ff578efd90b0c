/*
 * Reads one transmit routing destination from its data context: a header id, a
 * connection-or-bundle target, the routing groups it belongs to, and a UDP trigger mode and
 * timeout. All values are read once in the constructor into public final fields, so each instance
 * is a fixed snapshot that later generator stages can only read.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.types.TriggerModeType;

import java.math.BigDecimal;
import java.util.Collection;

public final class SoAdPduRouteDestCache extends CommonCache
{
  public final Long SoAdTxPduHeaderId;
  public final ConnectionReference SoAdTxSocketConnOrSocketConnBundleRef;
  public final Collection<Reference<SoAdRoutingGroupCache>> SoAdTxRoutingGroupRef;
  public final BigDecimal SoAdTxUdpTriggerTimeout;
  public final TriggerModeType SoAdTxUdpTriggerMode;

  public SoAdPduRouteDestCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdTxPduHeaderId = input.data.getInteger("SoAdTxPduHeaderId");
    // The target is built by ConnectionReference from the same input and factory, not by
    // factory.newReference as the other references in this package are.
    this.SoAdTxSocketConnOrSocketConnBundleRef =
        new ConnectionReference(input, "SoAdTxSocketConnOrSocketConnBundleRef", factory);
    this.SoAdTxRoutingGroupRef = factory.newReferenceCollection(input, SoAdRoutingGroupCache.class, "SoAdTxRoutingGroupRef");
    this.SoAdTxUdpTriggerMode = input.data.getEnumeration("SoAdTxUdpTriggerMode", TriggerModeType.class, false);
    // The timeout comes from getFloat but is kept as BigDecimal, so the configured decimal value
    // is held without binary rounding.
    this.SoAdTxUdpTriggerTimeout = input.data.getFloat("SoAdTxUdpTriggerTimeout");
  }
}
