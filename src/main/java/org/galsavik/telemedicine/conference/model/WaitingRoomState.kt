/*
 * Immutable waiting-room status: an active flag and an error message, both defaulted.
 */
package org.galsavik.telemedicine.conference.model

data class WaitingRoomState (
    val isWaitingRoomActive: Boolean = false,
    val waitingRoomError:String=""
)
