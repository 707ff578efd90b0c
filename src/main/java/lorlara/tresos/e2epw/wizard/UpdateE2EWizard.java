/*
 * Brings the table of configurable E2E receiver properties in the module configuration in line
 * with the receive-direction protection elements of the system model. The inner doRun reads the
 * AUTOSAR root, builds a Cache from it, and then builds a Model from that cache. It then compares
 * the protection-information keys of the stored rows with those from the model, all inside one
 * transaction. Duplicate or incomplete rows are deleted, matching rows are updated unless the user
 * set the value, missing rows are added, and rows with no match in the model are removed. All
 * messages go to one Logger, whose list is returned as the wizard's result.
 */
package lorlara.tresos.e2epw.wizard;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generated.operationstatus.WizardOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorError;
import lorlara.tresos.e2epw.generator.input.ProtectionInformationCacheComparator;
import lorlara.tresos.e2epw.generator.input.entity.AnnotatedValue;
import lorlara.tresos.e2epw.generator.input.entity.Cache;
import lorlara.tresos.e2epw.generator.input.entity.ProtectionInformationCache;
import lorlara.tresos.e2epw.generator.input.factory.CacheFactory;
import lorlara.tresos.e2epw.generator.intermediate.entity.Model;
import lorlara.tresos.e2epw.generator.intermediate.entity.ProtectionElement;
import lorlara.tresos.e2epw.generator.intermediate.entity.SoftwareComponent;
import lorlara.tresos.e2epw.generator.intermediate.factory.ModelFactory;
import lorlara.tresos.e2epw.generator.types.CommunicationDirection;
import lorlara.tresos.guidedconfig.api.backend.AbstractDCtxtBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.tresosdb.api.model.DataModelAccess;
import lorlara.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Wizard to update configurable E2E receiver properties
 */
public class UpdateE2EWizard extends AbstractDCtxtBackend {
    private final CacheFactory m_dataSourceFactory = new CacheFactory();
    private final ModelFactory m_modelFactory = new ModelFactory();

    @Override
    public List<APIOperationStatus> doRun() {
        clearChangedDCtxts();
        ECUConfigContext ecuContext = (ECUConfigContext) getContexts().get("ECUConfigContext");
        Logger logger = new Logger();
        WizardContext context = new WizardContext(ecuContext, logger);
        try {
            // GeneratorError and WizardError are swallowed here. Any other exception is reported
            // as UNHANDLED_EXCEPTION, so the wizard always returns normally.
            doRun(context);
        } catch (GeneratorError | WizardError e) {
            // ignore, error has already been logged
        } catch (Exception ex) {
            // unexpected exceptions are error
            context.message.notify(GeneratorOperationStatus.UNHANDLED_EXCEPTION(ex.getClass().getName(), ex.getMessage()));
        }
        // However the run ends, the caller gets every message collected up to that point.
        return logger.getMessages();
    }

