/*
 * Connects a screen-share client to a shared event flow. requestScreenShare gets the client,
 * attaches the listener and starts sharing once. The client's callbacks, denied permission results
 * and stop requests are turned into ScreenShareEvent values. These are emitted on a main-thread
 * scope, and observers read them through screenShareState. isSharing is the shared flag: it is set
 * when a start is requested and cleared on stop, error or denial. destroy cancels the scope and
 * drops the context, so the other calls only emit events before it.
 */
package com.lorlania.core.mediaEngine.agora.screenshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorlania.core.log.Logger
import com.lorlania.core.mediaEngine.agora.ScreenShareClient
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class AgoraScreenShareManager(
    private var context: Context?,
    private val screenSharedFlowEvent: SharedEventFlow<ScreenShareEvent>
) : ScreenShareManager {

    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope, so later events
     * still launch until destroy cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var mSSClient: ScreenShareClient? = null
    /**
     * Set as soon as start is requested, before onStart reports back. It is not touched by
     * handlePermissionsResponse.
     */
    private var isSharing = false

    /**
     * Every result but RESULT_OK is reported as PermissionDenied.
     */
    override fun handlePermissionsResponse(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) return
        Logger.debug("ScreenShare denied", "with resCode:${resultCode} and ${data?.data}")
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(PermissionDenied(true))
        }
    }

    private val mListener = object : ScreenShareClient.IStateListener {
        override fun onError(error: Int) {
            isSharing = false
            coroutineScope.launch {
                screenSharedFlowEvent.invokeEvent(OnError(error))
            }
        }

        override fun onPermissionDenied() {
            // Stops the client before clearing the flag, so the next requestScreenShare calls
            // start again.
            mSSClient?.stop(context)
            isSharing = false
            coroutineScope.launch {
                screenSharedFlowEvent.invokeEvent(PermissionDenied(true))
            }
        }

        // Renewing the token keeps the running share, so isSharing stays as it is.
        override fun onTokenWillExpire() {
            mSSClient?.renewToken(null)
        }

        override fun onJoinChannel() {
            onJoinChannelAfterMediaPermission()
        }

        override fun onStart(fromBoot: Boolean) {
            onShareSarted()
        }
    }

    override fun requestScreenShare(appId: String, sharerUid: Int) {
        // Every call replaces the client reference and reattaches the listener, even while a share
        // runs; only the start below is guarded.
        mSSClient = ScreenShareClientCreator.getInstance()
        mSSClient?.setListener(mListener)

        if (!isSharing) {
            // The flag is set right after start returns, so a second request arriving before
            // onStart does not start twice.
            mSSClient?.start(this.context, appId, sharerUid)
            isSharing = true
        }
    }


    override fun requestShare() {
    }

    override fun requestStopShare() {
        mSSClient?.stop(context)
        isSharing = false
        coroutineScope.launch {
            screenSharedFlowEvent.invokeEvent(ScreenShareStopped(true))
        }
    }

    private fun dismissNotification() {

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

    override fun destroy() {
        dismissNotification()
        // After this, events from later callbacks or stop requests are no longer launched.
        coroutineScope.cancel()
        // Later stop calls pass a null context to the client.
        context = null
    }

    override fun isScreenSharingInProgress(): Boolean {
        return isSharing
    }

    override fun screenShareState(): SharedFlow<ScreenShareEvent> {
        return screenSharedFlowEvent.events
    }

    override fun joinChannel(channelName: String, agoraToken: String, agoraUid: String) {
        // mSSClient is null until requestScreenShare runs, so this does nothing before it.
        // agoraUid must be a decimal integer: "1234" gives 1234, while other text makes toInt
        // throw NumberFormatException.
        mSSClient?.joinChannel(channelName, agoraToken, agoraUid.toInt())
    }
}
