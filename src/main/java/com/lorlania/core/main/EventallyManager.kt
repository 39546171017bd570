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
    var token: String = ""
        private set
    var room: JMCurrentRoom? = null
        private set
    var events: SharedEventFlow<JmClientEvent>? = null
        private set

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
