/*
 * Keeps process-wide SDK state in a lazily created singleton: four optional listener references,
 * analytics and call-in-progress flags, the application context and the selected environment.
 * Clients call initialize to record context and environment and, when analytics is requested,
 * start diagnostics and crash reporting. Each register method assigns a field and each unregister
 * method nulls it, and other code reads the current value back through the getters. The companion
 * also holds the string keys and values shared across the SDK.
 */
package org.galsavik.sdk.sdkmanager

import android.app.Application
import android.content.Context

import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.crashes.Crashes

import org.galsavik.sdk.analytics.DiagnosticsUtility

/**
 * The private constructor means instances come only from getInstance.
 */
class LorlaNiaSdkManager private constructor() {
    /**
     * Each listener field is null until it is registered and again after it is unregistered;
     * registering replaces any earlier value.
     */
    private var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
    private var lorlaNiaFrameListener: LorlaNiaFrameListener? = null
    private var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
    private var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
    private var isAnalyticsEnabled = false
    /**
     * Changed only by setCallInProgress, and reset to false by
     * unRegisterLorlaNiaConnectionListener.
     */
    private var isCallInProgress = false
    /**
     * Stays null until initialize runs, and then holds the application context rather than an
     * activity.
     */
    private var context: Context? = null
    /**
     * Reads as LOCAL until initialize supplies the real environment.
     */
    private var environment: ENVIRONMENT = ENVIRONMENT.LOCAL

    fun getLorlaNiaConnectionListener(): LorlaNiaConnectionListener? {
        return lorlaNiaConnectionListener
    }

    fun getLorlaNiaFrameListener(): LorlaNiaFrameListener? {
        return lorlaNiaFrameListener
    }

    fun getLorlaNiaParticipantListener(): LorlaNiaParticipantListener? {
        return lorlaNiaParticipantListener
    }
    fun getLorlaNiaScreenShareListener(): LorlaNiaScreenShareListener? {
        return lorlaNiaScreenShareListener
    }
    fun getEnvironment(): ENVIRONMENT {
        return environment
    }

    fun isAnalyticsEnabled():Boolean{
        return isAnalyticsEnabled
    }
    fun isCallInProgress():Boolean{
        return isCallInProgress
    }

    /**
     * Only flips the flag. Unlike initialize, it never calls DiagnosticsUtility.initialize or
     * AppCenter.start, so turning analytics on here does not start them.
     */
    fun setAnalyticsEnabled(value:Boolean){
        isAnalyticsEnabled = value
    }

    fun setCallInProgress(value:Boolean){
        isCallInProgress = value
    }

    companion object {
        const val APP_ID = "appId"
        const val JM_TOKEN = "JWTToken"
        const val MEETING_ID = "MeetingID"
        const val MEETING_PIN = "MeetingPin"
        const val JOIN_MEETING_WITH_PIN = "JoinMeetingWithPin"
        const val JOIN_MEETING_SUSHIL_FINANCE = "JoinMeetingSushilFinanace"
        const val MOBILE_NUMBER = "PhoneNo"
        const val AGORA_APP_ID = "AgoraAppId"
        const val AGORA_TOKEN = "agoraToken"
        const val AGORA_RTM_TOKEN = "agoraRtmToken"
        const val AGORA_UID = "agoraUid"
        const val ROOM_ID = "RoomID"
        const val ROOM_PIN = "RoomPIN"
        const val HOST_TOKEN = "hostToken"
        const val SUCCESS = "SUCCESS"
        const val FAILURE = "FAILURE"
        const val RESULT = "Result"
        const val ERROR = "Error"
        const val RESPONSE_CODE = "ResponseCode"
        const val SHOW_AUDIO_ONLY_MODE = "AudioOnlyMode"
        const val SHOW_BOTTOM_PANEL_ICONS = "ShowBottomPanelIcons"
        const val SHOW_PARTICIPANT_LIST = "ParticipantList"
        const val SHOW_CHAT_ICON = "chatIcon"
        const val SHOW_HAND_RAISE = "handRaised"
        const val SHOW_SCREEN_SHARE = "ScreenShare"
        const val IS_PARTICIPANT_IN_AUDIENCE_MODE = "isParticipantInAudienceMode"
        const val BOTTOM_BAR_MORE_OPTION = "isMoreOptionRequiredOnBottomBar"
        const val SHOW_PARTICIPANT_ICON = "ParticipantIcon"
        const val DISPLAY_NAME = "DisplayName"
        const val GUEST_NAME = "GuestName"
        const val CHAT_TITLE_NAME = "CHAT"
        const val IS_RECORDING_NEEDED = "isRecordingNeeded"
        const val IS_AUTOMATIC_RECORDING_ENABLED = "isAutomaticRecordingEnabled"
        const val HISTORY_ID = "HistoryId"
        /**
         * Holds the single instance, which is created on the first getInstance call.
         */
        private var lorlaNiaSdkManager: LorlaNiaSdkManager? = null
        const val MEDIA_ENGINE = "agora"
        const val IS_HOST = "isHost"
        const val IS_CO_HOST = "isCoHost"
        const val SHARE_DETAILS = "ShareDetails"
        const val IS_STB = "IsSTB"
        const val IS_CLIENT_BR = "BreakOutRoom"
        const val ROOM_CONFIG_KEY = "Key"
        const val ROOM_URL = "RoomURL"
        const val CLIENT_MIC_STATUS = "MicStatus"
        const val CLIENT_CAM_STATUS = "CamStatus"
        /**
         * This key aliases IS_RECORDING_NEEDED, so both names resolve to "isRecordingNeeded", and
         * a value stored under one is read under the other.
         */
        const val NEED_CONFIGURABLE_AUDIO_VIDEO = IS_RECORDING_NEEDED
        const val AUTH_TOKEN = "authToken"
        const val IS_PIP_WINDOW_REQUIRED = "isPipWindowRequired"

        /**
         * Creates the instance on the first call and returns the same one afterwards. The declared
         * return type is nullable, so Kotlin callers must still use a null-safe call or an
         * assertion.
         */
        @JvmStatic
        fun getInstance(): LorlaNiaSdkManager? {
            if (lorlaNiaSdkManager == null) {
                lorlaNiaSdkManager = LorlaNiaSdkManager()
            }
            return lorlaNiaSdkManager
        }
    }

