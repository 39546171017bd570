/*
 * Tracks whether the device has a default network and whether that network is metered, by
 * registering one ConnectivityManager callback for the default network. The constructor fetches
 * the ConnectivityManager. register and unregister attach and detach the callback, and each
 * availability or loss event updates the stored state and type. The type is then pushed to the
 * RoomService, if one has been set. getNetworkType returns the most recent type.
 */
package com.galsavik.jmmediasdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.galsavik.jmcore.Logger;
import com.galsavik.jmmediasdk.core.service.RoomService;
import com.galsavik.jmmediasdk.utils.JMMediaConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkManager {

    @NotNull
    public static final Companion Companion = new Companion();

    private static final String TAG = "JMMedia_" + NetworkManager.class.getSimpleName();

    /**
     * Set to DISCONNECTED and then CONNECTING by the constructor, and to CONNECTED or DISCONNECTED
     * by the network callback.
     */
    public enum NetworkConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED
    }

    private Context context;
    @Nullable
    private ConnectivityManager manager;
    @Nullable
    private RoomService roomService;

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    private NetworkConnectionState connectionState;
    /**
     * Starts as NONE, becomes LTE or WIFI when a network becomes available and goes back to NONE
     * on loss; this is the value RoomService receives.
     */
    private JMMediaConstants.NetworkType connectionType;

    public NetworkManager(@NotNull Context context) {
        this.context = context;
        connectionState = NetworkConnectionState.DISCONNECTED;
        connectionType = JMMediaConstants.NetworkType.NONE;

        Logger.d(TAG, "Network Manager init");

        // The manager is fetched once and reused by register, unregister and the metering checks
        // in the callback.
        manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectionState = NetworkConnectionState.CONNECTING;
    }

    /**
     * Set the applications RoomService instance for notifications
     * from the Network Manager
     * @param roomService RoomService
     */
    public final void setRoomService(@NotNull RoomService roomService) {
        // The callback reads this field at each event, so events before it is set are not
        // forwarded to any RoomService.
        this.roomService = roomService;
    }

    /**
     * Return the current network type
     * @return NetworkType
     */
    @NotNull
    public final JMMediaConstants.NetworkType getNetworkType() {
        return connectionType;
    }

    /**
     * Registers the callback for changes of the default network
     */
    public final void register() {
        // The same callback object is registered here and removed in unregister, so both calls act
        // on one registration.
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * Unregisters the callback registered by register; does nothing when it is not registered
     */
    public final void unregister() {
        try {
            manager.unregisterNetworkCallback(networkCallback);
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "network callback not registered");
        }
    }

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NotNull Network network) {
            super.onAvailable(network);
            // isActiveNetworkMetered describes the active network at call time, not the network
            // argument; metered maps to LTE and unmetered to WIFI, so an unmetered network yields
            // WIFI.
            Logger.d(TAG, "connected to " + (manager.isActiveNetworkMetered() ? "LTE" : "WIFI"));
            connectionState = NetworkConnectionState.CONNECTED;
            connectionType = manager.isActiveNetworkMetered() ? JMMediaConstants.NetworkType.LTE : JMMediaConstants.NetworkType.WIFI;
            // Without a RoomService the new type is stored but nobody is notified.
            if (roomService != null) {
                roomService.onNetworkTypeChanged(connectionType);
            }
        }

        @Override
        public void onLost(@NotNull Network network) {
            super.onLost(network);
            Logger.d(TAG, "losing active connection");
            // A loss resets the fields to NONE and DISCONNECTED and notifies the RoomService, when
            // one is set.
            connectionType = JMMediaConstants.NetworkType.NONE;
            connectionState = NetworkConnectionState.DISCONNECTED;
            if (roomService != null) {
                roomService.onNetworkTypeChanged(connectionType);
            }
        }
    };

    public static final class Companion {
        private Companion() {}
    }
}
