package com.lorlania.core.mediaEngine.jmmedia

/**
 * Triggered when a user leaves the conference. Contains the user ID and reason for leaving.
 */
internal data class JMuserLeft(val id:String?,val reason:String?): JMMediaEvent
