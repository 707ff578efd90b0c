package lorlara.tresos.com.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is intended to provide a multimap, i.e. a map that accepts
 * multiple values for the same key. Each entry is stored in a list, which is
 * the value in the underlying map.
 */
public class MultiMap<K, V> {

    /**
     * A key is only present once a value has been put, so every stored list is non-empty.
     */
    private final Map<K, List<V>> m_entries;

    /**
     * Constructor.
     */
    public MultiMap() {
        m_entries = new HashMap<>();
    }

    /**
     * Tests whether the multimap contains an entry for the given key. Please
     * note that a non-empty list is always stored for a key, i.e. no special
     * care has to be taken for keys without entries.
     *
     * @param key the key to query for
     * @return true, iff this multimap contains at least one entry for the
     *         specified key
     */
    public boolean containsKey(K key) {
        return m_entries.containsKey(key);
    }

    /**
     * Returns an unmodifiable list of all entries for the given key, in the
     * order in which they were added. If no entries for the given key exist, an
     * empty list will be returned.
     *
     * @param key the key to query for
     * @return An unmodifiable list of all entries for the given key, or an
     *         empty list, if no entries for the key exist in this multimap.
     */
    public List<V> get(K key) {
        List<V> result;
        if (containsKey(key)) {
            // The live stored list is wrapped, so later puts for this key show up in the list
            // already returned, while callers cannot change it themselves.
            result = m_entries.get(key);
        } else {
            // The empty list is not stored, so queries never add keys.
            result = new ArrayList<>(0);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Stores the given value under the given key.
     *
     * @param key the key to store the value under
     * @param value the value to add
     */
    public void put(K key, V value) {
        if (!containsKey(key)) {
            // A list is created lazily on the first put for a key.
            m_entries.put(key, new ArrayList<V>());
        }
        m_entries.get(key).add(value);
    }

}
