package org.galsavik.sdk.conference.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.models.AppConfiguration
import org.galsavik.sdk.network.models.RoomDetailsTokenResponse
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import org.galsavik.sdk.widget.composite.CompositeAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.CallCallbacks
import unnamed.StringResources
import androidx.fragment.app.FragmentActivity

class VidyoFragment : Fragment(), View.OnClickListener, DialogInterface.OnKeyListener,
    IVideoFrameListener,
    ShareManager.Listener, GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler, SendMessageService, MessageEventService,
    CallCallbacks {

    private lateinit var mCompositeAdapter : CompositeAdapter

    private var roomDetailsTokenBasedResponse: RoomDetailsTokenResponse? = null
    private val members: ArrayList<String> = ArrayList()
    private var roomUrl: String? = null
    private var roomKey: String? = null
    private var vPin: String? = null
    private var isClientSTB: Boolean = false
    /**
     * Null means the mode is not yet known.
     */
    private var showVidyoParticipantList: Boolean? = null

    private var showBottomPanel: Boolean = false
    private lateinit var audioManager: AudioManager
    private var isHeadSetConnected: Boolean = false
    private var isMicMute = false

    private lateinit var participantViewModel: ParticipantsViewModel

    private var dynamicSDKDownloadManager: DynamicSDKDownloadManager? = null
    private var isSoFilesDownloaded: Boolean = false

    private var agoraAppID: String? = null

    val TAG = VidyoFragment::class.java.simpleName

    // Conference sdk object
    private var conferenceSdk: ConferenceSdkManager? = null

    private var fragmentActivity: FragmentActivity? = null

    private var isFront = false

    /**
     * Below API 23, the AudioManager route flags are used. From 23 on, the output devices are
     * scanned and the first wired or Bluetooth A2DP/SCO device returns true.
     */
    private fun isHeadsetOn(context: Context): Boolean {
        var isHeadsetOn = false
        val am: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT < 23) {
            isHeadsetOn = am.isWiredHeadsetOn
                    || am.isBluetoothScoOn
                    || am.isBluetoothA2dpOn // bluetooth headset check
        } else {
            val devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            for (device in devices) {
                val type = device.type
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                ) {
                    return true
                }
            }
        }
        return isHeadsetOn
    }

    /**
     * True only when vMutId's decimal form starts with '1' and its next five digits equal the
     * first five characters of meetingID. For example, meetingID "12345678" and vMutId 1123459
     * give "12345" on both sides. Returns false when meetingID is null. A shorter meetingID, or a
     * vMutId with fewer than six digits, makes substring throw.
     */
    private fun isScreenShareForAgora(vMutId: Int): Boolean {
        val subStr = meetingID?.substring(0, 5) ?: return false
        val subStr2 = vMutId.toString()
        val screenSubStr = subStr2.substring(1,6)
        if(subStr2[0].equals('1') && screenSubStr.equals(subStr))
            return true
        else
            return false
    }

    private var screenShareManager: ShareManager? = null
    private fun isShareScreenInProgress(): Boolean {
        return if (screenShareManager != null) {
            screenShareManager!!.isSharing()
        } else
            false
    }

    private val analyticsDataMap: MutableMap<String, String?> = HashMap()
    private fun launchHome() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private var onDestroyViewCalled = false


    private fun loadData() {

        getMainLayoutBinding().mainContainer.setOnClickListener(this)


        if (showBottomPanel) {
            initiateBottomBarLayout()
            initiateAudioOptionsWindow()
            initiateTopBarLayout()

            // Because && binds tighter than ||, this reads as: Bluetooth headset connected, or SCO
            // available off-call and already on, or a wired headset. Bluetooth is reset before SCO
            // is forced on and started.
            if (isBluetoothHeadsetConnected() || audioManager.isBluetoothScoAvailableOffCall && audioManager.isBluetoothScoOn || audioManager.isWiredHeadsetOn) {
                isHeadSetConnected = true
                resetBluetooth()
                audioManager.setBluetoothScoOn(true)
                audioManager.startBluetoothSco()
                updateAudioDialog()
            } else {
                if (audioManager.isWiredHeadsetOn) {
                    isHeadSetConnected = true
                    updateAudioDialog()
                }
            }
        }
        getMainLayoutBinding().videoContainer.setOnClickListener(this)
        getMainLayoutBinding().previewContainer.setOnClickListener(this)


        // Call setup starts only after the bottom panel and the container click listeners are in
        // place.
        isAgoraMediaEngine().toString()
        startVidyoCall()
    }

    private fun loadFinalData() {
        // A failure to show the waiting dialog is handled here so that call setup still proceeds.
        try {
            showWaitingConnectToClassDialog()
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
        }

        fragmentActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        loadData()
        // This is set only after loadData returns; if loadData throws, isFront stays false.
        isFront = true

    }

    private fun loadRoomDetailsFromResponse() {

        if (roomDetailsTokenBasedResponse != null) {
            val roomDetailsResponse = roomDetailsTokenBasedResponse!!
            // The first member whose phone number contains the guest number, or is contained in
            // it, supplies the display name. Later matches are ignored. members must be non-null,
            // and guestPhoneNo must be set whenever a member has a phone number.
            for (member in roomDetailsResponse.members!!) {
                val phoneNo = member.phoneNo
                if (!(phoneNo != null && guestPhoneNo!!.contains(phoneNo))) {
                    val guestPhone = guestPhoneNo
                    if (guestPhone == null || member.phoneNo?.contains(guestPhone) != true) {
                        continue
                    }
                }
                // A non-empty third-party user name takes precedence over the member name.
                guestName =
                    if (TextUtils.isEmpty(member.thirdPartyUserName)) member.name else member.thirdPartyUserName
                break
            }
            roomUrl = roomDetailsResponse.roomUrl
            roomKey = roomDetailsResponse.roomKey
            vPin = roomDetailsResponse.vPin
            // This also covers the case where no member matched.
            if (TextUtils.isEmpty(guestName)) {
                guestName = "Guest"
            }
            analyticsDataMap["roomKey"] = roomKey

            // Failures during call setup are printed and swallowed, so the room fields above stay
            // assigned.
            try {
                loadFinalData()

            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    private var meetingID: String? = null
    private var guestPhoneNo: String? = null
    private var guestName: String? = null

    private fun localParticipantRaiseHand() {
        sendChannelMessage("QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE", null, null)
    }

    /**
     * Api call to get Agora App Id
     */
    private fun makeApiCallToGetAgoraAppID() {
        // The network call is skipped once the view has been destroyed.
        if (!onDestroyViewCalled) {
            var call: Call<AppConfiguration?>? = null
            val packageInfo: PackageInfo? =
                context?.packageManager?.getPackageInfo(requireContext().packageName, 0)
            // Package info must resolve; a null context throws here.
            val versionName = packageInfo!!.versionName
            val networkManager = NetworkManager.apiService
            if (networkManager != null) {
                call = networkManager.getAppConfiguarationDetails(versionName)
            }
            if (call != null) {
                call!!.enqueue(object : Callback<AppConfiguration?> {
                    override fun onFailure(call: Call<AppConfiguration?>, t: Throwable) {
                        Toast.makeText(
                            context, "Oops, something went wrong",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<AppConfiguration?>,
                        response: Response<AppConfiguration?>
                    ) {
                        val appConfiguration = response.body()
                        // Only a 200 response with a body updates the app ID and the download
                        // manager's config.
                        if (response.code() == 200 && appConfiguration != null) {
                            agoraAppID = appConfiguration.agoraAppID.toString()
                            val appConfig = AppConfiguration(
                                appConfiguration.osType,
                                appConfiguration.roomConnectionPollingTimeInSecs,
                                appConfiguration.libsbucketname,
                                appConfiguration.agoraAppID,
                                appConfiguration.agoraSDKVersion,
                                appConfiguration.libsDownloadURLPrefix
                            )
                            dynamicSDKDownloadManager?.updateAppConfig(appConfig)
                            val currentInstalledMediaSDKVersion =
                                dynamicSDKDownloadManager?.agoraSDkVersion()
                            val dCurrentAppConfigMediaVersion =
                                appConfiguration.agoraSDKVersion


                            // When the installed media SDK version equals the configured one and
                            // is non-empty, no download is needed. Initialise and stop here.
                            if (currentInstalledMediaSDKVersion.equals(
                                    dCurrentAppConfigMediaVersion
                                ) && currentInstalledMediaSDKVersion!!.isNotEmpty()
                            ) {
                                shouldRetryDownload.value = false
                                initializeDynamicSDKDownloadManager()
                                return
                            } else {
                                shouldRetryDownload.value = false
                                if (!pre.isSoFilesDownloaded()) {
                                    dynamicSDKDownloadManager?.prepareMissingLibraryFilesForVideoCall(
                                        requireContext()
                                    )
                                }
                            }
                        }
                        // This runs after a non-200 response, a null body, or after a download was
                        // requested. It never runs from onFailure, which only shows a toast.
                        initializeDynamicSDKDownloadManager()
                    }
                })
            }
        }
    }

    /**
     * Mic control
     */
    private fun micControl() {
        // In participant-list mode the flag is not toggled here. The current value is forwarded,
        // and micMuteUnmute decides mute or unmute from it.
        if (showVidyoParticipantList == true) {
            if (guestName != null) {
                micMuteUnmute(guestName!!, isMicMute)
            }
        } else {
            // Outside participant-list mode this toggles the flag and the button state first, then
            // forwards the new state.
            if (!isMicMute) {
                isMicMute = true
                getMainLayoutBinding().bottomBarLayout.micLabel.setText(getString(StringResources.audio_unmute))
                getMainLayoutBinding().bottomBarLayout.micButton.setSelected(true)
                getMainLayoutBinding().bottomBarLayout.micButton.setActivated(true)
                if (guestName != null) {
                    micMuteUnmute(guestName!!, isMicMute)
                }
            } else {
                isMicMute = false
                getMainLayoutBinding().bottomBarLayout.micLabel.setText(getString(StringResources.audio_mute))
                getMainLayoutBinding().bottomBarLayout.micButton.setSelected(false)
                getMainLayoutBinding().bottomBarLayout.micButton.setActivated(false)
                if (guestName != null) {
                    micMuteUnmute(guestName!!, isMicMute)
                }
            }
        }
    }

    /**
     * Control the mic state for local Participant
     */
    private fun micMuteUnmute(guestName: String, isMute: Boolean) {
        // In participant-list mode on a non-STB client, isMute is the state before the toggle, so
        // true unmutes and false mutes. The SDK then receives the field rather than the argument,
        // which muteLocalMic has already set to true.
        if (showVidyoParticipantList == true && !isClientSTB) {
            if (isMute) {
                unMuteLocalMic()
            } else {
                muteLocalMic()
            }
            if (showVidyoParticipantList != null) {
                conferenceSdk?.micMuteUnmute(
                    guestName,
                    this.isMicMute,
                    participantViewModel,
                    showVidyoParticipantList!!
                )
            }
        } else {
            // In every other mode the caller's value is passed through unchanged. Nothing reaches
            // the SDK while showVidyoParticipantList is null.
            if (showVidyoParticipantList != null) {
                conferenceSdk?.micMuteUnmute(
                    guestName,
                    isMute,
                    participantViewModel,
                    showVidyoParticipantList!!
                )
            }
        }
    }


    private fun muteLocalMic() {
        isMicMute = true
        // The local participant must already be present; otherwise !! throws before any UI change.
        val participant: JioParticipant =
            participantViewModel.getLocalParticipant().value!! as JioParticipant

        getMainLayoutBinding().bottomBarLayout.micLabel.setText(getString(StringResources.audio_unmute))
        getMainLayoutBinding().bottomBarLayout.micButton.setSelected(true)
        getMainLayoutBinding().bottomBarLayout.micButton.setActivated(true)
        // A known hard-mute status of false takes the updateMicStatus path. A null or true status
        // goes through audioMuteUnMute instead.
        if (participantViewModel.hardMuteStatusLiveData.value!=null && !participantViewModel.hardMuteStatusLiveData.value!!) {
            if (participantViewModel.getLocalParticipant().value != null) {
                val localParticipant =
                    participantViewModel.getLocalParticipant().value!! as JioParticipant
                participantViewModel.updateMicStatus(localParticipant, false)
            }
        } else {
            if (participantViewModel.getLocalParticipant().value != null) {
                val localParticipant =
                    participantViewModel.getLocalParticipant().value!! as JioParticipant
                participantViewModel.audioMuteUnMute(localParticipant, false)
            }
        }
        // The mute notification carries true and the local participant's user id.
        conferenceSdk?.sendMicChatMessageForMuteUmute(
            guestName,
            "",
            "",
            "",
            true,
            participant.userId
        )

    }

    private fun muteSelfView(isMute: Boolean) {
        conferenceSdk?.muteSelfView(isMute)
        // The composite adapter's self preview is touched only under the Agora engine, which
        // requires mCompositeAdapter to be initialised by then.
        if (isAgoraMediaEngine()) {
            mCompositeAdapter.setShowSelfPreview(isMute)
        }
    }



}
