/*
 * Tallies the post-build RAM that a generator run needs. Callers request objects through the add
 * methods, most of which return the index or byte offset the new object gets. newLayout finally
 * hands all the totals to SoAd_PBRAMLayoutType. A few sizes are fixed at construction from the
 * model; the rest are mutable counters shared by every caller of one instance. newLayout reads the
 * counters as they stand, so every add call must come before it, or that layout will not include
 * the addition.
 */
package lorlara.tresos.soad.generator.output.postbuild.ram;

import lorlara.tresos.soad.generator.Context;
import lorlara.tresos.soad.generator.intermediate.AbstractModel;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.intermediate.RoutingGroupCollection;
import lorlara.tresos.soad.generator.intermediate.postbuild.SocketConnection;
import lorlara.tresos.soad.generator.intermediate.postbuild.TxRoute;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.tools.Functional;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public final class MemoryAllocator {
  
  /**
   * Extracts the local IP address id from a connection. newInstance uses it to find the highest id
   * in the model.
   */
  private final static Functional.Function<Long, SocketConnection> GET_LOCAL_IP_ADDRESS = 
    new Functional.Function<Long, SocketConnection>() {
    public Long apply(final SocketConnection input) { return input.getLocalIpAddressId(); }
  };

  public static MemoryAllocator newInstance(final PostBuildModel model, final int bytes_needed_for_routing_groups) {
 
    // Collections.max throws NoSuchElementException when the model has no connections.
    final long maxLocalIp = Collections.max(Functional.map(GET_LOCAL_IP_ADDRESS, model.getConnections()));
    final RoutingGroupCollection routing_groups = model.getRoutingGroups();
    return new MemoryAllocator(
      bytes_needed_for_routing_groups
    ,
      convertNumberOfElementsToUInt32BitMaskCount(
        routing_groups.getTxTriggerableGroupCount())
    , model.getListenSocketCapacity()
    , maxLocalIp,
      convertNumberOfElementsToUInt32BitMaskCount(model.getConnections().size()));
  }
  
//returns the size in 32 bit
  private static long convertNumberOfElementsToUInt32BitMaskCount(long elementCount) {
    final long extraBitRequiredBySearchAlgorithm = 1l; 
    // Adds one spare bit and rounds up to whole 32-bit words. For example, 0 or 31 elements give 1
    // word, 32 or 63 give 2, and 64 gives 3.
    return ((elementCount + extraBitRequiredBySearchAlgorithm) + 31) / 32;
  }
  
  private final long m_bytesNeededForRoutingGroups;
  private final long m_triggeredRoutingGroupsCountPlusOnein32BitSize;
  private final long m_maxLocalIpAddress;
  private final long m_listenHandleCount;
  
  /**
   * Counters start at zero and only grow. The post-increment adders return the value from before
   * the increment, so the first object of each kind gets index 0.
   */
  private long m_stateObjectCount = 0;
  private long m_groupStateObjectCount = 0;
  private long m_rxConnDataObjectCount = 0;
  private long m_txConnDataObjectCount = 0;
  private long m_txTcpConnDataObjectCount = 0;
  private long m_txUdpConnDataObjectCount = 0;
  private long m_handleCount = 0;
  private long m_pduRouteDestVirtualObjectCount = 0;
  private long m_socketRouteVirtualDestCount = 0;
  private long m_txTcpDataObjectCount;
  private long m_totalBufferSize = 0;
  private long m_triggerTransmitPduSize = 0;
  private long m_txConnBufferObjectCount = 0;
  /**
   * Maps a connection group identifier to the tx connection data index that all connections of
   * that group share.
   */
  private final Map<String, Long> m_txConnDataObjectsForGroup = new TreeMap<String, Long>();
  private final long m_soConCountPlusOneIn32BitSize;
  private long m_pduRouteDestVirtualCount = 0;
  private long m_socketConnectionMultipleDestinationsDestinationsCount = 0;
  private long m_bufferPoolCount = 0;
  
  private MemoryAllocator(
      final long bytesNeededForRoutingGroups
    , final long triggeredRoutingGroupsCountPlusOnein32BitSize
    , final long listenHandleCount
    , final long maxLocalIpAddress
    , final long soConCountPlusOneIn32BitSize) {
    super();
    this.m_bytesNeededForRoutingGroups = bytesNeededForRoutingGroups;
    this.m_triggeredRoutingGroupsCountPlusOnein32BitSize = triggeredRoutingGroupsCountPlusOnein32BitSize;
    this.m_listenHandleCount = listenHandleCount;
    this.m_maxLocalIpAddress = maxLocalIpAddress;
    this.m_soConCountPlusOneIn32BitSize = soConCountPlusOneIn32BitSize;
  }

  /**
   * Returns the byte offset where the new buffer starts. For example, adding 100 bytes and then 50
   * returns 0 and then 100, leaving a total of 150.
   */
  public long addBuffer(final long buffer_size_in_byte) {
    final long startPointer = m_totalBufferSize;
    m_totalBufferSize += buffer_size_in_byte;
    return startPointer;
  }
  
  /**
   * Reserves a run of buffer pool slots and returns the index of the first one. newLayout later
   * turns the total into a 32-bit word count.
   */
  public long addBufferPoolCount(final long bufferPoolCount) {
    final long startIndex = m_bufferPoolCount;
    m_bufferPoolCount += bufferPoolCount;
    return startIndex;
  }

  public long addHandleObject() { return m_handleCount++; }
  
  /**
   * Keeps the largest PDU size seen rather than a sum, so the layout receives the maximum.
   */
  public void addMaxTriggerTransmitTxRoute(final TxRoute tx_route) { 
    m_triggerTransmitPduSize = Math.max(tx_route.getPduSize(), m_triggerTransmitPduSize); 
  }

  public long addRxConnDataObject() { return m_rxConnDataObjectCount++; }
  
  public long addStateObject() { return m_stateObjectCount++; }
  
  public long addGroupStateObject() { return m_groupStateObjectCount++; }
  
  public long addTxConnDataObject() { return m_txConnDataObjectCount++; }
  
  public long addTxTcpConnDataObject() { return m_txTcpConnDataObjectCount++; }
  
  public long addTxUdpConnDataObject() { return m_txUdpConnDataObjectCount++; }
  
  /**
   * Only the first connection of a group allocates a new tx connection data object; later
   * connections with the same identifier reuse its index. A null identifier makes the TreeMap
   * throw NullPointerException.
   */
  public long addTxConnDataObjectForGroup(final SocketConnection socket_connection) {
    final String groupIdentifier = socket_connection.getGroupIdentifier();
    if (m_txConnDataObjectsForGroup.containsKey(groupIdentifier)) {
      return m_txConnDataObjectsForGroup.get(groupIdentifier);
    } else {
      final long val = addTxConnDataObject();
      m_txConnDataObjectsForGroup.put(groupIdentifier, val);
      return val;
    }
  }

  public long addPduRouteDestVirtualDataObject() { return m_pduRouteDestVirtualObjectCount++; }
  
  /**
   * Unlike the single-object adders, this returns the count after adding. For example, with a
   * count of 4, adding 3 returns 7.
   */
  public long addSocketRouteDestDataObject(final long additionalSize) { 
    return m_socketRouteVirtualDestCount += additionalSize; 
  }
  
  public long addTxTcpDataObject() { return m_txTcpDataObjectCount++; }
  
  public long addTxConnBufferObject() { return m_txConnBufferObjectCount++; }
  
  public long getMaxLocalIpAddress() {
    return m_maxLocalIpAddress;
  }

  public long addPduRouteDestVirtualObject() { return m_pduRouteDestVirtualCount++; }
    
  public long addSocketConnectionDestObject() { return m_socketConnectionMultipleDestinationsDestinationsCount++; }

  /**
   * Also returns the new total rather than the start index, and it shares its counter with
   * addSocketConnectionDestObject.
   */
  public long addSocketConnectionsDestObjects(final long toAdd) {
    this.m_socketConnectionMultipleDestinationsDestinationsCount += toAdd;
    return this.m_socketConnectionMultipleDestinationsDestinationsCount;
  }

  public long getCurrentSocketConnectionDestObjectCount() {
    return m_socketConnectionMultipleDestinationsDestinationsCount;
  }
  
  /**
   * Several counts are passed as 32-bit word counts for bit masks. The highest local IP id becomes
   * a byte count of 1 + max/8, so a max id of 7 gives 1 byte and 8 gives 2.
   */
  public SoAd_PBRAMLayoutType newLayout(
      final TypeVariantFactory type_variant_factory, final Context context, AbstractModel model) {
    return SoAd_PBRAMLayoutType.newInstance(
        type_variant_factory, context
      , model.getMemberSorter(), model.getCompilerAbstraction()
      , m_bytesNeededForRoutingGroups
      , m_triggeredRoutingGroupsCountPlusOnein32BitSize
      , m_rxConnDataObjectCount
      ,
      m_stateObjectCount
    , m_groupStateObjectCount
    ,
      m_txConnDataObjectCount, m_txTcpConnDataObjectCount, m_txUdpConnDataObjectCount
    , m_pduRouteDestVirtualObjectCount, m_txTcpDataObjectCount
    , 1l + m_maxLocalIpAddress/8
    , m_listenHandleCount, m_handleCount, m_totalBufferSize
    , convertNumberOfElementsToUInt32BitMaskCount(m_bufferPoolCount)
    , m_triggerTransmitPduSize
    , m_txConnBufferObjectCount
    , m_socketConnectionMultipleDestinationsDestinationsCount
    , m_soConCountPlusOneIn32BitSize
    , convertNumberOfElementsToUInt32BitMaskCount(m_pduRouteDestVirtualObjectCount), convertNumberOfElementsToUInt32BitMaskCount(m_pduRouteDestVirtualCount)
    , convertNumberOfElementsToUInt32BitMaskCount(m_socketRouteVirtualDestCount)
    );
  } 
  
}
