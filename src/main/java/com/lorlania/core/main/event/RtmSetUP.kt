/*
 * Carries the isRtmSetup flag as a JmClientEvent.
 */
package com.lorlania.core.main.event

data class RtmSetUP(val isRtmSetup: Boolean) : JmClientEvent
