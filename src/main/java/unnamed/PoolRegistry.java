package unnamed;

/**
 * Holds the object pools and the array of indexed entries in one place.
 *
 */
public class PoolRegistry {
    /**
     * Each pool is constructed with 256, and the entry array has 32 slots.
     */
    public Pool<PooledBuffer> primaryPool = new SimplePool<>(256);
    public Pool<PooledBuffer> secondaryPool = new SimplePool<>(256);
    public Pool<PoolEntry> entryPool = new SimplePool<>(256);

    public PoolEntry[] entries = new PoolEntry[32];

}
