/*
 * Keeps a guest's connection status reported to the server while the ViewModel lives. startPoll
 * runs an endless loop on the ViewModel's own Default-dispatcher scope; onCleared switches the
 * status to disconnected, sends it once more, then cancels the scope, ending the loop.
 */
package org.galsavik.meet.participants

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.galsavik.meet.network.GuestLoginAPIService

class PollGuestParticipantViewModel(val guestLoginAPIService: GuestLoginAPIService,
                                    val status: String, val guestLogin: GuestLogin)
    : ViewModel(),
    CoroutineScope by CoroutineScope(Dispatchers.Default + Job()) {

    private var guestConnectionStatus: String = status

    override fun onCleared() {
        guestConnectionStatus = "disconnected"
        guestLoginAPIService.guestConnectionStatus(guestConnectionStatus,guestLogin)
        cancel()
        super.onCleared()
    }

    suspend fun poll(
        interval: Long = 1 * 60 * 1000, // 1 minute
        maxInterval: Long = 30 * 1000, // 30 seconds
        factor: Double = 2.0,
        block: suspend () -> Unit
    ) {
        var currentDelay = interval
        try {
            while (true) {
                // A successful call resets the wait to interval, and a failure multiplies it by
                // factor, capped at maxInterval. With the defaults, a failure turns 60000 ms into
                // min(120000, 30000) = 30000 ms, and later failures stay at 30000.
                currentDelay = try {
                    block()
                    interval
                } catch (e: Exception) {
                    (currentDelay * factor).toLong().coerceAtMost(maxInterval)
                }
                // Cancellation thrown by delay or yield falls outside the inner catch and ends the
                // loop through the outer one.
                delay(currentDelay)
                yield()
            }
        } catch (e: CancellationException) {
            // Cancellation ends the polling loop
        }
    }

    fun startPoll() = launch {
        try {
            poll {
                // TextUtils.isEmpty is true for null or empty, so nothing is sent until a token
                // exists.
                if (!TextUtils.isEmpty(guestLogin.guestJWToken)) {
                    guestLoginAPIService.guestConnectionStatus(guestConnectionStatus,guestLogin)
                }
            }
        } catch (e: Exception) {
            // No-op
        }
    }
}
