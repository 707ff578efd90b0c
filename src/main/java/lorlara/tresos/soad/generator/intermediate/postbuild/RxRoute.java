/*
 * Models a receive socket route. The factory builds one RxDestination per configured destination,
 * collects each destination PDU's metadata type, and registers the route with its socket
 * connections in a shared SocketRoutesToConnections. The route keeps that shared object so
 * getLinkedConnections can later ask it for the connections recorded for this route. Size queries
 * scan the destinations on each call.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.MetaDataItemCache;
import lorlara.tresos.soad.generator.input.entity.MetaDataTypeCache;
import lorlara.tresos.soad.generator.input.entity.PduCache;
import lorlara.tresos.soad.generator.input.entity.soad.ConnectionReference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteDestCache;
import lorlara.tresos.soad.generator.intermediate.IApiInfoStore;
import lorlara.tresos.soad.generator.intermediate.IPduReferenceStore;
import lorlara.tresos.soad.generator.types.ApiTypeType;
import lorlara.tresos.soad.generator.types.MetaDataItemTypeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

public final class RxRoute extends AbstractRoute<RxDestination> {
	
	public static RxRoute newInstance (SoAdSocketRouteCache input, IApiInfoStore apiInfoStore, IPduReferenceStore pduInfoStore, SocketRoutesToConnections routesToConnectionsIntermediate) {
		
		ConnectionReference ref = mandatory (input.SoAdRxSocketConnOrSocketConnBundleRef);
		
		// A non-null group means the route references a connection group; otherwise it references
		// a single connection.
		SoAdSocketConnectionGroupCache group = ref.getGroup ().get ();
		boolean referencesConnectionGroup = group != null;

		List<RxDestination> destinations = new ArrayList<RxDestination> (input.SoAdSocketRouteDest.size ());
		
		List<Optional<Reference<MetaDataTypeCache>>> metaDataTypeReferences = new ArrayList<> (input.SoAdSocketRouteDest.size ());
		
		// Destinations and metadata references are filled in the same order, one entry per
		// configured destination.
		for (SoAdSocketRouteDestCache dest : input.SoAdSocketRouteDest) { 
			destinations.add (RxDestination.newInstance (dest, apiInfoStore, pduInfoStore));
			
			PduCache ecucPdu = mandatory (dest.SoAdRxPduRef);
			metaDataTypeReferences.add (optional (ecucPdu.MetaDataTypeRef));
		}
		
		// A missing header id is stored as -1, which hasPduHeaderId reads as absent. The route is
		// built before registration because registration takes the route object itself.
		RxRoute route = new RxRoute (input.getName (), destinations, optional (input.SoAdRxPduHeaderId, -1L), referencesConnectionGroup, metaDataTypeReferences, routesToConnectionsIntermediate);

		// Without a group the single referenced connection is registered; with a group all its
		// connections are, and a group with no connections registers nothing.
		if (group == null) {
			routesToConnectionsIntermediate.putRoutesWithConnectionCaches(route, Arrays.asList (new SoAdSocketConnectionCache[] {input.SoAdRxSocketConnOrSocketConnBundleRef.getConnection ().get ()}));
		}
		else if (!group.SoAdSocketConnection.isEmpty ()){
			routesToConnectionsIntermediate.putRoutesWithConnectionCaches(route, group.SoAdSocketConnection);
		}

		return route;
	}

	private final long m_pduHeaderId;
	private final boolean m_referencesConnectionGroup;
	private final boolean m_hasMetaDataTypeSetToSoConId16;
	/**
	 * Shared with the caller and with every other route registered in it.
	 */
	private final SocketRoutesToConnections routesToConnectionsintermediate;
	
	private RxRoute (String identifier, List<RxDestination> destinations, long pduHeaderId, boolean referencesConnectionGroup, List<Optional<Reference<MetaDataTypeCache>>> metaDataTypeReferences, SocketRoutesToConnections intermediate) {
		super (identifier, destinations);
		m_pduHeaderId = pduHeaderId;
		m_referencesConnectionGroup = referencesConnectionGroup;
		m_hasMetaDataTypeSetToSoConId16 = isMetaDataTypeSetToSoConId16 (metaDataTypeReferences);
		routesToConnectionsintermediate = intermediate;
	}

	/**
	 * Largest ECUC PDU size over all destinations, 0 when there are none; e.g. IF 8, TP 100 and TP
	 * 64 give 100.
	 */
	public long getMaxPduSize () {
		long result = 0;
		for (RxDestination destination : getDestinations ())
			result = Math.max (result, destination.getEcucPduSize ());
		return result;
	}

	/**
	 * Only TP destinations count, and the result is 0 when there are none; e.g. IF 200 and TP 64
	 * give 64.
	 */
	public long getMaxTpPduSize () {
		return getDestinations ().stream ()
				.filter (destination -> ApiTypeType.TP.equals (destination.getApiType ()))
				.map (destination -> destination.getEcucPduSize ())
				.max (Comparator.naturalOrder ())
				.orElse (new Long (0));
	}

	public long getPduHeaderId () {
		return m_pduHeaderId;
	}

	public boolean hasPduHeaderId () {
		return m_pduHeaderId >= 0L;
	}
	
	public boolean isReferencesConnectionGroup () {
		return m_referencesConnectionGroup;
	}
	
	public boolean hasMetaDataTypeSetToSoConId16 () {
		return m_hasMetaDataTypeSetToSoConId16;
	}
	
	/**
	 * Reflects whatever the shared object holds for this route, including what newInstance
	 * registered.
	 */
	public List<SocketConnection> getLinkedConnections() {
		return routesToConnectionsintermediate.getSocketConnectionsForRoute (this);
	}

	/**
	 * True when any destination PDU's metadata type contains an item of type
	 * SOCKET_CONNECTION_ID_16. Absent references, references to nothing and items without a type
	 * are skipped, and once a match is found the remaining references are not inspected.
	 */
	private boolean isMetaDataTypeSetToSoConId16 (List<Optional<Reference<MetaDataTypeCache>>> metaDataTypeReferences) {
		
		boolean result = false;
		
		for (Optional<Reference<MetaDataTypeCache>> metaDataTypeReference : metaDataTypeReferences) {
			if (metaDataTypeReference.isPresent () && !result) {
				if (metaDataTypeReference.get ().get () != null) {
					for (MetaDataItemCache metaDataItem : metaDataTypeReference.get ().get ().MetaDataItem) {
						if (metaDataItem.MetaDataItemType != null) {
							if (metaDataItem.MetaDataItemType.equals (MetaDataItemTypeType.SOCKET_CONNECTION_ID_16)) {
								result = true;
								break;
							}
						}
					}
				}
			}
		}
		
		return result;
	}

}
