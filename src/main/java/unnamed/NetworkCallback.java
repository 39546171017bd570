package unnamed;

import android.content.Context;

/**
 * Result of a NetworkChecker check. A connected device gets onConnected and onInternetAvailable,
 * and, when the server was checked too, onResponseReceived; no network gives onDisconnected and
 * onNoInternet; a server that did not answer (timed out or unreachable) gives onTimeout, then
 * onServerUnreachable: callers name that failure either way. Callers override the ones they handle.
 */
public interface NetworkCallback {
    default void onConnected(Context context) {
    }

    default void onInternetAvailable(Context context) {
    }

    default void onResponseReceived(Context context) {
    }

    default void onDisconnected(Context context) {
    }

    default void onNoInternet(Context context) {
    }

    default void onServerUnreachable(Context context) {
    }

    default void onTimeout(Context context) {
    }
}
