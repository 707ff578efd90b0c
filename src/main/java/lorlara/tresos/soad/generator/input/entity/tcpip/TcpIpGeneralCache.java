/*
 * Caches the TcpIpGeneral node by reading its TcpIpMainFunctionPeriod float value once, at
 * construction, into a BigDecimal field.
 */
package lorlara.tresos.soad.generator.input.entity.tcpip;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.math.BigDecimal;

/**
 * Entity cache of the XDM entity TcpIpGeneral.
 */
public class TcpIpGeneralCache extends CommonCache
{
   /**
    * Float parameter TcpIpMainFunctionPeriod
    */
   public final BigDecimal TcpIpMainFunctionPeriod;

   public TcpIpGeneralCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The value is read from the context data by parameter name, so later changes to that data
      // do not show through this field.
      this.TcpIpMainFunctionPeriod = inputContext.data.getFloat("TcpIpMainFunctionPeriod");
   }
}
