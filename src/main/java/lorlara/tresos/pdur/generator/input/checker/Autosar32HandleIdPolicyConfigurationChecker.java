/*
 * Walks all module properties of the input, and for each upper-layer module whose handle-id-policy
 * version is AUTOSAR 3.2 it reports one status carrying the module's name via
 * PduRHelper.reportErrorOrWarning; other modules produce no report.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.AutosarVersion;
import lorlara.tresos.pdur.generator.auxiliary.ModuleKey;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.properties.ModuleProperties;

import java.util.Map;

/**
 * Reports every upper layer module whose handle id policy is configured for AUTOSAR 3.2.
 * 
 */
public class Autosar32HandleIdPolicyConfigurationChecker implements IChecker<PduRModuleCacheCtr> {

    @Override
    public void check(JavaGenContext context, PduRModuleCacheCtr input) {
        // Both arguments are asserted non-null before the properties are iterated.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", input);

        for (Map.Entry<ModuleKey, ModuleProperties> entry : input.properties.getAllProperties().entrySet()) {

            // The test uses handleIdPolicyVersion and isUpperLayer(), not the TP API version, so
            // it is not restricted to TP modules.
            if (AutosarVersion.AUTOSAR32 == entry.getValue().handleIdPolicyVersion && entry.getValue().isUpperLayer()) {
                PduRHelper.reportErrorOrWarning(context,
                        GeneratorOperationStatus.MULTICORE_ENABLED_FOR_HANDLE_ID_POLICY_ASR32(entry.getKey().getStrName()));
            }
        }
    }

}
