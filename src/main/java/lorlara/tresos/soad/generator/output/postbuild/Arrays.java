/*
 * Builds the socket adapter's post-build configuration tables from a PostBuildModel and keeps them
 * as one immutable set of Arrays. newInstance runs in a fixed order: routing groups are laid out
 * as internal routing groups and an init bitmap, TX routes become PDU routes and virtual
 * destinations, and connections sorted by socket id become socket connections with their socket
 * routes and buffers. It ends with the routing group maps, the common and virtual destination
 * pairs and the enable bitmaps. Entries in one list point into others by index, so each list's
 * append order fixes those indices. One MemoryAllocator is passed to every step and counts the RAM
 * objects that each table entry needs.
 */
package lorlara.tresos.soad.generator.output.postbuild;

import lorlara.tresos.generator.ng.api.cds.ctypes.Array;
import lorlara.tresos.generator.ng.api.cds.ctypes.CType;
import lorlara.tresos.generator.ng.api.cds.ctypes.PrimitiveType;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt32;
import lorlara.tresos.generator.ng.api.cds.ctypes.UInt8;
import static lorlara.tresos.lib2.api.internal.Assert.assertNotNull;
import lorlara.tresos.soad.generator.intermediate.BufferPoolStatistics;
import lorlara.tresos.soad.generator.intermediate.IntermediateDestinationCache;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.RoutingGroupCollection;
import lorlara.tresos.soad.generator.intermediate.TxDestinationWithId;
import lorlara.tresos.soad.generator.intermediate.postbuild.BaseModel;
import lorlara.tresos.soad.generator.intermediate.postbuild.ExtToIntMap;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.RxRoute;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnectionGroups;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxDataRouteDestSoCon;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxDataRouteDestSoConUtils;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxDestination;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.output.flags.SoAd_PduRouteTypeFlags;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_CancelReceiveSoConMapType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_FixTxBufferIdToSoConIdInitMapCfgType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_PduRouteDestCommonType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_PduRouteDestVirtualType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_PduRouteType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_RoutingGroupExtToIntIdMapType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_RoutingGroupPduRouteDestMapType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_RoutingGroupSocketRouteDestMapMapType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_RoutingGroupSocketRouteDestMapType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConGroupType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConRxBufferCfgType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConTxBufferCfgType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SocketRouteDestType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SocketRouteType;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.tools.Functional;
import lorlara.tresos.soad.tools.MultiMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Immutable holder of the generated configuration tables and counts. Each Array field is null when
 * its source list was empty, so readers must check for null rather than for a zero length.
 */
public final class Arrays
{
    // Configuration Arrays
    public final Array<SoAd_SoConType> soCon;
    /**
     * One entry per socket connection group, built by SocketConnectionGroups after all connections
     * and TX buffers exist.
     */
    public final Array<SoAd_SoConGroupType> soConGroups;
    
    /**
     * Initial state of every internal routing group, one bit each, packed least significant bit
     * first into bytes, with one extra set bit just past the last internal group.
     */
    public final Array<UInt8> routingGroupStateBitMapInit;

    /**
     * Initial TX enable state of each virtual PDU route destination, one bit per destination in
     * 32-bit words, followed by one set bit at position equal to the destination count.
     */
    public final Array<UInt32> pduRouteDestVirtualTxEnableBitMapInit;
    /**
     * Initial RX enable state of each virtual socket route destination, one bit per entry of the
     * per-connection copy list, packed into 32-bit words.
     */
    public final Array<UInt32> socketRouteVirtDestRxEnableBitMapInit;
    /**
     * Socket routes of all connections, one connection after another; each SoAd_SoConType holds
     * the first index and count of its own slice.
     */
    public final Array<SoAd_SocketRouteType> socketRoute;
    /**
     * Socket route destinations in the order their routes were appended; rxDestinationsWithIdx
     * records each destination's position here.
     */
    public final Array<SoAd_SocketRouteDestType> socketRouteDest;
    
    /**
     * Indexed by SoAdTxPduId; ids with no configured route hold prototype entries.
     */
    public final Array<SoAd_PduRouteType> pduRoute;
    /**
     * Deduplicated common parts of virtual destinations; several virtual destinations may share
     * one entry by index.
     */
    public final Array<SoAd_PduRouteDestCommonType> pduRouteDestCommon;
    /**
     * Position i is the virtual PDU route destination with id i, one per destination and
     * connection pair.
     */
    public final Array<SoAd_PduRouteDestVirtualType> pduRouteDestVirtual;
    /**
     * Virtual destination ids grouped by connection and then by TX route; an entry's position is
     * the txDataId stored back into its triple.
     */
    public final Array<PrimitiveType> pduTxDataRouteMap;
    
    /**
     * One entry per connection for which SoAd_SoConRxBufferCfgType.newInstance returned an object.
     */
    public final Array<SoAd_SoConRxBufferCfgType> rxBufferCfg;
    
    /**
     * One entry per connection whose computed TX buffer capacity is positive.
     */
    public final Array<SoAd_SoConTxBufferCfgType> txBufferCfg;
    /**
     * Pairs a connection id with its TX buffer index, only for connections that received a TX
     * buffer.
     */
    public final Array<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> initListOfBufferFixedIds;
   
    /**
     * Indexed by rx PDU id, giving the connection and socket route to use for that PDU; gaps hold
     * prototype entries.
     */
    public final Array<SoAd_CancelReceiveSoConMapType> cancelReceiveMap;
    /**
     * External routing group ids of each TX destination, one after another; a common destination
     * refers to its run by first index.
     */
    public final Array<PrimitiveType> pduRouteDestRoutingGroupMap;
    /**
     * Virtual destination ids of each internal routing group, one after another, ascending within
     * each group.
     */
    public final Array<PrimitiveType> routingGroupPduRouteDestVirtualMap;
    /**
     * External routing group ids of each socket route destination, one after another; a socket
     * route destination refers to its run by first index.
     */
    public final Array<PrimitiveType> socketRouteRoutingGroupMap;
    /**
     * One start and count entry per internal routing group into
     * routingGroupPduRouteDestVirtualMap; position equals the internal routing group id.
     */
    public final Array<SoAd_RoutingGroupPduRouteDestMapType> routingGroupPduRouteDestMap;
    /**
     * One entry per external routing group giving its first internal routing group index and the
     * group index of its first connection.
     */
    public final Array<SoAd_RoutingGroupExtToIntIdMapType> routingGroupExtToIntIdMap;
    /**
     * One start and count entry per external routing group into rgToSocketRouteDestMapEntries.
     */
    public final Array<SoAd_RoutingGroupSocketRouteDestMapMapType> rgToSocketRouteDestMapMapEntries;
    /**
     * Socket route destination indices of each external routing group, ascending within each
     * group.
     */
    public final Array<PrimitiveType> rgToSocketRouteDestMapEntries;

    // SoAd_Ram
    public final MemoryAllocator allocator;
    /**
     * Receives the final currentConnectionIndex, which is the total number of internal routing
     * groups.
     */
    public final int maxConnectionIndex;

    /**
     * Number of TX buffer configurations, that is, connections with a fixed TX buffer.
     */
    public final long fixedBufferCount;
    /**
     * Pool count collected by BufferPoolStatistics while SocketConnectionGroups.getGroups runs.
     */
    public final long bufferPoolCount;
    /**
     * Length of the per-connection RX destination copy list, one per destination for each
     * connection that carries its route.
     */
    public final long socketRouteVirtualDestCount;

