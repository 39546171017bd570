/*
 * Carries one Boolean flag as a JmClientEvent; equality compares only that flag.
 */
package com.lorlania.core.main.event

data class OnScreenShareStop(
    val isScreenShareStop: Boolean
) : JmClientEvent
