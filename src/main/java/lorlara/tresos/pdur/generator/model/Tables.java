/*
 * Accumulates routing table entries in insertion order; addRoutingTableEntry appends each one
 * without checking for duplicates.
 */
package lorlara.tresos.pdur.generator.model;

import lorlara.tresos.pdur.generator.model.interfaces.IRoutingTableEntry;

import java.util.LinkedList;
import java.util.List;

/**
 * Container to hold routing table entries.
 *
 */
public class Tables {

    private final List<IRoutingTableEntry> m_RoutingTableEntries;

    public Tables() {
        m_RoutingTableEntries = new LinkedList<>();
    }

    public void addRoutingTableEntry(IRoutingTableEntry entry) {
        m_RoutingTableEntries.add(entry);
    }

    /**
     *
     * @return List of routing table entries.
     */
    public List<IRoutingTableEntry> getRoutingTableEntries() {
        // Returns the stored list itself, so changes made by callers alter the held entries.
        return m_RoutingTableEntries;
    }


}
