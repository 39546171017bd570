package org.galsavik.sdk.socket

import android.os.Handler
import android.os.Looper
import javax.net.SocketFactory
import org.galsavik.sdk.chat.util.DoesNetworkHaveInternet

/**
 * Checks off the main thread whether the internet answers (DoesNetworkHaveInternet over the default
 * network) and reports the answer on the main thread.
 */
class InternetCheckAsync(private val consumer: Consumer) {
    fun interface Consumer {
        fun accept(isConnected: Boolean)
    }

    fun check() {
        Thread {
            val isConnected = DoesNetworkHaveInternet.execute(SocketFactory.getDefault())
            Handler(Looper.getMainLooper()).post { consumer.accept(isConnected) }
        }.start()
    }
}
