/*
 * Has the same field layout as RemoteAudioStateChanged, but is a separate type for a remote uid's
 * video state.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

data class RemoteVideoStateChanged(val uid: Int, val state: Int, val reason: Int, val elapsed: Int) :
    AgoraEvent
