/*
 * Process-wide singleton that registers one system network callback and forwards its onAvailable
 * and onLost events to every callback registered with it. init must run once with a Context before
 * any events arrive. Listeners added before or after init are both notified, because dispatch
 * reads the shared map when each event fires. The map is guarded by its own lock, and each event
 * iterates a copy, so listeners can register or unregister while they are being notified.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.common.Utilities.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NetworkConnectivityManager {
   @NotNull
   public static final NetworkConnectivityManager INSTANCE = new NetworkConnectivityManager();
   @NotNull
   private static final String TAG = "NetworkConnectivityManager";
   @Nullable
   private static ConnectivityManager connectivityManager;
   @NotNull
   static final HashMap<ConnectivityManager.NetworkCallback, Unit> callbacks = new HashMap<>();
   /**
    * Set once by init; every later init call returns early.
    */
   private static boolean isInitialized = false;

   private NetworkConnectivityManager() {
   }

   /**
    * Copies the map under the lock so that dispatch never iterates the live map.
    */
   private static HashMap<ConnectivityManager.NetworkCallback, Unit> snapshotCallbacks() {
      synchronized (callbacks) {
         return new HashMap<>(callbacks);
      }
   }

   /**
    * Only onAvailable and onLost are forwarded; other NetworkCallback events reach no listener.
    */
   private ConnectivityManager.NetworkCallback createNetworkCallback() {
      return new ConnectivityManager.NetworkCallback() {
         @Override
         public void onAvailable(@NotNull Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onAvailable(network);
            Log.d("NetworkConnectivityManager", "onAvailable Notifying " + callbacks.size() + " callbacks");
            // Adding a new callback or removing one from inside a notified callback does not
            // affect this loop, which iterates over a copy of the map.
            Iterator iterator = snapshotCallbacks().entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               ((ConnectivityManager.NetworkCallback)entry.getKey()).onAvailable(network);
            }

         }

         @Override
         public void onLost(@NotNull Network network) {
            Intrinsics.checkNotNullParameter(network, "network");
            super.onLost(network);
            Log.d("NetworkConnectivityManager", "onLost Notifying " + callbacks.size() + " callbacks");
            Iterator iterator = snapshotCallbacks().entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               ((ConnectivityManager.NetworkCallback)entry.getKey()).onLost(network);
            }

         }
      };
   }

   @Nullable
   public final NetworkCapabilities getNetworkCapabilities(@NotNull Network network) {
      Intrinsics.checkNotNullParameter(network, "network");
      // Returns null before init, or when no ConnectivityManager was obtained.
      return connectivityManager == null ? null : connectivityManager.getNetworkCapabilities(network);
   }

   public final void init(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (!isInitialized) {
         // The flag is set before the service lookup, so a failed lookup is not retried by later
         // init calls.
         isInitialized = true;
         // A result that is not a ConnectivityManager leaves the field null and skips registration
         // below.
         Object systemService = context.getSystemService("connectivity");
         connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager)systemService : null;
         NetworkRequest networkRequest = (new NetworkRequest.Builder()).addCapability(12).build();
         ConnectivityManager manager = connectivityManager;
         if (manager != null) {
            // No reference to this callback object is kept, so the class cannot unregister it from
            // the system.
            manager.registerNetworkCallback(networkRequest, this.createNetworkCallback());
         }

         Log.d("NetworkConnectivityManager", "init with callbacks: " + callbacks.size());
      }

   }

   public final void registerNetworkCallback(@NotNull ConnectivityManager.NetworkCallback networkCallback) {
      Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
      synchronized (callbacks) {
         // put replaces an existing entry, so a duplicate registration still leads to one
         // notification per event.
         callbacks.put(networkCallback, Unit.INSTANCE);
      }
      Log.d("NetworkConnectivityManager", "registerNetworkCallback: " + callbacks.size());
   }

   /**
    * Removing a callback that was never registered only logs a failure message.
    */
   public final void unregisterNetworkCallback(@NotNull ConnectivityManager.NetworkCallback networkCallback) {
      Intrinsics.checkNotNullParameter(networkCallback, "networkCallback");
      synchronized (callbacks) {
         if (callbacks.containsKey(networkCallback)) {
            callbacks.remove(networkCallback);
            Log.d("NetworkConnectivityManager", "unregisterNetworkCallback SUCCESS: " + callbacks.size());
         } else {
            Log.d("NetworkConnectivityManager", "unregisterNetworkCallback FAILED: " + callbacks.size());
         }
      }

   }
}