    /**
     * Runs every build step on the model and returns the finished table set. The steps share local
     * lists, and later steps read indices written by earlier ones. TX routes must be processed
     * before connections, because makeConnection consumes txRoutesPerConnection and the triples.
     * Connections must be processed before the common and virtual destinations, because
     * makeConnection assigns each triple its txDataId.
     */
    public static Arrays newInstance(final TypeVariantFactory factory,
                                     final PostBuildModel model)
    {
        // Only the model is checked; a null factory fails at its first use.
        assertNotNull("model", model);
        
        final RoutingGroupCollection routingGroups = model.getRoutingGroups();

        // Sorting by socket id here and again in the connection loop below keeps group indices
        // consistent with the soConId that each connection later receives.
        final SocketConnectionGroups socketConnectionGroups =
            new SocketConnectionGroups(factory, model, Functional.<SocketConnection>
                                       sorted(model.getConnections(), CONNECTION_SORTING_CRITERIA));

        // Bit i holds the init state of internal routing group i; the bits are filled run by run
        // in the loop below.
        final BitSet extToIntInitValues = new BitSet();
 
        final List<SoAd_RoutingGroupExtToIntIdMapType> routingGroupExtToIntIdMap = new LinkedList<>();

        // Exclusive end index of the internal routing groups that belong to TX-triggerable
        // external groups; it stays 0 when none exists.
        int maxInternalRoutingGroupTriggerableIndex = 0;
        int routingGroupId = 0;
        int currentConnectionIndex = 0;

        // Each map entry is one external routing group with its set of grouped connection ids. The
        // map's iteration order decides the external id, because routingGroupId counts up once per
        // entry.
        for (final Map.Entry<Long, Set<Long>> entry : model.getRoutingGroupIdToGroupedConnectionsMap().entrySet())
        {
        	int numberOfConnections = entry.getValue().size();
        	
    		// An empty set gives a null first id, which is passed on as is to
    		// getGroupIndexByFirstConnectionId.
    		Iterator<Long> pos = entry.getValue().iterator();
    		
			Long firstConnectionId= pos.hasNext() ? pos.next() : null;
        	
    		// The mapping entry records where this external group's run of internal groups starts,
    		// before currentConnectionIndex moves past it.
    		routingGroupExtToIntIdMap.add(SoAd_RoutingGroupExtToIntIdMapType.newInstance(factory, model,
                    currentConnectionIndex, socketConnectionGroups.getGroupIndexByFirstConnectionId(firstConnectionId)));

            /* every routing group occupies at least one internal routing group */
            final int connectionCount = Math.max(1, numberOfConnections);

            // Because ids rise with iteration, this keeps the end of the furthest triggerable run.
            // For example, if triggerable group 0 has two connections (internal 0 to 1) and
            // triggerable group 1 has none (internal 2), the end is 3.
            if (routingGroupId < routingGroups.getTxTriggerableGroupCount())
            {
                maxInternalRoutingGroupTriggerableIndex =
                        Math.max(currentConnectionIndex + connectionCount,
                            maxInternalRoutingGroupTriggerableIndex);
            }

            // Every internal group in the run copies the external group's init value. For example,
            // group 0 set true with three connections and group 1 set false with an empty set give
            // bits 0 to 2 true, bit 3 false, and an index of 4.
            extToIntInitValues.set(currentConnectionIndex,
                                   currentConnectionIndex + connectionCount,
                                   routingGroups.getInitValue(routingGroupId++));

            // The next external group's run starts right after this one, so the runs tile 0 to
            // currentConnectionIndex without gaps.
            currentConnectionIndex += connectionCount;
        }


        // Built from the same map as the runs above, so its external to internal translation
        // matches routingGroupExtToIntIdMap.
        final ExtToIntMap extToIntMapModel = new ExtToIntMap(model.getRoutingGroupIdToGroupedConnectionsMap());

        /* ensure that the whole bitmap will be created, avoid edge-cases
         * where there is no routing group */
        extToIntInitValues.set(currentConnectionIndex);
        
        // BitSet.size() is the allocated capacity in whole 64-bit words, not the highest set bit,
        // so the byte count follows capacity. With four internal groups and the extra bit at 4,
        // size() is 64, which gives 8 bytes.
        final int extToIntInitValueByteSize = (extToIntInitValues.size() + 7) / 8;
        
        final int[] bytes = new int[extToIntInitValueByteSize];
        // Bit n goes to byte n/8 at position n%8. For example, bit 10 sets 0x04 in byte 1.
        for (int bit = 0; bit < extToIntInitValues.size(); bit++)
        {
            if (extToIntInitValues.get(bit))
            {
                bytes[bit/8] |=  1 << (bit%8) ;
            }
        }
        final List<UInt8> routingGroupStateBitMapInit = new LinkedList<>();
        for (final int item : bytes)
        {
        	routingGroupStateBitMapInit.add(new UInt8(item));
        }

        // The allocator receives the routing group state size in bytes before any other RAM object
        // is added.
        final MemoryAllocator allocator = MemoryAllocator.newInstance(model, extToIntInitValueByteSize);

        // Reserves one group state RAM object per socket connection group, before the per-route
        // objects added later.
        for (long i = 0; i < socketConnectionGroups.getNumberOfSocketConnectionGroups(); i++)
        {
            allocator.addGroupStateObject();
        }

        final List<SoAd_SocketRouteType> socketRoutes = new LinkedList<>();
        final List<SoAd_SocketRouteDestType> socketRouteDests = new LinkedList<>();

        final List<SoAd_PduRouteType> pduRoutes = new LinkedList<>();
        final List<SoAd_PduRouteDestCommonType> pduRouteCommonDestinations = new LinkedList<>();
        final List<SoAd_PduRouteDestVirtualType> pduRouteVirtualDestinations = new LinkedList<>();
        final List<PrimitiveType> pduTxDataRouteMap = new LinkedList<>();

        final List<SoAd_SoConRxBufferCfgType> rxBufferCfgs = new LinkedList<>();
        final List<SoAd_SoConTxBufferCfgType> txBufferCfgs = new LinkedList<>();
        final List<SoAd_CancelReceiveSoConMapType> cancelReceiveMap = new LinkedList<>();

        final List<PrimitiveType> pduRouteDestRoutingGroupMap = new LinkedList<>();

        final List<PrimitiveType> routingGroupPduRouteDestVirtualMap= new LinkedList<>();
        final List<PrimitiveType> socketRouteRoutingGroupMap= new LinkedList<>();
        final List<SoAd_RoutingGroupPduRouteDestMapType> routingGroupPduRouteDestMap = new LinkedList<>();
        final List<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> initListOfBufferFixedIds = new LinkedList<>();

        // One triple per TX route, virtual destination and connection; makeConnection later stores
        // each triple's txDataId.
        final Collection<TxDataRouteDestSoCon> txDataRouteDestSoConTriples = new LinkedList<>();

        // Collects, for each connection, the TX routes that have a destination on it;
        // makeConnection reads it per connection.
        final MultiMap<SocketConnection, TxRoute> txRoutesPerConnection = new MultiMap<>();
        final Map<Integer, TxRoute> txRoutesOverTxDataId = new HashMap<>();
        // Its size before each append is the id of the next virtual PDU route destination.
        final List<IntermediateDestinationCache> intermediateDestinations = new LinkedList<>();
        final List<TxDestinationWithId> sortedDestinationList = new LinkedList<>();
        // Keyed by virtual destination id; destinations without external routing groups get no key
        // and are treated as enabled at init.
        final Map<Integer,Boolean> virtualDestinationsEnabledAtInit = new HashMap<>();

        /*
         * fill pdu/rx lookup tables and map pdu route destinations to
         * arrays
         */
        final Map<Long, Set<PrimitiveType>> txDestinationsPerGroup = new HashMap<>
                                                                  (model.getRoutingGroups().getNumberOfRoutingGroups());

        int destinationCounter = 0;

        // Routes are sorted by SoAdTxPduId, so virtual destination ids rise with PDU id and each
        // route's destinations form one contiguous block.
        for (final TxRoute route : Functional.<TxRoute>sorted(model.getTxRoutes(), TX_ROUTE_SORTING_CRITERIA))
        {
            // First virtual destination id of this route; the count passed to SoAd_PduRouteType is
            // the size growth over the route.
            final int firstDestIdx = intermediateDestinations.size();
            
            // The PDU id is also the route's index in pduRoutes.
            final int pduId = (int) route.getSoAdTxPduId();

            final Collection<TxDestination> destinations = route.getDestinations();

            for (final TxDestination destination : destinations)
            {
                sortedDestinationList.add(new TxDestinationWithId(destination, destinationCounter));

                // Every virtual destination made from this destination, one per connection, shares
                // this start of its routing group id run.
                final int firstRoutingGroupIndex = pduRouteDestRoutingGroupMap.size();

                for (final Long group : destination.getExternalRoutingGroupIds())
                {
                    pduRouteDestRoutingGroupMap.add(factory.routingGroupId.makeInstance(group));
                }

                // The route is registered with the allocator once per destination that has at
                // least one TX-triggerable routing group.
                if (destination.getNumberOfTxTriggerableRoutingGroups() > 0)
                {
                    allocator.addMaxTriggerTransmitTxRoute(route);
                }

                // Each connection of a destination yields its own virtual destination, whose id is
                // the current list size.
                for (final SocketConnection connection : destination.getConnections())
                {
                    final Integer pduRouteVirtualDestId = intermediateDestinations.size();
                    final IntermediateDestinationCache intermediateDestination =
                             new IntermediateDestinationCache(destination, route, firstRoutingGroupIndex,
                                                              pduRouteVirtualDestId, destinationCounter);
                    
                    intermediateDestinations.add(intermediateDestination);
                    
                    txRoutesPerConnection.put(connection, route);
                    
                    // Appended in the same order as intermediateDestinations, so later the virtual
                    // list position equals the virtual id.
                    txDataRouteDestSoConTriples.add(new TxDataRouteDestSoCon(route, intermediateDestination, connection));

                    for (final Long externalRoutingGroupId : destination.getExternalRoutingGroupIds())
                    {
                        // a destination enabled by any of its routing groups stays enabled
                        if (virtualDestinationsEnabledAtInit.containsKey(pduRouteVirtualDestId))
                        {
                            // Only a stored false is replaced, so the result is the OR of all
                            // group init values. Groups set false then true give true, and true
                            // then false stays true.
                            if (virtualDestinationsEnabledAtInit.get(pduRouteVirtualDestId) == false)
                            {
                                virtualDestinationsEnabledAtInit.put(pduRouteVirtualDestId, 
                                                                     routingGroups.getInitValue(
                                                                		externalRoutingGroupId.intValue()));
                            }                            
                        }
                        else
                        {
                            // The first routing group seen for this virtual destination sets the
                            // starting value.
                            virtualDestinationsEnabledAtInit.put(pduRouteVirtualDestId, 
                                                                 routingGroups.getInitValue(
                                                            			externalRoutingGroupId.intValue()));
                        }

                        // The internal id depends on the external group, the socket id of the
                        // destination's first connection and this connection's socket id. It is
                        // widened to long to match the map key.
                        final Long internalRoutingGroupId = (long) extToIntMapModel
                                      .getInternalRoutingGroupIdForExternalRoutingGroupId
                                                (externalRoutingGroupId.intValue(),
                                                 destination.getConnections().get(0).getSocketId(),
                                                 connection.getSocketId());

                        final PrimitiveType mapEntry = factory.virtualPduRouteId.makeInstance(pduRouteVirtualDestId);

                        // Each internal routing group collects the virtual destination ids it
                        // enables.
                        if (txDestinationsPerGroup.get(internalRoutingGroupId) != null)
                        {
                            txDestinationsPerGroup.get(internalRoutingGroupId).add(mapEntry);
                        }
                        else
                        {
                            // The TreeSet orders entries by value, so each group's run in
                            // routingGroupPduRouteDestVirtualMap is ascending. Entries with equal
                            // values are kept only once.
                            txDestinationsPerGroup.put(internalRoutingGroupId, new TreeSet<>(
                                                       new Comparator<PrimitiveType>() {
                                                           public int compare(PrimitiveType o1, PrimitiveType o2) {
                                                               return Long.compare(o1.getValue(), o2.getValue());
                                                           }
                                                       }
                                                   ));

                            txDestinationsPerGroup.get(internalRoutingGroupId).add(mapEntry);
                        }
                    }
                }
            }
            
            final int apiIndex = route.getApiIndex();
            // The route covers the virtual ids from firstDestIdx to the current size; a route
            // without destinations gets a count of 0.
            final SoAd_PduRouteType pduRoute = SoAd_PduRouteType.newInstance(factory, model, route, firstDestIdx,
                                     intermediateDestinations.size() - firstDestIdx, 
                                     SoAd_PduRouteTypeFlags.newInstance(route.getApiType(), route.isLastIsBest(),
                                             route.isMetaDataTypeSetToSoConId16(), route.getSoAdSkipIfTxConfirmation()),
                                     apiIndex);
                    
            // Pads with nulls so that the route sits at its PDU id. For example, PDU ids 0 and 3
            // leave indices 1 and 2 null until the prototype pass below.
            while (pduRoutes.size() <= pduId)
            {
                pduRoutes.add(null);
            }      
            pduRoutes.set(pduId, pduRoute);
            
            /* write comment */
            setComment(pduRoute, pduId, route);
        }

        // fill out the pdu route array where no routes defined 
        for (int idx = 0; idx < pduRoutes.size(); idx++)
        {
        	// Every null slot left by the padding above becomes a prototype entry, so no element
        	// of pduRoutes is null.
        	if (pduRoutes.get(idx) == null)
        	{
        		pduRoutes.set(idx, SoAd_PduRouteType.newPrototype(factory, model.getMemberSorter(), model.getCompilerAbstraction()));
        	}
        }

        /* map the triggerable internal routing groups to their virtual pdu route destinations */
        int triggerableInternalRoutingGroupId = 0;

        // Adds exactly one entry per internal group from 0 up to the triggerable end, in order, so
        // an entry's position equals its internal group id.
        while (maxInternalRoutingGroupTriggerableIndex != 0 &&
               triggerableInternalRoutingGroupId < maxInternalRoutingGroupTriggerableIndex)
        {
            final Set<PrimitiveType> destinations =
                    txDestinationsPerGroup.get((long) triggerableInternalRoutingGroupId);

            if (destinations != null)
            {
                // The start is the current map size and the count is the set size. For example,
                // groups {2,5}, none and {1} give entries (0,2), (2,0), (2,1) and a map of
                // [2,5,1].
                routingGroupPduRouteDestMap.add(SoAd_RoutingGroupPduRouteDestMapType.newInstance(factory, model,
                                                routingGroupPduRouteDestVirtualMap.size(), destinations.size()));

                routingGroupPduRouteDestVirtualMap.addAll(destinations);
            }
            else
            {
                /* dummy for destination less routing group */
                routingGroupPduRouteDestMap.add(SoAd_RoutingGroupPduRouteDestMapType.newInstance(factory, model,
                                                routingGroupPduRouteDestVirtualMap.size(), 0));
            }

            triggerableInternalRoutingGroupId++;
        }
        
        /**
         * The remaining, non triggerable internal routing groups get their map entries as well
         */
        int nontriggerableInternalRoutingGroupId = maxInternalRoutingGroupTriggerableIndex;
        
        // Continues from the triggerable end up to the total number of internal routing groups, so
        // both loops together give every internal group one entry in index order.
        while (                                                     nontriggerableInternalRoutingGroupId <
               extToIntMapModel.getNumberOfInternalRoutingGroups())
        {
            final Set<PrimitiveType> destinations =
                   txDestinationsPerGroup.get((long) nontriggerableInternalRoutingGroupId);

            if (destinations != null)
            {
                routingGroupPduRouteDestMap.add(        SoAd_RoutingGroupPduRouteDestMapType.newInstance(factory, model,
                                                routingGroupPduRouteDestVirtualMap.size(), destinations.size()));
                routingGroupPduRouteDestVirtualMap.addAll(destinations);
            } else
            {
               /* put here the dummy */
                routingGroupPduRouteDestMap.add(
                        SoAd_RoutingGroupPduRouteDestMapType.newInstance(factory, model, routingGroupPduRouteDestVirtualMap.size(), 0));
            }
            nontriggerableInternalRoutingGroupId++;
        }
        
        final List<SoAd_SoConType> connections = new LinkedList<>();
        
        /**
         * Socket route destinations with their index in the socket route destination array
         */
        final Map<RxDestination,Integer> rxDestinationsWithIdx = new HashMap<>();
        
        // Filled by makeSocketRoutes with each RX destination repeated once per connection
        // carrying its route; its size is the virtual RX destination count.
        final List<RxDestination> listOfRxDestinationsCopiedForSoconCount = new ArrayList<>();
            
        // The position of each connection in the list becomes its soConId, so it follows the same
        // socket id order used for the connection groups.
        for (final SocketConnection connection : Functional.<SocketConnection>
                                                 sorted(model.getConnections(), CONNECTION_SORTING_CRITERIA))
        {
            final SoAd_SoConType socketConnection =
                        makeConnection(factory, model, connection, allocator,
                                       socketRoutes, socketRouteDests, txRoutesPerConnection.get(connection),
                                       pduTxDataRouteMap, txDataRouteDestSoConTriples,
                                       txRoutesOverTxDataId, connections.size(), rxBufferCfgs, txBufferCfgs,
                                       cancelReceiveMap, socketRouteRoutingGroupMap,
                                       socketConnectionGroups.getGroupIndex(connection), 
                                       socketConnectionGroups, rxDestinationsWithIdx, 
                                       initListOfBufferFixedIds, listOfRxDestinationsCopiedForSoconCount);

            connections.add(socketConnection);
        }
        
        final List<SoAd_RoutingGroupSocketRouteDestMapMapType> rgToSocketRouteDestMapMapEntries = new ArrayList<>();
        final List<PrimitiveType> rgToSocketRouteDestMapEntries = new ArrayList<>();
        
        // Needs rxDestinationsWithIdx, which is complete only after every connection has built its
        // socket routes.
        createRoutingGroupToSocketRouteDestinationMap(factory, model, rxDestinationsWithIdx, 
                                                      model.getRoutingGroupToRxDestinationMap(), 
                                                      rgToSocketRouteDestMapMapEntries, rgToSocketRouteDestMapEntries);
        
        // virtual destination is created from connections and pdu routes, it must be called here
        // where both are filled
        createDestinationCommonAndVirtualListPair(factory, model, allocator, txDataRouteDestSoConTriples,
                                                  pduRouteCommonDestinations, pduRouteVirtualDestinations);
        
        // The position in pduRouteVirtualDestinations equals the virtual destination id, which is
        // the key in virtualDestinationsEnabledAtInit.
        final List<UInt32> pduRouteDestVirtualTxEnableBitMapInit= createPduRouteDestVirtualTxEnabledBitMapInit(pduRouteVirtualDestinations,
                                                                   virtualDestinationsEnabledAtInit);
        
        final long socketRouteVirtualDestCount = listOfRxDestinationsCopiedForSoconCount.size();
        
        final List<UInt32> socketRouteVirtDestRxEnableBitMapInit= createSocketRouteVirtDestRxEnableBitMapInit(listOfRxDestinationsCopiedForSoconCount, routingGroups);
        
        // makeTxBuffer appends one configuration per connection with a positive TX capacity, so
        // the list size is the fixed buffer count.
        final long fixedBuffersCount =  txBufferCfgs.size();
        
        final BufferPoolStatistics bufferPoolStatistics = new BufferPoolStatistics();
        
        // getGroups fills bufferPoolStatistics, so poolCount can be read only after this call.
        final List<SoAd_SoConGroupType> soConGroups = socketConnectionGroups.getGroups(allocator, txBufferCfgs, bufferPoolStatistics);
        
        final long bufferPoolCount = bufferPoolStatistics.poolCount;
             
        // The first argument, currentConnectionIndex, becomes maxConnectionIndex.
        return new Arrays(
                    currentConnectionIndex,
                    fixedBuffersCount,
                    bufferPoolCount,
                    routingGroupStateBitMapInit,
                    pduRouteDestVirtualTxEnableBitMapInit,
                    socketRouteVirtDestRxEnableBitMapInit,
                    socketRouteVirtualDestCount,
                    connections,
                    soConGroups,
                    pduRoutes,
                    socketRoutes,
                    socketRouteDests,
                    pduRouteCommonDestinations,
                    pduRouteVirtualDestinations,
                    pduTxDataRouteMap,
                    rxBufferCfgs,
                    txBufferCfgs, 
                    initListOfBufferFixedIds,
                    cancelReceiveMap,
                    pduRouteDestRoutingGroupMap,
                    routingGroupPduRouteDestVirtualMap,
                    socketRouteRoutingGroupMap,
                    routingGroupPduRouteDestMap,
                    routingGroupExtToIntIdMap,
                    rgToSocketRouteDestMapMapEntries,
                    rgToSocketRouteDestMapEntries,
                    allocator);
    }

