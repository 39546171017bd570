/*
 * Process-wide holder for the meeting SDK's setup. One instance, reached through getInstance,
 * keeps the application context, the selected environment, the current event listener and a
 * call-in-progress flag. initialize must run first, because it stores the context and sets up
 * logging and the log file path. Until then the context stays null and the environment is
 * PRESTAGE. The class also holds a set of public string key constants.
 */
package org.galsavik.telemedicine.sdkmanager;

import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.HelperUtility;
import org.galsavik.telemedicine.common.utilities.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LorlaNiaSdkManager {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    @Nullable
    private static LorlaNiaSdkManager lorlaNiaSdkManager;
    @Nullable
    private Context context;

    @Nullable
    private LorlaNiaListener lorlaNiaListener;
    private boolean isCallInProgress;
    @NotNull
    private ENVIRONMENT environment = ENVIRONMENT.PRESTAGE;

    private LorlaNiaSdkManager() {
    }

    public LorlaNiaSdkManager(DefaultConstructorMarker marker) {
        this();
    }

    public final void initialize(
            @NotNull Application application,
            boolean isLogEnabled,
            @NotNull ENVIRONMENT environment
    ) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(environment, "environment");
        this.context = application.getApplicationContext();
        this.environment = environment;
        // Switches logging in the common utilities Log class, which is separate from Logger in the
        // libraries package.
        Log.INSTANCE.setLOG(isLogEnabled);
        HelperUtility utility = HelperUtility.INSTANCE;
        Context context = this.context;
        // Throws if getApplicationContext returned null, before any log file path is created; the
        // context must be stored first because the next call needs it.
        Intrinsics.checkNotNull(context);
        utility.createLogFilePath(context);
    }

    @Nullable
    public static final LorlaNiaSdkManager getInstance() {
        return Companion.getInstance();
    }

    @NotNull
    public final ENVIRONMENT getEnvironment() {
        return environment;
    }

    /**
     * Target environments; this class only stores the chosen value and returns it from
     * getEnvironment.
     */
    public enum ENVIRONMENT {
        LOCAL,
        DEV,
        STAGE1,
        PRESTAGE,
        STAGE2,
        RC,
        PREPROD,
        PROD,
        JIO_HH_BETA,
        JIO_HH_PROD,
        CLOUD
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final LorlaNiaSdkManager getInstance() {
            // The first call constructs the manager, and later calls return the same object, so
            // the result is non-null despite the annotation.
            if (LorlaNiaSdkManager.lorlaNiaSdkManager == null) {
                LorlaNiaSdkManager.lorlaNiaSdkManager = new LorlaNiaSdkManager();
            }
            return LorlaNiaSdkManager.lorlaNiaSdkManager;
        }

        public static void getInstance$annotations() {
        }
    }

    /**
     * False until setCallInProgress(true); nothing in this class clears it automatically.
     */
    public final boolean isCallInProgress() {
        return isCallInProgress;
    }

    public final void setCallInProgress(boolean callInProgress) {
        isCallInProgress = callInProgress;
    }

    @Nullable
    public final LorlaNiaListener getLorlaNiaListener() {
        return lorlaNiaListener;
    }

    public final void setLorlaNiaListener(final @Nullable LorlaNiaListener lorlaNiaListener) {
        this.lorlaNiaListener = lorlaNiaListener;
    }

    /**
     * Key values often differ from the constant names. For example, MOBILE_NUMBER is "PhoneNo" and
     * JM_TOKEN is "JWTToken", so match on the value when reading data keyed by these.
     */
    @NotNull
    public static final String NEED_CONFIGURABLE_AUDIO_VIDEO = "isRecordingNeeded";
    @NotNull
    public static final String IS_STB = "IsSTB";
    @NotNull
    public static final String IS_CLIENT_BR = "BreakOutRoom";
    @NotNull
    public static final String SHOW_SCREEN_SHARE = "ScreenShare";
    @NotNull
    public static final String SHOW_PARTICIPANT_ICON = "ParticipantIcon";
    @NotNull
    public static final String SHOW_PARTICIPANT_LIST = "ParticipantList";
    @NotNull
    public static final String IS_WATCHPARTY_CALL = "isWatchPartyCall";
    @NotNull
    public static final String IS_PARTICIPANT_IN_AUDIENCE_MODE = "isParticipantInAudienceMode";
    @NotNull
    public static final String IS_PIP_WINDOW_REQUIRED = "isPipWindowRequired";
    @NotNull
    public static final String CLIENT_CAM_STATUS = "CamStatus";
    @NotNull
    public static final String CLIENT_MIC_STATUS = "MicStatus";
    @NotNull
    public static final String CLIENT_TOKEN = "clientToken";
    @NotNull
    public static final String MEDIA_ENGINE = "agora";
    @NotNull
    public static final String ROOM_CONFIG_KEY = "Key";
    /**
     * Case differs between related values: ERROR is "Error" while FAILURE and SUCCESS are upper
     * case, and string comparison is case-sensitive.
     */
    @NotNull
    public static final String ERROR = "Error";
    @NotNull
    public static final String FAILURE = "FAILURE";
    @NotNull
    public static final String JM_TOKEN = "JWTToken";
    @NotNull
    public static final String AGORA_TOKEN = "agoraToken";
    @NotNull
    public static final String AGORA_RTM_TOKEN = "agoraRtmToken";
    @NotNull
    public static final String AGORA_APP_ID = "AgoraAppId";
    @NotNull
    public static final String CHAT_TITLE_NAME = "CHAT";
    @NotNull
    public static final String MEETING_ID = "MeetingID";
    @NotNull
    public static final String MEETING_PIN = "MeetingPin";
    @NotNull
    public static final String AGORA_UID = "agoraUid";
    @NotNull
    public static final String INIT_GUEST_NAME = "Guest";

    @NotNull
    public static final String HOST_TOKEN = "hostToken";

    @NotNull
    public static final String AUTH_TOKEN = "authToken";

    @NotNull
    public static final String APP_ID = "appId";

    @NotNull
    public static final String SUCCESS = "SUCCESS";

    @NotNull
    public static final String RESULT = "Result";

    @NotNull
    public static final String HISTORY_ID = "HistoryId";

    @NotNull
    public static final String IS_AUTOMATIC_RECORDING_ENABLED = "isAutomaticRecordingEnabled";

    @NotNull
    public static final String RESPONSE_CODE = "ResponseCode";

    @NotNull
    public static final String IS_CO_HOST = "isCoHost";

    @NotNull
    public static final String SELECTED_BASE_URL = "selectedBaseUrl";

    @NotNull
    public static final String SELECTED_SOCKET_URL = "selectedSocketUrl";

    @NotNull
    public static final String ROOM_ID = "RoomID";

    @NotNull
    public static final String ROOM_URL = "RoomURL";

    @NotNull
    public static final String ROOM_PIN = "RoomPIN";

    @NotNull
    public static final String MOBILE_NUMBER = "PhoneNo";

    @NotNull
    public static final String DISPLAY_NAME = "DisplayName";

    @NotNull
    public static final String GUEST_NAME = "GuestName";

    @NotNull
    public static final String IS_HOST = "isHost";

    @NotNull
    public static final String SHARE_DETAILS = "ShareDetails";

    @NotNull
    public static final String SHOW_AUDIO_ONLY_MODE = "AudioOnlyMode";

    @NotNull
    public static final String SHOW_BOTTOM_PANEL_ICONS = "ShowBottomPanelIcons";

    @NotNull
    public static final String SHOW_HAND_RAISE = "handRaised";

    @NotNull
    public static final String JOIN_MEETING_WITH_PIN = "JoinMeetingWithPin";
}
