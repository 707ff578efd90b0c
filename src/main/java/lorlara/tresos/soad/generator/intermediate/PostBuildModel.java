/*
 * Builds the post-build view of one SoAd configuration. The first SoAdConfig in the cache becomes
 * socket connections, Rx routes, Tx routes and routing-group lookup tables, all computed once in
 * the constructor and only read through getters afterwards. Rx routes are created first and handed
 * to the connections. The resulting connection map is then registered on the shared
 * SocketRoutesToConnections object and passed to the Tx routes. Finally the Tx routes are indexed
 * per connection, and routing groups get two derived tables: the socket IDs each group covers and
 * the Rx destinations that list each group.
 */
package lorlara.tresos.soad.generator.intermediate;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdRoutingGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteDestCache;
import lorlara.tresos.soad.generator.intermediate.postbuild.BaseModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.PduInfoStore;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxRoute;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketRoutesToConnections;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.types.SocketProtocolType;
import lorlara.tresos.soad.tools.MultiMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The model passes itself to the route factories as their IApiInfoStore, so those factories run
 * while the constructor is still assigning fields such as m_txRoutes and m_rxRoutes.
 */
public class PostBuildModel extends LinkTimeModel {
	// connections
	private final Collection<SocketConnection> m_connections;
	// Rx routes
	private final Collection<RxRoute> m_rxRoutes;
	// Tx routes
	private final Collection<TxRoute> m_txRoutes;
	// intermediate
	private final SocketRoutesToConnections m_routesToConnectionsIntermediate;
	/**
	 * Maps each connection to the Tx routes that have at least one destination on it; each value
	 * is a HashSet, so a route is listed at most once per connection.
	 */
	private final Map<SocketConnection, Collection<TxRoute>> m_txRoutesPerConnection = new HashMap<SocketConnection, Collection<TxRoute>>();
	private final RoutingGroupCollection m_routingGroupInit;
	// configuration name
	private final String m_configurationName;
	// listen socket capacity
	private long m_listenSocketCapacity = 0L;

	/**
	 * Sorted by routing group ID; an empty socket ID set means the group was reached through a
	 * single connection or through a bundle with sockets outside the first one (see
	 * createRoutingGroupExtMap).
	 */
	private final Map<Long, Set<Long>> m_routingGroupIdToGroupedConnectionsMap;
	private final MultiMap<Long, RxDestination> m_routingGroupToSocketRouteDestMap;

