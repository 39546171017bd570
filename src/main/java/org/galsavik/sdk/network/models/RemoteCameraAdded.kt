package org.galsavik.sdk.network.models

import org.galsavik.sdk.conference.model.SdkParticipant

/* Camera added to room */
data class RemoteCameraAdded(
    val camera: RemoteCamera,
    val sdkParticipant: SdkParticipant,
    val isAudioOnly: Boolean = false
)
