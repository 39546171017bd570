/*
 * Participant record with a uid, a swappable renderer view and a name.
 */
package com.lorlania.core.mediaEngine.agora.model

data class RtcParticipant(
    val uid: String = "",
    var rendererView: RenderView,
    val name: String = ""
) {

    /**
     * These flags start false and live outside the constructor, so equals, copy and toString
     * ignore them.
     */
    var isHost = false
    var isCoHost = false
    var isLoudest = false
    var isRecording = false
    var isAudioMuted = false
    var isVideoMuted = false
    var isSharingScreen = false

}
