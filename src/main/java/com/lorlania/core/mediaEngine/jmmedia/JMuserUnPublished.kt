package com.lorlania.core.mediaEngine.jmmedia

/**
 * Triggered when a user stops publishing media (e.g., video or audio). Contains user ID and media type.
 */
internal data class JMuserUnPublished(val id:String?,val type:String?):JMMediaEvent
