package com.lorlania.core.mediaEngine.jmmedia

/**
 * Told how a JMMedia screen share goes.
 */
interface IJMStateListener {
    fun onStart(isStart: Boolean)
    fun onJoinChannel()
    fun onError(error: Int)
    fun onPermissionDenied()
    fun onTokenWillExpire()
}
