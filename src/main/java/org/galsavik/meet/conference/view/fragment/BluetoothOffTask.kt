package org.galsavik.meet.conference.view.fragment

internal class BluetoothOffTask(private val receiver: VidyoFragment.AudioDeviceStateReceiver) : Runnable {
    /**
     * These are the same steps as BluetoothDisconnectedTask: the headset is disconnected and SCO is stopped.
     */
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
