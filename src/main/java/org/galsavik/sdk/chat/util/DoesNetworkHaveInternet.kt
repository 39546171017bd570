package org.galsavik.sdk.chat.util

import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Probes one network for a working internet connection: a TCP connection to a public DNS host over
 * that network's socket factory, within 1.5 s. The host is the setting lorlania.sdk.probeHost
 * (system property), dns.google by default.
 */
object DoesNetworkHaveInternet {
    fun execute(socketFactory: SocketFactory): Boolean = try {
        socketFactory.createSocket().use {
            it.connect(InetSocketAddress(System.getProperty("lorlania.sdk.probeHost", "dns.google"), 53), 1500)
        }
        true
    } catch (e: IOException) {
        false
    }
}
