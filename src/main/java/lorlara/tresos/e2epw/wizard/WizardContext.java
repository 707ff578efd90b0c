/*
 * Provides the generator's shared context for a wizard run, backed by the ECU configuration
 * context that the wizard receives. The configuration tree, the module configuration under it and
 * the ECU id are read from that ECU context on each request. Messages go to the Logger handed to
 * the superclass.
 */
package lorlara.tresos.e2epw.wizard;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.e2epw.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.e2epw.generator.auxiliary.AbstractContext;
import lorlara.tresos.e2epw.generator.auxiliary.GeneratorContext;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;

/**
 * Global context class for wizard
 */
public class WizardContext extends AbstractContext {
    private final ECUConfigContext m_ecuContext;

    /**
     * Constructor
     *
     * @param ecuContext ECU configuration context
     * @param logger logger
     */
    public WizardContext(final ECUConfigContext ecuContext, final Logger logger) {
        super(logger);
        m_ecuContext = ecuContext;
    }

    /**
     * No check is made here, so errors reported earlier through this context do not stop the
     * wizard at this point.
     */
    @Override
    public void assertNoErrors() {
        // intentionally empty in wizard context
    }

    @Override
    public DCtxt getModuleConfiguration() {
        return getDCtxtVariable().xpath.get(GeneratorContext.MODULE_CONFIGURATION_PATH);
    }

    @Override
    public DCtxt getDCtxtVariable() {
        return m_ecuContext.getDCtxt();
    }

    @Override
    public String getEcuId() {
        // The ecuid attribute is cast to String. A missing value is reported through the fatal
        // channel before the result is returned.
        String result = (String) m_ecuContext.getAttribute("ecuid");
        fatal.assertNotNull(result, GeneratorOperationStatus.FAILED_TO_FIND_ECU_ID());
        return result;
    }
}
