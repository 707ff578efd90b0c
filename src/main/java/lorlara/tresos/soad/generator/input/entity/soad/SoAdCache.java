/*
 * Root cache for the SoAd configuration, built from the top-level data context. It asks the
 * factory for the SoAdGeneral container and for the SoAdBswModules and SoAdConfig lists. It builds
 * the signatures cache straight from the context and reads the implementation config variant.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.types.ImplementationConfigVariant;

import java.util.Collection;

/**
 * Top level data cache entity for data model
 */
public class SoAdCache extends CommonCache {

  public final SoAdGeneralCache              SoAdGeneral;
  public final SoAdSignatureCache            SoAdSignatures;

  public final Collection<SoAdBswModulesCache> SoAdBswModules;
  public final Collection<SoAdConfigCache>     SoAdConfig;

  public final ImplementationConfigVariant   IMPLEMENTATION_CONFIG_VARIANT;

  /**
   * Create new instance of SoAd
   * 
   * @param context
   * @param factory
   */
  public SoAdCache(AbstractDataContext context, Factory factory) {
    super(context);
    Assert.assertNotNull("factory", factory);
    this.SoAdGeneral = factory.newInstance(context, SoAdGeneralCache.class, "SoAdGeneral");
    // Unlike its siblings, the signature cache is constructed directly and is given no factory.
    this.SoAdSignatures = new SoAdSignatureCache(context);
    this.SoAdBswModules = factory.newCollection(context, SoAdBswModulesCache.class, "SoAdBswModules");
    this.SoAdConfig = factory.newCollection(context, SoAdConfigCache.class, "SoAdConfig");
    // Reads the variant with false as the last getEnumeration argument, as SoAdPduRouteCache does
    // for its enumerations.
    IMPLEMENTATION_CONFIG_VARIANT = context.data.getEnumeration("IMPLEMENTATION_CONFIG_VARIANT",
        ImplementationConfigVariant.class, false);
  }

}
