/*
 * Publishes whether at least one network has passed an internet probe. While observed, a callback
 * is registered: onAvailable probes internet-capable networks on an IO coroutine and, on success,
 * adds them to a shared set on the main thread, while onLost removes them. Each change posts
 * whether the set is non-empty.
 */
package org.galsavik.sdk.chat.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.galsavik.sdk.common.Utilities.Log

class ConnectionLiveData(private val context: Context) : LiveData<Boolean>(){
    private val connectivityManager = NetworkConnectivityManager.INSTANCE
    /**
     * Assigned only in onActive, so onInactive relies on LiveData calling onActive first.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Synchronized because onLost and the main-thread add in the probe can run on different
     * threads.
     */
    internal val validNetworks: MutableSet<Network> = Collections.synchronizedSet(HashSet())


    internal fun checkValidNetworks() {
        // postValue lets this be called from any thread; the value is true only while the set
        // holds at least one network.
        postValue(validNetworks.size > 0)
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val networkCapability = connectivityManager.getNetworkCapabilities(network)
            val hasNetworkCapability = networkCapability?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // Networks without internet capability, or with null capabilities, are never probed or
            // added.
            if (hasNetworkCapability == true) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Probe the network for working internet, retrying on I/O failures
                    flow {
                        val isInternetAvailable = DoesNetworkHaveInternet.execute(network.socketFactory)
                        if (isInternetAvailable) {
                            emit(true)
                        } else {
                            throw IOException("No Working Internet")
                        }
                    }.retry(5){
                        if(it is IOException){
                            delay(2000)
                            return@retry true
                        }
                        return@retry false
                    }.catch {
                        emit(false)
                    }.collect{
                        if (it) {
                            withContext(Dispatchers.Main) {
                                // A network lost while the probe ran is no longer known
                                if (connectivityManager.getNetworkCapabilities(network) != null) {
                                    validNetworks.add(network)
                                    checkValidNetworks()
                                }
                            }
                        }
                    }
                }
            }
        }
        override fun onLost(network: Network) {
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }
    override fun onActive() {
        networkCallback = createNetworkCallback()
        connectivityManager.registerNetworkCallback(networkCallback)
        Log.d(TAG, "onActive")
        connectivityManager.init(context)
        // Networks lost while inactive were not reported to this LiveData
        val removed = synchronized(validNetworks) {
            // Iterating a synchronizedSet needs manual locking. retainAll returns true only if
            // something was dropped, so the value is posted only on change.
            validNetworks.retainAll { connectivityManager.getNetworkCapabilities(it) != null }
        }
        if (removed) checkValidNetworks()
    }
    override fun onInactive() {
        Log.d(TAG, "onInactive")
        // This is the same instance registered in onActive. The next activation creates a fresh
        // callback.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        const val TAG = "ConnectionLiveData"
    }
}
