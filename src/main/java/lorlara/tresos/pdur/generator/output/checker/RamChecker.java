/*
 * Compares the RAM that a generated post-build config layout needs against a limit. It reports
 * through PduRHelper when the limit is exceeded.
 */
package lorlara.tresos.pdur.generator.output.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;
import lorlara.tresos.pdur.generator.output.IOutputChecker;
import lorlara.tresos.pdur.generator.output.postbuild.type.PduR_ConfigLayoutType;

public class RamChecker implements IOutputChecker<PduR_ConfigLayoutType> {
    @Override
    public void check(JavaGenContext context, PduRModel model, PduR_ConfigLayoutType input) {
        // Null arguments fail these assertions before any size comparison runs.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("model", model);
        Assert.assertNotNull("input", input);

        long requiredRamSize = input.getRequiredRamSize();
        // A configured maximum takes precedence. Without one and with the memory size extension
        // disabled, the limit is 0xFFFF (65535). For example, a requirement of 70000 reports the
        // error that asks for the extension to be enabled.
        if (model.isRamSizeMaxConfigured()) {
            long configuredRamSize = model.getRamSizeMax();
            if (requiredRamSize > configuredRamSize) {
                PduRHelper.reportErrorOrWarning(
                        context,
                        GeneratorOperationStatus.INSUFFICIENT_PB_RAM(
                                configuredRamSize, requiredRamSize));
            }
        } else if (!model.isMemorySizeExtensionEnabled()) {
            if (requiredRamSize > 0xFFFF) {
                PduRHelper.reportErrorOrWarning(
                        context,
                        GeneratorOperationStatus.INSUFFICIENT_PB_RAM_NEEDS_ENABLING_OF_MEM_EXTENSION(
                                requiredRamSize));
            }
        }
    }
}
