/*
 * Runnable that marks the headset disconnected, turns SCO off and stops it, applies in-call
 * volume, and refreshes the audio dialog only if its sheet exists.
 */
package org.galsavik.meet.conference.view.fragment

internal class BluetoothDisconnectedTask(private val receiver: VidyoFragment.AudioDeviceStateReceiver) : Runnable {
    override fun run() {
        receiver.fragment.isHeadSetConnected = false
        receiver.fragment.audioManager.isBluetoothScoOn = false
        receiver.fragment.audioManager.stopBluetoothSco()
        receiver.fragment.inCallVolume()
        if (receiver.fragment.audioSheetView != null) {
            receiver.fragment.updateAudioDialog()
        }
    }
}
