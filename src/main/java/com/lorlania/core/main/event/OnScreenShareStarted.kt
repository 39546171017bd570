/*
 * Carries an Android View as a JmClientEvent.
 */
package com.lorlania.core.main.event

import android.annotation.SuppressLint
import android.view.View

/**
 * Suppresses the NewApi lint warning for the whole class.
 */
@SuppressLint("NewApi")
data class OnScreenShareStarted(
    val remoteView: View
) : JmClientEvent
