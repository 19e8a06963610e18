/*
 * Holds a single count, maxEntries, which stays zero until set.
 */
package unnamed;

final class CacheConfig {
    int maxEntries;
}
