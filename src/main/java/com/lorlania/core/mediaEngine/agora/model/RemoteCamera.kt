/*
 * Remote camera record; only id is required.
 */
package com.lorlania.core.mediaEngine.agora.model

/**
 * Name and the untyped camera handle default to null.
 */
data class RemoteCamera(val id: String, val name: String?=null, val camera: Any? = null) {

}
