package com.galsavik.jmmediasdk.core.video

/**
 * Told when the app goes to the background (true) or comes back (false).
 */
interface ScreenActionListener {
    fun onUserAction(isBackground: Boolean?)
}
