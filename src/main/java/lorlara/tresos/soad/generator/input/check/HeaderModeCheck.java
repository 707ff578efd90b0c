/*
 * Validates PDU header settings of socket connection groups against the routes that use their
 * connections. Only the first SoAdConfig is examined. Its socket routes (receive side) and PDU
 * route destinations (transmit side) are first grouped per socket connection, and a route that
 * references a whole group is listed under every connection of that group. Each group is then
 * checked in turn: whether its header flag must be on, whether each route's header ID is present
 * or absent to match that flag, and whether any connection has two routes sharing a header ID.
 * Both maps are built once before the loop and are only read afterwards.
 */
package lorlara.tresos.soad.generator.input.check;

import lorlara.tresos.soad.generated.operationstatus.GeneratorOperationStatus;
import lorlara.tresos.soad.generator.AbstractCheck;
import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.DataConverter;
import lorlara.tresos.soad.generator.input.Reference;
import lorlara.tresos.soad.generator.input.entity.Cache;
import lorlara.tresos.soad.generator.input.entity.soad.ConnectionReference;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdConfigCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdPduRouteDestCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketConnectionGroupCache;
import lorlara.tresos.soad.generator.input.entity.soad.SoAdSocketRouteCache;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeMap;

public final class HeaderModeCheck extends AbstractCheck<Cache>
{
  /**
   * {@inheritDoc}
   */
  @Override
  protected void doCheck(final Cache input, final Context context)
  {
    // A missing SoAd section or an empty config collection ends the check without any message.
    if ((input.SoAd != null) && !input.SoAd.SoAdConfig.isEmpty())
    {
      // Any configs after the first are ignored by this check.
      SoAdConfigCache config = input.SoAd.SoAdConfig.iterator().next();

      Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap = getSocketRoutes(config);
      Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestMap = getPduRoutes(config);

      for (SoAdSocketConnectionGroupCache group : config.SoAdSocketConnectionGroup)
      {
        assertPduHeaderEnable(context, socketRouteMap, pduRouteDestMap, group);

        for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection)
        {
          // The group's flag decides the expected state of every header ID on the connection, so
          // each connection gets exactly one of the two presence checks.
          if (DataConverter.booleanValue(group.SoAdPduHeaderEnable))
          {
            assertPduHeaderIdEnabled(context, socketRouteMap, pduRouteDestMap, connection);
          }
          else
          {
            assertPduHeaderIdDisabled(context, socketRouteMap, pduRouteDestMap, connection);
          }

          // Duplicates are searched whatever the flag says, but routes without an ID are skipped
          // there, so with the flag off this only finds IDs the previous call has already reported
          // as set.
          assertNoDuplicateHeaderIDs(context, socketRouteMap, pduRouteDestMap, connection);
        }
      }

    }
  }

  /**
   * Receive and transmit IDs are kept in separate maps, so a socket route and a PDU route
   * destination on the same connection may share a header ID without a message.
   */
  private void assertNoDuplicateHeaderIDs(final Context context,
      final Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap,
      final Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestMap,
      final SoAdSocketConnectionCache connection)
  {
    // search for duplicate header ids for every received PDU
    Collection<SoAdSocketRouteCache> socketRoutes = socketRouteMap.get(connection);
    // A connection that no socket route references has no map entry, hence the null test.
    if (socketRoutes != null)
    {
      Map<Long, SoAdSocketRouteCache> headerIDs = new TreeMap<Long, SoAdSocketRouteCache>();
      for (SoAdSocketRouteCache route : socketRoutes)
      {
        Long headerId = route.SoAdRxPduHeaderId;
        if (headerId != null)
        {
          // The first route seen with an ID keeps it, and each later one is reported against that
          // first one. For example, routes A, B and C all with ID 5 give two notifications: A with
          // B, and A with C.
          if (headerIDs.containsKey(headerId))
          {
            context.message.notify(
                GeneratorOperationStatus.DUPLICATE_PDU_HEADER_IDS(connection.getName(), "SoAdSocketRoute", headerIDs.get(headerId).getName(), route.getName()));
            continue;
          }
          headerIDs.put(headerId, route);
        }
      }
    }

    // search for duplicate header ids for every transmitted PDU Destination
    Collection<SoAdPduRouteDestCache> pduRouteDestinations = pduRouteDestMap.get(connection);
    if (pduRouteDestinations != null)
    {
      Map<Long, SoAdPduRouteDestCache> headerIDs = new TreeMap<Long, SoAdPduRouteDestCache>();
      for (SoAdPduRouteDestCache destination : pduRouteDestinations)
      {
        Long headerId = destination.SoAdTxPduHeaderId;
        if (headerId != null)
        {
          if (headerIDs.containsKey(headerId))
          {
            context.message.notify(
                GeneratorOperationStatus.DUPLICATE_PDU_HEADER_IDS(connection.getName(), "SoAdPduRouteDest", headerIDs.get(headerId).getName(), destination.getName()));
            continue;
          }
          headerIDs.put(headerId, destination);
        }
      }

    }

  }

  /**
   * Reports a group whose header flag is off although one of its connections carries more than one
   * socket route or more than one PDU route destination.
   */
  private void assertPduHeaderEnable(final Context context, final Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap,
      final Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestMap, final SoAdSocketConnectionGroupCache group)
  {
    if (isHeaderModeRequired(group, socketRouteMap, pduRouteDestMap))
    {
      context.message.assertTrue(DataConverter.booleanValue(group.SoAdPduHeaderEnable), GeneratorOperationStatus.PDU_HEADER_ENABLED_FALSE(group.getName()));
    }
  }

  /**
   * With the flag off, no socket route or destination of the connection may carry a header ID;
   * each one that does is reported separately.
   */
  private void assertPduHeaderIdDisabled(final Context context,
      final Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap,
      final Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestinationMap, final SoAdSocketConnectionCache connection)
  {
    Iterable<SoAdSocketRouteCache> socketRoutes = socketRouteMap.get(connection);
    if (socketRoutes != null)
    {
      for (SoAdSocketRouteCache route : socketRoutes)
      {
        context.message.assertNull(route.SoAdRxPduHeaderId,
            GeneratorOperationStatus.PDU_HEADER_ID_ENABLED("SoAdSocketRoute", route.getName(), connection.getName()));
      }
    }

    Iterable<SoAdPduRouteDestCache> pduRouteDestinations = pduRouteDestinationMap.get(connection);
    if (pduRouteDestinations != null)
    {
      for (SoAdPduRouteDestCache destination : pduRouteDestinations)
      {
        context.message.assertNull(destination.SoAdTxPduHeaderId,
            GeneratorOperationStatus.PDU_HEADER_ID_ENABLED("SoAdPduRouteDest", destination.getName(), connection.getName()));
      }
    }
  }

  /**
   * With the flag on, every socket route and destination of the connection must carry a header ID.
   */
  private void assertPduHeaderIdEnabled(final Context context,
      final Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap,
      final Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestMap, final SoAdSocketConnectionCache connection)
  {
    Iterable<SoAdSocketRouteCache> socketRoutes = socketRouteMap.get(connection);
    if (socketRoutes != null)
    {
      for (SoAdSocketRouteCache route : socketRoutes)
      {
        context.message.assertNotNull(route.SoAdRxPduHeaderId,
            GeneratorOperationStatus.PDU_HEADER_ID_NOT_ENABLED("SoAdSocketRoute", route.getName(), connection.getName()));
      }
    }

    Iterable<SoAdPduRouteDestCache> pduRouteDestinations = pduRouteDestMap.get(connection);
    if (pduRouteDestinations != null)
    {
      for (SoAdPduRouteDestCache destination : pduRouteDestinations)
      {
        // A destination that references a whole group appears under every connection of that
        // group, so its message also names the group to tell which listing failed.
        String socketConnectionInRelationToDestinationGroup = "unknown";
        Reference<SoAdSocketConnectionGroupCache> socketConnectionGroupRef = destination.SoAdTxSocketConnOrSocketConnBundleRef.getGroup();
        if ((socketConnectionGroupRef != null) && (socketConnectionGroupRef.get() != null))
        {
          // name is not unique
          socketConnectionInRelationToDestinationGroup = connection.getName() + " of the SocketConnectionGroup " + socketConnectionGroupRef.get().getName();
        }
        else
        {
          socketConnectionInRelationToDestinationGroup = connection.getName(); //name is unique
        }
        context.message.assertNotNull(destination.SoAdTxPduHeaderId,
            GeneratorOperationStatus.PDU_HEADER_ID_NOT_ENABLED("SoAdPduRouteDest", destination.getName(), socketConnectionInRelationToDestinationGroup));
      }
    }
  }

  /**
   * Appends obj to the list kept for the connection and creates a LinkedList on first use. Entries
   * are not deduplicated, so the same object put twice counts twice in the size checks.
   */
  private <T> void doPut(final Map<SoAdSocketConnectionCache, Collection<T>> result, final T obj, final SoAdSocketConnectionCache connection)
  {
    if (result.containsKey(connection))
    {
      result.get(connection).add(obj);
    }
    else
    {
      Collection<T> routes = new LinkedList<T>();
      routes.add(obj);
      result.put(connection, routes);
    }
  }

  /**
   * Collects the transmit destinations of every PDU route, keyed by the socket connection or
   * connections their reference resolves to.
   */
  private Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> getPduRoutes(final SoAdConfigCache config)
  {
    Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> result = new HashMap<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>>();

    for (SoAdPduRouteCache route : config.SoAdPduRoute)
    {
      for (SoAdPduRouteDestCache dest : route.SoAdPduRouteDest)
      {
        put(result, dest, dest.SoAdTxSocketConnOrSocketConnBundleRef);
      }
    }

    return result;
  }

  /**
   * Groups the receive-side socket routes the same way, through their receive connection
   * reference.
   */
  private Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> getSocketRoutes(final SoAdConfigCache config)
  {
    Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> result = new HashMap<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>>();

    for (SoAdSocketRouteCache route : config.SoAdSocketRoute)
    {
      put(result, route, route.SoAdRxSocketConnOrSocketConnBundleRef);
    }

    return result;
  }

  /**
   * Returns true as soon as one connection has two or more socket routes or two or more
   * destinations. Both flags are recomputed for each connection, so only that connection's counts
   * decide. For example, one socket route plus two destinations on a connection makes headers
   * required, while one of each on every connection does not.
   */
  private boolean isHeaderModeRequired(final SoAdSocketConnectionGroupCache group, final Map<SoAdSocketConnectionCache, Collection<SoAdSocketRouteCache>> socketRouteMap,
      final Map<SoAdSocketConnectionCache, Collection<SoAdPduRouteDestCache>> pduRouteDestMap)
  {
    boolean multipleSocketRoutes = false;
    boolean multiplePduRoutes = false;
    for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection)
    {
      Collection<SoAdSocketRouteCache> socketRoutes = socketRouteMap.get(connection);
      multipleSocketRoutes = (socketRoutes != null) && (socketRoutes.size() > 1);

      Collection<SoAdPduRouteDestCache> pduRouteDestinations = pduRouteDestMap.get(connection);
      multiplePduRoutes = (pduRouteDestinations != null) && (pduRouteDestinations.size() > 1);

      if (multiplePduRoutes || multipleSocketRoutes)
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Resolves a route's connection reference. When no group is referenced, the route belongs to the
   * single referenced connection. Otherwise it is spread over all connections of the group, so a
   * bundle route counts once on each of them.
   */
  private <T> void put(final Map<SoAdSocketConnectionCache, Collection<T>> result, final T obj, final ConnectionReference ref)
  {
    SoAdSocketConnectionGroupCache group = ref.getGroup().get();
    if (group == null)
    {
      //Socket Connection 
      doPut(result, obj, ref.getConnection().get());
    }
    else
    {
      //Socket Connection Bundle
      for (SoAdSocketConnectionCache connection : group.SoAdSocketConnection)
      {
        //put obj for all connections in this bundle
        doPut(result, obj, connection);
      }
    }
  }
}
