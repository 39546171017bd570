package org.galsavik.sdk.network.models

/* A remote camera in a room, associated by some ID */
data class RemoteCamera(
    val id: String,
    val name: String? = null,
    val camera: Any? = null
)
