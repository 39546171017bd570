/*
 * Pairs a meeting's id and pin with a url string.
 */
package com.lorlania.core.main.models

data class JMShareMeeting(
    val meetingId: String,
    val meetingPin: String,
    val url: String
)
