package com.lorlania.core.mediaEngine.agora

import android.content.Context

/**
 * Runs the screen share as its own Agora user, and tells the listener how it goes.
 */
interface ScreenShareClient {
    interface IStateListener {
        fun onError(error: Int)
        fun onJoinChannel()
        fun onPermissionDenied()
        fun onStart(fromBoot: Boolean)
        fun onTokenWillExpire()
    }

    fun joinChannel(channelName: String?, agoraToken: String?, agoraUid: Int)

    fun renewToken(token: String?)

    fun start(context: Context?, appId: String?, agoraAreaCode: Int)

    fun stop(context: Context?)

    fun setListener(listener: IStateListener?)
}
