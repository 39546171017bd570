package org.galsavik.sdk.network.models

/**
 * @property id is the id of the local camera.
 * @property name is the name of the local camera.
 * @property camera is the object of the local camera.
 * */
data class LocalCamera(
	val id: String,
	val name: String? = null,
	val camera: Any? = null
)
