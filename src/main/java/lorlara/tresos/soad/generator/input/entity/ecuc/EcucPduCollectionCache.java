/*
 * Caches the EcucPduCollection container: two TypeType enumeration parameters for the PDU id type
 * and the PDU length type, plus the Pdu and MetaDataType child containers, each turned into a
 * collection of cache entities through the factory during construction.
 */
package lorlara.tresos.soad.generator.input.entity.ecuc;

import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.MetaDataTypeCache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.types.TypeType;

import java.util.Collection;

/**
 * Type of container EcucPduCollection
 */
public final class EcucPduCollectionCache extends CommonCache {

  public final TypeType PduIdTypeEnum;
  public final TypeType PduLengthTypeEnum;
  public final Collection<PduCache> Pdu;
  public final Collection<MetaDataTypeCache> MetaDataType;

  /**
   * Create new instance of EcucPduCollection
   * 
   * @param context
   * @param factory
   */
  public EcucPduCollectionCache(AbstractDataContext context, Factory factory) {
    super(context);
    // Both type enumerations pass true as the last argument of getEnumeration, where
    // SoAdPduRouteCache and SoAdCache pass false.
    this.PduIdTypeEnum = context.data.getEnumeration("PduIdTypeEnum",TypeType.class,true);
    this.PduLengthTypeEnum = context.data.getEnumeration("PduLengthTypeEnum",TypeType.class,true);
    this.Pdu = factory.newCollection(context, PduCache.class,"Pdu");
    this.MetaDataType = factory.newCollection(context, MetaDataTypeCache.class,"MetaDataType");
  }

}
