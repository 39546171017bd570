/*
 * Tracks and switches the call's audio route among speaker, Bluetooth, wired headset and earpiece
 * through Android's AudioManager, and reports the device set to a RoomService. The init block
 * starts a wired receiver and a Bluetooth receiver, passing them the two inner listener objects.
 * setRoomService must then be called: it builds the four JSON entries in deviceList and picks the
 * first route. Every route change, whether from setDevice or a receiver callback, first calls one
 * of the set*Mode methods to write audioState and the AudioManager flags. It then calls
 * updateNewActiveDevice, which rewrites the active flags and pushes deviceList to the RoomService.
 */
package com.galsavik.jmmediasdk.core.audio

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.galsavik.jmcore.Logger
import com.galsavik.jmmediasdk.DEVICETYPE
import com.galsavik.jmmediasdk.JMMediaDevice
import com.galsavik.jmmediasdk.core.audio.bluetooth.BluetoothHeadsetConnectionListener
import com.galsavik.jmmediasdk.core.audio.bluetooth.BluetoothHeadsetReceiver
import com.galsavik.jmmediasdk.core.audio.wired.WiredDeviceConnectionListener
import com.galsavik.jmmediasdk.core.audio.wired.WiredHeadsetReceiver
import com.galsavik.jmmediasdk.core.service.RoomService
import org.json.JSONObject
import java.util.UUID

class AudioDeviceManager(context: Context) : WiredDeviceConnectionListener, BluetoothHeadsetConnectionListener {
    companion object {
        private const val TAG = "AudioDeviceManager"
    }

    /**
     * Serves both as the current route and as the type value stored in each device entry.
     */
    enum class State {
        SPEAKER, BLUETOOTH, HEADSET, EARPIECE
    }

    /**
     * Reassigning this later does not affect the receivers or the AudioManager, which init builds
     * from the value held at construction.
     */
    var context: Context = context

    private var roomService: RoomService? = null

    /**
     * Stays SPEAKER until initialAudioState runs; only the set*Mode methods change it.
     */
    internal var audioState: State = State.SPEAKER
    /**
     * Only the wired listener sets this; the Bluetooth disconnect handler reads it to choose
     * between headset and speaker.
     */
    private var wiredHeadsetAvailable = false
    private var wiredHeadsetReceiver: WiredHeadsetReceiver? = null
    private var bluetoothHeadsetManager: BluetoothHeadsetReceiver? = null
    /**
     * Keyed by the state names; updateNewActiveDevice dereferences all four keys with !!, so
     * initDevices must fill the map first.
     */
    internal var deviceList: HashMap<String, JSONObject> = HashMap<String, JSONObject>()
    private var audioManager: AudioManager? = null

    /**
     * Each call makes fresh random ids and overwrites the four entries, so a second setRoomService
     * gives the client new ids. Only the speaker starts active and available, and only Bluetooth
     * gets a name.
     */
    private fun initDevices() {
        val speakerObj = JSONObject()
        val uuid = UUID.randomUUID()

        speakerObj.put("type", State.SPEAKER)
        speakerObj.put("id", uuid)
        speakerObj.put("active", true)
        speakerObj.put("available", true)
        deviceList.put("SPEAKER", speakerObj)


        val bluetoothObj = JSONObject()
        val uuidBluetooth = UUID.randomUUID()

        bluetoothObj.put("type", State.BLUETOOTH)
        bluetoothObj.put("id", uuidBluetooth)
        bluetoothObj.put("name", "Default Bluetooth")
        bluetoothObj.put("active", false)
        bluetoothObj.put("available", false)
        deviceList.put("BLUETOOTH", bluetoothObj);

        val headsetObj = JSONObject()
        val uuidHeadset = UUID.randomUUID()

        headsetObj.put("type", State.HEADSET)
        headsetObj.put("id", uuidHeadset)
        headsetObj.put("active", false)
        headsetObj.put("available", false)
        deviceList.put("HEADSET", headsetObj)

        val earpieceObj = JSONObject()
        val uuidEarpiece = UUID.randomUUID()

        earpieceObj.put("type", State.EARPIECE)
        earpieceObj.put("id", uuidEarpiece)
        earpieceObj.put("active", false)
        earpieceObj.put("available", false)
        deviceList.put("EARPIECE", earpieceObj)
    }

