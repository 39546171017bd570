package org.galsavik.sdk.conference.view.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.customview.ProgressAnimDialog
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import unnamed.AudioOptionsBinding
import unnamed.CallCallbacks
import unnamed.IdResources
import unnamed.MoreOptionsBinding
import unnamed.PrefHelperFactory
import unnamed.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialog

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener, ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener, IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler,
    SendMessageService, MessageEventService, CallCallbacks {

    private var appContext: Context? = null

    private lateinit var moreOptionsBindingView: MoreOptionsBinding
    private var audioOptionsDialogBinding: AudioOptionsBinding? = null

    /** bottom sheet  dialog */
    private var moreBottomSheetDialog: BottomSheetDialog? = null
    private var audioBottomSheetDialog: BottomSheetDialog? = null
    private lateinit var audioManager: AudioManager

    internal var dynamicSDKDownloadManager: DynamicSDKDownloadManager? = null
    private var dynamicSDKDownloadManagerJob: Job? = null
    internal var endCallDialog: ProgressAnimDialog? = null

    private var isHeadSetConnected = false
    private var isSpeakerOn = false
    private var isPipModeEnabled = false
    private var mediaEngine: String? = null
    /**
     * Null means not configured. Callers act on this flag only when it is set.
     */
    private var showParticipantIcon: Boolean? = null
    private var showVidyoParticipantList: Boolean? = null
    private var showChatIcon = false
    private var showMoreOptionIcon = false
    private var showAudioOnlyMode = false
    private var showScreenShare = false
    private var shareDetailsIcon = false
    private var handRaised = false

    private var meetingID: String? = null
    private var meetingPin: String? = null


    /**
     * Routing is checked in a fixed order: Bluetooth, then wired headset, then the built-in
     * earpiece or speaker. Every branch puts the manager in MODE_IN_COMMUNICATION.
     */
    @SuppressLint("WrongConstant")
    private fun inCallVolume() {
        try {
            val bluetoothOn = isBluetoothHeadsetConnected()
            // && binds tighter than ||, so this is true when a Bluetooth headset is connected, or
            // when SCO is both available off-call and already on.
            if (bluetoothOn || audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn) {
                // Speaker is honoured over Bluetooth only while isHeadSetConnected is false;
                // otherwise audio stays on the Bluetooth route.
                if (isSpeakerOn && !isHeadSetConnected) {
                    stopBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } else {
                    startBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                }
            } else if (audioManager.isWiredHeadsetOn) {
                if (isSpeakerOn && !isHeadSetConnected) {
                    stopBluetooth()
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.isBluetoothScoOn = false
                    audioManager.isWiredHeadsetOn = false
                    audioManager.isSpeakerphoneOn = true
                } else {
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = false
                }
            } else {
                if (isSpeakerOn) {
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    stopBluetooth()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isWiredHeadsetOn = false
                    audioManager.isSpeakerphoneOn = true
                } else {
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                    audioManager.stopBluetoothSco()
                    audioManager.isBluetoothScoOn = false
                    audioManager.isSpeakerphoneOn = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method is used to initialize dynamic SDK download manager
     */
    private fun initializeDynamicSDKDownloadManager() {
        val prefHelper = PrefHelperFactory.getInstance(appContext)
        // Preferences are handed over before collection starts.
        setPre(prefHelper)
        dynamicSDKDownloadManagerJob =
            lifecycleScope.launch {
                dynamicSDKDownloadManager?.getDownloadedState?.collect(
                    downloadedStateCollector(
                        this@VidyoFragment
                    )
                )
            }
    }


    private fun initiateAudioOptionsWindow() {
        audioOptionsDialogBinding = AudioOptionsBinding.inflate(layoutInflater)
        // Throws if appContext has not been set yet.
        audioBottomSheetDialog = BottomSheetDialog(appContext!!)
        audioOptionsBinding?.let { audioBottomSheetDialog?.setContentView(it.root) }

        audioOptionsBinding?.firstAudioOption?.setOnClickListener(this)
        audioOptionsBinding?.secondAudioOption?.setOnClickListener(this)
        audioOptionsBinding?.thirdAudioOption?.setOnClickListener(this)
        val dialogInterface =
            audioBottomSheetDialog!!.findViewById<FrameLayout>(IdResources.design_bottom_sheet)
        // The expanded state is applied only when the sheet container is found.
        if (dialogInterface != null) {
            BottomSheetBehavior.from(dialogInterface).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    }


    private fun initiateBottomBarLayout() {
        mainLayoutBinding.bottomBarTouchArea.setOnClickListener(this)
        mainLayoutBinding.bottomBar.firstActionButton.setOnClickListener(this)
        mainLayoutBinding.bottomBar.secondActionButton.setOnClickListener(this)

        mainLayoutBinding.bottomBar.focusedActionIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.focusedActionIcon?.requestFocus()

        mainLayoutBinding.bottomBar.moreOptionsIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.actionText?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.chatIcon?.setOnClickListener(this)
        mainLayoutBinding.bottomBar.extraActionIcon?.setOnClickListener(this)

        // The more-options sheet is inflated here, before the hand-raise rows below are shown or
        // hidden.
        initiateMoreOptionsWindow()

        if (!showChatIcon) {
            mainLayoutBinding.bottomBar.chatIcon?.visibility = View.GONE
            mainLayoutBinding.bottomBar.chatLabel?.visibility = View.GONE
        }

        if (!showMoreOptionIcon) {
            mainLayoutBinding.bottomBar.moreOptionsIcon?.visibility = View.GONE
            mainLayoutBinding.bottomBar.moreOptionsLabel?.visibility = View.GONE
        }

        // The null-safe == true checks treat an unset flag as off, so all three conditions must
        // hold for the hand-raise row to show.
        if (showVidyoParticipantList == true && showParticipantIcon == true && handRaised) {
            moreOptionBinding.handRaiseOption?.visibility = View.VISIBLE
            moreOptionBinding.handRaiseLabel?.visibility = View.VISIBLE
            moreOptionBinding.handRaiseOption?.setOnClickListener(this)
        }

        // When handRaised is true but either participant flag is off, the rows keep whatever
        // visibility the layout gives them.
        if (!handRaised) {
            moreOptionBinding.handRaiseOption?.visibility = View.GONE
            moreOptionBinding.handRaiseLabel?.visibility = View.GONE
            moreOptionBinding.handRaiseOption?.setOnClickListener(this)
        }

        // A null showParticipantIcon leaves the participant icon as it is.
        showParticipantIcon?.let { hideOrShowParticipantIcon(it) }

    }

    /** create end call dialog */
    private fun initiateEndCallDialog() {
        try {
            // If show returns null, the !! throws, the handler below receives it, and
            // endCallDialog keeps its previous value.
            endCallDialog = ProgressAnimDialog.show(
                appContext,
                getString(StringResources.loading),
                true,
            ) {
                // The callback dismisses the dialog only while it is showing.
                if (endCallDialog?.isShowing == true) {
                    endCallDialog?.dismiss()
                }
            }!!
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }
    }

    private fun initiateMoreOptionsWindow() {
        moreOptionsBindingView = MoreOptionsBinding.inflate(layoutInflater)
        moreBottomSheetDialog = BottomSheetDialog(appContext!!)
        moreBottomSheetDialog?.setContentView(moreOptionBinding.root)
        moreOptionBinding.firstOptionItem.setOnClickListener(this)

        // The share-details row is never hidden here, only made visible, yet its click listener is
        // set either way.
        if (shareDetailsIcon) {
            moreOptionBinding.shareDetailsOption.visibility = View.VISIBLE
        }
        moreOptionBinding.shareDetailsOption.setOnClickListener(this)

        // Screen share is offered only when it is enabled and the engine is Agora.
        if (showScreenShare && isAgoraMediaEngine()) {
            moreOptionBinding.screenShareOption.visibility = View.VISIBLE
            moreOptionBinding.screenShareOption.setOnClickListener(this)
        }
        val dialogInterface =
            moreOptionBinding.root.findViewById<FrameLayout>(IdResources.design_bottom_sheet)
        if (dialogInterface != null) {
            BottomSheetBehavior.from(dialogInterface).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun initiateTopBarLayout() {

        try {
            if (mainLayoutBinding.topBar != null) {
                // bringToFront moves the top bar to the end of its parent's child list, so it is
                // drawn over its siblings.
                mainLayoutBinding.topBar?.root?.bringToFront()
                if (isPipModeEnabled) mainLayoutBinding.topBar?.pipModeIcon?.visibility = View.VISIBLE else mainLayoutBinding.topBar?.pipModeIcon?.visibility = View.GONE
                mainLayoutBinding.topBar?.pipModeIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.firstTopBarIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.secondTopBarIcon?.setOnClickListener(this)
                // The audio-only icon is only hidden here and never forced visible.
                if (!showAudioOnlyMode) mainLayoutBinding.topBar?.audioOnlyModeIcon?.visibility = View.GONE
                mainLayoutBinding.topBar?.audioOnlyModeIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.thirdTopBarIcon?.setOnClickListener(this)
                mainLayoutBinding.topBar?.meetingIdText?.text = meetingID
                mainLayoutBinding.topBar?.meetingPinText?.text = meetingPin
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }


    }


    private fun isBluetoothHeadsetConnected(): Boolean {
        // The default adapter is null on devices without Bluetooth, and a disabled adapter counts
        // as not connected. Only the HEADSET profile is checked.
        val bluetoothState = BluetoothAdapter.getDefaultAdapter()
        return (bluetoothState != null && bluetoothState.isEnabled
                && bluetoothState.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
    }

    private fun isAgoraMediaEngine(): Boolean {
        // Case-insensitive, so "Agora" also matches. A null mediaEngine gives false.
        return mediaEngine.equals("agora", true)
    }



}
