/*
 * Carries a single message string as a JmClientEvent.
 */
package com.lorlania.core.main.event

data class ShowToastMessage(val message: String) : JmClientEvent
