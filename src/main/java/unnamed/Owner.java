package unnamed;

/**
 * Supertype of SessionCallbacks; no caller uses a member of it.
 */
public interface Owner {
}
