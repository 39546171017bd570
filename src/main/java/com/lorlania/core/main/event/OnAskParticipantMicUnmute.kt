/*
 * Carries the target host user id as a JmClientEvent with value equality.
 */
package com.lorlania.core.main.event

data class OnAskParticipantMicUnmute(
    val targetHostUserId: String,
) : JmClientEvent
