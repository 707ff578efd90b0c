/*
 * Captures one routing group as an id and two flags, each read from the group's data context in
 * the constructor. As in the other caches of this package, the factory argument must be non-null.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

public final class SoAdRoutingGroupCache extends CommonCache
{
  public final Long SoAdRoutingGroupId;
  public final Boolean SoAdRoutingGroupIsEnabledAtInit;
  public final Boolean SoAdRoutingGroupTxTriggerable;

  public SoAdRoutingGroupCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdRoutingGroupId = input.data.getInteger("SoAdRoutingGroupId");
    this.SoAdRoutingGroupIsEnabledAtInit = input.data.getBoolean("SoAdRoutingGroupIsEnabledAtInit");
    this.SoAdRoutingGroupTxTriggerable = input.data.getBoolean("SoAdRoutingGroupTxTriggerable");
  }
}