    /**
     * builds a bit vector with one bit set for each virtual socket route destination
     * that is enabled at init, plus one additional bit for the search algorithm
     */
    private static List<UInt32> createSocketRouteVirtDestRxEnableBitMapInit(List<RxDestination> listOfRxDestinationsCopiedForSoconCount, RoutingGroupCollection routingGroups)
    {
        // Entry i of the copy list corresponds to bit i.
        final List<UInt32> socketRoutDestRxEnabledInit = new LinkedList<>();
        final int socketRouteVirtualDestsCount = listOfRxDestinationsCopiedForSoconCount.size();
        final int ADDITIONALBITFORSEARCHALGORITHM = 1;
        // The size passed is only a capacity hint; bits are set only for indices below the copy
        // count.
        BitSet rxenabledInitValues = new BitSet(socketRouteVirtualDestsCount + ADDITIONALBITFORSEARCHALGORITHM);
        int currentVirtDestIndex = 0;
        for (final RxDestination rxDestination : listOfRxDestinationsCopiedForSoconCount)
        {
            // The first external routing group that is enabled at init sets the bit, and the loop
            // stops there.
            for (final Long rgId : rxDestination.getExternalRoutingGroupIds() )
            {
                final boolean routingGroupIdEnabledAtInit = routingGroups.getInitValue(rgId.intValue());
                if (routingGroupIdEnabledAtInit == true)
                {
                    rxenabledInitValues.set(currentVirtDestIndex);
                    break;
                }                
            }
            // A destination with no external routing groups is always enabled at init.
            if (rxDestination.getExternalRoutingGroupIds().size() == 0)
            {
                rxenabledInitValues.set(currentVirtDestIndex);
            }
            currentVirtDestIndex++;
        } 
        final int WORDSIZE             = 32 ;
        // Rounds up the count plus one extra bit to whole 32-bit words. For example, 31
        // destinations need (31+1+31)/32 = 1 word and 32 need 2.
        int socketRouteDestRxEnabledInitValueWordSize = ((socketRouteVirtualDestsCount + ADDITIONALBITFORSEARCHALGORITHM + WORDSIZE - 1)) / (WORDSIZE);
        final int[] words = new int[socketRouteDestRxEnabledInitValueWordSize];
        // Loops up to BitSet capacity, but set bits are all below the destination count, so their
        // word index stays within the array.
        for (int currentBit = 0; currentBit < rxenabledInitValues.size(); currentBit++)
        {
            if (rxenabledInitValues.get(currentBit))
            {
                // Bit 31 makes the int negative; the unsigned conversion below turns it into
                // 0x80000000 rather than a negative value.
                words[currentBit/WORDSIZE] |=  1 << (currentBit%WORDSIZE) ;
            }
        }
        for (final int item : words)
        {
            socketRoutDestRxEnabledInit.add(new UInt32(Integer.toUnsignedLong(item)));
        }
        return socketRoutDestRxEnabledInit;
    }

