/*
 * Describes one upper-layer BSW module attached to SoAd, keyed by the name of its configuration
 * node. The constructor first reads the module's enable flags. It then collects the module's
 * include files and notification function names from the context properties. Finally it builds an
 * IF specifics cache and a TP specifics cache, but only for the interface types the flags enable.
 * The flags must be read first because the IF and TP branches decide on them.
 */
package lorlara.tresos.soad.generator.input.entity.soad;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.Factory;
import lorlara.tresos.soad.generator.input.adapter.AbstractDataContext;
import lorlara.tresos.soad.generator.input.entity.CommonCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.IfPropertyCache;
import lorlara.tresos.soad.generator.input.entity.adjacent.TpPropertyCache;
import lorlara.tresos.soad.generator.types.ApiFunctionSemanticsType;
import lorlara.tresos.soad.generator.types.ApiTypeType;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Type of element SoAdBswModules
 */
public final class SoAdBswModulesCache extends CommonCache {

  public final Boolean      SoAdIf;
  public final Boolean      SoAdTp;
  public final Boolean      SoAdIfTriggerTransmit;
  public final Boolean      SoAdIfTxConfirmation;
  public final Boolean      SoAdSoConModeChg;
  public final Boolean      SoAdLocalIpAddrAssigmentChg;
  public final String       ModuleName;
  public final Iterable<String> IncludeFileNames;

  public final IfPropertyCache If;
  public final TpPropertyCache Tp;
  
  public final String SoConModeChgNotification;
  public final String IpAddrAssignChgNotification;

  /**
   * Create new instance of SoAdBswModules
   * 
   * @param context
   * @param factory
   */
  public SoAdBswModulesCache(AbstractDataContext context, Factory factory) {
    super(context);
    Assert.assertNotNull("factory", factory);

    String moduleName = context.structure.getName();

    this.SoAdIf = context.data.getBoolean("SoAdIf");
    this.SoAdTp = context.data.getBoolean("SoAdTp");
    this.SoAdIfTriggerTransmit = context.data.getBoolean("SoAdIfTriggerTransmit");
    this.SoAdIfTxConfirmation = context.data.getBoolean("SoAdIfTxConfirmation");
    this.SoAdSoConModeChg = context.data.getBoolean("SoAdSoConModeChg");
    this.SoAdLocalIpAddrAssigmentChg = context.data.getBoolean("SoAdLocalIpAddrAssigmentChg");
    this.ModuleName = moduleName;
    
    // A TreeSet merges the include files of every ApiTypeType into one sorted set without
    // duplicates; for example, IF giving A.h and B.h and TP giving B.h leaves A.h, B.h.
    Collection<String> includeFileNames = new TreeSet<>();
    for (ApiTypeType type : ApiTypeType.values()) {
      includeFileNames.addAll(context.properties.getIncludeFileNames(moduleName, type));
    }
    this.IncludeFileNames = includeFileNames;

    this.SoConModeChgNotification = context.properties.getAdjacentLayerFunctionName(moduleName,
        ApiFunctionSemanticsType.SO_CON_MODE_CHG);
    this.IpAddrAssignChgNotification = context.properties.getAdjacentLayerFunctionName(moduleName,
        ApiFunctionSemanticsType.LOCAL_IP_ADDR_ASSIGNMENT_CHG);

    // If stays null unless SoAdIf converts to true; the TX confirmation flag passed here also
    // decides whether the IF TX PDUs read their handle ids.
    this.If = DataConverter.booleanValue(this.SoAdIf)
        ? IfPropertyCache.newInstance(context, factory, moduleName,
            DataConverter.booleanValue(this.SoAdIfTxConfirmation),
            DataConverter.booleanValue(this.SoAdIfTriggerTransmit))
        : null;

    // TP always passes true for TX confirmation, so its TX PDU collection always reads PDU handle
    // ids; Tp stays null unless SoAdTp converts to true.
    this.Tp = DataConverter.booleanValue(this.SoAdTp)
        ? TpPropertyCache.newInstance(context, factory, moduleName, true)
        : null;

  }

}
