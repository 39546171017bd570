/*
 * Holds a local camera's id, optional name and untyped camera object.
 */
package org.galsavik.telemedicine.network.models

data class LocalCamera(
    val id: String,
    val name: String? = null,
    val camera: Any? = null
)
