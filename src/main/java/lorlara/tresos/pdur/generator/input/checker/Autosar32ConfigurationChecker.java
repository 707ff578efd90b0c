/*
 * Checks upper-layer TP modules whose TP API version is AUTOSAR 3.2 and whose BSW module entry is
 * enabled. For each such module, every destination PDU's id is compared with its response id.
 * Then, for each module property, the PduR configuration is searched through the property's
 * reference xpath to find the largest configured PDU id, which is compared with the module's
 * maximum Rx or Tx PDU id according to the property's data-flow direction. Every mismatch goes
 * through PduRHelper.reportErrorOrWarning, and the walk continues over the remaining PDUs,
 * properties and modules.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.AuxiliaryMethods;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.factory.ConfigHelp;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRBswModulesLst;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperty;

import java.util.List;
import java.util.Map;

public class Autosar32ConfigurationChecker implements IChecker<PduRModuleCacheCtr> {

    @Override
    public void check(JavaGenContext context, PduRModuleCacheCtr pduRModuleCacheCtr) {
        // Both arguments are asserted non-null before any field of the cache is read.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", pduRModuleCacheCtr);

        do32WrapperChecks(context, pduRModuleCacheCtr);
    }

    private void do32WrapperChecks(JavaGenContext context, PduRModuleCacheCtr pduRModuleCacheCtr) {

        for (Map.Entry<ModuleKey, ModuleProperties> entry : pduRModuleCacheCtr.properties.getAllProperties().entrySet()) {

            // Both conditions must hold; a module with another TP API version, or one that is not
            // an upper-layer TP module, is skipped without any report.
            if (AutosarVersion.AUTOSAR32 == entry.getValue().tpApiVersion && entry.getValue().isUpperLayerTpModule()) {

                String moduleName = entry.getKey().getStrName();
                // The BSW module config is looked up by the module's string name in the general
                // cache's module list, and its enabled flag is read right away.
                PduRBswModulesCtr pduRBswModulesCtr = PduRBswModulesLst.getBswModuleCfg(moduleName, pduRModuleCacheCtr.pduRGeneralCache.pduRBswModulesLst);

                if (pduRBswModulesCtr.pduRBswModuleIsEnabledVar) {
                    // every destination PDU handle id must equal its response id
                    for (PduRPdu pdu : pduRModuleCacheCtr.pduNamesAndIDs.getListOfDestPdus(entry.getKey())) {
                        // Each PDU whose id and response id differ gets its own report, naming
                        // both the module and the PDU.
                        if (!AuxiliaryMethods.areObjectsEqual(pdu.getId(), pdu.getResponseId())) {
                            PduRHelper.reportErrorOrWarning(
                                    context,
                                    GeneratorOperationStatus.PDUR_E000351_E_INVALID_DESTPDUHANDLEID_OF_UL_FOR_ASR32_WRAPPER(moduleName, pdu.getName()));
                        }
                    }

                    // maximal RxPduId provided resp only the configured RxPdus are smaller than the configured maximal RxPduId

                    for (ModuleProperty property : entry.getValue().getListOfModuleProperies()) {

                        // The PduR module configuration context is fetched inside the property
                        // loop, so it is fetched once per property.
                        DCtxt dCtxt = context.gen.getModuleConfigurationDCtxtVariable("PduR");

                        // The maximum starts at the invalid id, so when the xpath matches nothing,
                        // greatestPduIdValue stays at the invalid id and is compared as such
                        // below.
                        List<DCtxt> dCtxtList = dCtxt.xpath.getAll(property.ref.xPath);
                        Integer greatestPduIdValue = PduRPdu.getInvalidId();
                        for (DCtxt refDCtxt : dCtxtList) {

                            DCtxt idDCtxt = refDCtxt.xpath.get(property.id.xPath);
                            Integer pduIdValue;

                            // A reference with no id node counts as the invalid id, and
                            // ConfigHelp.getVar is given the invalid id as its default, so such
                            // entries add only the invalid id to the maximum.
                            if (idDCtxt == null) {
                                pduIdValue = PduRPdu.getInvalidId();
                            } else {
                                pduIdValue = ConfigHelp.getVar(idDCtxt, ".", PduRPdu.getInvalidId());
                            }

                            // This keeps a running maximum; for example, ids 3, 7 and 5 leave 7.
                            if (pduIdValue > greatestPduIdValue) {
                                greatestPduIdValue = pduIdValue;
                            }

                        }

                        // RX is compared with pduRMaxRxPduId and TX with pduRMaxTxPduId, and any
                        // other data-flow type reports nothing; for example, a greatest RX id of
                        // 12 against a maximum Rx id of 10 reports 12 and 10.
                        switch (property.m_dataFlowType) {
                        case RX:
                            if (greatestPduIdValue > pduRBswModulesCtr.pduRMaxRxPduId) {
                                PduRHelper.reportErrorOrWarning(
                                        context,
                                        GeneratorOperationStatus.PDUR_E000352_E_INVALID_MAX_RXPDUID_OF_UL_FOR_ASR32_WRAPPER(moduleName, greatestPduIdValue,
                                                pduRBswModulesCtr.pduRMaxRxPduId));
                            }
                            break;
                        case TX:
                            if (greatestPduIdValue > pduRBswModulesCtr.pduRMaxTxPduId) {
                                PduRHelper.reportErrorOrWarning(
                                        context,
                                        GeneratorOperationStatus.PDUR_E000353_E_INVALID_MAX_TXPDUID_OF_UL_FOR_ASR32_WRAPPER(moduleName, greatestPduIdValue,
                                                pduRBswModulesCtr.pduRMaxTxPduId));
                            }
                            break;
                        default:
                        }
                    }
                }
            }
        }
    }
}
