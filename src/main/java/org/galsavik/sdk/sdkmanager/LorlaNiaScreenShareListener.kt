package org.galsavik.sdk.sdkmanager

/** Told when screen sharing is asked for, has started, and has stopped. */
interface LorlaNiaScreenShareListener {
    fun onShareScreen()

    fun onShareScreenSuccess()

    fun onShareScreenStop()
}
