/*
 * A LinkedHashMap in access order that drops its least recently used entry whenever an insertion
 * takes its size above cacheConfig.maxEntries.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruCache extends LinkedHashMap {

    private CacheConfig cacheConfig;

    /**
     * Constructs a new cache instance.
     */
    LruCache(CacheConfig cacheConfig, int capacity, float factor) {
        super(capacity, factor, true);
        this.cacheConfig = cacheConfig;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > cacheConfig.maxEntries;
    }
}
