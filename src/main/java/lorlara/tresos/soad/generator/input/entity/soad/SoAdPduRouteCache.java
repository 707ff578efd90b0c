/*
 * Caches one SoAdPduRoute: the TX PDU id, a reference to the routed PDU, the upper-layer API type
 * and the TX PDU collection semantics as enumerations, the skip-IF-TX-confirmation switch, and the
 * list of route destinations, which the factory builds as child caches.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.SoAdTxPduCollectionSemanticsType;

import java.util.Collection;

/**
 * Type of element SoAdPduRoute
 */

public final class SoAdPduRouteCache extends CommonCache {

  public final Long                     SoAdTxPduId;
  public final Reference<PduCache>      SoAdTxPduRef;
  public final ApiTypeType              SoAdTxUpperLayerType;
  public final Boolean                  SoAdSkipIfTxConfirmation;
  public final Collection<SoAdPduRouteDestCache> SoAdPduRouteDest;
  public final SoAdTxPduCollectionSemanticsType  SoAdTxPduCollectionSemantics;

  /**
   * Create new instance of SoAdPduRoute
   * 
   * @param context
   * @param factory
   */
  public SoAdPduRouteCache(AbstractDataContext context, Factory factory) {
    super(context);
    Assert.assertNotNull("factory", factory);
    this.SoAdTxPduId = context.data.getInteger("SoAdTxPduId");
    // The PDU is kept as a Reference made by the factory from the SoAdTxPduRef path rather than as
    // a PduCache, so users reach the target through get.
    this.SoAdTxPduRef = factory.newReference(context, PduCache.class, "SoAdTxPduRef");
    // Both enumerations here pass false as the last getEnumeration argument, where the EcuC PDU
    // type enumerations pass true.
    this.SoAdTxUpperLayerType = context.data.getEnumeration("SoAdTxUpperLayerType", ApiTypeType.class, false);
    this.SoAdSkipIfTxConfirmation = context.data.getBoolean("SoAdSkipIfTxConfirmation");
    this.SoAdPduRouteDest = factory.newCollection(context, SoAdPduRouteDestCache.class, "SoAdPduRouteDest");
    this.SoAdTxPduCollectionSemantics = context.data.getEnumeration("SoAdTxPduCollectionSemantics",
        SoAdTxPduCollectionSemanticsType.class, false);
  }

}
