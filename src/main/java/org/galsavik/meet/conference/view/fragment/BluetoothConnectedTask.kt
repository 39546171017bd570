/*
 * Runnable that marks the headset connected, resets Bluetooth, turns SCO audio on and starts it,
 * applies in-call volume, and refreshes the audio dialog only if its sheet exists.
 */
package org.galsavik.meet.conference.view.fragment

class BluetoothConnectedTask(private val receiver: VidyoFragment.AudioDeviceStateReceiver) : Runnable {

    override fun run() {
        receiver.fragment.isHeadSetConnected = true
        receiver.fragment.resetBluetooth()
        receiver.fragment.audioManager.isBluetoothScoOn = true
        receiver.fragment.audioManager.startBluetoothSco()
        receiver.fragment.inCallVolume()
        if (receiver.fragment.audioSheetView != null) {
            receiver.fragment.updateAudioDialog()
        }
    }
}
