package com.lorlania.core.main.event

import android.annotation.SuppressLint
import android.widget.RemoteViews

/**
 * The NewApi lint check is switched off for this whole class.
 */
@SuppressLint("NewApi")
data class OnScreenShareStarted(
    val remoteView: RemoteViews.RemoteView
) : JmClientEvent