    /**
     * Chooses the first route by priority: Bluetooth, then wired headset, then speaker. If a
     * Bluetooth headset is connected and headphones are also plugged in, only BLUETOOTH is marked
     * available and chosen. Relies on the receivers created in init still being set.
     */
    private fun initialAudioState() {
        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
        if (bluetoothHeadsetManager!!.isBluetoothConnected()) {
            val bluetoothDevice = deviceList.get("BLUETOOTH")
            if (bluetoothDevice != null) {
                bluetoothDevice.put("available", true)
            }
            setBluetoothMode()
        } else if (wiredHeadsetReceiver!!.isHeadphonesPlugged) {
            val headsetDevice = deviceList.get("HEADSET")
            if (headsetDevice != null) {
                headsetDevice.put("available", true)
            }
            setHeadsetMode()
        } else {
            val speakerDevice = deviceList.get("SPEAKER")
            if (speakerDevice != null) {
                speakerDevice.put("available", true)
            }
            setSpeakerMode()
        }
        Logger.d(TAG, "Final Initial State " + audioState.name)
        updateNewActiveDevice()
    }

    /**
     * Passes the live map itself, so the client holds the same JSONObjects that later route
     * changes mutate.
     */
    private fun notifyClient() {
        Logger.d(TAG, "notify called " + audioState.name)
        roomService!!.onDeviceChanged(deviceList)
    }

    /**
     * Does not set the audio mode; it relies on MODE_IN_COMMUNICATION having been set earlier, as
     * initialAudioState does.
     */
    private fun setBluetoothMode() {
        audioState = State.BLUETOOTH
        Logger.d(TAG, "Set Bluetooth Mode " + audioState.name)
        audioManager!!.isBluetoothScoOn = true
        audioManager!!.startBluetoothSco()
        audioManager!!.isSpeakerphoneOn = false
    }

