/*
 * Acts as an app-wide event bus. publish emits each event into one shared flow from a background
 * coroutine, and subscribe collects only the events of the requested type. The flow keeps no
 * replay, so events published while nobody is collecting are dropped.
 */
package com.lorlania.core.event

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

object CustomSharedFlow {
    internal val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * The collect never ends on its own, so this call returns only when the caller is cancelled.
     */
    suspend inline fun <reified Event> subscribe(crossinline onEvent: (Event) -> Unit) {
        events.filterIsInstance<Event>().collect {
            coroutineContext.ensureActive()
            onEvent(it)
        }
    }

    fun publish(event: Event) {
        // Emitting inside a launched coroutine lets callers publish without suspending.
        coroutineScope.launch(Dispatchers.IO) {
            _events.emit(event)
        }
    }
}