	public PostBuildModel(Context context, Cache input) {
		super(context, input);
		// Only the first configuration is used; an empty configuration list fails this assertion.
		Assert.assertFalse("No SoAd configuration found",
				input.SoAd.SoAdConfig.isEmpty());
		SoAdConfigCache config = input.SoAd.SoAdConfig
				.iterator().next();

		PduInfoStore pduInfoStore = new PduInfoStore(input);

		// Records which PDU routes transmit on each connection: a destination pointing at a bundle
		// spreads the route to every connection of that bundle, and an empty bundle adds nothing.
		// This is built before the connections because each SocketConnection receives its routes
		// when it is created.
		MultiMap<SoAdSocketConnectionCache, SoAdPduRouteCache> pduRoutes = new MultiMap<SoAdSocketConnectionCache, SoAdPduRouteCache>();
		for (SoAdPduRouteCache route : config.SoAdPduRoute) {
			for (SoAdPduRouteDestCache destination : route.SoAdPduRouteDest) {
				SoAdSocketConnectionGroupCache group = destination.SoAdTxSocketConnOrSocketConnBundleRef
						.getGroup().get();
				if (group == null) {
					pduRoutes.put(destination.SoAdTxSocketConnOrSocketConnBundleRef
							.getConnection().get(), route);
				} else {
					if (!group.SoAdSocketConnection.isEmpty()) {
						group.SoAdSocketConnection.stream().forEach(
								soCon -> pduRoutes.put(soCon, route));
					}
				}
			}
		}

		m_routesToConnectionsIntermediate = new SocketRoutesToConnections();
		// The Rx routes get the shared intermediate object now, but it only receives the
		// connection map at the next step, since the connections themselves need these Rx routes
		// first.
		MultiMap<SoAdSocketConnectionCache, RxRoute> rxRoutes = createRxRoutes(
				context, config.SoAdSocketRoute, this, pduInfoStore,
				m_routesToConnectionsIntermediate);
		Map<SoAdSocketConnectionCache, SocketConnection> connections = createConnections(
				context, config.SoAdSocketConnectionGroup, rxRoutes, pduRoutes,
				input.SoAd.SoAdGeneral.SoAdMainFunctionPeriod,
				input.TcpIp.TcpIpGeneral.TcpIpMainFunctionPeriod);
		m_routesToConnectionsIntermediate
				.setconnectionConfigToObjectMap(connections);
		// create Tx routes
		m_txRoutes = createTxRoutes(context, config.SoAdPduRoute, this,
				pduInfoStore, connections,
				input.SoAd.SoAdGeneral.SoAdMainFunctionPeriod);

		m_routingGroupIdToGroupedConnectionsMap = createRoutingGroupExtMap(
				config, context);

		m_routingGroupInit = new RoutingGroupCollection(config,
				m_routingGroupIdToGroupedConnectionsMap);

		// create Tx routes per connection
		for (TxRoute route : m_txRoutes) {
			for (TxDestination destination : route.getDestinations()) {
				for (SocketConnection soConsOfDestination : destination
						.getConnections()) {
					if (!m_txRoutesPerConnection
							.containsKey(soConsOfDestination)) {
						m_txRoutesPerConnection.put(soConsOfDestination,
								new HashSet<TxRoute>());
					}
					Collection<TxRoute> routes = m_txRoutesPerConnection
							.get(soConsOfDestination);

					if (!routes.contains(route)) {
						routes.add(route);
					}
				}
			}
		}

		// A live view of the map's values, so iteration follows HashMap order, not configuration
		// order.
		m_connections = connections.values();

		// Flattens the per-connection Rx route lists into one set; this must happen before the
		// routing group index below, which reads m_rxRoutes.
		m_rxRoutes = new HashSet<RxRoute>();
		for (Collection<RxRoute> routes : rxRoutes.values()) {
			m_rxRoutes.addAll(routes);
		}

		m_routingGroupToSocketRouteDestMap = createRoutingGroupToSocketRouteDestMap(m_rxRoutes);

		// configuration name
		m_configurationName = config.getName();
	}

	/**
	 * Files every destination of every Rx route under each of its external routing group IDs; a
	 * destination in two groups is filed twice, and one with no group is left out.
	 */
	private MultiMap<Long, RxDestination> createRoutingGroupToSocketRouteDestMap(
			Collection<RxRoute> rxRoutes) {
		MultiMap<Long, RxDestination> routingGroupToSocketRouteDestMap = new MultiMap<Long, RxDestination>();
		for (RxRoute route : rxRoutes) {
			for (RxDestination destination : route.getDestinations()) {
				for (Long routingGroupId : destination
						.getExternalRoutingGroupIds()) {
					routingGroupToSocketRouteDestMap.put(routingGroupId, destination);
				}
			}
		}
		return routingGroupToSocketRouteDestMap;
	}

	public String getConfigurationName() {
		return m_configurationName;
	}

	public Collection<SocketConnection> getConnections() {
		return Collections.unmodifiableCollection(m_connections);
	}

	public long getListenSocketCapacity() {
		return m_listenSocketCapacity;
	}

	public Map<Long, Set<Long>> getRoutingGroupIdToGroupedConnectionsMap() {
		return Collections.unmodifiableMap(m_routingGroupIdToGroupedConnectionsMap);
	}

	/**
	 * Hands out the model's own multimap without an unmodifiable wrapper, unlike the other
	 * collection getters.
	 */
	public MultiMap<Long, RxDestination> getRoutingGroupToRxDestinationMap() {
		return m_routingGroupToSocketRouteDestMap;
	}
	
	public RoutingGroupCollection getRoutingGroups() {
		return m_routingGroupInit;
	}

	public SocketRoutesToConnections getRxRoutesToConnectionsIntermediate() {
		return m_routesToConnectionsIntermediate;
	}

	public Collection<RxRoute> getRxRoutes() {
		return Collections.unmodifiableCollection(m_rxRoutes);
	}

	public Collection<TxRoute> getTxRoutes() {
		return Collections.unmodifiableCollection(m_txRoutes);
	}

