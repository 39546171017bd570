package com.lorlania.core.mediaEngine.agora.agoraevent

import android.widget.RemoteViews

/**
 * Event carrying the view for a started screen share as a single field.
 */
data class ScreenShareStarted(val remoteView: RemoteViews.RemoteView) : AgoraEvent
