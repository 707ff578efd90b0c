/*
 * Reports a PDU route that uses last-is-best collection when the BSW module serving its PDU has
 * the IF trigger transmit flag off. Each run first snapshots every BSW module into a
 * ModuleWithIFTxPduIds holding its name, that flag and the set of its IF transmit PDU IDs. Every
 * route of every config with that semantics is then looked up by its transmit PDU ID in these
 * snapshots. The snapshot list is an instance field rebuilt at the start of checkSoadConfig, so
 * lookups are only meaningful after that step.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.adjacent.AbstractApiTypeSpecifics;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdBswModulesCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.types.SoAdTxPduCollectionSemanticsType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Optional;

public class LastIsBestTriggerTransmitCheck extends AbstractCheck<Cache>
{
  /**
   * Rebuilt on each run by initModulesWithPdus and read only by getBswModuleThatUsesPDU.
   */
  private Collection<ModuleWithIFTxPduIds> m_modulesWithPdus;

  /**
   * A per-module snapshot taken once per run. The IDs sit in a HashSet, so each route lookup is a
   * hash test per module.
   */
  private class ModuleWithIFTxPduIds
  {
    private String m_ModuleName;

    private Collection<Long> m_usedPDUs;

    private Boolean m_SoAdIfTriggerTransmit;

    public ModuleWithIFTxPduIds(final SoAdBswModulesCache bswModulesCache)
    {
      m_ModuleName = bswModulesCache.ModuleName;
      m_SoAdIfTriggerTransmit = new Boolean(bswModulesCache.SoAdIfTriggerTransmit.booleanValue());
      m_usedPDUs = new HashSet<Long>();
      initializePDUCollection(bswModulesCache);
    }

    /**
     * @return the mModuleName
     */
    public String getM_ModuleName()
    {
      return m_ModuleName;
    }

    /**
     * @return the mSoAdIfTriggerTransmit
     */
    public Boolean isM_SoAdIfTriggerTransmit()
    {
      return m_SoAdIfTriggerTransmit;
    }

    public boolean containsPDUId(final Long pduID)
    {
      return m_usedPDUs.contains(pduID);
    }

    private void initializePDUCollection(final SoAdBswModulesCache bswModulesCache)
    {
      // A module without an If part contributes no IDs and therefore never matches a route.
      if (bswModulesCache.If != null)
      {
        for (AbstractApiTypeSpecifics.PduRef pduRef : bswModulesCache.If.TxPduCollection)
        {
          this.m_usedPDUs.add(pduRef.pduId);
        }
      }
    }

  }

  @Override
  protected void doCheck(final Cache input, final Context context)
  {
    if (input.SoAd != null)
    {
      checkSoadConfig(input, context);
    }

  }

  private void checkSoadConfig(final Cache input, final Context context)
  {
    initModulesWithPdus(input.SoAd.SoAdBswModules);

    for (SoAdConfigCache config : input.SoAd.SoAdConfig)
    {
      for (SoAdPduRouteCache route : config.SoAdPduRoute)
      {
        if ((route.SoAdTxPduCollectionSemantics != null) && (route.SoAdTxPduCollectionSemantics.equals(SoAdTxPduCollectionSemanticsType.SOAD_COLLECT_LAST_IS_BEST)))
        {
          // Only the first module in configuration order that holds the ID is examined; when no
          // module holds it, the route produces no message.
          Optional<ModuleWithIFTxPduIds> optionalModule = getBswModuleThatUsesPDU(route.SoAdTxPduId);
          if (optionalModule.isPresent())
          {
            ModuleWithIFTxPduIds moduleThatUsesThisRoutesPdu = optionalModule.get();
            if (!moduleThatUsesThisRoutesPdu.isM_SoAdIfTriggerTransmit())
            {
              context
                  .message(GeneratorOperationStatus.PDUR_HAS_LAST_IS_BEST_SET_BUT_MODULE_HAS_TRIGGER_TRANSMIT_NOT_SET(moduleThatUsesThisRoutesPdu.getM_ModuleName()));
            }
          }
        }
      }
    }
  }

  private void initModulesWithPdus(final Collection<SoAdBswModulesCache> soAdBswModules)
  {
    m_modulesWithPdus = new LinkedList<ModuleWithIFTxPduIds>();

    for (SoAdBswModulesCache bswModulesCache : soAdBswModules)
    {
      this.m_modulesWithPdus.add(new ModuleWithIFTxPduIds(bswModulesCache));
    }
  }

  /**
   * Scans the snapshots in insertion order, which follows the SoAdBswModules collection, and
   * returns the first whose ID set contains pduID, or an empty Optional.
   */
  private Optional<ModuleWithIFTxPduIds> getBswModuleThatUsesPDU(final Long pduID)
  {
    Iterator<ModuleWithIFTxPduIds> iterator = m_modulesWithPdus.iterator();

    while (iterator.hasNext())
    {
      ModuleWithIFTxPduIds moduleWithIFPduIds = iterator.next();
      if (moduleWithIFPduIds.containsPDUId(pduID))
      {
        return Optional.of(moduleWithIFPduIds);
      }
    }

    return Optional.empty();

  }

}
