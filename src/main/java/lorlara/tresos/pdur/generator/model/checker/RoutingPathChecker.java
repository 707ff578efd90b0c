/*
 * Validates a PduR model's routing paths and reports a generator error or warning through the
 * generation context for each path whose upper-layer TP source has a first destination that is not
 * a lower-layer TP module. check asserts its inputs and then hands off to a single rule method,
 * which walks the model's routing path list in order.
 */
package lorlara.tresos.pdur.generator.model.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.auxiliary.RoutingPath;
import lorlara.tresos.pdur.generator.model.entity.PduRModel;

import java.util.List;

/**
 * Checks the routing paths of the PduR model.
 *
 */
public class RoutingPathChecker implements IChecker<PduRModel> {
    /*
     * (non-Javadoc)
     * 
     * @see lorlara.tresos.pdur.generator.IChecker#check(lorlara.tresos.generator.ng.api.ant.JavaGenContext,
     * java.lang.Object)
     */
    @Override
    public void check(JavaGenContext context, PduRModel model) {
        // Both arguments are asserted non-null before any path is read, so a null model fails here
        // rather than inside the loop.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("model", model);

        checkUpTpSourcesHaveLoTpDestination(context, model);
    }

    /*
     * Reports every routing path whose source PDU belongs to an upper layer TP module while its first
     * destination PDU does not belong to a lower layer TP module.
     */
    private void checkUpTpSourcesHaveLoTpDestination(JavaGenContext context, PduRModel model) {
        for (final RoutingPath rPath : model.getRoutingPathList()) {
            // Paths without a source PDU, or with a null or empty destination list, are skipped
            // without a report.
            if (rPath.getSrcPdu() == null) {
                continue;
            }
            if (!rPath.getSrcPdu().getModuleProperties()
                    .isUpperLayerTpModule()) {
                continue;
            }
            if ((rPath.getDestPduList() == null)
                    || rPath.getDestPduList().isEmpty()) {
                continue;
            }

            final List<?> pduList = rPath.getDestPduList();

            // Only the first destination is checked: with destinations [lower TP, upper IF] the
            // path passes, even though its second destination is not lower-layer TP.
            if (((PduRPdu) pduList.get(0)).getModuleProperties()
                    .isLowerLayerTpModule()) {
                continue;
            }

            // Reporting does not stop the loop, so each offending path raises its own report,
            // identified by its routing path name.
            PduRHelper
                    .reportErrorOrWarning(
                            context,
                            GeneratorOperationStatus
                                    .INDEX_RPATH_PDUR_E00003(rPath
                                            .getRoutingPathName()));

        }

    }
}