    private void doRun(final WizardContext context) {
        IAUTOSAR autosar = DataModelAccess.getRootFromAutosarModel(IAUTOSAR.class, context.getDCtxtVariable());
        context.fatal.assertNotNull(autosar, GeneratorOperationStatus.FAILED_TO_FIND_ROOT_NODE_OF_SYSTEM_MODEL());
        // The cache also holds the protection-information rows already stored in the
        // configuration. The model is derived from the cache, so both come from the same read of
        // the AUTOSAR tree.
        Cache cache = m_dataSourceFactory.create(autosar, context);
        Model model = m_modelFactory.create(cache, context);
        // gather properties to store the protection information in
        Set<ProtectionInformationCache> configPIs = new TreeSet<>(new ProtectionInformationCacheComparator());
        Map<ProtectionInformationCache, ProtectionInformationCache> cachePIs = new TreeMap<>(new ProtectionInformationCacheComparator());
        DCtxt protectionInformationContext = context.getModuleConfiguration().get("VendorSpecific").get("ConfigurableE2ERxProperties");
        // Every delete, update and add happens in this one transaction. It is finished on success.
        // On any runtime exception it is rolled back and the exception is rethrown to the outer
        // doRun.
        protectionInformationContext.startTransaction("UpdateE2EWizard");
        try {
            for (ProtectionInformationCache pi: cache.getVendorSpecific().getProtectionInformation()) {
                // A stored row is deleted if an earlier row already had the same key, so only the
                // first one survives. It is also deleted if its component, port or data element
                // name is missing.
                if (cachePIs.containsKey(pi) || !isKeyValid(pi)) {
                    protectionInformationContext.ctr.delete(pi.getName());
                } else {
                    cachePIs.put(pi, pi);
                }
            }
            for (SoftwareComponent component: model.getComponents()) {
                for (ProtectionElement protection: component.getProtectionElements()) {
                    // Only IN elements get rows. Stored rows that match only OUT or INOUT elements
                    // therefore end up removed by the final pass.
                    if (protection.getDirection() == CommunicationDirection.IN) {
                        ProtectionInformationCache configPI = ProtectionInformationCache.fromGlobalModel(component, protection);
                        configPIs.add(configPI);
                        if (cachePIs.containsKey(configPI)) {
                            ProtectionInformationCache cachedPI = cachePIs.get(configPI);
                            // The row is looked up by the stored row's name. If it is not found,
                            // nothing is written, but the key still counts as present, so the row
                            // is not deleted later.
                            DCtxt row = protectionInformationContext.ctr.get(cachedPI.getName());
                            if (row != null){ // we are allowed to overwrite values
                                Optional<String> optProtectionElementName = Optional.ofNullable(configPI.getProtectionElementName());
                                // The E2EProtection name is rewritten only when the model gives a
                                // non-null name that differs from the stored one. A null model
                                // name leaves the stored value as it is.
                                if (optProtectionElementName
                                        .filter(p -> !p.equals(cachedPI.getProtectionElementName()))
                                        .isPresent()) {
                                    row.var.setString("E2EProtection", optProtectionElementName.get());
                                }
                                // Each counter setting goes through setValue, which keeps values
                                // the user provided.
                                setValue(context, row, cachedPI.getMaxDeltaCounterInit(), configPI.getMaxDeltaCounterInit(), "MaxDeltaCounterInit");
                                setValue(context, row, cachedPI.getMaxNoNewOrRepeatedData(), configPI.getMaxNoNewOrRepeatedData(), "MaxNoNewOrRepeatedData");
                                setValue(context, row, cachedPI.getSyncCounterInit(), configPI.getSyncCounterInit(), "SyncCounterInit");
                            }
                        } else {
                            // A new row has no stored values, so all fields are copied straight
                            // from the model without the user-provided check.
                            DCtxt element = protectionInformationContext.ctr.addCtr(null); // add dynamic row, every row added is another protected interface
                            element.var.setString("SWC", component.getName());
                            element.var.setString("E2EProtection", configPI.getProtectionElementName());
                            element.var.setString("DataElement", configPI.getDataElementName());
                            element.var.setString("Port", configPI.getPortName());
                            element.var.setInt("MaxDeltaCounterInit", configPI.getMaxDeltaCounterInit().getValue());
                            element.var.setInt("MaxNoNewOrRepeatedData", configPI.getMaxNoNewOrRepeatedData().getValue());
                            element.var.setInt("SyncCounterInit", configPI.getSyncCounterInit().getValue());
                        }
                    }
                }
            }
            // This must run after the model pass so that configPIs is complete. Stored keys that
            // no receive element in the model produced are deleted here.
            for (ProtectionInformationCache pi: cachePIs.keySet()) {
                if (!configPIs.contains(pi)) {
                    protectionInformationContext.ctr.delete(pi.getName());
                }
            }
            protectionInformationContext.finishTransaction();
        } catch (RuntimeException ex) {
            protectionInformationContext.rollbackTransaction();
            throw ex;
        }
    }

    /**
     * Writes configValue into the named integer field of row, unless the stored value was provided
     * by the user. In that case a NOT_OVERWRITING message is sent instead. A missing stored value,
     * or one that differs from the model, is overwritten, and an equal one is left alone. Example:
     * stored 3 not user-provided and model 5 sets the field to 5. Stored 3 user-provided sends the
     * message and the field stays 3.
     */
    private void setValue(final WizardContext context, final DCtxt row, final AnnotatedValue cachedValue, final AnnotatedValue configValue, final String pathname) {
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("row", row);
        Assert.assertNotNull("configValue", configValue);
        Assert.assertNotNull("pathname", pathname);
        if ((cachedValue != null) && (cachedValue.isUserProvided())) {
            context.message.notify(WizardOperationStatus.NOT_OVERWRITING(pathname, row.getName()));
        } else if ((cachedValue == null) || (!cachedValue.equals(configValue))) {
            row.var.setInt(pathname, configValue.getValue());
        }
    }

    /**
     * A usable key needs the component, port and data element names. The protection element name
     * is not part of this check.
     */
    private boolean isKeyValid(final ProtectionInformationCache cache) {
        return (cache.getComponentName() != null) && (cache.getPortName() != null) && (cache.getDataElementName() != null);
    }
}
