/*
 * Carries an error message that may be null, as a JmClientEvent.
 */
package com.lorlania.core.main.event

data class OnFailToStopRecording(val errorMessage: String?) : JmClientEvent
