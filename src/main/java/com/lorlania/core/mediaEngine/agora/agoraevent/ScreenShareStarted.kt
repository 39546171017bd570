/*
 * Event that hands over a remote View when screen sharing starts.
 */
package com.lorlania.core.mediaEngine.agora.agoraevent

import android.view.View

data class ScreenShareStarted(val remoteView: View) : AgoraEvent
