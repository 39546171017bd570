/*
 * Callbacks for a wired audio device being connected or disconnected.
 */
package com.galsavik.jmmediasdk.core.audio.wired

interface WiredDeviceConnectionListener {
    fun onDeviceConnected()
    fun onDeviceDisconnected()
}
