/*
 * Holds process-wide SDK state: one lazily created manager, the selected environment, the logging
 * and analytics flags, and one callback listener of each kind. Callers fetch `instance`, call
 * `initialize` with the application, then register listeners. Other code reads the listeners
 * through the public getters, which return null once unregistered. The companion also defines the
 * string keys for results, errors and meeting options.
 */
package org.galsavik.meet.sdkmanager

import android.app.Application
import android.content.Context
import com.microsoft.appcenter.crashes.Crashes
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.Log
import com.microsoft.appcenter.AppCenter
import org.galsavik.sdk.sdkmanager.LorlaNiaScreenShareListener

class LorlaNiaSdkManager private constructor() {

    /**
     * Public and freely settable; within this class it is only ever reset, by
     * `unRegisterLorlaNiaConnectionListener`.
     */
    var isCallInProgress = false
    var isAnalyticsEnabled = false

    /**
     * Stays STAGE2 until `initialize` overwrites it, because the setter is private.
     */
    var environment: ENVIRONMENT = ENVIRONMENT.STAGE2
        private set

    /**
     * Only one listener of each kind is kept, so registering again replaces the previous one
     * rather than adding to it.
     */
    var lorlaNiaConnectionListener: LorlaNiaConnectionListener? = null
        private set
    var lorlaNiaFrameListener: LorlaNiaFrameListener? = null
        private set
    var lorlaNiaParticipantListener: LorlaNiaParticipantListener? = null
        private set
    var lorlaNiaScreenShareListener: LorlaNiaScreenShareListener? = null
        private set

    /**
     * Set only by `initialize` and stored as the application context, which lives as long as the
     * process.
     */
    private var context: Context? = null

    fun initialize(
        application: Application,
        logEnabled: Boolean,
        environment: ENVIRONMENT,
        isAnalyticsEnabled: Boolean = false
    ) {
        context = application.applicationContext
        this.environment = environment
        this.isAnalyticsEnabled = isAnalyticsEnabled
        // Diagnostics and crash reporting start only when analytics is requested; otherwise
        // neither is touched.
        if (isAnalyticsEnabled) {
            DiagnosticsUtility.initialize(context!!)
            // Crash reporting uses a separate app secret for production builds
            AppCenter.start(application, if (environment == ENVIRONMENT.PROD) "<APP_CENTER_PROD_SECRET>" else "<APP_CENTER_SECRET>", Crashes::class.java)
        }
        Log.LOG = logEnabled
        // Relies on `context` having been assigned a few lines above, so the `!!` cannot fail
        // here.
        HelperUtility.createLogFilePath(context!!)
    }

    fun registerLorlaNiaConnectionListener(lorlaNiaConnectionListener: LorlaNiaConnectionListener?) {
        this.lorlaNiaConnectionListener = lorlaNiaConnectionListener
    }

    fun registerLorlaNiaFrameListener(lorlaNiaFrameListener: LorlaNiaFrameListener?) {
        this.lorlaNiaFrameListener = lorlaNiaFrameListener
    }

    /**
     * Unlike the other register methods this one takes a non-null listener, so clearing it goes
     * through `unRegisterLorlaNiaParticipantListener`.
     */
    fun registerLorlaNiaParticipantListener(lorlaNiaParticipantListener: LorlaNiaParticipantListener) {
        this.lorlaNiaParticipantListener = lorlaNiaParticipantListener
    }

    fun registerLorlaNiaScreenShareListener(lorlaNiaScreenShareListener: LorlaNiaScreenShareListener?) {
        this.lorlaNiaScreenShareListener = lorlaNiaScreenShareListener
    }

    /**
     * Dropping the connection listener also clears the call flag, so no call is reported as in
     * progress afterwards.
     */
    fun unRegisterLorlaNiaConnectionListener() {
        this.lorlaNiaConnectionListener = null
        this.isCallInProgress = false
    }

    fun unRegisterLorlaNiaFrameListener() {
        this.lorlaNiaFrameListener = null
    }

    fun unRegisterLorlaNiaParticipantListener() {
        this.lorlaNiaParticipantListener = null
    }

    fun unRegisterLorlaNiaScreenShareListener() {
        this.lorlaNiaScreenShareListener = null
    }

    companion object {

        private var lorlaNiaSdkManager: LorlaNiaSdkManager? = null
        const val SUCCESS: String = "SUCCESS"
        const val FAILURE: String = "FAILURE"
        const val RESULT: String = "Result"
        const val ERROR: String = "Error"
        const val MEETING_ID: String = "MeetingID"
        const val RESPONSE_CODE: String = "ResponseCode"
        const val HISTORY_ID: String = "HistoryId"
        const val MEETING_PIN: String = "MeetingPin"
        const val JM_TOKEN: String = "JWTToken"
        const val MOBILE_NUMBER: String = "PhoneNo"
        const val JOIN_MEETING_WITH_PIN = "JoinMeetingWithPin"
        const val SHOW_BOTTOM_PANEL_ICONS = "ShowBottomPanelIcons"
        const val SHOW_PARTICIPANT_ICON = "ParticipantIcon"
        const val SHOW_PARTICIPANT_LIST = "ParticipantList"
        const val SHOW_SCREEN_SHARE = "ScreenShare"
        const val SHARE_DETAILS = "ShareDetails"
        const val GUEST_NAME = "GuestName"
        const val SHOW_AUDIO_ONLY_MODE = "AudioOnlyMode"

        @JvmStatic
        val instance: LorlaNiaSdkManager?
            get() {
                if (lorlaNiaSdkManager == null) {
                    lorlaNiaSdkManager = LorlaNiaSdkManager()
                }
                return lorlaNiaSdkManager
            }
    }

    /**
     * `initialize` compares only against PROD, to pick the production crash-reporting key.
     */
    enum class ENVIRONMENT {
        DEV, STAGE1, PRESTAGE, STAGE2, RC, PREPROD, PROD, JIO_HH_BETA, JIO_HH_PROD, CLOUD
    }
}
