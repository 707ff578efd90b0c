package lorlara.tresos.soad.generator.input.entity.ecuc;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;

/**
 * Top level cache entity for data model
 */
public final class EcuCCache extends CommonCache {
  /**
   * Sub structure of type EcuCGeneral
   */
  public final EcuCGeneralCache    EcucGeneral;
  /**
   * Built from the child node "EcucPduCollection" by the factory, like EcucGeneral from
   * "EcucGeneral".
   */
  public final EcucPduCollectionCache EcucPduCollection;

  /**
   * Create new instance of EcuC
   * 
   * @param context
   * @param factory
   */
  public EcuCCache(AbstractDataContext context, Factory factory) {
    // The base class is set up before the children are built from the same context.
    super(context);
    this.EcucGeneral = factory.newInstance(context, EcuCGeneralCache.class, "EcucGeneral");
    this.EcucPduCollection = factory.newInstance(context, EcucPduCollectionCache.class, "EcucPduCollection");
  }

}
