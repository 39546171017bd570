/*
 * Turns system broadcasts about headsets into HeadsetStateChangedEvents published on
 * CustomSharedFlow. The owner registers it with a context to start listening and unregisters it to
 * stop. onReceive maps each broadcast to a connection state and a device type.
 */
package com.lorlania.core.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.lorlania.core.event.CustomSharedFlow
import com.lorlania.core.event.HeadsetStateChangedEvent

/**
 * Publishes a HeadsetStateChangedEvent on CustomSharedFlow when a wired headset is plugged or
 * pulled, or a Bluetooth headset connects or disconnects.
 */
class HeadsetStateChangeListener : BroadcastReceiver() {

    fun registerHeadsetStateChangeListener(context: Context) {
        val filter = IntentFilter().apply {
            addAction(AudioManager.ACTION_HEADSET_PLUG)
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        }
        context.registerReceiver(this, filter)
    }

    fun unregisterHeadsetStateChangeListener(context: Context) {
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // so each call must pair with an earlier registerHeadsetStateChangeListener.
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            AudioManager.ACTION_HEADSET_PLUG -> {
                // The plug broadcast's state extra is 1 when plugged; any other value, including a
                // missing extra read as 0, counts as disconnected.
                val state = if (intent.getIntExtra("state", 0) == 1) ExternalDeviceState.CONNECTED
                else ExternalDeviceState.DISCONNECTED
                CustomSharedFlow.publish(HeadsetStateChangedEvent(state, AudioDeviceType.WIRED))
            }

            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                // Any other state, such as disconnecting or a missing extra read as -1, returns
                // without publishing.
                val state = when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)) {
                    BluetoothProfile.STATE_CONNECTED -> ExternalDeviceState.CONNECTED
                    BluetoothProfile.STATE_CONNECTING -> ExternalDeviceState.CONNECTING
                    BluetoothProfile.STATE_DISCONNECTED -> ExternalDeviceState.DISCONNECTED
                    else -> return
                }
                CustomSharedFlow.publish(HeadsetStateChangedEvent(state, AudioDeviceType.BLUETOOTH))
            }
        }
    }
}
