package lorlara.tresos.soad.generator.intermediate.postbuild;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps external routing group ids to internal ones. In the map's iteration order, each external
 * group occupies one internal routing group per grouped connection (socket id), and at least one:
 * the same layout that {@code Arrays.newInstance} gives the routing group state bitmap.
 */
public final class ExtToIntMap {

    private final Map<Long, Integer> m_firstInternalId = new HashMap<>();
    private final Map<Long, Boolean> m_grouped = new HashMap<>();
    private final int m_numberOfInternalRoutingGroups;

    /**
     * @param routingGroupIdToGroupedConnections external routing group id to the socket ids of its
     *        grouped connections (empty when the group is not bound per connection)
     */
    public ExtToIntMap(Map<Long, Set<Long>> routingGroupIdToGroupedConnections) {
        // Example: entries 5→{}, 7→{10,11,12}, 9→{} in that order give first ids 5→0, 7→1, 9→4 and
        // a total of 5.
        int index = 0;
        for (Map.Entry<Long, Set<Long>> entry : routingGroupIdToGroupedConnections.entrySet()) {
            m_firstInternalId.put(entry.getKey(), index);
            // An empty set still takes one internal id, but it is not offset by socket.
            m_grouped.put(entry.getKey(), !entry.getValue().isEmpty());
            index += Math.max(1, entry.getValue().size());
        }
        m_numberOfInternalRoutingGroups = index;
    }

    /**
     * The internal routing group of one connection: the external group's first internal id, plus,
     * for a group bound per connection, the distance of the connection's socket id from the socket
     * id of the destination's first connection.
     */
    public int getInternalRoutingGroupIdForExternalRoutingGroupId(int externalRoutingGroupId,
            long firstSocketId, long socketId) {
        // The external id must be a key given to the constructor; an absent key has no mapping to
        // unbox.
        long key = externalRoutingGroupId;
        int first = m_firstInternalId.get(key);
        // With the example above, group 7 with first socket 10 and socket 12 gives 1 + 2 = 3.
        // socketId must not be below firstSocketId.
        return m_grouped.get(key) ? first + (int) (socketId - firstSocketId) : first;
    }

    public int getNumberOfInternalRoutingGroups() {
        return m_numberOfInternalRoutingGroups;
    }

}
