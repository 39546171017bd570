package unnamed;

/**
 * Declaration order sets the ordinals: IGNORE is 0, RESPECT_PERFORMANCE is 1 and RESPECT_ALL is 2.
 */
public enum SyncPolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL,
}
