package unnamed;

/**
 * Told the server's error message when the FCM token registration fails, e.g. "Version Not
 * Supported~Please update". Listeners name the callback onVersionMessage or onFailure; onError,
 * which the token service calls, hands the message to both.
 */
public interface VersionCallback {

    default void onError(String message) {
        onVersionMessage(message);
        onFailure(message);
    }

    default void onVersionMessage(String message) {
    }

    default void onFailure(String message) {
    }
}
