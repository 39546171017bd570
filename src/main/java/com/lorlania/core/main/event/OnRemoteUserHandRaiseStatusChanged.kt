/*
 * Internal event with a meeting, a non-null user and an isRaised flag; all three count in
 * equality.
 */
package com.lorlania.core.main.event

import com.lorlania.core.main.models.JMMeeting
import com.lorlania.core.main.models.JMMeetingUser

internal data class OnRemoteUserHandRaiseStatusChanged(
    val meeting: JMMeeting,
    val user: JMMeetingUser,
    val isRaised: Boolean
): JmClientEvent
