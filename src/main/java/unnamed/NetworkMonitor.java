/*
 * Reports whether any network with internet capability exists, both on demand and as pushes to a
 * listener. The constructor registers a callback limited to internet-capable networks. Each
 * availability or loss event rescans every known network and sends the result to the listener.
 * shutdown unregisters that callback, which ends the pushes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@SuppressLint("MissingPermission")
public final class NetworkMonitor implements NetworkStateSource {

    @NotNull
    public final ConnectivityManager connectivityManager;
    @NotNull
    public final NetworkStateSource.NetworkStateListener listener;
    @NotNull
    public final ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(@NotNull ConnectivityManager connectivityManager, @NotNull NetworkStateSource.NetworkStateListener listener) {
        this.connectivityManager = connectivityManager;
        this.listener = listener;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NotNull final Network network) {
                updateAvailability(network, true);
            }

            @Override
            public void onLost(@NotNull final Network network) {
                updateAvailability(network, false);
            }
        };

        // Registration happens inside the constructor, so a callback can reach updateAvailability
        // before the constructor returns; both fields it reads are assigned above this call.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().
                addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), networkCallback);
    }

    @Override
    public boolean isConnected() {
        boolean contains = false;
        // Polls the current state: returns true at the first network that reports the internet
        // capability, and false when no networks are known.
        for (final Network network : connectivityManager.getAllNetworks()) {
            if (hasInternetCapability(network)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public final boolean hasInternetCapability(Network network) {
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // A network the manager no longer knows has null capabilities, so it counts as offline.
        return (capabilities != null) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    // The network that triggered the callback counts with the given state, all others by their capabilities
    public final void updateAvailability(final Network network, final boolean available) {
        boolean contains = false;
        for (final Network network2 : connectivityManager.getAllNetworks()) {
            // The event's network takes its state from the event, so a lost network counts as down
            // even if the manager still lists its capabilities. Example: wifi is lost while mobile
            // data has internet, so wifi gives false, mobile gives true, and the listener gets
            // true.
            if (Intrinsics.areEqual(network2, network) ? available : hasInternetCapability(network2)) {
                contains = true;
                break;
            }
        }
        listener.onConnectivityChanged(contains);
    }

    @Override
    public void shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
