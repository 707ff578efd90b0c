/*
 * Caches the EcucGeneral container's single parameter, whether EcuC metadata handling is enabled,
 * read as a Boolean from the context data when the cache is constructed.
 */
package lorlara.tresos.soad.generator.input.entity.ecuc;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

/**
 * Type of container EcucGeneral
 */

public class EcuCGeneralCache extends CommonCache {

  public final Boolean EcucMetaDataHandlingEnabled;

  public EcuCGeneralCache(AbstractDataContext context, Factory factory) {
    super(context);
    this.EcucMetaDataHandlingEnabled = context.data.getBoolean("EcucMetaDataHandlingEnabled");
  }

}
