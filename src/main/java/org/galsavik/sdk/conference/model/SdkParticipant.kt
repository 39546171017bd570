/*
 * Participant record with a fixed uri and id, plus a mutable name and isLocal, exposed as Java
 * fields.
 */
package org.galsavik.sdk.conference.model

data class SdkParticipant(@JvmField val uri: String, @JvmField val id: String, @JvmField var name: String = "", @JvmField var isLocal: Boolean = false, @JvmField val type:Type = Type.NONE)
