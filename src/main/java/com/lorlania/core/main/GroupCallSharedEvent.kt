package com.lorlania.core.main

import com.lorlania.core.shareevent.SharedEventFlow

/**
 * Events for the group-call screen that are not tied to one JMClient, e.g. pin the shared screen.
 */
sealed class GroupCallEvent {
    object StartPinning : GroupCallEvent()
}

object GroupCallSharedEvent {
    private val flow = SharedEventFlow<GroupCallEvent>()

    suspend fun emit(event: GroupCallEvent) = flow.invokeEvent(event)
}
