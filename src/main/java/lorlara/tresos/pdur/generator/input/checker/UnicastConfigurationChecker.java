/*
 * Reports 1:1 inter-core routing paths, both non-TP and TP, in the transmit and receive
 * directions. For each routing table it first builds a map of destination PDUs to routing paths
 * from that table alone, then tests every path in it against four RoutingPathTypes acceptance
 * criteria. For the two non-TP types, the status also depends on whether the first destination PDU
 * has a Tx buffer reference.
 */
package lorlara.tresos.pdur.generator.input.checker;

import lorlara.tresos.generator.ng.api.ant.JavaGenContext;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.pdur.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.pdur.generator.IChecker;
import lorlara.tresos.pdur.generator.auxiliary.PduRHelper;
import lorlara.tresos.pdur.generator.auxiliary.PduRPdu;
import lorlara.tresos.pdur.generator.debug.RoutingPathTypes;
import lorlara.tresos.pdur.generator.input.PduRModuleCacheCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingPathCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTableCtr;
import lorlara.tresos.pdur.generator.input.pdur.PduRRoutingTablesCtr;

import java.util.Map;
import java.util.Set;

/**
 * The four tests are separate ifs, so a single routing path that meets several criteria gets one
 * report for each.
 */
public class UnicastConfigurationChecker implements IChecker< PduRModuleCacheCtr > {
    // ------------------------------------------------------------------------
    // Main method
    // ------------------------------------------------------------------------

    @Override
    public void check( final JavaGenContext context, final PduRModuleCacheCtr input ) {
        Assert.assertNotNull("context", context);
        Assert.assertNotNull("input", input);

        for (final PduRRoutingTablesCtr pduRRoutingTablesCtr : input.pduRRoutingTablesLst) {
            for (final PduRRoutingTableCtr pduRRoutingTableCtr : pduRRoutingTablesCtr.pduRRoutingTableLst) {
                // Unlike the N-to-1 check, this map covers only the current table, so destination
                // PDUs are matched against paths of the same table only.
                final Map<PduRPdu, Set<PduRRoutingPathCtr>> destPduAndRoutingPaths = NTo1DestinationPduCheck.
                        getDestinationPduToRoutingPathMap(pduRRoutingTableCtr.pduRRoutingPathLst);
                for (final PduRRoutingPathCtr rPathCtr : pduRRoutingTableCtr.pduRRoutingPathLst) {
                    // Non-TP 1:1 inter-core receive path
                    if (RoutingPathTypes.THIRTEEN.check.isPassesAcceptanceCriteria(input.pduRGeneralCache,
                            rPathCtr, destPduAndRoutingPaths)) {
                        // Only the first destination PDU's Tx buffer reference decides between the
                        // status with a Tx buffer and the status without one.
                        if (rPathCtr.pduRDestPduLst.get(0).txBufferRef != null) {
                            PduRHelper.reportErrorOrWarning(context,
                                    GeneratorOperationStatus.UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_WITH_TX_BUFFER_ENABLED(
                                            rPathCtr.routingPathName));
                        } else {
                            PduRHelper.reportErrorOrWarning(context,
                                    GeneratorOperationStatus.ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_RX_NO_TX_BUFFER(rPathCtr.routingPathName));
                        }
                    }
                    // Non-TP 1:1 inter-core transmit path
                    if (RoutingPathTypes.TWELVE.check.isPassesAcceptanceCriteria(input.pduRGeneralCache,
                            rPathCtr, destPduAndRoutingPaths)) {
                        // The same split as for the receive path: a Tx buffer on the first
                        // destination gives the status with a Tx buffer, and no Tx buffer gives
                        // the other status.
                        if (rPathCtr.pduRDestPduLst.get(0).txBufferRef != null) {
                            PduRHelper.reportErrorOrWarning(context,
                                    GeneratorOperationStatus.UNSUPPORTED_ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_WITH_TX_BUFFER_ENABLED(
                                            rPathCtr.routingPathName));
                        } else {
                            PduRHelper.reportErrorOrWarning(context,
                                    GeneratorOperationStatus.ROUTING_PATH_NONTP_ONE_TO_ONE_INTERCORE_TX_NO_TX_BUFFER(rPathCtr.routingPathName));
                        }
                    }
                    // TP 1:1 inter-core transmit path
                    if (RoutingPathTypes.FIFTYONE.check.isPassesAcceptanceCriteria(input.pduRGeneralCache,
                            rPathCtr, destPduAndRoutingPaths)) {
                        // TP 1:1 inter-core paths get this status with no further condition, in
                        // both directions.
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_TX(rPathCtr.routingPathName));
                    }
                    // TP 1:1 inter-core receive path
                    if (RoutingPathTypes.FIFTYTWO.check.isPassesAcceptanceCriteria(input.pduRGeneralCache,
                            rPathCtr, destPduAndRoutingPaths)) {
                        PduRHelper.reportErrorOrWarning(context,
                                GeneratorOperationStatus.UNSUPPORTED_ROUTING_PATH_TP_ONE_TO_ONE_INTERCORE_RX(rPathCtr.routingPathName));
                    }

                }
            }
        }
    }
}
