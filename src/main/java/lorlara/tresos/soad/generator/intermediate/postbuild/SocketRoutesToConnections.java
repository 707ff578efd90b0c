/*
 * Records which socket connection caches each Rx route uses, then resolves those caches to socket
 * connection objects through a separately supplied lookup map. Callers register routes with
 * putRoutesWithConnectionCaches and can replace the lookup map with the setter. The lookup map
 * starts empty rather than null. A cache with no entry in that map shows up as a null element in
 * the returned list.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.tools.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class SocketRoutesToConnections {

	private final MultiMap<RxRoute, SoAdSocketConnectionCache> rxRouteToSocketConnectionCachesMap;
	private Map<SoAdSocketConnectionCache, SocketConnection> connectionConfigToObjectMap;

	public SocketRoutesToConnections() {
		rxRouteToSocketConnectionCachesMap = new MultiMap<RxRoute, SoAdSocketConnectionCache>();
		connectionConfigToObjectMap = new HashMap<SoAdSocketConnectionCache, SocketConnection>();
	}

	public List<SocketConnection> getSocketConnectionsForRoute(RxRoute routeKey) {
		// This can only be hit after the setter was given null, because the constructor installs
		// an empty map.
		if (connectionConfigToObjectMap == null) {
			throw new IllegalStateException("connectionConfigToObjectMap was never set!");
		}

		List<SocketConnection> connectionsToReturn = new ArrayList<SocketConnection>();

		// A route that was never registered falls through and gets an empty, modifiable list.
		if (rxRouteToSocketConnectionCachesMap.containsKey(routeKey)) {
			final Collection<SoAdSocketConnectionCache> connectionCaches = rxRouteToSocketConnectionCachesMap
					.get(routeKey);
			connectionsToReturn = connectionCaches.stream().map(cache -> connectionConfigToObjectMap.get(cache))
					.collect(Collectors.toList());
		}
		return connectionsToReturn;
	}

	public void putRoutesWithConnectionCaches(final RxRoute routeKey,
			final Collection<SoAdSocketConnectionCache> connectionCaches) {
		// Each cache is stored separately under the same route key, so repeated calls add to that
		// route's caches.
		connectionCaches.stream().forEach(cache -> rxRouteToSocketConnectionCachesMap.put(routeKey, cache));
	}

	public void setconnectionConfigToObjectMap(
			final Map<SoAdSocketConnectionCache, SocketConnection> connectionConfigToObjectMap) {
		this.connectionConfigToObjectMap = connectionConfigToObjectMap;
	}

}