    /**
     * Packs one TX enable bit per virtual PDU route destination into 32-bit words, with one extra
     * bit set right after the last destination. Destinations missing from the init map count as
     * enabled.
     */
    private static List<UInt32> createPduRouteDestVirtualTxEnabledBitMapInit(List<SoAd_PduRouteDestVirtualType> pduRouteVirtualDestinations, 
                                                                             Map<Integer,Boolean> virtualDestinationsEnabledAtInit)
    {
        final List<UInt32> pduRouteDestVirtualTxEnableBitMapInit = new LinkedList<>();
        BitSet virtDestTxEnabledInitValues = new BitSet();
        for (int virtualDestinationIndex = 0; pduRouteVirtualDestinations.size() > virtualDestinationIndex; virtualDestinationIndex++)
        {
            // A missing key means the destination had no external routing groups, so the bit is
            // set to enabled.
            if ( virtualDestinationsEnabledAtInit.containsKey(virtualDestinationIndex))
            {
                virtDestTxEnabledInitValues.set(virtualDestinationIndex, virtualDestinationsEnabledAtInit.get(virtualDestinationIndex));
            }
            else
            {
                virtDestTxEnabledInitValues.set(virtualDestinationIndex, true);
            }
        }
        // The extra bit sits at the index equal to the destination count.
        virtDestTxEnabledInitValues.set(pduRouteVirtualDestinations.size());
        // (n+32)/32 gives enough words for bits 0 to n. For example, 32 destinations give 2 words,
        // with the extra bit 32 in word 1.
        int virtDestTxEnabledInitValueWordSize = (pduRouteVirtualDestinations.size() + 32) / 32;
        final int[] words = new int[virtDestTxEnabledInitValueWordSize];
        // Only bits up to the destination count are ever set, so the larger BitSet capacity never
        // indexes past the words array.
        for (int currentBit = 0; currentBit < virtDestTxEnabledInitValues.size(); currentBit++)
        {
            if (virtDestTxEnabledInitValues.get(currentBit))
            {
                words[currentBit/32] |=  1 << (currentBit%32) ;
            }
        }
        for (final int item : words)
        {
            pduRouteDestVirtualTxEnableBitMapInit.add(new UInt32(Integer.toUnsignedLong(item)));
        }
        return pduRouteDestVirtualTxEnableBitMapInit;
    }

