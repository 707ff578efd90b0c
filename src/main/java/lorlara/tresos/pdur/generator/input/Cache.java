/*
 * Bundles the two configuration caches a generator run reads, asking the given factory to build
 * the EcuC cache first and then the PduR cache from the same context.
 */
package lorlara.tresos.pdur.generator.input;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.pdur.generator.input.ecuc.EcuCModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.factory.CacheFactory;

public class Cache {
	public final PduRModuleCacheCtr pduRCache;
	public final EcuCModuleCacheCtr ecuCCache;

	public Cache(CacheFactory cacheFactory, JavaGenContext context) {
		this.ecuCCache = cacheFactory.createEcuCCache(context);
		pduRCache = cacheFactory.createPduRCache(context);
	}
}
