/*
 * Reads the remote endpoint of a socket connection, an IP address string and a port, from its data
 * context at construction. SoAdSocketConnectionCache creates it through the factory as a nested
 * child.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

public final class SoAdSocketRemoteAddressCache extends CommonCache
{
  public final String SoAdSocketRemoteIpAddress;
  public final Long SoAdSocketRemotePort;

  public SoAdSocketRemoteAddressCache(
      AbstractDataContext input,
      Factory factory)
  {
    super(input);
    Assert.assertNotNull("factory", factory);

    this.SoAdSocketRemoteIpAddress = input.data.getString("SoAdSocketRemoteIpAddress");
    this.SoAdSocketRemotePort = input.data.getInteger("SoAdSocketRemotePort");
  }
}