    /**
     * For each external routing group id from 0 to the group count, appends the sorted socket
     * route destination indices of its RX destinations. It also appends one start and count entry,
     * so an entry's position equals the external group id.
     */
    private static void createRoutingGroupToSocketRouteDestinationMap(TypeVariantFactory factory, PostBuildModel model,
                                                                      Map<RxDestination,Integer> rxDestinationsWithIdx,
                                                                      MultiMap<Long, RxDestination> routingGroupToRxDestinationMap,
                                                                      List<SoAd_RoutingGroupSocketRouteDestMapMapType> rgToSocketRouteDestMapMapEntries,
                                                                      List<PrimitiveType> rgToSocketRouteDestMapEntries)
    {
        final int numberOfExternalRoutingGroups = model.getRoutingGroups().getNumberOfRoutingGroups();
        for (int currentExternalRoutingGroupId = 0; currentExternalRoutingGroupId < numberOfExternalRoutingGroups; currentExternalRoutingGroupId++)
        {
            // The start index of this group's run is the shared list's size before the run is
            // appended.
            int startingIndexOfMapEntries = rgToSocketRouteDestMapEntries.size();
            //destination ids for current routing group
            final Collection<RxDestination> destinationsForCurrentRoutingGroup = routingGroupToRxDestinationMap.get((long) currentExternalRoutingGroupId);
            List<PrimitiveType> sortableTempList = new ArrayList<>();
            for (final RxDestination rxDestination : destinationsForCurrentRoutingGroup)
            {
                // Each RX destination is replaced by its index in the socket route destination
                // array, as recorded by makeSocketRoutes.
                sortableTempList.add(factory.socketRouteDestId.makeInstance(rxDestinationsWithIdx.get(rxDestination)));
            }
            // Sorted ascending by value within the group. For example, destinations at indices 7
            // and 2 are stored as [2,7].
            sortableTempList.sort(Comparator.comparing(PrimitiveType::getValue));
            rgToSocketRouteDestMapEntries.addAll(sortableTempList);
            // The count is the number of destinations collected for this group, which matches the
            // run just appended.
            final SoAd_RoutingGroupSocketRouteDestMapMapType destMapMapEntry = SoAd_RoutingGroupSocketRouteDestMapMapType.newInstance(factory, model, startingIndexOfMapEntries, destinationsForCurrentRoutingGroup.size());
            destMapMapEntry.setComment(String.format("%s %d", "RoutingGroupId", currentExternalRoutingGroupId));
            rgToSocketRouteDestMapMapEntries.add(destMapMapEntry);
        }
    }

 
    /**
     * Turns each triple into one virtual PDU route destination, in triple order, so the virtual
     * list position equals the virtual id. Common parts are deduplicated by equals, and each
     * virtual destination refers to the index of its shared common entry.
     */
    private static void createDestinationCommonAndVirtualListPair(TypeVariantFactory factory, 
            PostBuildModel model, MemoryAllocator allocator, Collection<TxDataRouteDestSoCon> txDataRouteDestSoConTriples,
            List<SoAd_PduRouteDestCommonType> pduRouteCommonDestinations,
            List<SoAd_PduRouteDestVirtualType> pduRouteVirtualDestinations )
    {
        int commonIdCntr = -1;
        
        for (final TxDataRouteDestSoCon txDataRouteDestSoCon : txDataRouteDestSoConTriples)
        {
            final IntermediateDestinationCache intermediateDestination = txDataRouteDestSoCon.intermediateDestination; 
            final TxDestination destination = intermediateDestination.getDestination();
            final TxRoute route = intermediateDestination.getRoute();
            final int pduRouteDestVirtualId  = intermediateDestination.getPduRoutDestIdx();
            final TxRoute txRoute = txDataRouteDestSoCon.txRoute;
            final long soadTxPduId = txRoute.getSoAdTxPduId();
            final int firstRoutingGroupIndex = intermediateDestination.getFirstRoutingGroupIndex();
            final SocketConnection soCon = txDataRouteDestSoCon.socketConnection;
            // Assigned in makeConnection, which is why this method runs only after all connections
            // are built.
            final long soadTxDataId = txDataRouteDestSoCon.txDataId;
            
            // the common destination is created here; equal common destinations are added only once
            final SoAd_PduRouteDestCommonType commonDest = SoAd_PduRouteDestCommonType.newInstance(factory, model, 
                                            destination, firstRoutingGroupIndex, soadTxPduId);
            // The comment index is the list size before the duplicate check, so it is correct only
            // when the entry turns out to be new.
            commonDest.setComment(String.format("[%d] %s ", new Integer(pduRouteCommonDestinations.size()), route.getIdentifier()));

            // The contains and indexOf checks scan the list linearly and rely on
            // SoAd_PduRouteDestCommonType equality.
            if (!pduRouteCommonDestinations.contains(commonDest))
            {
                pduRouteCommonDestinations.add(commonDest);
                commonIdCntr = pduRouteCommonDestinations.size() - 1;
            }
            else
            {
                // For a repeat, commonIdCntr becomes the old index. A new entry always lands at
                // the end and takes its index from the list size.
                commonIdCntr = pduRouteCommonDestinations.indexOf(commonDest);
            }
            
            // Links this virtual destination to its connection, its common entry index, its PDU id
            // and its txDataId.
            final SoAd_PduRouteDestVirtualType virtualDest = SoAd_PduRouteDestVirtualType.newInstance(factory, model, allocator,
                                                                soCon, pduRouteDestVirtualId, commonIdCntr, soadTxPduId, soadTxDataId);
            virtualDest.setComment(String.format("[%d] %s (%s)", new Integer(pduRouteDestVirtualId),
                                                     destination.getIdentifier(), route.getIdentifier()));

            pduRouteVirtualDestinations.add(virtualDest);
            
            // Reserves one RAM object per virtual destination, in step with the list.
            allocator.addPduRouteDestVirtualObject();
        }
    }
    
