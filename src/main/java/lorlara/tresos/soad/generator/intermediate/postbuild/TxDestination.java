package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.soad.ConnectionReference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdRoutingGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.types.SocketProtocolType;
import lorlara.tresos.soad.generator.types.TriggerModeType;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * An TxDestination is a wrapper class for the AUTOSAR meta-class
 * SoAdPduRouteDst.
 */
public final class TxDestination extends AbstractDestination {

	// @formatter:off

	/* Connection configuration object */
	private final List<SocketConnection> m_connections;
	/* Pdu header id of this target */
	private final long m_pduHeaderId;
	/* Trigger mode */
	private final TriggerModeType m_triggerMode;
	/* Trigger timeout */
	private final long m_triggerTimeout;
	/* Number of TXTriggerable routing groups that are linked from this Pdu Route Destination */
	private final long m_routingGroupTxTriggerableCount;
	/* Flag for references to socket connection group */
	private final boolean m_referencesConnectionGroup;

	// @formatter:on

	/**
	 * Creates an TxDestination from input SoAd_PduRouteDst.
	 * 
	 * @param input
	 *            The SoAd_PduRouteDst to create an TxDestination from.
	 * @param intermediateSocketConnections
	 *            The set of connection objects to dereference references
	 *            to connection configuration objects.
	 * @param mainFunPeriod
	 *            The period of SoAd_Mainfunction
	 * @return The new instance of TxDestination
	 * @throws IllegalArgumentException
	 *             if the reference to an intermediate connection could not be
	 *             resolved from <code>intermediateSocketConnections</code> or if one of
	 *             the <code>AbstractCachedReference</code> arguments is
	 *             <code>null</code>.
	 */
	public static TxDestination newInstance(final SoAdPduRouteDestCache input,
			final Map<SoAdSocketConnectionCache, SocketConnection> intermediateSocketConnections,
			final BigDecimal mainFunPeriod) {
		// Only input is checked; a null connection map fails later when it is first used.
		Assert.assertNotNull("input", input);

		long txTriggerableCount = 0;
		// Counts referenced routing groups whose TxTriggerable flag is true; every reference and
		// the flag itself must resolve.
		for (Reference<SoAdRoutingGroupCache> routingGroupRef : input.SoAdTxRoutingGroupRef) {
			SoAdRoutingGroupCache routingGroup = mandatory(routingGroupRef);
			if (mandatory(routingGroup.SoAdRoutingGroupTxTriggerable)) {
				txTriggerableCount += 1;
			}
		}

		final ConnectionReference connectionReference = mandatory(input.SoAdTxSocketConnOrSocketConnBundleRef);
		final List<SocketConnection> connections;
		final boolean referencesConnectionGroup;
		{
			connections = new LinkedList<SocketConnection>();
			// A connection reference holds either a group or a single connection; a non-null group
			// takes precedence.
			SoAdSocketConnectionGroupCache group = connectionReference.getGroup().get();
			referencesConnectionGroup = (group != null);
			if (group == null) {
				SoAdSocketConnectionCache connectionRef = connectionReference.getConnection().get();
				// case: ConnectionReference with exactly one
				// ConnectionRef
				connections.add(mandatory(intermediateSocketConnections.get(connectionRef)));
			} else {
				// case: ConnectionReference with exactly one GroupRef
				for (SoAdSocketConnectionCache c : group.SoAdSocketConnection) {
					// Keeps the group's order; each member must be in the map.
					connections.add(mandatory(intermediateSocketConnections.get(c)));
				}
			}
		}
		return new TxDestination(input.getName(), connections, input.SoAdTxRoutingGroupRef,
				txTriggerableCount, optional(input.SoAdTxPduHeaderId, -1L),
				input.SoAdTxUdpTriggerMode,
				optional(quotientRoundedDown(input.SoAdTxUdpTriggerTimeout, mainFunPeriod), -1l),
				referencesConnectionGroup);
	}

