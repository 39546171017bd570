package com.lorlania.core.mediaEngine.jmmedia

/**
 * Triggered when a user starts publishing media (e.g., video or audio). Contains user ID and media type.
 */
internal data class JMuserPublished(val id:String?,val type:String?):JMMediaEvent
