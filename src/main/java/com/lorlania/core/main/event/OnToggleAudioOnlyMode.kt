/*
 * Carries the audio-only flag as a JmClientEvent; equal flags give equal events.
 */
package com.lorlania.core.main.event

data class OnToggleAudioOnlyMode(
    val isAudioOnlyEnabled: Boolean
) : JmClientEvent
