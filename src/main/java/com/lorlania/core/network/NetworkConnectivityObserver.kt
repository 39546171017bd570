/*
 * Wraps the ConnectivityManager default-network callback in a callbackFlow. The callback is
 * registered when the flow is collected and unregistered when the collector stops, and each
 * collector gets its own registration.
 */
package com.lorlania.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Emits AVAILABLE or LOST each time the default network comes or goes.
 */
class NetworkConnectivityObserver(context: Context) : ConnectivityObserver {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * distinctUntilChanged drops repeats, so two onAvailable calls in a row give one AVAILABLE.
     */
    override fun observe(): Flow<ConnectivityObserver.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend, so it can run on the callback thread. It returns a
                // failure, not an exception, when the value cannot be sent.
                trySend(ConnectivityObserver.Status.AVAILABLE)
            }

            override fun onLost(network: Network) {
                trySend(ConnectivityObserver.Status.LOST)
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the producer open until cancellation, and callbackFlow requires it.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
