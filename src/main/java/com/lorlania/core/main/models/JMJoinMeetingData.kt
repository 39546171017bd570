/*
 * Groups mutable meeting id, pin, display name and host token with a fixed version and device id.
 */
package com.lorlania.core.main.models

data class JMJoinMeetingData(
    var meetingId: String,
    var meetingPin: String,
    var displayName: String,
    val version: String,
    val deviceId: String,
    var hostToken: String = ""
)
