/*
 * Three cache-handling modes; the empty constructor adds no state.
 */
package unnamed;

public enum CacheMode {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION;

    CacheMode() {

    }
}
