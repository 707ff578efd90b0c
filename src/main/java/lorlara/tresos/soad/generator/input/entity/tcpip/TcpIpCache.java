/*
 * Builds the cached view of a TcpIp configuration node: the constructor hands the data context to
 * the common base, then asks the factory for the two child caches, TcpIpConfig and TcpIpGeneral,
 * from that same context.
 */
package lorlara.tresos.soad.generator.input.entity.tcpip;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

/**
 * Entity cache of the XDM entity TcpIp.
 */
public final class TcpIpCache extends CommonCache
{
   /**
    * Reference to {@link TcpIpConfigCache}
    */
   public final TcpIpConfigCache TcpIpConfig;

   /**
    * Reference to {@link TcpIpGeneralCache}
    */
   public final TcpIpGeneralCache TcpIpGeneral;

   public TcpIpCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The string argument is the child node name passed to the factory with the parent context,
      // and both fields are set once here.
      this.TcpIpConfig = factory.newInstance(inputContext, TcpIpConfigCache.class, "TcpIpConfig");
      this.TcpIpGeneral = factory.newInstance(inputContext, TcpIpGeneralCache.class, "TcpIpGeneral");
   }
}
