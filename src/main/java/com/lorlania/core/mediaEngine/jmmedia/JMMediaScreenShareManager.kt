/*
 * Adapts a JMScreenShare capture object to the ScreenShareManager interface and turns its calls
 * and listener callbacks into ScreenShareEvent values on the injected SharedEventFlow. Each event
 * is sent from its own coroutine on a background scope, so callers never wait for delivery.
 * requestScreenShare starts capture and registers the listener. The listener's onJoinChannel then
 * emits JoinChannel, and joinChannel starts the share. isSharing is the only local state, and
 * isScreenSharingInProgress reads it.
 */
package com.lorlania.core.mediaEngine.jmmedia

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.lorlania.core.mediaEngine.agora.ScreenShareManager
import com.lorlania.core.mediaEngine.conference.message.event.JoinChannel
import com.lorlania.core.mediaEngine.conference.message.event.OnError
import com.lorlania.core.mediaEngine.conference.message.event.PermissionDenied
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStated
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareStopped
import com.lorlania.core.shareevent.SharedEventFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.SharedFlow

class JMMediaScreenShareManager(context: Context, private val screenSharedFlowEvent: SharedEventFlow<ScreenShareEvent>) : ScreenShareManager {

    /**
     * SupervisorJob keeps one failed emission coroutine from cancelling the scope and later
     * emissions.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Nullable so destroy can drop it; afterwards calls on it do nothing, though events are still
     * emitted.
     */
    private var mJMScreenShare: JMScreenShare? = JMScreenShare(context)
    /**
     * True once a share is requested, false again after stop, capture error or permission denial.
     */
    private var isSharing: Boolean = false

    override fun destroy() {
        mJMScreenShare?.stop()
        mJMScreenShare = null
    }

    /**
     * Channel name, token and uid go unused. ScreenShareStated is sent from a separate coroutine,
     * so it is not ordered after startJMShare finishes.
     */
    override fun joinChannel(channelName: String, agoraToken: String, agoraUid: String) {
        coroutineScope.launch {
            mJMScreenShare?.startJMShare()
        }
        onShareSarted()
    }

    override fun requestScreenShare(appId: String, requestCode: Int) {
        isSharing = true
        mJMScreenShare?.start()
        mJMScreenShare?.setOnScreenCaptureListener(mListener)
    }

    /**
     * The flag is cleared before emitting, so observers of ScreenShareStopped see no share in
     * progress.
     */
    override fun requestStopShare() {
        isSharing = false
        mJMScreenShare?.stop()
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(ScreenShareStopped(true))
        }
    }

    override fun requestShare() {
    }

    override fun isScreenSharingInProgress(): Boolean {
        return isSharing
    }

    override fun screenShareState(): SharedFlow<ScreenShareEvent> {
        return screenSharedFlowEvent.events
    }

    override fun handlePermissionsResponse(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as a cancelled prompt, is reported as a denial.
        if (resultCode == Activity.RESULT_OK) return
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(PermissionDenied(true))
        }
    }

    override fun createScreenShareVideoSource() {
        super.createScreenShareVideoSource()
    }

    override fun updateShareOrientation() {
        super.updateShareOrientation()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
    }

    private val mListener =
        object : IJMStateListener {
            // Emits the started event whatever isStart holds.
            override fun onStart(isStart: Boolean) {
                onShareSarted()
            }

            override fun onJoinChannel() {
                onJoinChannelAfterMediaPermission()
            }

            override fun onError(error: Int) {
                isSharing = false
                coroutineScope.launch {
                    screenSharedFlowEvent.invokeEvent(OnError(error))
                }
            }

            override fun onPermissionDenied() {
                isSharing = false
                coroutineScope.launch {
                    screenSharedFlowEvent.invokeEvent(PermissionDenied(true))
                }
            }

            override fun onTokenWillExpire() {
                TODO("Not yet implemented")
            }
        }

    private fun onJoinChannelAfterMediaPermission() {
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(JoinChannel(true))
        }
    }

    private fun onShareSarted() {
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(ScreenShareStated(true))
        }
    }
}
