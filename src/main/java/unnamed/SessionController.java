package unnamed;

/**
 * Exposes a session's config and handle, and whether it is active.
 */
public interface SessionController {

    SessionConfig getConfig();
    SessionHandle getHandle();
    boolean isActive();
}
