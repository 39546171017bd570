/*
 * Immutable pairing of a participant uid with an integer volume level.
 */
package com.galsavik.jmmediasdk

data class ActiveParticipant(val uid: String, val volume: Int)
