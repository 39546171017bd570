/*
 * Carries a single recording flag as a JmClientEvent, compared by value.
 */
package com.lorlania.core.main.event

data class OnAutoRecordingStarted(val isRecording: Boolean) : JmClientEvent
