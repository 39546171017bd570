/*
 * Carries one participant id string as a JmClientEvent; equal ids give equal events.
 */
package com.lorlania.core.main.event

data class OnTopSpeaker(
    val activeParticipantUId: String
): JmClientEvent
