/*
 * Hands each event to whoever is collecting events at that moment.
 */
package com.lorlania.core.shareevent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SharedEventFlow<T> {
    private val _events = MutableSharedFlow<T>()
    val events: SharedFlow<T> = _events.asSharedFlow()

    suspend fun invokeEvent(event: T) {
        // With no replay or buffer, this waits for every current collector; with none, the event
        // is lost.
        _events.emit(event)
    }
}
