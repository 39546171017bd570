package org.galsavik.telemedicine.coreTemplate.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/** A one-time event with content for the UI: triggered until the UI has acted on it, then consumed. */
sealed interface StateEventWithContent<T> {
    data class Triggered<T>(val content: T) : StateEventWithContent<T>
    class Consumed<T> : StateEventWithContent<T>
}

fun <T> triggered(content: T): StateEventWithContent<T> = StateEventWithContent.Triggered(content)

fun <T> consumed(): StateEventWithContent<T> = StateEventWithContent.Consumed()

/** Runs action once for a triggered event, then reports it consumed. */
@Composable
fun <T> EventEffect(event: StateEventWithContent<T>, onConsumed: () -> Unit, action: suspend (T) -> Unit) {
    LaunchedEffect(event) {
        if (event is StateEventWithContent.Triggered<T>) {
            action(event.content)
            onConsumed()
        }
    }
}
