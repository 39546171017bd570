/*
 * Mirrors connection state from a ConnectionLiveData into a Boolean MutableLiveData that starts as
 * false. isNetworkAvailable only changes after registerConnectionObserver has been called with a
 * lifecycle owner. From then on each non-null value is copied across. unregisterConnectionObserver
 * removes every observer that owner holds on connectionLiveData.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class ConnectivityManager {
   @NotNull
   private static final String TAG = "ConnectivityManager";
   @NotNull
   public static final Companion Companion = new Companion();
   @NotNull
   private final ConnectionLiveData connectionLiveData;
   @NotNull
   private final MutableLiveData<Boolean> isNetworkAvailable;

   public ConnectivityManager(@NotNull Context context) {
      super();
      this.connectionLiveData = new ConnectionLiveData(context);
      // Starts as false, so readers see no network until the first non-null update arrives after
      // registration.
      this.isNetworkAvailable = new MutableLiveData<>(false);
   }

   @NotNull
   public final MutableLiveData<Boolean> isNetworkAvailable() {
      return this.isNetworkAvailable;
   }

   public final void registerConnectionObserver(@NotNull LifecycleOwner lifecycleOwner) {
      Log.d("ConnectivityManager", "registerConnectionObserver");
      // Each call adds a new observer lambda, so registering twice with the same owner copies each
      // update twice.
      this.connectionLiveData.observe(lifecycleOwner, isConnected -> {
         // null updates are ignored
         if (isConnected == null) {
            return;
         }
         if (isConnected) {
            // setValue is allowed here because LiveData delivers observer callbacks on the main
            // thread.
            ConnectivityManager.this.isNetworkAvailable().setValue(true);
         } else {
            ConnectivityManager.this.isNetworkAvailable().setValue(false);
         }
      });
   }

   public final void unregisterConnectionObserver(@NotNull LifecycleOwner lifecycleOwner) {
      Log.d("ConnectivityManager", "unregisterConnectionObserver");
      this.connectionLiveData.removeObservers(lifecycleOwner);
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
