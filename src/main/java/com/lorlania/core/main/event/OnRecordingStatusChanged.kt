/*
 * Internal event holding one Boolean, isRecording, as its whole payload.
 */
package com.lorlania.core.main.event

internal data class OnRecordingStatusChanged(val isRecording: Boolean): JmClientEvent
