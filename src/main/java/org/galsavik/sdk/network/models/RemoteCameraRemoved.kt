package org.galsavik.sdk.network.models

import org.galsavik.sdk.conference.model.SdkParticipant

/* Camera removed from room */
data class RemoteCameraRemoved(
    val camera: RemoteCamera,
    val sdkParticipant: SdkParticipant
)
