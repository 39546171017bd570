/*
 * Reports whether the device's active network uses Wi-Fi, cellular or Ethernet transport,
 * answering false whenever that cannot be determined.
 */
package org.galsavik.telemedicine.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkManager {

    @Suppress("DEPRECATION")
    fun isInternetAvailable(context: Context?): Boolean {
        // A null context or a missing connectivity service gives false.
        val connMgr = (context?.getSystemService(Context.CONNECTIVITY_SERVICE))
                as? ConnectivityManager ?: return false
        var internetavailable = false
        // Below API 23 no check runs, so the result stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connMgr.activeNetwork ?: return false
            // No active network or no capabilities for it also gives false.
            val actNw = connMgr.getNetworkCapabilities(network) ?: return false
            // Only the transport type is checked; any other transport leaves the result false.
            if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                internetavailable = true
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                internetavailable = true
            } else if (actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                internetavailable = true
            }
        }
        return internetavailable
    }
}