    private fun setEarpieceMode() {
        audioState = State.EARPIECE
        Logger.d(TAG, "Set Earpiece Mode " + audioState.name)
        audioManager!!.stopBluetoothSco()
        audioManager!!.isBluetoothScoOn = false
        audioManager!!.isSpeakerphoneOn = false
        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * Unlike speaker and earpiece mode, this leaves the audio mode unchanged.
     */
    private fun setHeadsetMode() {
        audioState = State.HEADSET
        Logger.d(TAG, "Set Headset Mode " + audioState.name)
        audioManager!!.stopBluetoothSco()
        audioManager!!.isBluetoothScoOn = false
        audioManager!!.isSpeakerphoneOn = false
    }

    private fun setSpeakerMode() {
        audioState = State.SPEAKER
        Logger.d(TAG, "Set Speaker Mode " + audioState.name)
        audioManager!!.stopBluetoothSco()
        audioManager!!.isBluetoothScoOn = false
        audioManager!!.isSpeakerphoneOn = true
        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    /**
     * Keeps exactly one entry active, matching audioState. For EARPIECE, the earpiece entry
     * becomes true and the other three false, then the whole map is sent. The !! lookups throw if
     * initDevices has not run.
     */
    private fun updateNewActiveDevice() {
        when (audioState) {
            State.SPEAKER -> {
                deviceList.get("SPEAKER")!!.put("active", true);
                deviceList.get("BLUETOOTH")!!.put("active", false);
                deviceList.get("HEADSET")!!.put("active", false);
                deviceList.get("EARPIECE")!!.put("active", false);
            }
            State.BLUETOOTH -> {
                deviceList.get("BLUETOOTH")!!.put("active", true);
                deviceList.get("SPEAKER")!!.put("active", false);
                deviceList.get("HEADSET")!!.put("active", false);
                deviceList.get("EARPIECE")!!.put("active", false);
            }
            State.HEADSET -> {
                deviceList.get("HEADSET")!!.put("active", true);
                deviceList.get("BLUETOOTH")!!.put("active", false);
                deviceList.get("SPEAKER")!!.put("active", false);
                deviceList.get("EARPIECE")!!.put("active", false);
            }
            State.EARPIECE -> {
                deviceList.get("EARPIECE")!!.put("active", true);
                deviceList.get("HEADSET")!!.put("active", false);
                deviceList.get("BLUETOOTH")!!.put("active", false);
                deviceList.get("SPEAKER")!!.put("active", false);
            }
        }
        notifyClient();
    }

    /**
     * Must be called once after construction and before setDevice or any receiver callback that
     * reaches notifyClient, since those need roomService and the filled map.
     */
    fun setRoomService(roomService: RoomService) {
        this.roomService = roomService
        initDevices()
        initialAudioState()
    }

    /**
     * Changes the route and audioState, then updates the active flags in deviceList and notifies
     * the client through updateNewActiveDevice.
     */
    fun setDevice(device: JMMediaDevice) {
        Logger.d(TAG, "Set Audio Device")
        // The chosen route is applied without checking the entry's available flag.
        when (device.type) {
            DEVICETYPE.JMSPEAKER -> setSpeakerMode()
            DEVICETYPE.JMHEADSET -> setHeadsetMode()
            DEVICETYPE.JMEARPIECE -> setEarpieceMode()
            DEVICETYPE.JMBLUETOOTH -> setBluetoothMode()
        }
        updateNewActiveDevice()
    }

    /**
     * Stops the receivers started in init; a second call does nothing.
     */
    fun release() {
        wiredHeadsetReceiver?.stop()
        wiredHeadsetReceiver = null
        bluetoothHeadsetManager?.stop()
        bluetoothHeadsetManager = null
    }

    /**
     * Returns the same map instance, not a copy; it stays empty until setRoomService runs.
     */
    fun getDevices(): HashMap<String, JSONObject>? {
        return deviceList
    }

    /**
     * These class-level listener methods are empty; the receivers are given the inner listener
     * objects below instead.
     */
    override fun onDeviceConnected() {
    }

    override fun onDeviceDisconnected() {
    }

    override fun onBluetoothHeadsetStateChanged(state: String?) {
    }

    override fun onBluetoothHeadsetActivationError() {
    }

    override fun onBluetoothHeadsetConnected() {
    }

    override fun onBluetoothHeadsetDisconnected() {
    }


    /**
     * Handles Bluetooth events: a connect moves the route to Bluetooth, and a disconnect falls
     * back to the wired headset if one is known, else to the speaker.
     */
    private val bluetoothDeviceConnectionListener: BluetoothHeadsetConnectionListener =
        object : BluetoothHeadsetConnectionListener {

            override fun onBluetoothHeadsetConnected() {
                if (bluetoothHeadsetManager!!.isBluetoothConnected()) {
                    // Waits 2 s on the main looper before marking Bluetooth available and
                    // routing to it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val bluetoothDevice = deviceList.get("BLUETOOTH")
                        if (bluetoothDevice != null) {
                            bluetoothDevice.put("available", true)
                        }
                        setBluetoothMode()
                        updateNewActiveDevice()
                    }, 2000L)
                } else {
                    // A connect callback while the receiver reports no connection leaves Bluetooth
                    // unavailable and returns to the speaker.
                    setSpeakerMode()
                    updateNewActiveDevice()
                }
            }

            // Bluetooth is marked unavailable before the fallback route is chosen, so the map sent
            // to the client already shows it gone.
            override fun onBluetoothHeadsetDisconnected() {
                val bluetoothDevice = deviceList.get("BLUETOOTH")
                if (bluetoothDevice != null) {
                    bluetoothDevice.put("available", false)
                }

                if (!wiredHeadsetAvailable) {
                    setSpeakerMode()

                } else {
                    setHeadsetMode()
                }
                updateNewActiveDevice()
            }

            override fun onBluetoothHeadsetStateChanged(state: String?) {
                bluetoothHeadsetManager!!.getBluetoothDevice()
            }

            override fun onBluetoothHeadsetActivationError() {}
        }


    /**
     * Wired events set the route directly: plugging in switches to the headset even while
     * Bluetooth is active, and unplugging always returns to the speaker.
     */
    private val wiredDeviceConnectionListener: WiredDeviceConnectionListener =
        object : WiredDeviceConnectionListener {

            override fun onDeviceConnected() {
                wiredHeadsetAvailable = true
                val headsetDevice = deviceList.get("HEADSET")
                if (headsetDevice != null) {
                    headsetDevice.put("available", true)
                }
                setHeadsetMode()
                updateNewActiveDevice()
            }

            override fun onDeviceDisconnected() {
                wiredHeadsetAvailable = false
                val headsetDevice = deviceList.get("HEADSET")
                if (headsetDevice != null) {
                    headsetDevice.put("available", false)
                }
                setSpeakerMode()
                updateNewActiveDevice()
            }
        }

    // Runs after the listeners above are initialised, so the receivers get non-null listeners.
    init {
        // The receivers must exist before setRoomService, because initialAudioState queries both
        // of them for connected devices.
        this.wiredHeadsetReceiver = WiredHeadsetReceiver(this.context)
        wiredHeadsetReceiver!!.start(wiredDeviceConnectionListener)
        this.bluetoothHeadsetManager = BluetoothHeadsetReceiver(this.context)
        bluetoothHeadsetManager!!.start(bluetoothDeviceConnectionListener)
        audioManager = this.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
