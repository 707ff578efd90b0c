/*
 * Maps each key to a set of values that is created on the first put for that key. get never
 * returns null and hands out a read-only view, while values exposes the stored collections
 * directly.
 */
package lorlara.tresos.soad.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MultiMap<K, V> {
    private final Map<K, Collection<V>> m_entries = new HashMap<>();

    public boolean containsKey(final K key) {
        return m_entries.containsKey(key);
    }

    public Collection<V> get(final K key) {
        // An unknown key yields an empty unmodifiable collection, and no entry is created for it.
        final Collection<V> result = containsKey(key) ? m_entries.get(key) : new ArrayList<V>(0);
        return Collections.unmodifiableCollection(result);
    }

    public void put(final K key, final V value) {
        if (!containsKey(key)) {
            // A HashSet is used, so putting the same value twice under one key stores it only
            // once.
            m_entries.put(key, new HashSet<V>());
        }
        m_entries.get(key).add(value);
    }

    public Iterable<Collection<V>> values() {
        return m_entries.values();
    }
}