    /**
     * Only PROD is treated differently in initialize; every other constant selects the
     * non-production AppCenter key.
     */
    enum class ENVIRONMENT {
        LOCAL, DEV, STAGE1,PRESTAGE, STAGE2, RC, PREPROD, PROD, JIO_HH_BETA, JIO_HH_PROD, CLOUD
    }
    /**
     * Context, environment and flag are stored before any analytics startup, so DiagnosticsUtility
     * receives the context assigned on the line above. For example, environment STAGE1 with
     * analytics true starts AppCenter with the NONPROD string and the Crashes service, while PROD
     * uses the PROD string. When the flag is false, nothing is started.
     */
    fun initialize(application: Application, isEncrypted : Boolean,environment: ENVIRONMENT,isAnalyticsEnabled : Boolean = false) {
        this.context = application.applicationContext
        this.environment = environment
        this.isAnalyticsEnabled = isAnalyticsEnabled
        if(isAnalyticsEnabled){
            DiagnosticsUtility.initialize(context!!)
            AppCenter.start(application,if(environment == ENVIRONMENT.PROD)"YOUR_APPCENTER_SECRET_PROD" else "YOUR_APPCENTER_SECRET_NONPROD", Crashes::class.java)
        }
    }

    //client side API's
    fun registerLorlaNiaConnectionListener(lorlaNiaConnectionListener: LorlaNiaConnectionListener?) {
        // Passing null clears the listener, but unlike unRegisterLorlaNiaConnectionListener it
        // leaves isCallInProgress unchanged.
        this.lorlaNiaConnectionListener = lorlaNiaConnectionListener
    }

    fun registerLorlaNiaFrameListener(lorlaNiaFrameListener: LorlaNiaFrameListener?) {
        this.lorlaNiaFrameListener = lorlaNiaFrameListener
    }

    /**
     * Unlike the other register methods, this takes a non-null listener, so clearing goes through
     * unRegisterLorlaNiaParticipantListener.
     */
    fun registerLorlaNiaParticipantListener(lorlaNiaParticipantListener: LorlaNiaParticipantListener) {
        this.lorlaNiaParticipantListener = lorlaNiaParticipantListener
    }

    /**
     * Passing null here has the same effect as unRegisterLorlaNiaScreenShareListener.
     */
    fun registerLorlaNiaScreenShareListener(lorlaNiaScreenShareListener: LorlaNiaScreenShareListener?) {
        this.lorlaNiaScreenShareListener = lorlaNiaScreenShareListener
    }


    /**
     * This is the only unregister method that also changes state besides its listener: it marks
     * that no call is in progress.
     */
    fun unRegisterLorlaNiaConnectionListener() {
        lorlaNiaConnectionListener = null
        isCallInProgress = false
    }

    fun unRegisterLorlaNiaFrameListener() {
        lorlaNiaFrameListener = null
    }

    fun unRegisterLorlaNiaParticipantListener() {
        lorlaNiaParticipantListener = null
    }
    fun unRegisterLorlaNiaScreenShareListener() {
        lorlaNiaScreenShareListener = null
    }

}
