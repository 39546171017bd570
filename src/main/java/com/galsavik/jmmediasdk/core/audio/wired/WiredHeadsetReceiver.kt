/*
 * Tracks whether wired headphones are attached. The constructor reads the current output devices
 * once. After start, each ACTION_HEADSET_PLUG broadcast updates isHeadphonesPlugged and calls the
 * listener. stop clears the listener and unregisters the receiver, so it must only follow a start,
 * because unregistering a receiver that was never registered throws.
 */
package com.galsavik.jmmediasdk.core.audio.wired

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * Follows ACTION_HEADSET_PLUG and tells the listener when a wired headset is plugged or pulled.
 */
class WiredHeadsetReceiver(private val context: Context) : BroadcastReceiver() {
    private var listener: WiredDeviceConnectionListener? = null

    var isHeadphonesPlugged: Boolean = false
        private set

    init {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Only the wired headset and wired headphones device types count. With no AudioManager,
        // the value starts as false.
        isHeadphonesPlugged = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
        } ?: false
    }

    fun start(listener: WiredDeviceConnectionListener) {
        this.listener = listener
        context.registerReceiver(this, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    fun stop() {
        listener = null
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_HEADSET_PLUG) return
        // The broadcast's state extra is 1 when a headset is plugged in. A missing extra reads as
        // 0, which is reported as a disconnect.
        isHeadphonesPlugged = intent.getIntExtra("state", 0) == 1
        if (isHeadphonesPlugged) listener?.onDeviceConnected() else listener?.onDeviceDisconnected()
    }
}
