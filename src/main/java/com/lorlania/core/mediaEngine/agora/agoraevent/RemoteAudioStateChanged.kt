/*
 * Holds a remote uid's audio state and reason codes with an elapsed value, as an AgoraEvent.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class RemoteAudioStateChanged(val uid : Int, val state : Int, val reason : Int, val elapsed : Int) :
    AgoraEvent
