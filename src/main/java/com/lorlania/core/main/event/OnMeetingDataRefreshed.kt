/*
 * Internal event whose only payload is a JMMeeting, compared by value as a data class.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting

internal data class OnMeetingDataRefreshed(
    val meeting: JMMeeting,
) : JmClientEvent
