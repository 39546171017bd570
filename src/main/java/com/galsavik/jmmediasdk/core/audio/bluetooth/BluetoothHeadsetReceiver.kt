/*
 * Tracks whether a Bluetooth headset is connected and reports changes to a
 * BluetoothHeadsetConnectionListener. At construction it scans the bonded devices once to set the
 * connected flag. After start, the same object receives connection, audio-state and ACL broadcasts
 * and also serves as the headset profile's service listener. Broadcasts update
 * mBluetoothConnectedStatus and headsetState and notify the listener, while isBluetoothConnected
 * only reads the flag. Both start and stop return early unless the permission strategy passes, and
 * stop closes the profile proxy and unregisters the receiver that start set up.
 */
package com.galsavik.jmmediasdk.core.audio.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.content.ContextCompat
import com.galsavik.jmcore.Logger
import org.json.JSONObject

/**
 * This class shall monitor Bluetooth headset and provide Listener when headset is connected/Disconnected
 */
class BluetoothHeadsetReceiver(var context: Context) : BroadcastReceiver(), BluetoothProfile.ServiceListener {

    private val mContext = context
    /**
     * Holds name, address and alias of the last device found connected by getBluetoothDevice;
     * entries are only written, never removed here.
     */
    private var mBluetoothDeviceInfo: JSONObject = JSONObject()
    /**
     * Shared flag written by getBluetoothDevice and onReceive; it is the only value
     * isBluetoothConnected returns.
     */
    private var mBluetoothConnectedStatus = false

    private fun isConnected(device: BluetoothDevice): Boolean {
        try {
            // Looks up a public no-argument isConnected method on the device's runtime class by
            // reflection and casts its result to Boolean.
            val method = device.javaClass.getMethod("isConnected")
            return method.invoke(device) as Boolean
        } catch (e: Exception) {
            // Any reflection failure, such as a missing method, surfaces to callers as
            // IllegalStateException wrapping the cause.
            throw IllegalStateException(e)
        }
    }

    /**
     * Check and get paired Bluetooth device
     */
    fun getBluetoothDevice() {
        val mBluetoothManager =
            mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // On Android 12 and later, without BLUETOOTH_CONNECT the method returns before this point,
        // and the status keeps its previous value.
        val deviceList = mBluetoothManager.adapter.bondedDevices
        // An empty bonded set, for example with no paired devices, takes the else branch, clears
        // the flag and notifies the listener of a disconnect.
        if (deviceList.size > 0) {
            // The first connected element of the bonded set is examined, or the first element if
            // none is connected.
            val device = deviceList.firstOrNull { isConnected(it) } ?: deviceList.elementAt(0)
            val deviceName = device.name
            val macAddress = device.address
            val aliasName = device.alias
            // isConnected is called again here on the chosen device, so with two bonded devices
            // where only the second is connected, the second is picked and this branch records it.
            if (isConnected(device))
            {
                //Device is connected
                Logger.d(TAG, "paired device: " + deviceName + " at " + macAddress + " + " + aliasName + " "+ isConnected(device))
                mBluetoothDeviceInfo!!.put("deviceName", deviceName)
                mBluetoothDeviceInfo!!.put("macAddress", macAddress)
                mBluetoothDeviceInfo!!.put("aliasing", aliasName)
                mBluetoothConnectedStatus = true
            } else {
                //Device is not connected
                Logger.d(TAG, "No bluetooth device connected")
                mBluetoothConnectedStatus = false
            }
        } else {
            //There is no paired Bluetooth device
            Logger.d(TAG, "Bluetooth is disconnected")
            mBluetoothConnectedStatus = false;
            // When reached from init, headsetListener is still null because start has not run yet,
            // so no callback fires then.
            headsetListener?.onBluetoothHeadsetDisconnected()
        }
    }

    /**
     * To check whether required runtime permissions are granted
     */
    interface PermissionsCheckStrategy {
        fun hasPermissions(): Boolean
    }

    /**
     * Default permission check strategy
     */
    class DefaultPermissionsCheckStrategy(private val context: Context) :
        PermissionsCheckStrategy {
        @SuppressLint("NewApi")
        override fun hasPermissions(): Boolean {
            var hasPermissions = false
            // BLUETOOTH_CONNECT is checked only when both the app's target SDK and the running SDK
            // are above R. For example, an app targeting R on a newer device falls back to
            // checking BLUETOOTH.
            hasPermissions = if (context.applicationInfo.targetSdkVersion > Build.VERSION_CODES.R
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // checkPermission with this process's own pid and uid checks the permission for
                // the app itself.
                var permission =  context.checkPermission(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Process.myPid(),
                    Process.myUid()
                )
                permission == PackageManager.PERMISSION_GRANTED
            } else {
                var permission =  context.checkPermission(
                    Manifest.permission.BLUETOOTH,
                    Process.myPid(),
                    Process.myUid()
                )
                permission == PackageManager.PERMISSION_GRANTED
            }
            return hasPermissions
        }
    }

    /**
     * Declared before the init block, so it is already set if any permission check runs during
     * construction.
     */
    private val permissionsRequestStrategy: PermissionsCheckStrategy =
        DefaultPermissionsCheckStrategy(context)

    companion object {
        private const val TAG = "BluetoothHeadsetManager"
        private const val PERMISSION_ERROR_MESSAGE = "Bluetooth unsupported, permissions not granted"
    }

    /**
     * The states only move via onReceive and onServiceDisconnected; Connected and AudioActivated
     * are set on audio broadcasts, Disconnected on service loss. Nothing in this class sets
     * AudioActivating or AudioActivationError.
     */
    sealed class HeadsetState {

