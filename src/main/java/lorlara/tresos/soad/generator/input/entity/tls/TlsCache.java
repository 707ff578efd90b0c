/*
 * Caches the Tls node as a collection of TlsConnectionCache objects, which the factory builds from
 * the children named TlsConnection under the given context; nothing else of the node is kept.
 */
package lorlara.tresos.soad.generator.input.entity.tls;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

import java.util.Collection;

/**
 * Entity cache of the XDM entity Tls.
 */
public final class TlsCache extends CommonCache
{
   /**
    * References to {@link TlsConnectionCache}
    */
   public final Collection<TlsConnectionCache> TlsConnection;

   public TlsCache(final AbstractDataContext inputContext, final Factory factory)
   {
      super(inputContext);
      // The collection is set once in the constructor and the field is final, so the reference
      // cannot be replaced later.
      this.TlsConnection = factory.newCollection(inputContext,
                                                 TlsConnectionCache.class,
                                                 "TlsConnection");
   }
}