	/**
	 * A key absent from the index, such as a connection without any Tx route, yields an empty
	 * unmodifiable list instead of null.
	 */
	public Collection<TxRoute> getTxRoutes(BaseModel connection) {
		Collection<TxRoute> result = m_txRoutesPerConnection
				.containsKey(connection) ? m_txRoutesPerConnection
				.get(connection) : (new ArrayList<TxRoute>(0));
		return Collections.unmodifiableCollection(result);
	}

	/**
	 * Creates one SocketConnection per configured connection, passing its group, its PDU routes
	 * and Rx routes (either lookup may find nothing) and both main function periods; as a side
	 * effect it updates m_listenSocketCapacity.
	 */
	private Map<SoAdSocketConnectionCache, SocketConnection> createConnections(
			Context context,
			Collection<SoAdSocketConnectionGroupCache> groups,
			MultiMap<SoAdSocketConnectionCache, RxRoute> rxRoutes,
			MultiMap<SoAdSocketConnectionCache, SoAdPduRouteCache> pduRoutes,
			BigDecimal soadMainFunctionPeriod, BigDecimal tcpipMainFunctionPeriod) {
		Map<SoAdSocketConnectionCache, SocketConnection> result = new HashMap<SoAdSocketConnectionCache, SocketConnection>();
		for (SoAdSocketConnectionGroupCache group : groups) {
			if (group.SoAdSocketProtocol == SocketProtocolType.TCP
					&& !DataConverter.booleanValue(group.SoAdSocketTcpInitiate)) {
				m_listenSocketCapacity++;
			}
			for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
				result.put(connection, SocketConnection.newInstance(context,
						group, connection, pduRoutes.get(connection),
						rxRoutes.get(connection), soadMainFunctionPeriod,
						tcpipMainFunctionPeriod));
			}
		}
		return result;
	}

	/**
	 * Creates one RxRoute per socket route and files it under the connection it receives on; with
	 * a bundle reference it is filed only under the bundle's first connection, and a route to an
	 * empty bundle creates nothing.
	 */
	private MultiMap<SoAdSocketConnectionCache, RxRoute> createRxRoutes(
			Context context, Collection<SoAdSocketRouteCache> routes,
			IApiInfoStore apiInfoStore, IPduReferenceStore pduInfoStore,
			SocketRoutesToConnections routesToConnectionsIntermediate) {
		MultiMap<SoAdSocketConnectionCache, RxRoute> result = new MultiMap<SoAdSocketConnectionCache, RxRoute>();
		for (SoAdSocketRouteCache route : routes) {
			SoAdSocketConnectionGroupCache group = route.SoAdRxSocketConnOrSocketConnBundleRef
					.getGroup().get();
			if (group == null) {
				result.put(
						route.SoAdRxSocketConnOrSocketConnBundleRef
								.getConnection().get(),
						RxRoute.newInstance(route, apiInfoStore, pduInfoStore,
								routesToConnectionsIntermediate));
			} else {
				if (!group.SoAdSocketConnection.isEmpty()) {
					result.put(
							group.SoAdSocketConnection.get(0),
							RxRoute.newInstance(route, apiInfoStore,
									pduInfoStore, routesToConnectionsIntermediate));
				}
			}
		}
		return result;
	}

	/**
	 * Creates one TxRoute per PDU route, in configuration order; each route receives the full
	 * connection map.
	 */
	private Collection<TxRoute> createTxRoutes(Context context,
			Collection<SoAdPduRouteCache> routes, IApiInfoStore apiInfoStore,
			PduInfoStore pduInfoStore,
			Map<SoAdSocketConnectionCache, SocketConnection> connections,
			BigDecimal mainFunctionPeriod) {
		Collection<TxRoute> result = new ArrayList<TxRoute>(routes.size());
		for (SoAdPduRouteCache route : routes) {
			result.add(TxRoute.newInstance(route, apiInfoStore,
					pduInfoStore, connections, mainFunctionPeriod));
		}
		return result;
	}

	/**
	 * For each routing group ID referenced by a Tx PDU route destination or an Rx socket route,
	 * keeps the socket IDs of the bundle that first referenced it. A later reference keeps the set
	 * only if it also goes through a bundle whose sockets are all already in it. A
	 * single-connection reference, or a bundle with any extra socket, empties the set, and an
	 * emptied set stays empty. Example: bundle {1,2} then bundle {2} keeps {1,2}; {2} then {1,2}
	 * ends empty.
	 */
	private static Map<Long, Set<Long>> createRoutingGroupExtMap(
			SoAdConfigCache config, Context context) {
		Map<Long, Set<Long>> result = new TreeMap<Long, Set<Long>>();

		boolean isTreeSetNew = true; 

		// for each route destination, for each routing group
		for (SoAdPduRouteCache route : config.SoAdPduRoute) {
			for (SoAdPduRouteDestCache destination : route.SoAdPduRouteDest) {
				SoAdSocketConnectionGroupCache group = destination.SoAdTxSocketConnOrSocketConnBundleRef
						.getGroup().get();
				for (Reference<SoAdRoutingGroupCache> refRoutingGroup : destination.SoAdTxRoutingGroupRef) {
					Long routingGroupId = refRoutingGroup.get().SoAdRoutingGroupId;

					// isTreeSetNew marks the first reference to this ID; only that reference fills
					// the set.
					if (!result.containsKey(routingGroupId)) {
						result.put(routingGroupId, new TreeSet<Long>());
						isTreeSetNew = true;
					} else {
						isTreeSetNew = false;
					}

					if (group != null) {
						Set<Long> connections = result.get(routingGroupId);
						if (isTreeSetNew) {
							for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
								connections.add(connection.SoAdSocketId);
							}
						} else if (!connections.isEmpty()) {
							for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
								if (!connections
										.contains(connection.SoAdSocketId)) {
									(result.get(routingGroupId)).clear();
									break;
								}
							}
						}
					} else {
						(result.get(routingGroupId)).clear();
					}
				}
			}
		}

		// for each socket route destination, for each routing group
		for (SoAdSocketRouteCache route : config.SoAdSocketRoute) {
			// The Rx pass applies the same rule, but the bundle comes from the socket route and so
			// applies to all of its destinations; sets left by the Tx pass carry over.
			SoAdSocketConnectionGroupCache group = route.SoAdRxSocketConnOrSocketConnBundleRef
					.getGroup().get();
			for (SoAdSocketRouteDestCache destination : route.SoAdSocketRouteDest) {
				for (Reference<SoAdRoutingGroupCache> refRoutingGroup : destination.SoAdRxRoutingGroupRef) {
					Long routingGroupId = refRoutingGroup.get().SoAdRoutingGroupId;

					if (!result.containsKey(routingGroupId)) {
						result.put(routingGroupId, new TreeSet<Long>());
						isTreeSetNew = true;
					} else {
						isTreeSetNew = false;
					}

					if (group != null) {
						Set<Long> connections = result.get(routingGroupId);
						if (isTreeSetNew) {
							for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
								connections.add(connection.SoAdSocketId);
							}
						} else if (!connections.isEmpty()) {
							for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection) {
								if (!connections.contains(connection.SoAdSocketId)) {
									(result.get(routingGroupId)).clear();
									break;
								}
							}
						}
					} else {
						(result.get(routingGroupId)).clear();
					}							
				}
			}
		}
		// Every configured routing group must have been referenced by some route; an unreferenced
		// one is reported through context.fatalError with its ID.
		for (SoAdRoutingGroupCache routingGroup : config.SoAdRoutingGroup) {
			Long routingGroupId = routingGroup.SoAdRoutingGroupId;
			if (!result.containsKey(routingGroupId)) {
				context.fatalError(GeneratorOperationStatus.INVALID_REFERENCE("Error: Routing group with " +
						"SoAdRoutingGroupId: " + routingGroupId.toString() + " not referenced by any SoAdPduRoute " +
						"or SoAdSocketRoute."));
			}
		}
		for (SoAdRoutingGroupCache routingGroup : config.SoAdRoutingGroup) {
			Long routingGroupId = routingGroup.SoAdRoutingGroupId;
			if (result.containsKey(routingGroupId)) {
				// do nothing
			} else {
				context.fatalError(GeneratorOperationStatus.INVALID_REFERENCE("Error: Routing group with " +
						"SoAdRoutingGroupId: " + routingGroupId.toString() + " not referenced by any SoAdPduRoute " +
						"or SoAdSocketRoute."));
			}
		}

		return result;
	}

}
