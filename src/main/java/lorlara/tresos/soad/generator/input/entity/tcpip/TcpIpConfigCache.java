/*
 * Holds the cached TcpIpConfig node, keeping only the collection of local address caches that the
 * factory builds from the children named TcpIpLocalAddr under the given context.
 */
package lorlara.tresos.soad.generator.input.entity.tcpip;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.util.Collection;

/**
 * Entity cache of the XDM entity TcpIpConfig.
 */
public final class TcpIpConfigCache extends CommonCache
{
   /**
    * References to {@link TcpIpLocalAddrCache}
    */
   public final Collection<TcpIpLocalAddrCache> TcpIpLocalAddr;

   public TcpIpConfigCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The factory decides how many TcpIpLocalAddrCache elements the collection holds and in what
      // order; this field keeps whatever collection it returns.
      this.TcpIpLocalAddr = factory.newCollection(inputContext,
                                                  TcpIpLocalAddrCache.class,
                                                  "TcpIpLocalAddr");
   }
}
