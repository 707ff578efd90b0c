/*
 * Splits socket connections into groups by group identifier, keeping the order in which each group
 * first appears, and numbers the groups 0, 1, 2 and so on. The constructor builds the group list
 * once, and the lookup methods search it by connection, by group index or by the socket id of a
 * group's first connection. getGroups builds one group configuration per group. In doing so it
 * appends transmit buffer configurations, pool buffers first and then an optional shadow buffer,
 * to a list supplied by the caller, and each group records the positions of its buffers in that
 * list.
 */
package lorlara.tresos.soad.generator.intermediate.postbuild;

import lorlara.tresos.soad.generator.intermediate.BufferPoolStatistics;
import lorlara.tresos.soad.generator.intermediate.PostBuildModel;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConGroupType;
import lorlara.tresos.soad.generator.output.postbuild.config.SoAd_SoConTxBufferCfgType;
import lorlara.tresos.soad.generator.output.postbuild.ram.MemoryAllocator;
import lorlara.tresos.soad.generator.output.primitive.TypeVariantFactory;
import lorlara.tresos.soad.tools.Functional;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class SocketConnectionGroups {

    private final TypeVariantFactory m_factory;
    private final PostBuildModel m_model;
    /**
     * Maps each group identifier to its connections; both levels keep insertion order.
     */
    private final LinkedHashMap<String, LinkedHashSet<SocketConnection>> m_groupedSocketConnections;

    /**
     * Each group's connection set is never empty, because grouping creates an entry only for a
     * connection that is present.
     */
    private static final class Group {

        private final String m_name;
        private final Long m_groupIdx;
        private final Set<SocketConnection> m_groupConnections;

        public Group(
            final String name,
            final Long groupIdx,
            final Set<SocketConnection> groupConnections
        ) {
            m_name = name;
            m_groupIdx = groupIdx;
            m_groupConnections = groupConnections;
        }

        public boolean isConnectionGroupIdentifierEqual(final String connectionGroupId) {
            return m_name.equals(connectionGroupId);
        }

        public Long getGroupIdx() {
            return m_groupIdx;
        }

        public int getNumberOfConnections() {
            return m_groupConnections.size();
        }

        /**
         * The first connection in insertion order; it speaks for the whole group's flags and sizes
         * in getGroups.
         */
        public SocketConnection getFirstSocketConnection() {
            return m_groupConnections.iterator().next();
        }
    }

    /**
     * Group order follows the key order of the grouped map, so a group's position here equals its
     * index.
     */
    private final Collection<Group> m_groups = new LinkedList<>();

    public SocketConnectionGroups(
        final TypeVariantFactory factory,
        final PostBuildModel model,
        final Collection<SocketConnection> socketConnections
    ) {
        m_factory = factory;
        m_model = model;

        // Must run before the loop below, which reads the map's keys to assign indices.
        m_groupedSocketConnections = groupSocketConnectionsBySocketConnectionGroupName(socketConnections);

        long groupIdx = 0L;
        for (final String groupIdentifier : m_groupedSocketConnections.keySet()) {
            final Group group = new Group(
                groupIdentifier,
                groupIdx,
                m_groupedSocketConnections.get(groupIdentifier)
            );
            groupIdx += 1L;
            m_groups.add(group);
        }
    }

    private LinkedHashMap<String, LinkedHashSet<SocketConnection>> groupSocketConnectionsBySocketConnectionGroupName(
        final Collection<SocketConnection> socketConnections
    ) {
        // groupingBy with a LinkedHashMap and LinkedHashSet keeps encounter order. Because each
        // group is a set, connections that are equal collapse into one.
        return socketConnections.stream()
            .collect(
                Collectors.groupingBy(
                    SocketConnection::getGroupIdentifier,
                    LinkedHashMap::new,
                    Collectors.mapping(sC -> sC, Collectors.toCollection(LinkedHashSet::new))
                )
            );
    }

    public long getGroupIndex(final SocketConnection connection) {
        // Starts at the group count, so a connection whose group is unknown gets an index one past
        // the last valid one; with 3 groups that is 3.
        long result = m_groups.size();

        for (final Group group : m_groups) {
            if (group.isConnectionGroupIdentifierEqual(connection.getGroupIdentifier())) {
                result = group.getGroupIdx();
                break;
            }
        }

        return result;
    }

    public SocketConnection getFirstConnectionOfGroup(final SocketConnection connection) {
        // Stays null when no group has this connection's group identifier.
        SocketConnection result = null;

        for (final Group group : m_groups) {
            if (group.isConnectionGroupIdentifierEqual(connection.getGroupIdentifier())) {
                result = group.getFirstSocketConnection();
                break;
            }
        }

        return result;
    }

    public Long getGroupIndexByFirstConnectionId(final Long firstConnectionId) {
        // A null id returns null, as does an id that matches no group's first socket id; the first
        // matching group wins.
        if (firstConnectionId != null) {
            for (final Group group : m_groups) {
                if (group.getFirstSocketConnection().getSocketId() == firstConnectionId) {
                    return group.getGroupIdx();
                }
            }
        }

        return null;
    }

    /**
     * Changes txBufferCfgs: a buffer's index is the list size read just before that buffer is
     * added. For example, with 4 existing entries and a pool of 2, firstBufferIndex is 4, the pool
     * uses entries 4 and 5, and a shadow buffer goes to 6. Index and size values stay at -1 when
     * no buffer of that kind is made.
     */
    public List<SoAd_SoConGroupType> getGroups(
        final MemoryAllocator allocator,
        final List<SoAd_SoConTxBufferCfgType> txBufferCfgs,
        final BufferPoolStatistics statistics
    ) {
        final Functional.Function<SoAd_SoConGroupType, Group> makeGroup = new Functional.Function<SoAd_SoConGroupType, Group>() {
            @Override
            public SoAd_SoConGroupType apply(final Group input) {
                final SocketConnection connection;

                connection = input.getFirstSocketConnection();

                long bufferSize = -1L;
                long bufferInUseStartIndex = -1L;
                long bufferPoolSize = -1L;
                long shadowBufferSize = -1L;

                long firstBufferIndex = -1L;
                long shadowBufferIndex = -1L;

                if (connection.getFlags().contains(SocketConnection.Flags.TX_BUFFER_MIN_VALID)) {
                    bufferSize = connection.getTxBufferSize();

                    /* Limit buffer pool size to used buffers */
                    if (connection.getBufferPoolSize() != 0 &&
                        input.getNumberOfConnections() > connection.getBufferPoolSize()
                    ) {
                        bufferPoolSize = connection.getBufferPoolSize();

                        firstBufferIndex = txBufferCfgs.size();

                        for (long i = 0; i < bufferPoolSize; i++) {
                            final SoAd_SoConTxBufferCfgType txBufferCfg;

                            txBufferCfg = SoAd_SoConTxBufferCfgType.newInstance(
                                m_factory,
                                m_model,
                                allocator,
                                bufferSize
                            );

                            // The size read here, before the add below, equals the index this
                            // entry receives.
                            txBufferCfg.setComment(String.format(
                                "[%d] %s",
                                txBufferCfgs.size(),
                                "Bufferpool for "+input.m_name
                            ));

                            txBufferCfgs.add(txBufferCfg);
                        }

                        // The allocator's return value is kept as the group's in-use start index.
                        bufferInUseStartIndex = allocator.addBufferPoolCount(bufferPoolSize);

                        // Adds to the shared statistics across all groups processed in this call.
                        statistics.poolCount += bufferPoolSize;
                    }

                    /* Add optional shadow buffer */
                    if (connection.getFlags().contains(SocketConnection.Flags.SHADOW_BUFFER_ENABLED)) {
                        shadowBufferSize = connection.getShadowBufferSize();

                        shadowBufferIndex = txBufferCfgs.size();

                        final SoAd_SoConTxBufferCfgType txBufferCfg;

                        txBufferCfg = SoAd_SoConTxBufferCfgType.newInstance(
                            m_factory,
                            m_model,
                            allocator,
                            shadowBufferSize
                        );

                        txBufferCfg.setComment(String.format(
                            "[%d] %s",
                            txBufferCfgs.size(),
                            "ShadowBuffer for "+input.m_name
                        ));

                        txBufferCfgs.add(txBufferCfg);
                    }
                }

                return SoAd_SoConGroupType.newInstance(
                    m_factory,
                    m_model,
                    input.getFirstSocketConnection(),
                    input.getNumberOfConnections(),
                    input.getFirstSocketConnection().getSocketId(),
                    firstBufferIndex,
                    bufferPoolSize,
                    bufferInUseStartIndex,
                    shadowBufferIndex
                );
            }
        };

        // The returned list is read-only; the extended txBufferCfgs list is the other result of
        // this call.
        return Collections.unmodifiableList(Functional.map(makeGroup, m_groups));
    }

    public long getNumberOfSocketConnectionGroups() {
        return m_groups.size();
    }

    public long getNumberofConnectionForGroupIndex(final long groupIndex) {
        // Returns -1 when no group has the requested index.
        long numberOfConnections = -1;

        final Optional<Group> foundGroup = m_groups
            .stream()
            .filter(g -> g.getGroupIdx() == groupIndex)
            .findFirst();

        if (foundGroup.isPresent())  {
            numberOfConnections = foundGroup.get().getNumberOfConnections();
        }

        return numberOfConnections;
    }
}
