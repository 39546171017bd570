/*
 * Carries the screen-share options visibility flag as a JmClientEvent.
 */
package com.lorlania.core.main.event

data class OnScreenShareOptionsVisible(
    val isShareScreenOptionsVisible: Boolean
) : JmClientEvent
