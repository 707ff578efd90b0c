/*
 * Caches one TcpIpLocalAddr node: the constructor reads the address id as an integer and the
 * domain and address types as enumeration values from the context data, so each instance is a
 * fixed snapshot of one local address entry.
 */
package lorlara.tresos.soad.generator.input.entity.tcpip;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.types.AddressTypeType;
import lorlara.tresos.soad.generator.types.DomainTypeType;

/**
 * Entity cache of the XDM entity TcpIpLocalAddr.
 */
public final class TcpIpLocalAddrCache extends CommonCache
{
   /**
    * Integer parameter TcpIpAddrId
    */
   public final Long TcpIpAddrId;

   /**
    * Enumeration parameter TcpIpDomainType
    */
   public final DomainTypeType TcpIpDomainType;

   /**
    * Enumeration parameter TcpIpAddressType
    */
   public final AddressTypeType TcpIpAddressType;

   public TcpIpLocalAddrCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The integer parameter is held as a boxed Long, as getInteger returns it.
      this.TcpIpAddrId = inputContext.data.getInteger("TcpIpAddrId");
      // Both enumeration reads map the stored value onto the given enum class, and both pass true
      // as the third argument of getEnumeration, so the two parameters are read the same way.
      this.TcpIpDomainType = inputContext.data.getEnumeration("TcpIpDomainType",
                                                              DomainTypeType.class,
                                                              true);
      this.TcpIpAddressType = inputContext.data.getEnumeration("TcpIpAddressType",
                                                               AddressTypeType.class,
                                                               true);
   }
}
