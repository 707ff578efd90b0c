/*
 * Turns the cached configuration of one socket connection, its group and its transmit and receive
 * routes into a fixed record that later generator stages read. newInstance does all the work: it
 * checks required settings, fills in defaults for optional ones and converts timeouts from time
 * into main-function cycles. It also packs the boolean settings and derived conditions into a
 * FlagSet. After construction the object only reports values, and its query methods combine the
 * stored protocol, the flags and the receive route destinations to decide which receive buffers
 * are needed.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.IEnumWithValue;
import lorlara.tresos.soad.generator.input.entity.soad.ConnectionReference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.DomainTypeType;
import lorlara.tresos.soad.generator.types.SocketProtocolType;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class SocketConnection extends BaseModel {

    /**
     * The explicit values follow declaration order from 0 to 19, and getValue reports them through
     * IEnumWithValue. A new constant needs its own unique value; the enum does not assign one on
     * its own.
     */
    public enum Flags implements IEnumWithValue {
        AUTO_SETUP(0),
        TCP_INITIATE(1),
        TCP_NO_DELAY(2),
        UPD_LISTEN_ONLY(3),
        UDP_RETRY(4),
        NOTIFY_LOCAL_IP_ADDRESS_CHANGE(5),
        NOTIFY_MODE_CHANGE(6),
        PDU_HEADER_MODE_ENABLE(7),
        REMOTE_SET(8),
        UDP_N_PDU(9),
        RX_BUFFER_MIN_VALID(10),
        TX_BUFFER_MIN_VALID(11),
        FIRST_IN_GROUP(12),
        LAST_IN_GROUP(13),
        MSG_ACCEPTANCE_FILTER(14),
        TCP_IMMEDIATE_TP_TXCONF(15),
        TCP_KEEP_ALIVE(16),
        UDP_STRICT_HEADER_LEN(17),
        SHADOW_BUFFER_ENABLED(18),
        SEND_TRIGGERNEVER_IMMEDIATELY_IF_BUFFER_UNAVAILABLE(19);

        private final int m_value;
        Flags(int value) {
            m_value = value;
        }

        @Override
        public int getValue() {
            return m_value;
        }
    }

    /**
     * Wraps an EnumSet of Flags. Its builder methods are private and return this for chaining, so
     * only from() can fill a set. Instances made with the public constructor stay empty.
     */
    public static class FlagSet {

        public static FlagSet from(
            final Context context,
            final SoAdSocketConnectionGroupCache group,
            final SoAdSocketConnectionCache connection,
            final Collection<SoAdPduRouteCache> txRoutes
        ) {
            FlagSet result;

            result = new FlagSet();

            // mandatory asserts that the Boolean is present and then sets the flag when it is
            // true. optional treats null as false, and add takes an already computed condition.
            // The set ignores the order of calls, so this chain may be reordered freely. The
            // shadow buffer flag is set only when the size is present and positive: a size of 0
            // leaves it clear.
            result.mandatory(group.SoAdSocketAutomaticSoConSetup, Flags.AUTO_SETUP)
                .optional(group.SoAdSocketTcpInitiate, Flags.TCP_INITIATE)
                .optional(group.SoAdSocketTcpNoDelay, Flags.TCP_NO_DELAY)
                .optional(group.SoAdSocketUdpListenOnly, Flags.UPD_LISTEN_ONLY)
                .optional(group.SoAdSocketUdpStrictHeaderLenCheckEnabled, Flags.UDP_STRICT_HEADER_LEN)
                .optional(group.SoAdSocketUdpRetryEnabled, Flags.UDP_RETRY)
                .mandatory(group.SoAdSocketIpAddrAssignmentChgNotification, Flags.NOTIFY_LOCAL_IP_ADDRESS_CHANGE)
                .mandatory(group.SoAdSocketSoConModeChgNotification, Flags.NOTIFY_MODE_CHANGE)
                .mandatory(group.SoAdPduHeaderEnable, Flags.PDU_HEADER_MODE_ENABLE)
                .add(connection.SoAdSocketRemoteAddress != null, Flags.REMOTE_SET)
                .add(hasNPdu(connection, txRoutes, group), Flags.UDP_N_PDU)
                .add(group.SoAdSocketTpRxBufferMin != null, Flags.RX_BUFFER_MIN_VALID)
                .add(group.SoAdSocketnPduUdpTxBufferMin != null, Flags.TX_BUFFER_MIN_VALID)
                .add(isFirstInGroup(connection, group),  Flags.FIRST_IN_GROUP)
                .add(isLastInGroup(connection, group),  Flags.LAST_IN_GROUP)
                .mandatory(group.SoAdSocketMsgAcceptanceFilterEnabled, Flags.MSG_ACCEPTANCE_FILTER)
                .optional(group.SoAdSocketTcpImmediateTpTxConfirmation, Flags.TCP_IMMEDIATE_TP_TXCONF)
                .optional(group.SoAdSocketTcpKeepAlive, Flags.TCP_KEEP_ALIVE)
                .optional(
                    group.SoAdEnableShadowBufferSize != null && group.SoAdEnableShadowBufferSize > 0,
                    Flags.SHADOW_BUFFER_ENABLED
                );

            return result;
        }

        /**
         * Returns whether all routes are calls of the <b>If</b> API of the PDU router and one of
         * them targets the given socket connection.
         *
         * If any route does not use the <b>If</b> API, <b>False</b> is returned.
         * Searches destinations of all routes for an reference to the given socket connection. If no
         * reference to given connection was found at any destination of any route <b>False</b> is
         * returned. Also if no SoAdSocketnPduUdpTxBufferMin is configured, <b>False</b> is returned.
         * @param connection
         * @param pduRoutes
         * @return True if socket connection is used by a route call into the PDU router If interface.
         *         False otherwise.
         */
        private static boolean hasNPdu(
            final SoAdSocketConnectionCache connection,
            final Collection<SoAdPduRouteCache> pduRoutes,
            final SoAdSocketConnectionGroupCache group
        ) {
            /*
            * All routes must use the If API; then check whether one of them targets the
            * given socket connection.
            */
            for (final SoAdPduRouteCache route : pduRoutes) {
                // One route that does not use the IF API makes the whole result false, even if
                // that route never targets this connection.
                if (route.SoAdTxUpperLayerType != ApiTypeType.IF) {
                    return false;
                }
            }
            // With an empty route collection the first loop passes, nothing matches here, and the
            // result is false.
            for (final SoAdPduRouteCache route : pduRoutes) {
                for (final SoAdPduRouteDestCache destination : route.SoAdPduRouteDest) {
                    // The buffer-minimum check sits inside the loop, so when it is null every
                    // destination is scanned and the method still ends with false.
                    if (isConnectionInSocketConnOrBundleRef(destination.SoAdTxSocketConnOrSocketConnBundleRef, connection) &&
                        group.SoAdSocketnPduUdpTxBufferMin != null
                    ) {
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * A direct connection reference is compared by object identity, not equals. When it is
         * absent or points to a different connection, a group reference matches if the referenced
         * group lists this same object. With neither reference present the result is false.
         */
        private static boolean isConnectionInSocketConnOrBundleRef(
            final ConnectionReference soConOrBundleRef,
            final SoAdSocketConnectionCache connection
        ) {
            boolean ret;

            ret = false;

            if (soConOrBundleRef.getConnection() != null &&
                soConOrBundleRef.getConnection().get() == connection
            ) {
                ret = true;
            } else if (soConOrBundleRef.getGroup() != null &&
                soConOrBundleRef.getGroup().get() != null
            ) {
                ret = soConOrBundleRef.getGroup()
                    .get().SoAdSocketConnection.stream()
                    .anyMatch(s -> s == connection);
            }

            return ret;
        }

        /**
         * First means element 0 in the iteration order of the group's connection collection. An
         * empty group gives false, and a group with one connection is both first and last.
         */
        private static boolean isFirstInGroup(
            SoAdSocketConnectionCache connection,
            final SoAdSocketConnectionGroupCache group
        ) {
            if (!group.SoAdSocketConnection.isEmpty()) {
                final Object[] array = group.SoAdSocketConnection.toArray();

                return connection == array[0];
            } else {
                return false;
            }
        }

        private static boolean isLastInGroup(
            SoAdSocketConnectionCache connection, final SoAdSocketConnectionGroupCache group
        ) {
            if (!group.SoAdSocketConnection.isEmpty()) {
                final Object[] array = group.SoAdSocketConnection.toArray();

                return connection == array[array.length - 1];
            } else {
                return false;
            }
        }

        /**
         * An EnumSet, so membership tests are cheap and each flag can be stored only once.
         */
        private final Set<Flags> m_adaptee;

        public FlagSet() {
            m_adaptee = EnumSet.noneOf(Flags.class);
        }

        public boolean contains(final Flags flag) {
            return m_adaptee.contains(flag);
        }

        private FlagSet add(final boolean value, final Flags flag) {
            if (value) {
                m_adaptee.add(flag);
            }

            return this;
        }

        private FlagSet mandatory(final Boolean value, final Flags flag) {
            // Missing required configuration stops generation here instead of being silently read
            // as false.
            Assert.assertNotNull("value", value);

            return optional(value, flag);
        }

        private FlagSet optional(final Boolean value, final Flags flag) {
            return add(value != null && value, flag);
        }
    }

    private final String m_groupIdentifier;
    private final long m_socketId;
    private final long m_localPort;
    private final long m_localIpAddressId;
    private final SocketProtocolType m_protocol;
    private final FlagSet m_flags;
    /**
     * Falls back to -1 when the group sets no frame priority.
     */
    private final long m_framePriority;
    private final Set<ApiTypeType> m_rxApiTypes;
    private final Set<ApiTypeType> m_txApiTypes;

    /**
     * Receive routes are stored as passed in; the getter exposes only a read-only view of them.
     */
    private final Collection<RxRoute> m_socketRoutes;

    private final Address m_remoteIpAddress;
    private final long m_rxRingBufferSize;
    private final long m_txBufferSize;
    private final long m_txBufferThreshold;
    /**
     * -1 when no TCP transmit quota is configured.
     */
    private final long m_tcpTxQuota;
    private final long m_socketUdpAliveSupervisionTimeout;
    /**
     * Trigger timeout in SoAd main-function cycles, or -1 when none is configured.
     */
    private final long m_triggerTimeout;
    private final DomainTypeType m_domainType;
    private final long m_socketTcpKeepAliveInterval;
    private final long m_socketTcpKeepAliveTime;
    private final long m_socketTcpKeepAliveProbesMax;
    /**
     * -1 when the connection has no TLS connection reference.
     */
    private final long m_tlsConnectionId;
    private final long m_bufferPoolSize;
    private final long m_shadowBufferSize;


    /**
     * The only way to build an instance. Every required value goes through mandatory() and every
     * optional one gets an explicit fallback. Durations are divided by the relevant main-function
     * period: alive supervision and keep-alive values are rounded up and the trigger timeout is
     * rounded down. For example, 55 ms at a 10 ms period gives 6 cycles rounded up but 5 rounded
     * down.
     */
    public static SocketConnection newInstance(
        final Context context,
        final SoAdSocketConnectionGroupCache group,
        final SoAdSocketConnectionCache connection,
        final Collection<SoAdPduRouteCache> pduRoutes,
        final Collection<RxRoute> rxRoutes,
        final BigDecimal soadMainFunctionPeriod,
        final BigDecimal tcpIpMainFunctionPeriod
    ) {
        final Address remoteIpAddress;
        final Set<ApiTypeType> rxApiTypes;
        final Set<ApiTypeType> txApiTypes;
        final long soAdSocketnPduUdpTxBufferMin;

        remoteIpAddress = Address.newInstance(connection.SoAdSocketRemoteAddress);

        // Union of the API types of every destination of every receive route; it stays empty when
        // there are no receive routes.
        rxApiTypes = EnumSet.noneOf(ApiTypeType.class);

        for (RxRoute route : rxRoutes) {
            for (RxDestination destination : route.getDestinations()) {
                rxApiTypes.add(destination.getApiType());
            }
        }

        txApiTypes = EnumSet.noneOf(ApiTypeType.class);

        // One entry per transmit route's upper-layer type; the EnumSet merges repeats.
        for (final SoAdPduRouteCache route : pduRoutes) {
            txApiTypes.add(route.SoAdTxUpperLayerType);
        }

        // Computed once because the value serves both as the transmit buffer size and as the
        // fallback for the shadow buffer size.
        soAdSocketnPduUdpTxBufferMin = optional(
            group.SoAdSocketnPduUdpTxBufferMin,
            0L
        );

        // Arguments are matched to the constructor by position, and many are longs, so swapping
        // two of them compiles but stores wrong values. When no threshold is set, the transmit
        // threshold falls back to the buffer minimum, and then to 0. The domain type is read from
        // the same local address reference that supplies the address id.
        return new SocketConnection(
            connection.getName(),
            group.getName(),
            mandatory(connection.SoAdSocketId),
            optional(group.SoAdSocketLocalPort, 0L),
            mandatory(mandatory(group.SoAdSocketLocalAddressRef.get()).TcpIpAddrId),
            mandatory(group.SoAdSocketProtocol),
            FlagSet.from(
                context,
                group,
                connection,
                pduRoutes
            ),
            optional(group.SoAdSocketFramePriority, -1L),
            rxRoutes,
            remoteIpAddress,
            optional(group.SoAdSocketTpRxBufferMin, 0L),
            soAdSocketnPduUdpTxBufferMin,
            optional(group.SoAdSocketnPduUdpTxThreshold, optional(group.SoAdSocketnPduUdpTxBufferMin, 0L)),
            optional(group.SoAdSocketTcpTxQuota, -1L),
            rxApiTypes,
            txApiTypes,
            optional(quotientRoundedUp(group.SoAdSocketUdpAliveSupervisionTimeout, soadMainFunctionPeriod), 0L),
            optional(quotientRoundedDown(group.SoAdSocketUdpTriggerTimeout, soadMainFunctionPeriod), -1L),
            group.SoAdSocketLocalAddressRef.get().TcpIpDomainType,
            optional(quotientRoundedUp(group.SoAdSocketTcpKeepAliveInterval, tcpIpMainFunctionPeriod), 0L),
            optional(quotientRoundedUp(group.SoAdSocketTcpKeepAliveTime, tcpIpMainFunctionPeriod), 0L),
            optional(group.SoAdSocketTcpKeepAliveProbesMax, 0L),
            getOptionalReferenceValue(
                connection.SoAdTlsConnectionRef,
                valueToGetFromReference -> valueToGetFromReference.TlsConnectionId,
                -1L
            ),
            optional(group.SoAdTxBufferPoolSize, 0L),
            optional(group.SoAdEnableShadowBufferSize, soAdSocketnPduUdpTxBufferMin)
        );
    }

    /**
     * Stores each argument as given. The route collection and the API type sets are kept by
     * reference, not copied.
     */
    private SocketConnection(
        final String identifier,
        final String groupIdentifier,
        final long socketId,
        final long localPort,
        final long localIpAddressId,
        final SocketProtocolType protocol,
        final FlagSet flags,
        final long framePriority,
        final Collection<RxRoute> rxRoutes,
        final Address remoteIpAddress,
        final long rxRingBufferSize,
        final long txBufferSize,
        final long txBufferThreshold,
        final long tcpTxQuota,
        final Set<ApiTypeType> rxApiTypes,
        final Set<ApiTypeType> txApiTypes,
        final long socketUdpAliveSupervisionTimeout,
        final long socketUdpTriggerTimeout,
        final DomainTypeType domainType,
        final long socketTcpKeepAliveInterval,
        final long socketTcpKeepAliveTime,
        final long socketTcpKeepAliveProbesMax,
        final long tlsConnectionId,
        final long bufferPoolSize,
        final long shadowBufferSize

    ) {
        super(identifier);

        m_groupIdentifier = groupIdentifier;
        m_socketId = socketId;
        m_localPort = localPort;
        m_localIpAddressId = localIpAddressId;
        m_protocol = protocol;
        m_flags = flags;
        m_framePriority = framePriority;
        m_socketRoutes = rxRoutes;
        m_remoteIpAddress = remoteIpAddress;
        m_rxRingBufferSize = rxRingBufferSize;
        m_txBufferSize = txBufferSize;
        m_txBufferThreshold = txBufferThreshold;
        m_rxApiTypes = rxApiTypes;
        m_txApiTypes = txApiTypes;
        m_tcpTxQuota = tcpTxQuota;
        m_socketUdpAliveSupervisionTimeout = socketUdpAliveSupervisionTimeout;
        m_triggerTimeout = socketUdpTriggerTimeout;
        m_domainType = domainType;
        m_socketTcpKeepAliveInterval = socketTcpKeepAliveInterval;
        m_socketTcpKeepAliveTime = socketTcpKeepAliveTime;
        m_socketTcpKeepAliveProbesMax = socketTcpKeepAliveProbesMax;
        m_tlsConnectionId = tlsConnectionId;
        m_bufferPoolSize = bufferPoolSize;
        m_shadowBufferSize = shadowBufferSize;
    }

    public long getSocketTcpKeepAliveInterval() {
        return m_socketTcpKeepAliveInterval;
    }

    public long getSocketTcpKeepAliveTime() {
        return m_socketTcpKeepAliveTime;
    }

    public long getSocketTcpKeepAliveProbesMax() {
        return m_socketTcpKeepAliveProbesMax;
    }

    public DomainTypeType getDomainType() {
        return m_domainType;
    }

    public FlagSet getFlags() {
        return m_flags;
    }

    public long getFramePriority() {
        return m_framePriority;
    }

    public String getGroupIdentifier() {
        return m_groupIdentifier;
    }

    public long getLocalIpAddressId() {
        return m_localIpAddressId;
    }

    public long getLocalPort() {
        return m_localPort;
    }

    public SocketProtocolType getProtocol() {
        return m_protocol;
    }

    public Address getRemoteIpAddress() {
        return m_remoteIpAddress;
    }

    /**
     * A read-only view; the underlying EnumSet is still the one built in newInstance.
     */
    public Set<ApiTypeType> getRxApiTypes() {
        return Collections.unmodifiableSet(m_rxApiTypes);
    }

    public long getRxRingBufferSize() {
        return m_rxRingBufferSize;
    }

    public long getSocketId() {
        return m_socketId;
    }

    public Collection<RxRoute> getSocketRoutes() {
        return Collections.unmodifiableCollection(m_socketRoutes);
    }

    public long getTcpTxQuota() {
        return m_tcpTxQuota;
    }

    public long getSocketUdpAliveSupervisionTimeout() {
        return m_socketUdpAliveSupervisionTimeout;
    }

    public long getTriggerTimeout() {
        return m_triggerTimeout;
    }

    public long getTlsConnectionId() {
        return m_tlsConnectionId;
    }

    public Set<ApiTypeType> getTxApiTypes() {
        return Collections.unmodifiableSet(m_txApiTypes);
    }

    public long getTxBufferSize() {
        return m_txBufferSize;
    }

    public long getTxBufferThreshold() {
        return m_txBufferThreshold;
    }

    public long getBufferPoolSize() {
        return m_bufferPoolSize;
    }

    public long getShadowBufferSize() {
        return m_shadowBufferSize;
    }

    /**
     * A linear scan over every destination of every stored receive route; with no routes it
     * returns false.
     */
    public boolean hasRxApiType(final ApiTypeType apiType) {
        for (final RxRoute route : m_socketRoutes) {
            for (final RxDestination destination : route.getDestinations()) {
                if (destination.getApiType() == apiType) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Only TCP connections can need this buffer. If any destination uses IF, the answer depends
     * only on PDU header mode, even when TP destinations also exist. For example, a TCP connection
     * with IF and TP destinations and header mode off gives false. Without IF destinations, any TP
     * destination is enough.
     */
    public boolean isRxIfBufferRequired() {
        if (getProtocol() == SocketProtocolType.TCP) {
            if (hasRxApiType(ApiTypeType.IF)) {
                return m_flags.contains(Flags.PDU_HEADER_MODE_ENABLE);
            } else {
                return hasRxApiType(ApiTypeType.TP);
            }
        } else {
            return false;
        }
    }

    public boolean isTcpImmediateTpTxConf() {
        boolean ret;

        ret = false;

        // The flag comes from group configuration and could be set for a UDP group, so it counts
        // only when the protocol is TCP.
        if (SocketProtocolType.TCP.equals(getProtocol()) &&
            getFlags().contains(Flags.TCP_IMMEDIATE_TP_TXCONF)
        ) {
            ret = true;
        }

        return ret;
    }

    /**
     * Unlike the IF buffer, this check does not depend on the protocol.
     */
    public boolean isRxTpBufferRequired() {
        return hasRxApiType(ApiTypeType.TP);
    }

    @Override
    public String toString() {
        return String.format(
            "SocketConnection(id: %s, group: %s)",
            getIdentifier(),
            m_groupIdentifier
        );
    }
}
