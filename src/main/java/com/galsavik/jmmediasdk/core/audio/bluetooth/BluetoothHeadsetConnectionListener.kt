/*
 * Callbacks for a Bluetooth headset connecting, disconnecting, changing state, or failing to
 * activate.
 */
package com.galsavik.jmmediasdk.core.audio.bluetooth

interface BluetoothHeadsetConnectionListener {
    fun onBluetoothHeadsetConnected()
    fun onBluetoothHeadsetDisconnected()
    fun onBluetoothHeadsetStateChanged(state: String? = null)
    fun onBluetoothHeadsetActivationError()
}
