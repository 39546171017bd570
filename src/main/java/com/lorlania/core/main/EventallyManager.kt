package com.lorlania.core.main

import com.lorlania.core.main.event.JmClientEvent
import com.lorlania.core.shareevent.SharedEventFlow

/**
 * Eventally session of the current user: started with the token from guest login, stopped when
 * the user leaves the meeting.
 */
object EventallyManager {
    var isEventallyEnable = false
        private set
    private var token: String = ""
    private var room: JMCurrentRoom? = null
    private var events: SharedEventFlow<JmClientEvent>? = null

    fun start(token: String, room: JMCurrentRoom, events: SharedEventFlow<JmClientEvent>) {
        this.token = token
        this.room = room
        this.events = events
        isEventallyEnable = true
    }

    fun stop() {
        token = ""
        room = null
        events = null
        isEventallyEnable = false
    }
}
