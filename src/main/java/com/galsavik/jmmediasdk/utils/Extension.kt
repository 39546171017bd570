package com.galsavik.jmmediasdk.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * The action runs at once, then every repeatMillis; cancelling the returned Deferred stops the
 * loop at the delay or the next isActive check.
 */
fun CoroutineScope.launchPeriodicAsync(
    repeatMillis: Long,
    action: () -> Unit
): Deferred<Unit> {
    //In launchPeriodicAsync function, any error thrown by the action is propagated to the caller when the returned Deferred is awaited (i.e., when the Deferred's await() method is called).
    val coroutineScope = async {
        while (isActive) {
            action()
            delay(repeatMillis)
        }
    }
    return coroutineScope
}
