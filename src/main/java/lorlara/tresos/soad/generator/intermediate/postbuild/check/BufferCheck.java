/*
 * Checks that the buffer sizes configured on each socket connection of the post-build model are
 * large enough for the traffic routed through it, reporting through context.message. doCheck
 * visits every connection and runs the transmit check and then the receive check, each dispatching
 * on the connection protocol. Only UDP connections get a transmit check, while TCP and UDP
 * connections get a receive check; other protocols are skipped. The UDP checks report with
 * WARN_BUFFER_TOO_SMALL and the TCP receive check with FAIL_BUFFER_TOO_SMALL.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild.check;

import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Constants;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxRoute;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.TriggerModeType;
import lorlara.tresos.soad.tools.Functional;

import java.util.Collection;
import java.util.Comparator;
import java.util.Set;

public final class BufferCheck extends AbstractCheck<PostBuildModel> {

    /**
     * Direction labels passed into the status messages to name which buffer a finding concerns.
     */
    private static final String TX = "nPduUdpTx";
    private static final String RX = "TpRx";
    /**
     * Minimum receive ring buffer size required for TCP connections using the TP API.
     */
    private static final int TCP_MSS = 536;
    /**
     * Maps a transmit route to its PDU size so the sizes can be folded to a maximum.
     */
    private static final Functional.Function<Long, TxRoute> GET_PDU_SIZE = new Functional.Function<Long, TxRoute>() {
        @Override
        public Long apply(TxRoute input) {
            return input.getPduSize();
        }
    };

    /**
     * Builds a predicate that keeps only routes having the given trigger mode.
     */
    private static final Functional.Function<Boolean, TxRoute> hasTriggerMode(final TriggerModeType triggerMode) {
        return new Functional.Function<Boolean, TxRoute>() {

                @Override
                public Boolean apply(TxRoute input) {
                    return input.hasTriggerMode(triggerMode);
                }
            };
    }

    @Override
    protected void doCheck(PostBuildModel input, Context context) {
        for (SocketConnection connection : input.getConnections()) {
            checkTxBufferSize(input, connection, context);
            checkRxBufferSize(input, connection, context);
        }
    }

    private void checkTxBufferSize(PostBuildModel model, SocketConnection connection, Context context) {
        switch (connection.getProtocol()) {
            case UDP:
                checkTxUdpBufferSize(model, connection, context);
                break;
            default:
                break;
        }
    }

    private void checkTxUdpBufferSize(PostBuildModel model, SocketConnection connection, Context context) {
        Collection<TxRoute> routes = model.getTxRoutes(connection);

        Set<ApiTypeType> txApiTypes = connection.getTxApiTypes();
        // Only connections that transmit through the IF API alone are checked; any connection that
        // also uses TP returns here.
        if (!txApiTypes.contains(ApiTypeType.IF) || txApiTypes.contains(ApiTypeType.TP)) {
            return;
        }

        SocketConnection.FlagSet flags = connection.getFlags();
        // Short-circuit order matters: the TX_BUFFER_MIN_VALID assertion is evaluated, and its
        // BUFFER_MIN_NEEDED_BUT_INVALID status reported, only when UDP_N_PDU is set; a false
        // result from it stops the size check.
        if (
            !flags.contains(SocketConnection.Flags.UDP_N_PDU)
            || !context.message.assertTrue(
                flags.contains(SocketConnection.Flags.TX_BUFFER_MIN_VALID),
                GeneratorOperationStatus.BUFFER_MIN_NEEDED_BUT_INVALID(
                    connection.getGroupIdentifier(),
                    connection.getIdentifier(),
                    TX))
        ) {
            return;
        }

        // Largest PDU size among the routes with trigger mode TRIGGER_NEVER
        Long max = Functional.fold(new Functional.Max<Long>(),
            Functional.map(GET_PDU_SIZE, Functional.filter(hasTriggerMode(TriggerModeType.TRIGGER_NEVER), routes)),
            0L);
        // For example, TRIGGER_NEVER routes of sizes 8 and 20 give max 20 and a need of
        // PDU_HEADER_SIZE + 20; with no such route the fold's start value 0 makes the need just
        // the header size.
        long neededBufferSize = Constants.PDU_HEADER_SIZE + max;
        context.message.assertGreaterOrEqual(
            connection.getTxBufferSize(),
            neededBufferSize,
            GeneratorOperationStatus.WARN_BUFFER_TOO_SMALL(
                connection.getGroupIdentifier(),
                connection.getIdentifier(),
                TX,
                connection.getTxBufferSize(),
                neededBufferSize));
    }

    private void checkRxBufferSize(PostBuildModel model, SocketConnection connection, Context context) {
        switch (connection.getProtocol()) {
            case TCP:
                checkRxTcpBufferSize(model, connection, context);
                break;
            case UDP:
                checkRxUdpBufferSize(model, connection, context);
                break;
            default:
                break;
        }
    }

    /**
     * Without the TP API or the RX_BUFFER_MIN_VALID flag nothing is checked or reported.
     */
    private void checkRxTcpBufferSize(PostBuildModel model, SocketConnection connection, Context context) {
        if (connection.getRxApiTypes().contains(ApiTypeType.TP)
            && connection.getFlags().contains(SocketConnection.Flags.RX_BUFFER_MIN_VALID)) {

            long neededBufferSize = TCP_MSS;
            context.message.assertGreaterOrEqual(
                connection.getRxRingBufferSize(),
                neededBufferSize,
                GeneratorOperationStatus.FAIL_BUFFER_TOO_SMALL(
                    connection.getGroupIdentifier(),
                    connection.getIdentifier(),
                    RX,
                    connection.getRxRingBufferSize(),
                    neededBufferSize));
        }
    }

    @SuppressWarnings("PMD.EmptyIfStmt")
    private void checkRxUdpBufferSize(PostBuildModel model, SocketConnection connection, Context context) {
        if (connection.getRxApiTypes().contains(ApiTypeType.TP)) {
            // Needed size is the largest getMaxTpPduSize over the routes returned by
            // getRxRoutes(), or 0 when there are none.
            Collection<RxRoute> routes = model.getRxRoutes();
            long neededBufferSize = routes.stream()
                                        .map((r) -> r.getMaxTpPduSize())
                                        .max(Comparator.naturalOrder())
                                        .orElse(Long.valueOf(0));

            // Reports BUFFER_MIN_NEEDED_BUT_INVALID when RX_BUFFER_MIN_VALID is missing; the
            // result is not acted on, so the size comparison below runs either way.
            if (!context.message.assertTrue(
                connection.getFlags().contains(SocketConnection.Flags.RX_BUFFER_MIN_VALID),
                GeneratorOperationStatus.BUFFER_MIN_NEEDED_BUT_INVALID(
                    connection.getGroupIdentifier(),
                    connection.getIdentifier(),
                    RX))) {
            }

            context.message.assertGreaterOrEqual(
                connection.getRxRingBufferSize(),
                neededBufferSize,
                GeneratorOperationStatus.WARN_BUFFER_TOO_SMALL(
                    connection.getGroupIdentifier(),
                    connection.getIdentifier(),
                    RX,
                    connection.getRxRingBufferSize(),
                    neededBufferSize));
        }
    }
}
