/*
 * Validates each routing-tables configuration against the general gateway switches. For each
 * entry, checkConfig takes the first routing table, or null if there is none. If TP gateway
 * support is on, it checks that TP gateway paths exist, and otherwise that none exist. It checks
 * that no IF gateway paths exist when IF gateway support is off, checks buffer types when a table
 * exists, and always checks for mixed IF/TP paths. A gateway path here is one whose source and
 * some destination are both lower-layer modules of the same kind. The checks report through
 * PduRHelper.reportErrorOrWarning and do not stop one another.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.DataProvision;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRDestPduCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;

import java.util.List;

/**
 * Checks the gateway routing paths against the enabled gateway features and reports mixed If/Tp gateway routing paths.
 * 
 */
public class GatewayConfigurationChecker implements IChecker<PduRModuleCacheCtr> {

    @Override
    public void check(JavaGenContext context, PduRModuleCacheCtr input) {

        // Both arguments are asserted non-null before the routing-tables list is walked.
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", input);

        for (final PduRRoutingTablesCtr cfg : input.pduRRoutingTablesLst) {
            checkConfig(context, input, cfg);
        }
    }

    private void checkConfig(final JavaGenContext context, final PduRModuleCacheCtr input, final PduRRoutingTablesCtr pduRroutingTablesCtr) {

        // Only the first routing table of each configuration is examined; an empty list yields
        // null, which each helper checks before use.
        final PduRRoutingTableCtr pduRRoutingTableCtr = pduRroutingTablesCtr.pduRRoutingTableLst.isEmpty() ? null : pduRroutingTablesCtr.pduRRoutingTableLst.get(0);

        if (isTpGatewayOperationEnabled(input)) {
            checkThatTpGatewaysArePresentIfTpGwOperationIsEnabled(context, pduRroutingTablesCtr);
        } else {
            checkThatThereAreNoTpGatewayRoutingPaths(context, pduRroutingTablesCtr, pduRRoutingTableCtr);
        }

        if (!isIfGatewayOperationEnabled(input)) {
            checkThatThereAreNoIfGatewayRoutingPaths(context, pduRroutingTablesCtr, pduRRoutingTableCtr);
        }

        // The buffer check runs only when a routing table exists, so pduRRoutingTableCtr is
        // non-null there.
        if (!pduRroutingTablesCtr.pduRRoutingTableLst.isEmpty()) {
            checkForRequiredBufferTypes(context, input, pduRroutingTablesCtr, pduRRoutingTableCtr);
        }

        checkForMixedIfTpGatewayRoutingPaths(context, pduRroutingTablesCtr, pduRRoutingTableCtr);
    }

