package unnamed;

/**
 * Holder for a key and its associated value.
 */
public class KeyValueHolder<T> {
    /** The key. */
    public String key;

    /** The value associated with the key. */
    public T value;

    /**
     * Creates a KeyValueHolder with a key and no value.
     *
     * @param key the key
     */
    public KeyValueHolder(String key) {
        // The value starts as null. Both fields are public and can change after construction.
        this(key, null);
    }

    /**
     * Creates a KeyValueHolder with a key and a value.
     *
     * @param key   the key
     * @param value the value
     */
    public KeyValueHolder(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