    /**
     * Builds one socket connection entry and appends its socket routes, TX data route slice, TX
     * and RX buffers and fixed buffer mapping to the shared lists. The start indices recorded
     * before each append, with the size growth afterwards, become the first index and count fields
     * of SoAd_SoConType.
     */
    private static SoAd_SoConType makeConnection(final TypeVariantFactory factory,
                                                 final PostBuildModel model,
                                                 final SocketConnection connection,
                                                 final MemoryAllocator allocator,
                                                 final Collection<SoAd_SocketRouteType> socketRoutes,
                                                 final Collection<SoAd_SocketRouteDestType> socketRouteDests,
                                                 final Collection<TxRoute> pduRoutes,
                                                 final List<PrimitiveType> pduTxDataRouteMap,
                                                 final Collection<TxDataRouteDestSoCon> txDataRouteDestSoConTriples,
                                                 final Map<Integer, TxRoute> txRoutesOverTxDataId,
                                                 final int soConId,
                                                 final List<SoAd_SoConRxBufferCfgType> rxBufferCfgs,
                                                 final Collection<SoAd_SoConTxBufferCfgType> txBufferCfgs,
                                                 final List<SoAd_CancelReceiveSoConMapType> cancelReceiveSoConMaps, 
                                                 final List<PrimitiveType> socketRouteRoutingGroupMap,
                                                 final long groupId, 
                                                 final SocketConnectionGroups socketConnectionGroups, 
                                                 final Map<RxDestination,Integer> rxDestinationsWithIdx, 
                                                 final List<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> initListOfBufferFixedIds,
                                                 final List<RxDestination> listOfRxDestinationsCopiedForSoconCount)
    {
        /*
         * each socket route as a one to many mapping with socket route
         * destinations
         */
        final int socketRouteFirstIndex = makeSocketRoutes(factory, model, connection, allocator, socketRoutes,
                                                           socketRouteDests, cancelReceiveSoConMaps, soConId, socketRouteRoutingGroupMap,
                                                           rxDestinationsWithIdx, listOfRxDestinationsCopiedForSoconCount);
        // The number of socket routes this connection appended.
        final int socketRouteCnt = socketRoutes.size() - socketRouteFirstIndex;

        // This connection's slice of pduTxDataRouteMap starts here; later connections append after
        // it.
        final int pduRouteFirstIndex = pduTxDataRouteMap.size();

        /* ensure that pdu txDataRout stays sorted by txRoute */
        for (final TxRoute route : Functional.<TxRoute>sorted(pduRoutes, TX_ROUTE_SORTING_CRITERIA))
        {
            // Only triples for this connection and route are taken, ordered by destination id.
            // Each gets the next global position as its txDataId; for example, if the map holds 5
            // entries, the first triple gets 5.
            for (final TxDataRouteDestSoCon triplet : Functional.<TxDataRouteDestSoCon>sorted(
                                                       TxDataRouteDestSoConUtils.filterForDestinations(txDataRouteDestSoConTriples, connection, route),
                                                       TX_DATA_ROUTE_DEST_SOCON_SORTING_DESTINATIONS_CRITERIA))
            {
                final PrimitiveType txData = factory.virtualPduRouteId
                                    .makeInstance(triplet.intermediateDestination.getPduRoutDestIdx());
                final Integer txDataId = pduTxDataRouteMap.size();
                // Stored on the shared triple so that the virtual destination can carry its
                // txDataId later.
                triplet.txDataId = txDataId;

                txRoutesOverTxDataId.put(txDataId, route);

                txData.setComment(String.format("[%d] %s : %s", txDataId, connection.getIdentifier(),
                                  route.getIdentifier()));

                pduTxDataRouteMap.add(txData);
                // One RAM data object per TX data route entry.
                allocator.addPduRouteDestVirtualDataObject();
            }
        }

        final int pduRouteCnt = pduTxDataRouteMap.size() - pduRouteFirstIndex;

        // The bits from RX destinations and TX routes are ORed together, so an API index used on
        // both sides sets a single bit.
        final int upperLayerNotificationBitmap = makeRxNotificationBitmap(connection
                .getSocketRoutes()) | makeTxNotificationBitmap(pduRoutes);

        final long numberOfConnectionsWithinSocketConnectionGroup = socketConnectionGroups.getNumberofConnectionForGroupIndex(groupId);
        
        // Returns the TX buffer configuration index, or -1 when the connection needs no buffer.
        // The group's connection count feeds the capacity calculation.
        final int txBufferId = makeTxBuffer(factory, model, connection, allocator, pduRoutes, txBufferCfgs
                ,numberOfConnectionsWithinSocketConnectionGroup);

        // Returns the allocator's RX data index, or -1 when no RX buffer configuration is created.
        final long rxConnDataIndex = makeRxDataObject(factory, model, connection, allocator, rxBufferCfgs);
        
        // Only connections with a real TX buffer get an init mapping entry.
        if (txBufferId >= 0)
        {
            initListOfBufferFixedIds.add(SoAd_FixTxBufferIdToSoConIdInitMapCfgType
                                             .newInstance(factory, model, soConId, txBufferId));
        }
       
        final SoAd_SoConType socketConnection = SoAd_SoConType.newInstance(factory, model, connection,
                                                                           allocator, pduRouteFirstIndex,
                                                                           pduRouteCnt, socketRouteFirstIndex,
                                                                           socketRouteCnt,
                                                                           upperLayerNotificationBitmap, rxConnDataIndex,
                                                                           groupId, soConId);
        setComment(socketConnection, soConId, connection);

        return socketConnection;
    }
    
    /**
     * Creates the RX buffer configuration from the connection's computed capacity. It returns the
     * allocator's new RX data object index when an object is created, and -1 when newInstance
     * returns null, in which case nothing is appended or allocated.
     */
    private static long makeRxDataObject(TypeVariantFactory factory, PostBuildModel model, 
            SocketConnection connection, MemoryAllocator allocator, List<SoAd_SoConRxBufferCfgType> rxBufferCfgs)
    {
        final RxBufferCapacity rxBufferCapacity = new RxBufferCapacity(connection);

        final SoAd_SoConRxBufferCfgType rxBufferCfg = SoAd_SoConRxBufferCfgType
                .newInstance(factory, model, allocator, rxBufferCapacity);
        
        if (rxBufferCfg != null)
        {
            setComment(rxBufferCfg, rxBufferCfgs.size(), connection);
            rxBufferCfgs.add(rxBufferCfg);
            return allocator.addRxConnDataObject();
        }
        return -1;
    }

    /**
     * a helper that creates a notification bitmap of an routing element
     * @param routes
     *            rx routes with the needed elements
     * @return a bit vector/bit map
     */
    private static int makeRxNotificationBitmap(final Iterable<RxRoute> routes)
    {
        assertNotNull("routes", routes);

        int result = 0;

        for (final RxRoute route : routes)
        {
            for (final RxDestination destination : route.getDestinations())
            {
                final Integer apiIndex = destination.getNotifApiIndex();

                if (apiIndex != null)
                {
                    // Java uses only the low five bits of an int shift count, so only API indices
                    // 0 to 31 map to distinct bits.
                    result |= 1 << apiIndex;
                }
            }
        }

        return result;
    }