        /**
         * initial state, no headset connected
         */
        object Disconnected : HeadsetState()

        /**
         * Headset is connected but audio streaming not initiated
         */
        object Connected : HeadsetState()

        /**
         * bluetooth media stream is under activation
         */
        object AudioActivating : HeadsetState()

        /**
         * bluetooth media stream activation failed
         */
        object AudioActivationError : HeadsetState()

        /**
         * bluetooth media stream activated
         */
        object AudioActivated : HeadsetState()
    }

    /**
     * Starts as Disconnected regardless of what getBluetoothDevice finds at construction.
     */
    private var headsetState: HeadsetState = HeadsetState.Disconnected
    private var headsetProxy: BluetoothHeadset? = null
    private var headsetListener : BluetoothHeadsetConnectionListener? = null
    private var hasRegisteredReceivers = false
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Runs after all property initializers above, so getBluetoothDevice sees the fields already
     * initialized but headsetListener still null.
     */
    init {
        getBluetoothDevice()
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    override fun onReceive(p0: Context?, intent: Intent?) {

        // One receiver handles connection-state, audio-state and ACL broadcasts. An intent without
        // EXTRA_STATE is read as STATE_DISCONNECTED, except the ACL-connected broadcast, which is
        // read as STATE_CONNECTED.
        val state = if (intent!!.action == BluetoothDevice.ACTION_ACL_CONNECTED)
            BluetoothProfile.STATE_CONNECTED
        else
            intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
        // Connecting and disconnecting states are ignored, as are unknown values through the else
        // branch, so the flag keeps its last value until a final state arrives.
        when (state) {
            BluetoothProfile.STATE_CONNECTING -> {
            }
            BluetoothProfile.STATE_DISCONNECTING -> {
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                Logger.d(TAG, "Bluetooth headset " + state + " disconnected")
                mBluetoothConnectedStatus = false;
                headsetListener?.onBluetoothHeadsetDisconnected()
            }
            // Audio states set headsetState but notify no listener; only profile connect and
            // disconnect, including ACL connects, call the listener.
            BluetoothHeadset.STATE_AUDIO_CONNECTED -> {
                Logger.d(TAG, "Bluetooth audio connected on device " + state)
                mBluetoothConnectedStatus = true
                headsetState = HeadsetState.AudioActivated
            }
            BluetoothProfile.STATE_CONNECTED -> {
                Logger.d(TAG, "Bluetooth headset " + state + " connected")
                mBluetoothConnectedStatus = true;
                headsetListener?.onBluetoothHeadsetConnected()
            }
            BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                Logger.d(TAG, "Bluetooth audio disconnected on device " + state)
                headsetState = HeadsetState.Connected
            }
            else -> null
        }
    }

    /**
     * Called asynchronously after start requests the headset proxy; the proxy is kept so stop can
     * close it.
     */
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        headsetProxy = proxy as BluetoothHeadset
        // Without BLUETOOTH_CONNECT the proxy is still stored, and only the logging of connected
        // devices is skipped.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        headsetProxy?.connectedDevices?.forEach { device ->
            Logger.d(TAG, "Bluetooth " + device.name + " connected")
        }
    }

    /**
     * Resets the state to Disconnected when the profile service goes away and tells the listener
     * through its state-changed callback.
     */
    override fun onServiceDisconnected(profile: Int) {
        headsetState = HeadsetState.Disconnected
        headsetListener?.onBluetoothHeadsetStateChanged()
    }

    /**
     * Must be called before any broadcasts or proxy callbacks arrive. If permissions fail, the
     * listener is not stored and nothing is registered.
     */
    fun start(headsetListener: BluetoothHeadsetConnectionListener) {

        if (!hasPermissions()) {
            Logger.d(TAG, PERMISSION_ERROR_MESSAGE)
            return
        }
        this.headsetListener = headsetListener
        // Each start call requests the proxy again; only the receiver registration below is
        // guarded against repeats.
        bluetoothAdapter!!.getProfileProxy(context, this, BluetoothProfile.HEADSET)

        // The flag keeps repeated start calls from registering the same three filters more than
        // once.
        if (!hasRegisteredReceivers) {
            context.registerReceiver(
                this,
                IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            )
            context.registerReceiver(
                this,
                IntentFilter(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
            )
            context.registerReceiver(
                this,
                IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED)
            )
            hasRegisteredReceivers = true
        }
    }

    /**
     * If permissions were revoked after start, this returns early and leaves the listener, proxy
     * and receivers in place.
     */
    fun stop() {
        if (!hasPermissions()) {
            Logger.d(TAG, PERMISSION_ERROR_MESSAGE)
            return
        }
        headsetListener = null
        bluetoothAdapter!!.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy)
        if (hasRegisteredReceivers) {
            // One unregisterReceiver call removes this receiver for all three filters it was
            // registered with.
            context.unregisterReceiver(this)
            hasRegisteredReceivers = false
        }
    }

    /**
     * Method to check if permissions required are granted
     */
    internal fun hasPermissions(): Boolean {
        // Delegates to the strategy chosen at construction, which by default is
        // DefaultPermissionsCheckStrategy.
        return permissionsRequestStrategy.hasPermissions()
    }

    /**
     * Method is used to check Bluetooth is connected status
     */
    fun isBluetoothConnected() : Boolean {
        // Reflects the last value written by getBluetoothDevice at construction or by a later
        // broadcast; it is not re-queried here.
        return mBluetoothConnectedStatus;
    }

}
