/*
 * Polls a guest connection-status call on the main thread until this view model is cleared.
 * startPoll launches a loop in the view model's own scope, and each round sends the current
 * guestConnectionStatus and then waits. onCleared sends "disconnected" once more and cancels the
 * scope, which ends the loop.
 */
package org.galsavik.sdk.participants

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.galsavik.sdk.network.GuestLoginAPIService

class PollGuestParticipantViewModel(
    val guestLoginAPIService: GuestLoginAPIService,
    val status: String,
    val guestLogin: GuestLogin
) : ViewModel(), CoroutineScope by CoroutineScope(Dispatchers.Main + SupervisorJob())  {

    var guestConnectionStatus: String? = status

    private suspend fun poll(
        pollInterval: Long = 1000 * 60L,
        initialDelay: Long = 1000 * 30L,
        backoff: Double = 2.0,
        block: suspend () -> Unit
    ) {
        // shouldRetry is set true on both success and failure, so only cancellation leaves the
        // loop.
        var shouldRetry = true
        var delay: Long = pollInterval

        try {
            while (shouldRetry) {
                shouldRetry = try {
                    block()
                    // Success resets the wait to pollInterval, 60000 ms with the defaults, while a
                    // failure gives 60000 × 2 = 120000, capped to 30000 ms.
                    delay = pollInterval
                    true
                } catch (cause: Exception) {
                    // After a failure the next attempt waits the grown delay, capped at initialDelay
                    delay = (delay * backoff).toLong().coerceAtMost(initialDelay)
                    true
                }
                kotlinx.coroutines.delay(delay)
                yield()
            }
        } catch (e: CancellationException) {
            // Cancelled while waiting: polling ends quietly
        }
    }


    /**
     * The disconnect is sent before cancel() so it still goes out even though the polling job is
     * about to stop.
     */
    public override fun onCleared() {
        guestConnectionStatus = "disconnected"
        guestLoginAPIService.guestConnectionStatus("disconnected", guestLogin)
        cancel()
        super.onCleared()
    }

    fun startPoll(): Job = launch {
        try {
            poll {
                // While the guest token is null or empty, the round sends nothing and the loop
                // simply waits for the next one.
                if (!TextUtils.isEmpty(guestLogin.guestJWToken)) {
                    guestLoginAPIService.guestConnectionStatus(
                        guestConnectionStatus,
                        guestLogin
                    )
                }
            }
        } catch (e: Exception) {
            // Polling errors are ignored
        }
    }
}