    private static int makeSocketRoutes(final TypeVariantFactory factory,
                                        final PostBuildModel model,
                                        final SocketConnection connection,
                                        final MemoryAllocator allocator,
                                        final Collection<SoAd_SocketRouteType> socketRoutes,
                                        final Collection<SoAd_SocketRouteDestType> socketRouteDests,
                                        final List<SoAd_CancelReceiveSoConMapType> cancelReceiveSoConMaps,
                                        final int soConId,
                                        final List<PrimitiveType> socketRouteRoutingGroupMap,
                                        final Map<RxDestination,Integer> rxDestinationsWithIdx,
                                        final List<RxDestination> listOfRxDestinationsCopiedForSoconCount
                                        )
    {
        // The connection's first socket route index, which is also its return value.
        final int startIndex = socketRoutes.size();

        // Routes are sorted by PDU header id, so each connection's socket routes are in ascending
        // header id order.
        for (final RxRoute route : Functional.<RxRoute>sorted(connection.getSocketRoutes(), RX_ROUTE_SORTING_CRITERIA))
        {
            final int currentSocketRouteId =  socketRoutes.size();
            
            // Records the first destination index, the destination count and the allocator's
            // current destination object count before this route's destinations are added.
            final SoAd_SocketRouteType object =
                        SoAd_SocketRouteType.newInstance(factory, model, route, socketRouteDests.size(),
                                                         route.getDestinations().size(),
                                                         allocator.getCurrentSocketConnectionDestObjectCount());
            object.setComment(String.format("%s", route.getIdentifier()));

            socketRoutes.add(object);

            // Extra destination RAM objects are reserved only for routes with more than one
            // destination.
            if (route.getDestinations().size() > 1)
                {
                allocator.addSocketConnectionsDestObjects(route.getDestinations().size());
            }

            for (final RxDestination destination : route.getDestinations())
            {
                // Only destinations that have an rx PDU id get a cancel receive entry, stored at
                // that id.
                if (destination.hasSoAdRxPduId())
                {
                    final long rxPduId = destination.getSoAdRxPduId();

                    /* pad the cancel receive map with prototypes up to rxPduId */
                    while (cancelReceiveSoConMaps.size() <= rxPduId)
                    {
                        // Pads with prototype entries up to the id. For example, rx PDU id 4 in an
                        // empty map adds prototypes at 0 to 4, then replaces index 4.
                        cancelReceiveSoConMaps.add(SoAd_CancelReceiveSoConMapType.newPrototype(factory, 
                                model.getMemberSorter(), model.getCompilerAbstraction()));
                    }

                    final SoAd_CancelReceiveSoConMapType cancelReceiveEntry = SoAd_CancelReceiveSoConMapType
                            .newInstance(factory, model, soConId, currentSocketRouteId);
                            
                    setComment(cancelReceiveEntry, rxPduId, destination);
                    
                    // A later destination with the same rx PDU id overwrites this entry.
                    cancelReceiveSoConMaps.set((int)rxPduId, cancelReceiveEntry);
                }

                final int currentSocketRouteDestIndex = socketRouteDests.size();
                
                // The first index of this destination's copies; the copy count is the number of
                // connections that carry the route.
                final long currentVirtualRxDestinationIndex = listOfRxDestinationsCopiedForSoconCount.size();
                final long virtualDestinationCount = model.getRxRoutesToConnectionsIntermediate()
                               .getSocketConnectionsForRoute(route).size(); 
                for (int i = 0; i < virtualDestinationCount; i++)
                {
                    // Each destination is repeated once per such connection, so the RX enable
                    // bitmap has one bit per copy.
                    listOfRxDestinationsCopiedForSoconCount.add(destination); 
                }
                
                final SoAd_SocketRouteDestType dest =
                              SoAd_SocketRouteDestType.newInstance(factory, model, destination,
                                                                   socketRouteRoutingGroupMap.size(),
                                                                   currentSocketRouteId,
                                                                   currentSocketRouteDestIndex,                                                                   
                                                                   currentVirtualRxDestinationIndex,
                                                                   virtualDestinationCount);

                dest.setComment(String.format("[%d] %s", socketRouteDests.size(), destination.getIdentifier()));

                socketRouteDests.add(dest);
                
                // Reserves RX destination data objects for every copy.
                allocator.addSocketRouteDestDataObject(virtualDestinationCount);
                
                // Keyed by destination; if the same destination is added again, the later index
                // replaces the earlier one.
                rxDestinationsWithIdx.put(destination, currentSocketRouteDestIndex);

                // The run of routing group ids starts at the map size passed to
                // SoAd_SocketRouteDestType above.
                for (final Long externalRoutingGroupId : destination.getExternalRoutingGroupIds())
                {
                    socketRouteRoutingGroupMap.add(factory.routingGroupId.makeInstance(
                                                   externalRoutingGroupId));
                }
            }
        }
        return startIndex;
    }

    /**
     * Creates a TX buffer configuration only when the capacity computed from the connection, its
     * TX routes and its group's connection count is positive. It returns the new entry's index, or
     * -1 when no buffer is made.
     */
    private static int makeTxBuffer(final TypeVariantFactory factory,
                                    final PostBuildModel model,
                                    final SocketConnection connection,
                                    final MemoryAllocator allocator,
                                    final Collection<TxRoute> txRoutes,
                                    final Collection<SoAd_SoConTxBufferCfgType> txBufferCfgs,
                                    final long numberOfConnectionsWithinSocketConnectionGroup)
    {
        final TxBufferCapacity txBufferCapacity = new TxBufferCapacity(connection, txRoutes
                , numberOfConnectionsWithinSocketConnectionGroup);

        if (txBufferCapacity.getCapacity() > 0)
        {
            // The index is taken before the append, so it is the new entry's position.
            final int result = txBufferCfgs.size();

            final SoAd_SoConTxBufferCfgType txBufferCfg =
                        SoAd_SoConTxBufferCfgType.newInstance(factory, model, allocator,
                                                              txBufferCapacity.getCapacity());
            setComment(txBufferCfg, txBufferCfgs.size(), connection);

            txBufferCfgs.add(txBufferCfg);

            return result;
        }

        return -1;
    }

    /**
     * a helper that creates a TX notification bitmap
     * 
     * @param routes
     *            initial routes
     * @return bit vector/bitmap for notifcation bits
     */
    private static int makeTxNotificationBitmap(final Iterable<TxRoute> routes)
    {
        assertNotNull("routes", routes);

        int result = 0;

        for (final TxRoute route : routes)
        {
            final Integer apiIndex = route.getNotifApiIndex();

            if (apiIndex != null)
            {
                // Shifts by the API index just as the RX bitmap does, so the same 0 to 31 range
                // applies.
                result |= 1 << apiIndex;
            }
        }

        return result;
    }

    /**
     * internal helper to set the comment of a object to it's index and it's
     * identifier
     * 
     * @param object
     *            config data value object
     * @param index
     *            index of object
     * @param model
     *            model instance of the object
     */
    private static void setComment(final CType object, final long index, final BaseModel model)
    {
        assertNotNull("object", object);
        assertNotNull("model", model);

        // For example, index 3 gives the comment "[3]" followed by the identifier.
        object.setComment(String.format("[%d] %s", index, model.getIdentifier()));
    }

