/*
 * Caches one TlsConnection node by reading its TlsConnectionId integer into a Long when the object
 * is built.
 */
package lorlara.tresos.soad.generator.input.entity.tls;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

/**
 * Entity cache of the XDM entity TlsConnection.
 */
public final class TlsConnectionCache extends CommonCache
{
   /**
    * Integer parameter TlsConnectionId
    */
   public final Long TlsConnectionId;

   public TlsConnectionCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The factory must be non-null even though only the context data is read here; the assertion
      // stops construction before the id is read.
      Assert.assertNotNull("factory", factory);
      this.TlsConnectionId = inputContext.data.getInteger("TlsConnectionId");
   }
}