	/**
	 * Creates an TxDestination.
	 * 
	 * @param identifier
	 *            The unique identifier.
	 * @param connections
	 *            List of all connections
	 * @param txRoutingGroups
	 *            The Tx routing groups referenced by this Tx destination
	 * @param routingGroupTxTriggerableCount
	 *            Number of referenced TxTriggerable routing groups.
	 * @param pduHeaderId
	 *            The Pdu header id to use for this destination.
	 * @param triggerMode
	 *            The trigger mode of this destination.
	 * @param triggerTimeout
	 *            Number of call cycles before timeout.
	 * @param referencesConnectionGroup
	 *            Whether a socket connection group is referenced.
	 */
	private TxDestination(final String identifier, final List<SocketConnection> connections,
			final Collection<Reference<SoAdRoutingGroupCache>> txRoutingGroups, final long routingGroupTxTriggerableCount,
			final long pduHeaderId, final TriggerModeType triggerMode, final long triggerTimeout, final boolean referencesConnectionGroup) {
		super(identifier, txRoutingGroups);
		m_connections = connections;
		m_pduHeaderId = pduHeaderId;
		// A timeout of 0 cycles, i.e. shorter than one main-function period, is replaced by
		// TRIGGER_ALWAYS, but only if no connection uses TCP.
		m_triggerMode = isUdpPduRouteAndMainFuncPeriodExceedsUdpTxTriggerTimeout(connections, triggerTimeout)
				? TriggerModeType.TRIGGER_ALWAYS : triggerMode;
		m_triggerTimeout = triggerTimeout;
		m_routingGroupTxTriggerableCount = routingGroupTxTriggerableCount;
		m_referencesConnectionGroup = referencesConnectionGroup;
	}

	private boolean isUdpPduRouteAndMainFuncPeriodExceedsUdpTxTriggerTimeout(List<SocketConnection> connections, long triggerTimeout) {
		// 0 arises when the configured timeout is below one main-function period, because the
		// quotient is rounded down.
		final boolean isMainFuncPeriodExceedsTriggerTimeout = (triggerTimeout == 0);
		return isMainFuncPeriodExceedsTriggerTimeout && isUdpPduRoute(connections);
	}

	private boolean isUdpPduRoute(List<SocketConnection> connections) {
		// An empty connection list counts as UDP.
		boolean ret = true;
		for (SocketConnection connection : connections) {
			if (connection.getProtocol() == SocketProtocolType.TCP) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * Gets the set of connections of the destination.
	 * 
	 * @return Intermediate connection. The returned set is structurally unmodifiable
	 *         (see {@link Collections#unmodifiableList(List)}).
	 */
	public final List<SocketConnection> getConnections() {
		// A read-only view; changes to the backing list still show through it.
		return Collections.unmodifiableList(m_connections);
	}

	public long getNumberOfTxTriggerableRoutingGroups() {
		return m_routingGroupTxTriggerableCount;
	}

	/**
	 * Gets the Pdu header id to use for this destination.
	 * 
	 * @return The Pdu header id, or -1 if none is configured.
	 * @see #hasPduHeaderId()
	 */
	public final long getPduHeaderId() {
		return m_pduHeaderId;
	}

	/**
	 * Gets the trigger mode of this destination.
	 * 
	 * @return The trigger mode.
	 */
	public final TriggerModeType getTriggerMode() {
		return m_triggerMode;
	}

	/**
	 * Gets the number of call cycles to wait before timeout.
	 * 
	 * @return The number of call cycles, or -1 if none is configured.
	 */
	public final long getTriggerTimeout() {
		return m_triggerTimeout;
	}

	/**
	 * Flag to indicate whether the destination has a Pdu header id
	 * configured.
	 * 
	 * @return Indicating flag.
	 */
	public final boolean hasPduHeaderId() {
		// Any non-negative value counts as configured, so 0 is a valid header id.
		return m_pduHeaderId >= 0;
	}

	public final boolean isReferencesConnectionGroup() {
		return m_referencesConnectionGroup;
	}
}