    /**
     * Checks most inputs for null, then wraps each non-empty list in an Array and stores null for
     * empty ones. Primitive index maps also receive a header comment naming the type and member
     * that hold their first index.
     */
    private Arrays(final int maxConnectionIndex, 
                   final long fixedBufferCount, 
                   final long bufferPoolCount,
    
                   // Configuration Arrays
                   final List<UInt8> routingGroupStateBitMapInit,
                   final List<UInt32> pduRouteDestVirtualTxEnableBitMapInit,
                   final List<UInt32> socketRouteVirtDestRxEnableBitMapInit,
                   final long socketRouteVirtualDestCount,
                   final List<SoAd_SoConType> soCon,
                   final List<SoAd_SoConGroupType> groups,
                   final List<SoAd_PduRouteType> pduRoute,
                   final List<SoAd_SocketRouteType> socketRoute,
                   final List<SoAd_SocketRouteDestType> socketRouteDest,
                   final List<SoAd_PduRouteDestCommonType> pduRouteDestCommon,
                   final List<SoAd_PduRouteDestVirtualType> pduRouteDestVirtual,
                   final List<PrimitiveType> pduTxDataRouteMap,
                   final List<SoAd_SoConRxBufferCfgType> rxBufferCfg,
                   final List<SoAd_SoConTxBufferCfgType> txBufferCfg,
                   final List<SoAd_FixTxBufferIdToSoConIdInitMapCfgType> initListOfBufferFixedIds, 
                   final List<SoAd_CancelReceiveSoConMapType> cancelReceiveMap,
                   final List<PrimitiveType> pduRouteDestRoutingGroupMap,
                   final List<PrimitiveType> routingGroupPduRouteDestVirtualMap,
                   final List<PrimitiveType> socketRouteRoutingGroupMap, 
                   final List<SoAd_RoutingGroupPduRouteDestMapType> routingGroupPduRouteDestMap, 
                   final List<SoAd_RoutingGroupExtToIntIdMapType> routingGroupExtToIntIdMap, 
                   final List<SoAd_RoutingGroupSocketRouteDestMapMapType> rgToSocketRouteDestMapMapEntries, 
                   final List<PrimitiveType> rgToSocketRouteDestMapEntries,
                   final MemoryAllocator allocator)
    {
        assertNotNull("routingGroupInit", routingGroupStateBitMapInit);
        assertNotNull("soCon", soCon);
        assertNotNull("pduRoute", pduRoute);
        assertNotNull("socketRoute", socketRoute);
        assertNotNull("socketRouteDest", socketRouteDest);
        assertNotNull("pduRouteDestCommon", pduRouteDestCommon);
        assertNotNull("pduRouteDestVirtual", pduRouteDestVirtual);
        assertNotNull("pduTxDataRouteMap", pduTxDataRouteMap);
        assertNotNull("rxBufferCfg", rxBufferCfg);
        assertNotNull("txBufferCfg", txBufferCfg);
        assertNotNull("cancelReceiveMap", cancelReceiveMap);
        assertNotNull("pduRouteDestRoutingGroupMap", pduRouteDestRoutingGroupMap);
        assertNotNull("routingGroupPduRouteDestVirtualMap", routingGroupPduRouteDestVirtualMap);
        assertNotNull("socketRouteRoutingGroupMap", socketRouteRoutingGroupMap);
        assertNotNull("routingGroupPduRouteDestMap", routingGroupPduRouteDestMap);
        assertNotNull("routingGroupExtToIntIdMap", routingGroupExtToIntIdMap);
        assertNotNull("allocator", allocator);

        this.maxConnectionIndex = maxConnectionIndex;
        this.fixedBufferCount = fixedBufferCount;
        this.bufferPoolCount = bufferPoolCount;

        // An empty list is stored as null, not as an empty Array.
        this.routingGroupStateBitMapInit = routingGroupStateBitMapInit.isEmpty() ? null : new Array<>(routingGroupStateBitMapInit);
        
        this.pduRouteDestVirtualTxEnableBitMapInit = pduRouteDestVirtualTxEnableBitMapInit.isEmpty() ? null : new Array<>(pduRouteDestVirtualTxEnableBitMapInit);
        
        this.socketRouteVirtDestRxEnableBitMapInit = socketRouteVirtDestRxEnableBitMapInit.isEmpty() ? null : new Array<>(socketRouteVirtDestRxEnableBitMapInit);
        
        this.socketRouteVirtualDestCount = socketRouteVirtualDestCount;
        this.soCon = soCon.isEmpty() ? null : new Array<>(soCon);
        this.soConGroups = groups.isEmpty() ? null : new Array<>(groups);
        this.pduRoute = pduRoute.isEmpty() ? null : new Array<>(pduRoute);
        this.socketRoute = socketRoute.isEmpty() ? null : new Array<>(socketRoute);
        this.socketRouteDest = socketRouteDest.isEmpty() ? null : new Array<>(socketRouteDest);
        this.pduRouteDestCommon = pduRouteDestCommon.isEmpty() ? null : new Array<>(pduRouteDestCommon);
        this.pduRouteDestVirtual = pduRouteDestVirtual.isEmpty() ? null : new Array<>(pduRouteDestVirtual);
        // Labels the map with the SoAd_SoConType member that indexes into it.
        this.pduTxDataRouteMap = createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(pduTxDataRouteMap, SoAd_SoConType.class, "PduTxDataFirstId");
        this.rxBufferCfg = rxBufferCfg.isEmpty() ? null : new Array<>(rxBufferCfg);
        this.txBufferCfg = txBufferCfg.isEmpty() ? null : new Array<>(txBufferCfg);
        this.initListOfBufferFixedIds = initListOfBufferFixedIds.isEmpty() ? null : new Array<>(initListOfBufferFixedIds);
        this.cancelReceiveMap = cancelReceiveMap.isEmpty() ? null : new Array<>(cancelReceiveMap);
        // Each routing group map is labelled with its owning type and first-index member.
        this.pduRouteDestRoutingGroupMap = createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(pduRouteDestRoutingGroupMap, SoAd_PduRouteDestCommonType.class, "RoutingGroupMapFirstId");
        this.routingGroupPduRouteDestVirtualMap = createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(routingGroupPduRouteDestVirtualMap, SoAd_RoutingGroupPduRouteDestMapType.class, "PduRouteDestVirtualMapFirstId");
        this.socketRouteRoutingGroupMap = createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(socketRouteRoutingGroupMap, SoAd_SocketRouteDestType.class, "RoutingGroupMapFirstId");
        this.routingGroupPduRouteDestMap= routingGroupPduRouteDestMap.isEmpty() ? null : new Array<>(routingGroupPduRouteDestMap);
        this.routingGroupExtToIntIdMap= routingGroupExtToIntIdMap.isEmpty() ? null : new Array<>(routingGroupExtToIntIdMap);
        // Indexed through SoAd_RoutingGroupSocketRouteDestMapType's SocketRouteDestMapFirstId.
        this.rgToSocketRouteDestMapEntries = createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(rgToSocketRouteDestMapEntries,
                                                                                                SoAd_RoutingGroupSocketRouteDestMapType.class, 
                                                                                                "SocketRouteDestMapFirstId");
        this.rgToSocketRouteDestMapMapEntries = rgToSocketRouteDestMapMapEntries.isEmpty() ? null : new Array<>(rgToSocketRouteDestMapMapEntries);

        this.allocator = allocator;
    }

    
    /**
     * Returns null for an empty list. Otherwise the Array gets a comment of the form "Index:
     * Owner->Member" followed by "Type : " and the first element's simple class name.
     */
    private Array<PrimitiveType> createArrayAndaddIndexAndTypeInformationToCommentToPrimitiveType(
            final List<PrimitiveType> listToCreateArrayWith, final Class<? extends CType> classOfIndex, String nameOfIndexMember) 
    {

        final Array<PrimitiveType> ret = listToCreateArrayWith.isEmpty() ? null :  new Array<>(listToCreateArrayWith);
        final String BruteForceTabAs4Spaces = "    ";
        // The first element supplies the type name, so no comment is written when it is null.
        if ( (ret != null) && (ret.get(0) != null))
        {
            // The second line is indented with eight spaces.
            ret.setComment("\n        Index: " + classOfIndex.getSimpleName() + "->"+ nameOfIndexMember + "\n" + BruteForceTabAs4Spaces + BruteForceTabAs4Spaces +
                            "Type : " +    ret.get(0).getClass().getSimpleName()  );
        }
        return ret;
    }
    
    /**
     * Orders connections by ascending socket id.
     */
    private static final Comparator<SocketConnection> CONNECTION_SORTING_CRITERIA =
            new Comparator<SocketConnection>()
            {
                public int compare(final SocketConnection lhs, final SocketConnection rhs)
                {
                    return Long.valueOf(lhs.getSocketId()).compareTo(Long.valueOf(rhs.getSocketId()));
                }
            };

    /**
     * Orders RX routes by ascending PDU header id.
     */
    private static final Comparator<RxRoute> RX_ROUTE_SORTING_CRITERIA =
            new Comparator<RxRoute>()
            {
                public int compare(final RxRoute lhs, final RxRoute rhs)
                {
                    return Long.valueOf(lhs.getPduHeaderId()).compareTo(Long.valueOf(rhs.getPduHeaderId()));
                }
            };

    /**
     * Orders TX routes by ascending SoAdTxPduId.
     */
    private static final Comparator<TxRoute> TX_ROUTE_SORTING_CRITERIA =
            new Comparator<TxRoute>()
            {
                public int compare(final TxRoute lhs, final TxRoute rhs)
                {
                    return Long.valueOf(lhs.getSoAdTxPduId()).compareTo(Long.valueOf(rhs.getSoAdTxPduId()));
                }
            };
    /**
     * Orders triples by ascending destination id of their intermediate destination, using the
     * difference of the two ints.
     */
    private static final Comparator<TxDataRouteDestSoCon> TX_DATA_ROUTE_DEST_SOCON_SORTING_DESTINATIONS_CRITERIA =
            new Comparator<TxDataRouteDestSoCon>()
            {
                public int compare(final TxDataRouteDestSoCon lhs, final TxDataRouteDestSoCon rhs)
                {
                    return lhs.intermediateDestination.getDestinationId() - rhs.intermediateDestination.getDestinationId();
                }
            };
}