    /**
     * Only lower-layer IF to lower-layer IF destinations with a tx buffer are considered. A buffer
     * depth above 1 counts as FIFO and needs FIFO support. Otherwise, a destination with no data
     * provision or with PDUR_DIRECT counts as single buffer and needs SB support. The fifoError
     * and sbError flags limit each error to one report per configuration.
     */
    private void checkForRequiredBufferTypes(final JavaGenContext context, final PduRModuleCacheCtr input, final PduRRoutingTablesCtr cfg,
            final PduRRoutingTableCtr pduRRoutingTable) {
        boolean fifoError = false;
        boolean sbError = false;

        if (pduRRoutingTable != null) {
            final List<PduRRoutingPathCtr> pduRRoutingPathList = pduRRoutingTable.pduRRoutingPathLst;
            if (pduRRoutingPathList != null) {
                for (final PduRRoutingPathCtr path : pduRRoutingPathList) {
                    if ((path.pduRSrcPdu != null) && path.pduRSrcPdu.getModuleProperties().isLowerLayerIfModule()) {
                        for (final PduRDestPduCtr pdu : path.pduRDestPduLst) {
                            if ((pdu.destPdu != null) && (pdu.destPdu.getModuleProperties().isLowerLayerIfModule() && (pdu.txBufferRef != null))) {
                                if (!fifoError && (pdu.txBufferRef.pduRTxBufferDepthVar > 1)) {
                                    // A gateway transfer using FIFO buffers was found (=Fifo size > 1)
                                    if (!input.pduRGeneralCache.pduRTabGateway.pduRFifoTxBufferSupport) {
                                        // FIFO not enabled but is required!
                                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.FIFO_GATEWAY_ROUTING_PATHS_EXIST_BUT_FIFO_DISABLED(cfg.name));
                                        // Setting the flag suppresses further FIFO reports for
                                        // this configuration; for example, depth 3 with FIFO
                                        // support off reports once.
                                        fifoError = true;
                                    }
                                } else if (!sbError && (!pdu.dataProvision.isPresent() || (pdu.dataProvision.get() == DataProvision.PDUR_DIRECT))) {
                                    // A gateway transfer using Single buffers was found
                                    if (!input.pduRGeneralCache.pduRTabGateway.pduRSbTxBufferSupport) {
                                        // SB not enabled but is required!
                                        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.SB_GATEWAY_ROUTING_PATHS_EXIST_BUT_SB_DISABLED(cfg.name));
                                        // Setting the flag suppresses further single-buffer
                                        // reports for this configuration.
                                        sbError = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports at most once per configuration, returning at the first lower-layer TP source with a
     * lower-layer TP destination.
     */
    private void checkThatThereAreNoTpGatewayRoutingPaths(final JavaGenContext context, final PduRRoutingTablesCtr cfg, final PduRRoutingTableCtr pduRRoutingTable) {
        if (pduRRoutingTable != null) {
            final List<PduRRoutingPathCtr> pduRRoutingPathList = pduRRoutingTable.pduRRoutingPathLst;
            if (pduRRoutingPathList != null) {
                for (final PduRRoutingPathCtr path : pduRRoutingPathList) {
                    if ((path.pduRSrcPdu != null) && path.pduRSrcPdu.getModuleProperties().isLowerLayerTpModule()) {
                        for (final PduRDestPduCtr pdu : path.pduRDestPduLst) {
                            if ((pdu.destPdu != null) && pdu.destPdu.getModuleProperties().isLowerLayerTpModule()) {
                                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.TP_GATEWAY_ROUTING_PATHS_EXIST_BUT_TPGW_DISABLED(cfg.name));
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the TP variant, it reports at most once and returns at the first IF-to-IF gateway
     * destination.
     */
    private void checkThatThereAreNoIfGatewayRoutingPaths(final JavaGenContext context, final PduRRoutingTablesCtr cfg, final PduRRoutingTableCtr pduRRoutingTable) {
        if (pduRRoutingTable != null) {
            final List<PduRRoutingPathCtr> pduRRoutingPathList = pduRRoutingTable.pduRRoutingPathLst;
            if (pduRRoutingPathList != null) {
                for (final PduRRoutingPathCtr path : pduRRoutingPathList) {
                    if ((path.pduRSrcPdu != null) && path.pduRSrcPdu.getModuleProperties().isLowerLayerIfModule()) {
                        for (final PduRDestPduCtr pdu : path.pduRDestPduLst) {
                            if ((pdu.destPdu != null) && pdu.destPdu.getModuleProperties().isLowerLayerIfModule()) {
                                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.IF_GATEWAY_ROUTING_PATHS_EXIST_BUT_IFGW_DISABLED(cfg.name));
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Silent when the configuration is null or has no tables. It returns as soon as the first
     * table holds a lower-layer TP to lower-layer TP path.
     */
    private void checkThatTpGatewaysArePresentIfTpGwOperationIsEnabled(JavaGenContext context, PduRRoutingTablesCtr pduRRoutingTablesCtr) {
        if ((pduRRoutingTablesCtr == null) || pduRRoutingTablesCtr.pduRRoutingTableLst.isEmpty()) {
            return;
        }
        final PduRRoutingTableCtr pduRRoutingTableCtr = pduRRoutingTablesCtr.pduRRoutingTableLst.get(0);
        if (!pduRRoutingTableCtr.pduRRoutingPathLst.isEmpty()) {
            for (final PduRRoutingPathCtr rPathCtr : pduRRoutingTableCtr.pduRRoutingPathLst) {
                if ((rPathCtr.pduRSrcPdu != null) && rPathCtr.pduRSrcPdu.getModuleProperties().isLowerLayerTpModule()) {
                    for (final PduRDestPduCtr destPduCtr : rPathCtr.pduRDestPduLst) {
                        if ((destPduCtr.destPdu != null) && destPduCtr.destPdu.getModuleProperties().isLowerLayerTpModule()) {
                            return;
                        }
                    }
                }
            }
        }

        // Reached only when the first table has no TP-to-TP path, including when it has no routing
        // paths at all.
        PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.TPGW_ENABLED_BUT_NO_TP_GATEWAY_ROUTING_PATHS(pduRRoutingTablesCtr.name));
    }

    private boolean isTpGatewayOperationEnabled(PduRModuleCacheCtr input) {
        return input.pduRGeneralCache.pduRTabGateway.pduRTpGatewaySupport;
    }

    private boolean isIfGatewayOperationEnabled(PduRModuleCacheCtr input) {
        return input.pduRGeneralCache.pduRTabGateway.pduRIfGatewaySupport;
    }

    /**
     * Only paths with a lower-layer source are examined. A destination is mixed when its TP kind
     * differs from the source's. There is no early return, so each mixed destination is reported
     * separately, naming the path.
     */
    private void checkForMixedIfTpGatewayRoutingPaths(final JavaGenContext context, final PduRRoutingTablesCtr cfg, final PduRRoutingTableCtr pduRRoutingTable) {
        if (pduRRoutingTable != null) {
            final List<PduRRoutingPathCtr> pduRRoutingPathList = pduRRoutingTable.pduRRoutingPathLst;
            if (pduRRoutingPathList != null) {
                for (final PduRRoutingPathCtr path : pduRRoutingPathList) {
                    if ((path.pduRSrcPdu != null) && path.pduRSrcPdu.getModuleProperties().isLowerLayer()) {
                        final boolean isSrcPduLoTp = path.pduRSrcPdu.getModuleProperties().isLowerLayerTpModule();
                        for (final PduRDestPduCtr pdu : path.pduRDestPduLst) {
                            // For example, a lower-layer IF source, where isSrcPduLoTp is false,
                            // with a lower-layer TP destination takes the first branch and is
                            // reported.
                            if ((pdu.destPdu != null) && ((pdu.destPdu.getModuleProperties().isLowerLayerTpModule() && !isSrcPduLoTp) || (pdu.destPdu.getModuleProperties().isLowerLayerIfModule() && isSrcPduLoTp))) {
                                PduRHelper.reportErrorOrWarning(context, GeneratorOperationStatus.PDUR_E000158_RPATH_MIXED_GATEWAYED_PDUS(path.routingPathName));
                            }
                        }
                    }

                }
            }
        }
    }

}
