package unnamed;

/**
 * Request handler registered with the record store for a filter and index.
 */
public interface Handler {
}
