package org.galsavik.sdk.common.Utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.Inet4Address
import java.net.NetworkInterface

/** Tells whether the device currently has a network that can reach the internet. */
object NetworkConnectivity {
  @JvmStatic
  fun isConnectedToNetWork(context: Context?): Boolean {
    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val network = cm.activeNetwork ?: return false
    return cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
  }

  /** The device's first non-loopback IPv4 address, or "" when it has none (the context is unused). */
  @JvmStatic
  fun getIpAddress(context: Context?): String =
    NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
      .flatMap { it.inetAddresses.toList() }
      .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
}
