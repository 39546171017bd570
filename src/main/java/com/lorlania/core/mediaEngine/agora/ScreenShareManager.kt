package com.lorlania.core.mediaEngine.agora

import android.content.Intent
import com.lorlania.core.mediaEngine.conference.message.event.ScreenShareEvent
import kotlinx.coroutines.flow.SharedFlow

interface ScreenShareManager {
    fun createScreenShareVideoSource() {
    }

    /**
     * Joins a channel for screen sharing.
     *
     * @param channelName required
     * @param agoraToken required
     * @param agoraUid   required
     */
    fun joinChannel(channelName: String, agoraToken: String, agoraUid: String) {
    }

    /**
     * Any changes to be done in screen share manager when the configuration changes
     */
    fun onConfigurationChanged() {
    }

    /**
     * Is screen share process running/going on
     *
     * @return true if screen share is running
     */
    fun isScreenSharingInProgress(): Boolean

    /**
     * Start or continue requested screen share
     */
    fun startShare(fromInAppServiceChannel: Boolean) {
    }

    /**
     * Screen share state events
     *
     * @return screen share events
     */
    fun screenShareState(): SharedFlow<ScreenShareEvent>

    /**
     * Stop requested screen share
     */
    fun requestStopShare()

    fun requestShare()

    fun requestScreenShare(appId: String, agoraAreaCode: Int) {
    }

    /**
     * Data may be null, so implementations must not assume an Intent is present.
     */
    fun handlePermissionsResponse(requestCode: Int, resultCode: Int, data: Intent?)

    fun updateShareOrientation() {
    }

    fun destroy()
}
