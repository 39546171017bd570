/*
 * Holds the fixed strings and ints that callers compare against, send, or use as keys, grouped
 * into nested interfaces: request codes, server status codes and error words, query keys, host
 * names, diagnostics labels, control tags and socket event names. Each interface repeats its
 * values in a nested Companion class. That class has a private constructor and one static
 * $$INSTANCE, and the interface's companion field points at that same object, so a value can be
 * read either as Interface.NAME or through Companion. Most values are compile-time literals.
 * IDC_API and four other non-final statics sit behind getter and setter pairs, and these are the
 * only shared mutable state here. An interface field copied from such a getter takes its value
 * once, when the interface initializes, and later setter calls do not reach it.
 */
package org.galsavik.sdk.common.constants;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.NetworkBaseUrl;

/**
 * Every member is static or a nested type, and nothing shown creates a StringConstants. Reading a
 * compile-time constant such as SHOW_TOAST does not initialize the class, because the compiler
 * copies the literal into the caller. Touching companion or anything that reaches IDC_API does
 * initialize it, and that runs the NetworkBaseUrl call below.
 */
public final class StringConstants {
    /**
     * A literal constant, so javac inlines it into every class that reads it. A caller compiled
     * against one value keeps that value until it is recompiled, even if this line changes. The
     * same holds for every literal String and int in this file.
     */
    @NotNull
    public static final String JIO_DRIVE_SECRET_KEY = "YOUR_DRIVE_SECRET_KEY";
    /**
     * An int kept with the strings. Any test of an ID against it is written by the caller, so
     * whether it checks equality or a bound is not fixed here. For example, a ten-character ID
     * gives length() == 10, which equals this value.
     */
    public static final int MEETING_ID_LENGTH = 10;
    /**
     * The five toast keys are distinct, so equals or a switch tells each one apart. Prefix tests
     * do not: "ShowShortToast" is a prefix of both SHOW_SHORT_TOAST_FOREGROUND and
     * SHOW_SHORT_TOAST_NEW, and "ShowToast" is a prefix of SHOW_TOAST_WITH_HAND_ICON. For example,
     * "ShowShortToastNew".startsWith(SHOW_SHORT_TOAST) is true.
     */
    @NotNull
    public static final String SHOW_TOAST = "ShowToast";
    @NotNull
    public static final String SHOW_SHORT_TOAST = "ShowShortToast";
    @NotNull
    public static final String SHOW_SHORT_TOAST_FOREGROUND = "ShowShortToastForeground";
    @NotNull
    public static final String SHOW_SHORT_TOAST_NEW = "ShowShortToastNew";
    @NotNull
    public static final String SHOW_TOAST_WITH_HAND_ICON = "ShowToastWithHandIcon";
    /**
     * Created with new during class initialization. That works even though the constructor is
     * private, because Java lets an enclosing class use private members of its nested classes. It
     * is the only Companion the shown code creates. It has no instance fields, and its two methods
     * act on the static IDC_API, so every reference to it sees the same value.
     */
    @NotNull
    public static final StringConstants.Companion companion = new StringConstants.Companion();

    /**
     * Set once during static initialization from NetworkBaseUrl.INSTANCE.getBaseUrl(). If that
     * call throws, initialization fails with ExceptionInInitializerError, and later uses of the
     * class throw NoClassDefFoundError. The field is neither final nor a constant, so it is read
     * at run time. After initialization it changes only through Companion.setIDC_API.
     */
    @NotNull
    private static String IDC_API = NetworkBaseUrl.INSTANCE.getBaseUrl();

    /**
     * Accessor pair for the outer class's private static IDC_API. Because the field is static,
     * both methods act on one shared value, whichever Companion reference a caller holds.
     */
    public static final class Companion {
        /**
         * Returns the field as it stands: the base URL read at class initialization until the
         * first setIDC_API call, and after that the last value passed in.
         */
        @NotNull
        public final String getIDC_API() {
            return StringConstants.IDC_API;
        }

        public final void setIDC_API(@NotNull String value) {
            StringConstants.IDC_API = value;
        }

        /**
         * Private, so the instance built in the outer class's companion field is the only one.
         */
        private Companion() {
        }
    }

    /**
     * Request codes. The eight values 1, 201, 206, 207, 208, 209, 211 and 213 are pairwise
     * distinct and non-negative, so a handler that switches on a returned code can map it back to
     * exactly one request. A new code needs a number outside that list, added both here and in
     * Companion.
     */
    public interface PermissionConstant {
        int PERMISSION_REQUEST_CODE_AUDIO = 206;
        int PERMISSION_REQUEST_CODE_CAMERA = 1;
        int PERMISSION_REQUEST_CODE_CAMERA_MODE = 207;
        int PERMISSION_REQUEST_CODE_CONTACTS = 201;
        int PERMISSION_REQUEST_READ_WRITE_CALENDAR = 208;
        int PERMISSION_REQUEST_READ_WRITE_EXTERNAL_STORAGE = 213;
        int PERMISSION_REQUEST_READ_WRITE_UPDATE_CALENDAR = 209;
        int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 211;
        /**
         * Points at Companion.$$INSTANCE. Reading it is not a constant lookup, so it forces
         * Companion's class initialization, which does nothing beyond creating that one instance.
         * Every interface below declares its companion field the same way.
         */
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Holds the same eight ints as separate public static final literals. The two copies are
         * independent, so a change made to one and not the other would make callers disagree
         * depending on which path they read through.
         */
        final class Companion {
            public static final int PERMISSION_REQUEST_CODE_AUDIO = 206;
            public static final int PERMISSION_REQUEST_CODE_CAMERA = 1;
            public static final int PERMISSION_REQUEST_CODE_CAMERA_MODE = 207;
            public static final int PERMISSION_REQUEST_CODE_CONTACTS = 201;
            public static final int PERMISSION_REQUEST_READ_WRITE_CALENDAR = 208;
            public static final int PERMISSION_REQUEST_READ_WRITE_EXTERNAL_STORAGE = 213;
            public static final int PERMISSION_REQUEST_READ_WRITE_UPDATE_CALENDAR = 209;
            public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 211;
            /**
             * The single instance, created when Companion initializes. It has no instance fields,
             * so it only gives callers an object through which the statics can be reached.
             */
            public static final Companion $$INSTANCE = new Companion();

            /**
             * Private, so $$INSTANCE stays the only instance. The same holds for each Companion
             * constructor below.
             */
            private Companion() {
            }
        }
    }

    /**
     * Upload-related keys. Unlike most groups, the values live in Companion's private static
     * finals, assigned in a static block. The interface fields copy them by calling getters, so
     * none of them is a compile-time constant: callers read them at run time, and a new value
     * reaches callers without recompiling them. Because the Companion fields are final, each
     * interface field always equals its Companion value.
     */
    public interface JioConstant {
        /**
         * Declared before the getter-backed fields, so interface initialization evaluates it
         * first. That forces Companion to finish its static block, which means the getter calls
         * that follow return assigned strings and not null.
         */
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /** The upload keys as the Kotlin callers read them, from Companion's copies. */
        String LORLANIA_MEDIA_PLAYBACK_URL = Companion.$$INSTANCE.getLORLANIA_MEDIA_PLAYBACK_URL();
        /**
         * Reads the final field through its getter once, at interface initialization. For example,
         * this field becomes "lorlania_image_transcoded_url".
         */
        String LORLANIA_IMAGE_TRANSCODED_URL = Companion.$$INSTANCE.getLORLANIA_IMAGE_TRANSCODED_URL();
        String LORLANIA_DOCUMENT_URL = Companion.$$INSTANCE.getLORLANIA_DOCUMENT_URL();
        String LORLANIA_SHARE_URL = Companion.$$INSTANCE.getLORLANIA_SHARE_URL();
        /**
         * The three keys below use different casing, and an equals lookup must match the exact
         * case: FILE_SIZE becomes "file_size", OBJECT_KEY "objectKey" and FILE_NAME "FILE_NAME".
         */
        String FILE_SIZE = Companion.$$INSTANCE.getFILE_SIZE();
        String OBJECT_KEY = Companion.$$INSTANCE.getOBJECT_KEY();
        String FILE_NAME = Companion.$$INSTANCE.getFILE_NAME();

        final class Companion {
            /**
             * Listed before the seven fields, so static initialization creates it before the
             * static block assigns them. That order is harmless only because the constructor is
             * empty and reads none of the fields.
             */
            public static final Companion $$INSTANCE = new Companion();
            @NotNull
            private static final String LORLANIA_MEDIA_PLAYBACK_URL;
            @NotNull
            private static final String LORLANIA_IMAGE_TRANSCODED_URL;
            @NotNull
            private static final String LORLANIA_DOCUMENT_URL;
            @NotNull
            private static final String LORLANIA_SHARE_URL;
            @NotNull
            private static final String FILE_SIZE;
            @NotNull
            private static final String OBJECT_KEY;
            @NotNull
            private static final String FILE_NAME;

            static {
                // Runs once, the first time Companion initializes. Until it ends, these fields are
                // null, which only code running inside that same initialization could observe.
                LORLANIA_MEDIA_PLAYBACK_URL = "lorlania_media_playback_url";
                LORLANIA_IMAGE_TRANSCODED_URL = "lorlania_image_transcoded_url";
                LORLANIA_DOCUMENT_URL = "lorlania_document_url";
                LORLANIA_SHARE_URL = "lorlania_share_url";
                FILE_SIZE = "file_size";
                OBJECT_KEY = "objectKey";
                FILE_NAME = "FILE_NAME";
            }

            private Companion() {
            }

            /**
             * Each getter returns its field directly, and none of them is paired with a setter.
             * The interface fields built from these getters therefore hold the same strings as
             * these fields for the whole run.
             */
            @NotNull
            public final String getFILE_NAME() {
                return FILE_NAME;
            }

            @NotNull
            public final String getFILE_SIZE() {
                return FILE_SIZE;
            }

            @NotNull
            public final String getLORLANIA_DOCUMENT_URL() {
                return LORLANIA_DOCUMENT_URL;
            }

            @NotNull
            public final String getLORLANIA_IMAGE_TRANSCODED_URL() {
                return LORLANIA_IMAGE_TRANSCODED_URL;
            }

            @NotNull
            public final String getLORLANIA_MEDIA_PLAYBACK_URL() {
                return LORLANIA_MEDIA_PLAYBACK_URL;
            }

            @NotNull
            public final String getLORLANIA_SHARE_URL() {
                return LORLANIA_SHARE_URL;
            }

            @NotNull
            public final String getOBJECT_KEY() {
                return OBJECT_KEY;
            }
        }
    }

    /**
     * Engine tags. AGORA here equals MediaEngines.AGORA ("agora"), but Vidyo here is "Vidyo" with
     * a capital V, while MediaEngines.VIDYO is "vidyo". So
     * MediaEngineTag.Vidyo.equals(MediaEngines.VIDYO) is false, and only equalsIgnoreCase treats
     * the two as the same.
     */
    public interface MediaEngineTag {
        @NotNull
        String AGORA = "agora";
        @NotNull
        String Vidyo = "Vidyo";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats AGORA and Vidyo with identical literals. Keep both copies in step, including the
         * capital V in Vidyo.
         */
        final class Companion {
            @NotNull
            public static final String AGORA = "agora";
            @NotNull
            public static final String Vidyo = "Vidyo";
            @NotNull
            public static final StringConstants.MediaEngineTag.Companion $$INSTANCE = new StringConstants.MediaEngineTag.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Lower-case engine names. VIDYO differs in case from MediaEngineTag.Vidyo, as the comment on
     * that interface shows.
     */
    public interface MediaEngines {
        @NotNull
        String AGORA = "agora";
        @NotNull
        String VIDYO = "vidyo";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same two literals as the interface fields, "agora" and "vidyo".
         */
        final class Companion {
            @NotNull
            public static final String AGORA = "agora";
            @NotNull
            public static final String VIDYO = "vidyo";
            @NotNull
            public static final StringConstants.MediaEngines.Companion $$INSTANCE = new StringConstants.MediaEngines.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Query parameter names. A lookup by name matches only the exact spelling and case. For
     * example, in meetingId=X&pwd=Y the keys meetingId and pwd match QUERY_PARAM_MEETING_ID and
     * QUERY_PARAM_PASSWORD, while a key spelled MeetingId would not match.
     */
    public interface QueryParameters {
        @NotNull
        String QUERY_PARAM_HASH = "hash";
        @NotNull
        String QUERY_PARAM_MEETING_ID = "meetingId";
        @NotNull
        String QUERY_PARAM_PASSWORD = "pwd";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats the three names with identical literals.
         */
        final class Companion {
            @NotNull
            public static final String QUERY_PARAM_HASH = "hash";
            @NotNull
            public static final String QUERY_PARAM_MEETING_ID = "meetingId";
            @NotNull
            public static final String QUERY_PARAM_PASSWORD = "pwd";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Holds two kinds of values: upper-case error words compared against text from a server, and
     * int codes. 200, 201, 400, 401, 403, 404, 412, 429, 500, 502 and 503 are standard HTTP
     * statuses: OK, Created, Bad Request, Unauthorized, Forbidden, Not Found, Precondition Failed,
     * Too Many Requests, Internal Server Error, Bad Gateway and Service Unavailable. 464 and 469
     * are outside the standard HTTP set.
     */
    public interface ServerErrorConstant {
        @NotNull
        String ACCOUNTNOTFOUND = "ACCOUNTNOTFOUND";
        @NotNull
        String ACTIVATIONERROR = "ACTIVATIONERROR";
        @NotNull
        String INVALIDCREDETIALS = "INVALIDCREDETIALS";
        @NotNull
        String OTPAUTHERROR = "OTPAUTHERROR";
        @NotNull
        String PASSWORDINCORRECTERROR = "PASSWORDINCORRECTERROR";
        @NotNull
        String SEND_OTP_LOCKED_MSG = "SEND_OTP_LOCKED_MSG";
        int SERVER_REQUEST_CODE_SUCCESS = 200;
        int SERVER_REQUEST_CODE_PROFILE_SUCCESS = 201;
        int SERVER_REQUEST_CODE_BAD = 400;
        /**
         * 401 is the standard HTTP Unauthorized status. A handler that branches on it treats that
         * status alone, and a 403 goes to SERVER_REQUEST_CODE_FORBIDDEN_ERROR instead.
         */
        int SERVER_REQUEST_CODE_REFRESH = 401;
        int SERVER_REQUEST_CODE_PRECINDITION_FAILED = 412;
        int SERVER_REQUEST_CODE_FORBIDDEN_ERROR = 403;
        int SERVER_REQUEST_CODE_FOURFOUR = 404;
        int SERVER_REQUEST_CODE_NOT_REACHABLE = 500;
        int SERVER_REQUEST_CODE_DOWN = 502;
        int SERVER_REQUEST_CODE_ERROR = 503;
        int SERVER_REQUEST_CODE_CANT_JOIN_BEFORE_HOST = 464;
        int SERVER_REQUEST_CODE_RESTRICTED_MEETING = 469;
        int SERVER_REQUEST_CODE_LIMIT_EXCEEDED = 429;
        /**
         * 1000 is the WebSocket close code for a normal closure. It is kept with the HTTP codes,
         * but it belongs to a different numbering.
         */
        int SOCKET_CLOSE_REQUEST_CODE = 1000;
        @NotNull
        String SUBSCRIPTIONERROR = "SUBSCRIPTIONERROR";
        /**
         * The value has no underscores, "TOOMANYATTEMPTS", unlike the constant's name. A
         * comparison has to use this exact text, so "TOO_MANY_ATTEMPTS".equals(TOO_MANY_ATTEMPTS)
         * is false.
         */
        @NotNull
        String TOO_MANY_ATTEMPTS = "TOOMANYATTEMPTS";
        @NotNull
        String USERDEACTIVATED = "USERDEACTIVATED";
        @NotNull
        String USERNOTFOUNDERROR = "USERNOTFOUNDERROR";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats every word and code with the same literal. The declaration order differs from
         * the interface's, which has no effect because each is a separate constant.
         */
        final class Companion {
            @NotNull
            public static final String ACCOUNTNOTFOUND = "ACCOUNTNOTFOUND";
            @NotNull
            public static final String ACTIVATIONERROR = "ACTIVATIONERROR";
            @NotNull
            public static final String INVALIDCREDETIALS = "INVALIDCREDETIALS";
            @NotNull
            public static final String OTPAUTHERROR = "OTPAUTHERROR";
            @NotNull
            public static final String PASSWORDINCORRECTERROR = "PASSWORDINCORRECTERROR";
            @NotNull
            public static final String SEND_OTP_LOCKED_MSG = "SEND_OTP_LOCKED_MSG";
            public static final int SOCKET_CLOSE_REQUEST_CODE = 1000;
            public static final int SERVER_REQUEST_CODE_PROFILE_SUCCESS = 201;
            public static final int SERVER_REQUEST_CODE_BAD = 400;
            public static final int SERVER_REQUEST_CODE_REFRESH = 401;
            public static final int SERVER_REQUEST_CODE_PRECINDITION_FAILED = 412;
            public static final int SERVER_REQUEST_CODE_FORBIDDEN_ERROR = 403;
            public static final int SERVER_REQUEST_CODE_FOURFOUR = 404;
            public static final int SERVER_REQUEST_CODE_NOT_REACHABLE = 500;
            public static final int SERVER_REQUEST_CODE_DOWN = 502;
            public static final int SERVER_REQUEST_CODE_ERROR = 503;
            public static final int SERVER_REQUEST_CODE_CANT_JOIN_BEFORE_HOST = 464;
            public static final int SERVER_REQUEST_CODE_RESTRICTED_MEETING = 469;
            public static final int SERVER_REQUEST_CODE_SUCCESS = 200;
            public static final int SERVER_REQUEST_CODE_LIMIT_EXCEEDED = 429;
            @NotNull
            public static final String SUBSCRIPTIONERROR = "SUBSCRIPTIONERROR";
            @NotNull
            public static final String TOO_MANY_ATTEMPTS = "TOOMANYATTEMPTS";
            @NotNull
            public static final String USERDEACTIVATED = "USERDEACTIVATED";
            @NotNull
            public static final String USERNOTFOUNDERROR = "USERNOTFOUNDERROR";
            @NotNull
            public static final StringConstants.ServerErrorConstant.Companion $$INSTANCE = new StringConstants.ServerErrorConstant.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Host names without a scheme, so callers add one. LOCAL_API is the only value that carries a
     * port, 9000, so appending another port to it would give a host with two port parts. Suffix
     * tests overlap: PREPROD_API ends with PROD_API's value, and PRESTAGE_API ends with
     * STAGE_2_API's value. For example, PREPROD_API.endsWith(PROD_API) is true, so only equals
     * picks one environment.
     */
    public interface EnvironmentSelector {
        @NotNull
        String CLOUD_API = "cloud.videoconf.example";
        @NotNull
        String DEV_API = "dev.videoconf.example";
        @NotNull
        String JioHH_Beta3 = "healthhub.videoconf.example";
        @NotNull
        String JioHH_Prod = "hh.provider.example";
        @NotNull
        String LOCAL_API = "localhost:9000";
        @NotNull
        String PREPROD_API = "preprod.pro.provider.example";
        @NotNull
        String PRESTAGE_API = "prestage.videoconf.example";
        @NotNull
        String PROD_API = "pro.provider.example";
        @NotNull
        String RC_API = "rc.conf.provider.example";
        @NotNull
        String STAGE_1_API = "stage1.videoconf.example";
        @NotNull
        String STAGE_2_API = "stage.videoconf.example";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats all eleven hosts with identical literals, in another order. Here $$INSTANCE is
         * declared first, which is harmless because the constructor reads no field.
         */
        final class Companion {
            @NotNull
            public static final StringConstants.EnvironmentSelector.Companion $$INSTANCE = new StringConstants.EnvironmentSelector.Companion();
            @NotNull
            public static final String LOCAL_API = "localhost:9000";
            @NotNull
            public static final String DEV_API = "dev.videoconf.example";
            @NotNull
            public static final String STAGE_1_API = "stage1.videoconf.example";
            @NotNull
            public static final String PROD_API = "pro.provider.example";
            @NotNull
            public static final String PRESTAGE_API = "prestage.videoconf.example";
            @NotNull
            public static final String RC_API = "rc.conf.provider.example";
            @NotNull
            public static final String JioHH_Beta3 = "healthhub.videoconf.example";
            @NotNull
            public static final String JioHH_Prod = "hh.provider.example";
            @NotNull
            public static final String PREPROD_API = "preprod.pro.provider.example";
            @NotNull
            public static final String CLOUD_API = "cloud.videoconf.example";
            @NotNull
            public static final String STAGE_2_API = "stage.videoconf.example";

            private Companion() {
            }
        }
    }

    /**
     * Diagnostics labels, mostly readable phrases plus a few lower-case or camelCase words such as
     * "eventName", "statusCode" and "userId". Values are not unique: FORGOT_ERROR and
     * SIGNUP_FAILED both hold "validation error". Code that maps a label back to its constant
     * cannot tell those two apart.
     */
    public interface DiagnosticsConstants {
        @NotNull
        String ABOUT_APP_RATING_OPTIONS_CLICKED = "about_aap_rating_options_clicked";
        @NotNull
        String ABOUT_APP_SHARE_OPTIONS_CLICKED = "about_share_app_options_clicked";
        @NotNull
        String ABOUT_PRIVACY_POLICY_OPTIONS_CLICKED = "about_privacy_policy_options_clicked";
        /**
         * Starts with a space, as CLICKED, OFF, ON and REJECTED also do, so appending one to
         * another label separates the words. For example, ADMIN_APPROVED + ACCEPTED gives "Admin
         * Approved Accepted".
         */
        @NotNull
        String ACCEPTED = " Accepted";
        @NotNull
        String ACCEPT_WAITING = "Waiting Room Accept";
        @NotNull
        String ADD_INOPERABLE_VTC = "Add Inoperable VTC";
        @NotNull
        String ADMIN_APPROVED = "Admin Approved";
        @NotNull
        String ADMIT_ALL_FOR_WAITING_ROOM = "Waiting Room Admit All";
        @NotNull
        String AFTER_CALL_FEEDBACK = "Post Call Feedback";
        @NotNull
        String ALLOW_HOST_TO_START_AUDIO = "Allow Host to Start Audio";
        @NotNull
        String ALLOW_HOST_TO_START_VIDEO = "Allow Host to Start Video";
        @NotNull
        String ALWAYS_MUTE_MICROPHONE = "Always Mute My Microphone";
        @NotNull
        String ALWAYS_SHOW_VIDEO_PREVIEW = "Always Show Video Preview";
        @NotNull
        String ALWAYS_TURN_OFF_VIDEO = "Always Turn Off My Video";
        @NotNull
        String API_FAILURE = "api_failure";
        @NotNull
        String APP_EVENT = "app_event";
        @NotNull
        String APP_EXCEPTION = "app_exception";
        @NotNull
        String APP_PERMISSION = "App Permissions";
        @NotNull
        String AUDIO_OFF_SELF = "Audio off-self";
        @NotNull
        String AUDIO_OFF_SPECIFIC_PARTICIPANT = "Audio off - specific participant";
        @NotNull
        String AUDIO_ON_SELF = "Audio on-self";
        @NotNull
        String AUDIO_PERMISSION = "Record Audio";
        @NotNull
        String AUTO_COPY_MEETING_LINK = "Auto Copy Meeting Link";
        @NotNull
        String BREAKOUT_ROOM = "Breakout Room";
        @NotNull
        String CALL_PARTICIPANT_AGAIN = "Call Participant Again";
        @NotNull
        String CAMERA_PERMISSION = "Take Pictures and Record Video";
        @NotNull
        String CHANGE_AUDIO = "Change Audio";
        @NotNull
        String CHANGE_GROUP_NAME = "Modify Group Name";
        @NotNull
        String CHANGE_MEETING_SETTINGS = "Inside Call Meeting Settings";
        @NotNull
        String CHANGE_PROFILE_PHOTO = "Change Profile Photo";
        @NotNull
        String CHAT = "Chat";
        @NotNull
        String CHAT_INSIDE_CALL = "Inside Call Chat clicked";
        /**
         * " Clicked" with a leading space. CHAT + CLICKED gives "Chat Clicked". It differs from
         * AnalyticsEvents.CLICKED, which is "clicked", so equals between the two is false.
         */
        @NotNull
        String CLICKED = " Clicked";
        @NotNull
        String CLICK_ON_AUDIO_ICON_FOR_AUDIO_CALL = "Native Phone Call";
        @NotNull
        String CLICK_ON_LORLANIA_VIDEO_ICON = "Video Call";
        @NotNull
        String CLICK_ON_VC_STARRED = "VC Starred";
        @NotNull
        String CLICK_ON_VC_UNSTARRED = "VC Unstarred";
        @NotNull
        String CLOSE_PARTICIPANT_PANEL = "Close Participant Panel";
        @NotNull
        String CONFIRMATION_EMAIL_SENT = "Confirmation Email Sent";
        @NotNull
        String CONTACT_REQUEST = "Contact Requests";
        @NotNull
        String COPY_INVITATION = "Inside Call Copy Invitation";
        @NotNull
        String DECLINE_INCOMING_CALL = "Decline Incoming Call";
        @NotNull
        String DENY_HOST_TO_START_AUDIO = "Deny Host to Start Audio";
        @NotNull
        String DENY_HOST_TO_START_VIDEO = "Deny Host to Start Video";
        @NotNull
        String DIALOUT_TO_VCROOM_H323 = "Dialout to VCRoom-H.323";
        @NotNull
        String DIALOUT_TO_VCROOM_SIP = "Dialout to VCRoom-SIP";
        @NotNull
        String DIAL_OUT_VC_ROOM = "Dial out to VC Room";
        @NotNull
        String DISABLE_AUDIO_ONLY_MODE = "Disable Audio-only Mode";
        @NotNull
        String DOWNLOAD_FILE_FAILED = "Download File Failed";
        @NotNull
        String DOWNLOAD_FILE_SUCCESSFULLY = "Download File Successfully";
        /**
         * The value is "Duration :", with the space before the colon and none after it. Appending
         * text gives, for example, DURATION + "5 min" = "Duration :5 min".
         */
        @NotNull
        String DURATION = "Duration :";
        @NotNull
        String DURATION_OF_MEET = "Duration of Meeting";
        @NotNull
        String EDIT_MEETING = "Edit Meeting";
        @NotNull
        String ENABLE_AUDIO_ONLY_MODE = "Enable Audio-Only Mode";
        @NotNull
        String ENDPOINT = "endpoint";
        @NotNull
        String END_EVERYONE_CALLED = "End Meeting for everyone";
        @NotNull
        String EVENT_DETAIL = "event_details";
        @NotNull
        String EVENT_NAME = "eventName";
        @NotNull
        String FAQ_SCREEN = "privacy_faq_screen";
        @NotNull
        String FEEDBACK = "Feedback";
        @NotNull
        String FETCH_ROOM_DETAILS = "Fetch Room Details";
        @NotNull
        String FILTER_BY_NAME = "Filter by Name";
        @NotNull
        String FORCE_MUTE = "Force Mute";
        @NotNull
        String FORCE_MUTE_ALL = "Force Mute All";
        /**
         * Same literal as SIGNUP_FAILED, "validation error". Two constants with one value means an
         * equals test on the value matches both.
         */
        @NotNull
        String FORGOT_ERROR = "validation error";
        @NotNull
        String FORGOT_EVENT = "forgot password";
        @NotNull
        String FORGOT_SUCCESS = "reset link sent";
        @NotNull
        String GENERAL_MEETING_SETTINGS = "General Meeting Settings Updated";
        @NotNull
        String GO_TO_MY_DASHBOARD = "GO TO MY DASHBOARD";
        @NotNull
        String GROUP_CHAT = "Group Chat";
        @NotNull
        String GROUP_VIDEO_CALL = "Group Video Call";
        @NotNull
        String GUEST_INVALID_ID_PASS = "Join as a Guest Error Password Verification Failed";
        @NotNull
        String GUEST_JOIN_SETTING_CLICKED = "Join as a Guest-Settings";
        @NotNull
        String GUEST_JOIN_WITH_AUDIO_OFF = "Join as a Guest-Audio Off";
        @NotNull
        String GUEST_JOIN_WITH_AUDIO_ON = "Join as a Guest-Audio On";
        @NotNull
        String GUEST_JOIN_WITH_DEEP_LINKING = "Join as a Guest through Deeplinking";
        @NotNull
        String GUEST_JOIN_WITH_ID_PASS = "Join as a Guest with Meeting ID and Password";
        @NotNull
        String GUEST_JOIN_WITH_URL = "Join as a Guest with Meeting URL";
        @NotNull
        String GUEST_JOIN_WITH_VIDEO_OFF = "Join as a Guest-Video Off";
        @NotNull
        String GUEST_JOIN_WITH_VIDEO_ON = "Join as a Guest-Video On";
        @NotNull
        String GUEST_LOGIN = "Guest Login";
        @NotNull
        String GUEST_REMEMBER_ME_SELECTED = "Remember Me selected";
        @NotNull
        String HEADSET = "Headset";
        @NotNull
        String INSIDE_CALL_CHAT_ATTACHMENT_CATEGORY = "Inside Call Chat attachment";
        @NotNull
        String INSIDE_CALL_HELP = "Inside Call Help";
        @NotNull
        String INSIDE_CALL_INVITE = "Invite Contacts Inside Call";
        @NotNull
        String INTRODUCTION = "Introduction";
        @NotNull
        String INVALID_ID_PASS = "Join a Meeting Error";
        @NotNull
        String INVITE_PEOPLE = "Invite People";
        @NotNull
        String JOIN_AS_GUEST = "Join as a Guest";
        @NotNull
        String JOIN_A_MEETING = "Join a Meeting";
        @NotNull
        String JOIN_RECENT_MEETING = "Recent Meeting Joined";
        @NotNull
        String JOIN_SETTING_CLICKED = "Join a Meeting-Settings";
        @NotNull
        String JOIN_WITH_AUDIO_OFF = "Join a Meeting-Audio Off";
        @NotNull
        String JOIN_WITH_AUDIO_ON = "Join a Meeting-Audio On";
        @NotNull
        String JOIN_WITH_DEEP_LINKING = "Join a Meeting through Deeplinking";
        @NotNull
        String JOIN_WITH_ID_PASS = "Join a Meeting with Meeting ID and Password";
        @NotNull
        String JOIN_WITH_URL = "Join a Meeting with Meeting URL";
        @NotNull
        String JOIN_WITH_VIDEO_OFF = "Join a Meeting-Video Off";
        @NotNull
        String JOIN_WITH_VIDEO_ON = "Join a Meeting-Video On";
        @NotNull
        String LEAVE_BREAKOUT_ROOM = "Leave Breakout Room";
        @NotNull
        String LEAVE_MEETING = "Leave Meeting";
        @NotNull
        String LOCK_MEETING = "Lock Meeting";
        @NotNull
        String LOGIN_EVENT = "sing in";
        @NotNull
        String LOGIN_OTP_ERROR = "incorrect otp/password";
        @NotNull
        String LOGIN_OTP_SEND = "opt send";
        @NotNull
        String LOWER_ALL_HANDS = "Lower All Hands";
        @NotNull
        String LOWER_HAND = "Lower Hand";
        @NotNull
        String MAKE_CO_HOST_SPECIFIC_PARTICIPANT = "Make Co-Host-Specific Participant";
        @NotNull
        String MANAGE_PHONE_PERMISSION = "Make and Manage Phone Calls";
        @NotNull
        String MEETING_ERROR = "Meeting Join Error";
        @NotNull
        String MEETING_LOCK = "Meeting Locked";
        @NotNull
        String MEETING_SETTINGS = "Meeting Settings";
        @NotNull
        String MEETING_SETTING_UPDATED = "Meeting Settings Updated";
        @NotNull
        String MEETING_UNLOCK = "Meeting Unlocked";
        @NotNull
        String MOVE_TO_AUDIENCE = "Move to Audience";
        @NotNull
        String MOVE_TO_PARTICIPANTS = "Move to Participants";
        @NotNull
        String MUTE = "Mute";
        @NotNull
        String MUTE_ALL = "Mute All";
        @NotNull
        String MY_PROFILE = "Edit Profile";
        @NotNull
        String NO_AUDIO = "No Audio";
        /**
         * " Off" and ON's " On" keep the leading space. HEADSET + ON gives "Headset On", and
         * AUDIO_PERMISSION + OFF gives "Record Audio Off".
         */
        @NotNull
        String OFF = " Off";
        @NotNull
        String OK = "OK";
        @NotNull
        String ON = " On";
        @NotNull
        String OUTSIDE_CALL_CHAT_ATTACHMENT_CATEGORY = "Outside call chat attachment";
        @NotNull
        String PARTICIPANT_MOVED_TO_ANOTHER_BR = "Participant Moved to Another BR";
        @NotNull
        String PARTICIPANT_MOVED_TO_BR = "Participant Moved to BR";
        @NotNull
        String PARTICIPANT_PANEL = "Participant Panel";
        @NotNull
        String PARTICIPANT_PANEL_CLICKED = "Participant Panel clicked";
        @NotNull
        String PLAY_ENTRY_EXIT_CHIME_DESELECTED = "Play Entry/Exit Chime deselected";
        @NotNull
        String PLAY_ENTRY_EXIT_CHIME_SELECTED = "Play Entry/Exit Chime selected";
        @NotNull
        String POST_LOGIN_SETTINGS = "About";
        @NotNull
        String PRIVACY_POLICY = "Privacy Policy";
        @NotNull
        String PRIVACY_POLICY_SCREEN = "privacy_policy_screen";
        @NotNull
        String PROFILE_DISPLAY_NAME_UPDATED = "User Name";
        @NotNull
        String PROFILE_LOGOUT_EVENT = "Sign Out";
        @NotNull
        String PROFILE_PHOTO_ADDED = "Profile Photo Added";
        @NotNull
        String PROFILE_PHOTO_CAMERA = "Take Photo";
        @NotNull
        String PROFILE_PHOTO_GALLERY = "Choose Photo";
        @NotNull
        String PROFILE_PHOTO_REMOVED = "Profile Photo Removed";
        @NotNull
        String PROFILE_PHOTO_SCREEN = "Profile Photo";
        @NotNull
        String PROFILE_SCREEN = "Profile Screen";
        @NotNull
        String RAISE_HAND = "Raise Hand";
        @NotNull
        String RATE_LORLANIA_IN_PLAYSTORE = "Rate ConfApp";
        @NotNull
        String RECENT_CLICKED = "Join a Recent Meeting";
        @NotNull
        String RECONNECTED_TO_BR = "Reconnected to BR";
        @NotNull
        String REJECTED = " Rejected";
        @NotNull
        String REJECT_WAITING = "Waiting Room Reject";
        @NotNull
        String REMOVE_PARTICIPANT = "Remove Participant";
        @NotNull
        String REMOVE_PHOTO = "Remove Photo";
        @NotNull
        String REMOVE_SPECIFIC_PARTICIPANT = "Remove-Specific Participant";
        @NotNull
        String REQUEST_FOR_AUDIO_ON = "Request for Audio on";
        @NotNull
        String REQUEST_FOR_VIDEO_ON = "Request for Video on";
        @NotNull
        String RESEND_CONFIRMATION_EMAIL = "Resend Confirmation Email";
        @NotNull
        String RESEND_EMAIL = "Resend Email";
        @NotNull
        String RESEND_OTP = "Resend OTP";
        /**
         * SAFE_DRIVE_MODE and SAFE_DRIVING_MODE are two distinct values, "Safe Drive Mode" and
         * "Safe Driving Mode", and neither equals the other.
         */
        @NotNull
        String SAFE_DRIVE_MODE = "Safe Drive Mode";
        @NotNull
        String SAFE_DRIVING_MODE = "Safe Driving Mode";
        @NotNull
        String SCHEDULE = "Schedule";
        /**
         * Ends with a trailing space, as SETTINGS_DISPLAY_NAME_OPTIONS_CLICKED also does.
         * "Schedule Meeting".equals(SCHEDULE_MEETING) is false, and trimming either side changes
         * the result.
         */
        @NotNull
        String SCHEDULE_MEETING = "Schedule Meeting ";
        @NotNull
        String SELF_VIEW = "Self View";
        @NotNull
        String SEND_FEEDBACK = "Send Feedback";
        @NotNull
        String SEND_INVITATION = "Send Invitation";
        @NotNull
        String SEND_MEETING_INVITATION = "Send Meeting Invitation";
        @NotNull
        String SETTINGS_DISPLAY_NAME_OPTIONS_CLICKED = "Navigate to Profile ";
        @NotNull
        String SETTINGS_MEETINGS_OPTIONS_CLICKED = "Meeting";
        @NotNull
        String SETTINGS_SCREEN = "Settings";
        @NotNull
        String SHARE_INVITATION = "Inside Call Share Invitation";
        @NotNull
        String SHARE_PERSONAL_MEETING_ID = "Share Personal Meeting ID";
        @NotNull
        String SHARE_SCREEN_IN_THE_CALL = "Inside Call Start Screen Share";
        @NotNull
        String SHOW_MY_CONNECTED_TIME = "Show My Connected Time";
        @NotNull
        String SHOW_PARTICIPANTS_NAME_WHEN_JOIN = "Show Name When Participants Join";
        @NotNull
        String SIGNUP_ERROR = "already registered";
        @NotNull
        String SIGNUP_ERROR1 = "too many attempts";
        @NotNull
        String SIGNUP_ERROR2 = "something wrong";
        @NotNull
        String SIGNUP_EVENT = "sign up";
        @NotNull
        String SIGNUP_FAILED = "validation error";
        @NotNull
        String SIGNUP_OTP_ERROR = "incorrect/expire otp";
        @NotNull
        String SIGNUP_SUCCESS_WARN = "already login in other devics";
        @NotNull
        String SIGN_IN = "Sign In";
        @NotNull
        String SIGN_IN_WITH_COMPANY_DOMAIN = "Sign In with Company Domain";
        @NotNull
        String SIGN_IN_WITH_EMAIL = "Sign In with Email";
        @NotNull
        String SIGN_IN_WITH_FACEBOOK = "Sign in with Facebook";
        @NotNull
        String SIGN_IN_WITH_GOOGLE = "Sign in with Google";
        @NotNull
        String SIGN_IN_WITH_MOBILE = "Sign In with Mobile";
        @NotNull
        String SIGN_UP = "Sign Up";
        @NotNull
        String SIGN_UP_EMAIL = "Sign Up with Email";
        @NotNull
        String SIGN_UP_MOBILE = "Sign Up with Mobile";
        @NotNull
        String SORT_BY_CAMERA_STATUS = "Sort by Camera Status";
        @NotNull
        String SORT_BY_MIC_STATUS = "Sort by Mic Status";
        @NotNull
        String SORT_BY_NAME_ATOZ = "Sort by Name (A-Z)";
        @NotNull
        String SORT_BY_NAME_ZTOA = "Sort by Name (Z-A)";
        @NotNull
        String SPEAKER = "Speaker";
        @NotNull
        String START_A_MEETING = "Start a Meeting";
        @NotNull
        String START_MEETING_AUDIO_OFF = "Start a Meeting-Audio Off";
        @NotNull
        String START_MEETING_AUDIO_ON = "Start a Meeting-Audio On";
        @NotNull
        String START_MEETING_DYNAMIC = "Start a Meeting with One Time Meeting ID";
        @NotNull
        String START_MEETING_PMI = "Start a Meeting with Personal Meeting ID";
        @NotNull
        String START_MEETING_SETTINGS = "Start a Meeting-Settings";
        @NotNull
        String START_MEETING_VIDEO_OFF = "Start a Meeting-Video Off";
        @NotNull
        String START_MEETING_VIDEO_ON = "Start a Meeting-Video On";
        @NotNull
        String START_RECORDING = "Recording Started";
        @NotNull
        String START_VIDEO = "Start Video";
        @NotNull
        String START_WHITEBOARD_SHARE = "Inside Call Start Whiteboard Share";
        @NotNull
        String STATUS_CODE = "statusCode";
        /**
         * The plain status values are prefixes of their breakout-room twins: "Failure" starts
         * "Failure_BreakoutRoom" and "Success" starts "Success_BreakoutRoom".
         * STATUS_FAILED_BR.startsWith(STATUS_FAILED) is true, so telling them apart takes equals.
         */
        @NotNull
        String STATUS_FAILED = "Failure";
        @NotNull
        String STATUS_FAILED_BR = "Failure_BreakoutRoom";
        @NotNull
        String STATUS_SUCCESS = "Success";
        @NotNull
        String STATUS_SUCCESS_BR = "Success_BreakoutRoom";
        @NotNull
        String STOP_RECORDING = "Recording Stopped";
        @NotNull
        String STOP_SHARE_IN_THE_CALL = "Inside Call Stop Screen Share";
        @NotNull
        String STOP_VIDEO = "Stop Video";
        @NotNull
        String STOP_WHITEBOARD_SHARE = "Inside Call Stop Whiteboard Share";
        @NotNull
        String SUCCESSFULLY_JOINED_BR = "Successfully Joined BR";
        @NotNull
        String SUCCESS_KEY = "success";
        @NotNull
        String SWITCH_CAMERA = "Switch Camera";
        @NotNull
        String TELL_OTHER_ABOUT_LORLANIA = "Tell Others about ConfApp";
        @NotNull
        String TERMS_AND_CONDITION = "Terms and Conditions";
        /**
         * UN_MUTE is "Unmute" while UN_MUTE_ALL is "UnMute All", with a capital M. So UN_MUTE + "
         * All" gives "Unmute All", which does not equal UN_MUTE_ALL.
         */
        @NotNull
        String UN_MUTE = "Unmute";
        @NotNull
        String UN_MUTE_ALL = "UnMute All";
        @NotNull
        String UPDATE_NAME = "Update Display Name";
        @NotNull
        String UPLOAD_FILE_FAILED = "Upload File Failed";
        @NotNull
        String UPLOAD_FILE_SUCCESSFULLY = "Upload File Successfully";
        @NotNull
        String USER_ID = "userId";
        @NotNull
        String VC_VIDEO_CALL = "VC Video Call";
        @NotNull
        String VERIFY_OTP = "Verify OTP";
        @NotNull
        String VERIFY_PASSWORD = "Verify Password";
        @NotNull
        String VERSION = "Version";
        @NotNull
        String VERSION_SCREEN = "about_app_version";
        @NotNull
        String VIDEO_CONNECTOR_STARTED = "Video Connector Started";
        @NotNull
        String VIDEO_CONNECTOR_STARTING = "Video Connector Starting";
        @NotNull
        String VIDEO_OFF_SELF = "Video off-self";
        @NotNull
        String VIDEO_OFF_SPECIFIC_PARTICIPANT = "Video off - specific participant";
        @NotNull
        String VIDEO_ON_SELF = "Video on-self";
        @NotNull
        String VIDYO_ACTIVITY_MOVE_TO_BACKGROUND = "App Moved to Background";
        @NotNull
        String VIDYO_ACTIVITY_MOVE_TO_FOREGROUND = "App Moved to Foreground";
        /**
         * Refers to the same Companion as every other DiagnosticsConstants reference, and reading
         * it initializes that Companion.
         */
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats every label with the same literal, in the same order as the interface. A label
         * added or edited in one list must be changed in the other, spaces and capitals included.
         */
        final class Companion {
            @NotNull
            public static final String ABOUT_APP_RATING_OPTIONS_CLICKED = "about_aap_rating_options_clicked";
            @NotNull
            public static final String ABOUT_APP_SHARE_OPTIONS_CLICKED = "about_share_app_options_clicked";
            @NotNull
            public static final String ABOUT_PRIVACY_POLICY_OPTIONS_CLICKED = "about_privacy_policy_options_clicked";
            @NotNull
            public static final String ACCEPTED = " Accepted";
            @NotNull
            public static final String ACCEPT_WAITING = "Waiting Room Accept";
            @NotNull
            public static final String ADD_INOPERABLE_VTC = "Add Inoperable VTC";
            @NotNull
            public static final String ADMIN_APPROVED = "Admin Approved";
            @NotNull
            public static final String ADMIT_ALL_FOR_WAITING_ROOM = "Waiting Room Admit All";
            @NotNull
            public static final String AFTER_CALL_FEEDBACK = "Post Call Feedback";
            @NotNull
            public static final String ALLOW_HOST_TO_START_AUDIO = "Allow Host to Start Audio";
            @NotNull
            public static final String ALLOW_HOST_TO_START_VIDEO = "Allow Host to Start Video";
            @NotNull
            public static final String ALWAYS_MUTE_MICROPHONE = "Always Mute My Microphone";
            @NotNull
            public static final String ALWAYS_SHOW_VIDEO_PREVIEW = "Always Show Video Preview";
            @NotNull
            public static final String ALWAYS_TURN_OFF_VIDEO = "Always Turn Off My Video";
            @NotNull
            public static final String API_FAILURE = "api_failure";
            @NotNull
            public static final String APP_EVENT = "app_event";
            @NotNull
            public static final String APP_EXCEPTION = "app_exception";
            @NotNull
            public static final String APP_PERMISSION = "App Permissions";
            @NotNull
            public static final String AUDIO_OFF_SELF = "Audio off-self";
            @NotNull
            public static final String AUDIO_OFF_SPECIFIC_PARTICIPANT = "Audio off - specific participant";
            @NotNull
            public static final String AUDIO_ON_SELF = "Audio on-self";
            @NotNull
            public static final String AUDIO_PERMISSION = "Record Audio";
            @NotNull
            public static final String AUTO_COPY_MEETING_LINK = "Auto Copy Meeting Link";
            @NotNull
            public static final String BREAKOUT_ROOM = "Breakout Room";
            @NotNull
            public static final String CALL_PARTICIPANT_AGAIN = "Call Participant Again";
            @NotNull
            public static final String CAMERA_PERMISSION = "Take Pictures and Record Video";
            @NotNull
            public static final String CHANGE_AUDIO = "Change Audio";
            @NotNull
            public static final String CHANGE_GROUP_NAME = "Modify Group Name";
            @NotNull
            public static final String CHANGE_MEETING_SETTINGS = "Inside Call Meeting Settings";
            @NotNull
            public static final String CHANGE_PROFILE_PHOTO = "Change Profile Photo";
            @NotNull
            public static final String CHAT = "Chat";
            @NotNull
            public static final String CHAT_INSIDE_CALL = "Inside Call Chat clicked";
            @NotNull
            public static final String CLICKED = " Clicked";
            @NotNull
            public static final String CLICK_ON_AUDIO_ICON_FOR_AUDIO_CALL = "Native Phone Call";
            @NotNull
            public static final String CLICK_ON_LORLANIA_VIDEO_ICON = "Video Call";
            @NotNull
            public static final String CLICK_ON_VC_STARRED = "VC Starred";
            @NotNull
            public static final String CLICK_ON_VC_UNSTARRED = "VC Unstarred";
            @NotNull
            public static final String CLOSE_PARTICIPANT_PANEL = "Close Participant Panel";
            @NotNull
            public static final String CONFIRMATION_EMAIL_SENT = "Confirmation Email Sent";
            @NotNull
            public static final String CONTACT_REQUEST = "Contact Requests";
            @NotNull
            public static final String COPY_INVITATION = "Inside Call Copy Invitation";
            @NotNull
            public static final String DECLINE_INCOMING_CALL = "Decline Incoming Call";
            @NotNull
            public static final String DENY_HOST_TO_START_AUDIO = "Deny Host to Start Audio";
            @NotNull
            public static final String DENY_HOST_TO_START_VIDEO = "Deny Host to Start Video";
            @NotNull
            public static final String DIALOUT_TO_VCROOM_H323 = "Dialout to VCRoom-H.323";
            @NotNull
            public static final String DIALOUT_TO_VCROOM_SIP = "Dialout to VCRoom-SIP";
            @NotNull
            public static final String DIAL_OUT_VC_ROOM = "Dial out to VC Room";
            @NotNull
            public static final String DISABLE_AUDIO_ONLY_MODE = "Disable Audio-only Mode";
            @NotNull
            public static final String DOWNLOAD_FILE_FAILED = "Download File Failed";
            @NotNull
            public static final String DOWNLOAD_FILE_SUCCESSFULLY = "Download File Successfully";
            @NotNull
            public static final String DURATION = "Duration :";
            @NotNull
            public static final String DURATION_OF_MEET = "Duration of Meeting";
            @NotNull
            public static final String EDIT_MEETING = "Edit Meeting";
            @NotNull
            public static final String ENABLE_AUDIO_ONLY_MODE = "Enable Audio-Only Mode";
            @NotNull
            public static final String ENDPOINT = "endpoint";
            @NotNull
            public static final String END_EVERYONE_CALLED = "End Meeting for everyone";
            @NotNull
            public static final String EVENT_DETAIL = "event_details";
            @NotNull
            public static final String EVENT_NAME = "eventName";
            @NotNull
            public static final String FAQ_SCREEN = "privacy_faq_screen";
            @NotNull
            public static final String FEEDBACK = "Feedback";
            @NotNull
            public static final String FETCH_ROOM_DETAILS = "Fetch Room Details";
            @NotNull
            public static final String FILTER_BY_NAME = "Filter by Name";
            @NotNull
            public static final String FORCE_MUTE = "Force Mute";
            @NotNull
            public static final String FORCE_MUTE_ALL = "Force Mute All";
            @NotNull
            public static final String FORGOT_ERROR = "validation error";
            @NotNull
            public static final String FORGOT_EVENT = "forgot password";
            @NotNull
            public static final String FORGOT_SUCCESS = "reset link sent";
            @NotNull
            public static final String GENERAL_MEETING_SETTINGS = "General Meeting Settings Updated";
            @NotNull
            public static final String GO_TO_MY_DASHBOARD = "GO TO MY DASHBOARD";
            @NotNull
            public static final String GROUP_CHAT = "Group Chat";
            @NotNull
            public static final String GROUP_VIDEO_CALL = "Group Video Call";
            @NotNull
            public static final String GUEST_INVALID_ID_PASS = "Join as a Guest Error Password Verification Failed";
            @NotNull
            public static final String GUEST_JOIN_SETTING_CLICKED = "Join as a Guest-Settings";
            @NotNull
            public static final String GUEST_JOIN_WITH_AUDIO_OFF = "Join as a Guest-Audio Off";
            @NotNull
            public static final String GUEST_JOIN_WITH_AUDIO_ON = "Join as a Guest-Audio On";
            @NotNull
            public static final String GUEST_JOIN_WITH_DEEP_LINKING = "Join as a Guest through Deeplinking";
            @NotNull
            public static final String GUEST_JOIN_WITH_ID_PASS = "Join as a Guest with Meeting ID and Password";
            @NotNull
            public static final String GUEST_JOIN_WITH_URL = "Join as a Guest with Meeting URL";
            @NotNull
            public static final String GUEST_JOIN_WITH_VIDEO_OFF = "Join as a Guest-Video Off";
            @NotNull
            public static final String GUEST_JOIN_WITH_VIDEO_ON = "Join as a Guest-Video On";
            @NotNull
            public static final String GUEST_LOGIN = "Guest Login";
            @NotNull
            public static final String GUEST_REMEMBER_ME_SELECTED = "Remember Me selected";
            @NotNull
            public static final String HEADSET = "Headset";
            @NotNull
            public static final String INSIDE_CALL_CHAT_ATTACHMENT_CATEGORY = "Inside Call Chat attachment";
            @NotNull
            public static final String INSIDE_CALL_HELP = "Inside Call Help";
            @NotNull
            public static final String INSIDE_CALL_INVITE = "Invite Contacts Inside Call";
            @NotNull
            public static final String INTRODUCTION = "Introduction";
            @NotNull
            public static final String INVALID_ID_PASS = "Join a Meeting Error";
            @NotNull
            public static final String INVITE_PEOPLE = "Invite People";
            @NotNull
            public static final String JOIN_AS_GUEST = "Join as a Guest";
            @NotNull
            public static final String JOIN_A_MEETING = "Join a Meeting";
            @NotNull
            public static final String JOIN_RECENT_MEETING = "Recent Meeting Joined";
            @NotNull
            public static final String JOIN_SETTING_CLICKED = "Join a Meeting-Settings";
            @NotNull
            public static final String JOIN_WITH_AUDIO_OFF = "Join a Meeting-Audio Off";
            @NotNull
            public static final String JOIN_WITH_AUDIO_ON = "Join a Meeting-Audio On";
            @NotNull
            public static final String JOIN_WITH_DEEP_LINKING = "Join a Meeting through Deeplinking";
            @NotNull
            public static final String JOIN_WITH_ID_PASS = "Join a Meeting with Meeting ID and Password";
            @NotNull
            public static final String JOIN_WITH_URL = "Join a Meeting with Meeting URL";
            @NotNull
            public static final String JOIN_WITH_VIDEO_OFF = "Join a Meeting-Video Off";
            @NotNull
            public static final String JOIN_WITH_VIDEO_ON = "Join a Meeting-Video On";
            @NotNull
            public static final String LEAVE_BREAKOUT_ROOM = "Leave Breakout Room";
            @NotNull
            public static final String LEAVE_MEETING = "Leave Meeting";
            @NotNull
            public static final String LOCK_MEETING = "Lock Meeting";
            @NotNull
            public static final String LOGIN_EVENT = "sing in";
            @NotNull
            public static final String LOGIN_OTP_ERROR = "incorrect otp/password";
            @NotNull
            public static final String LOGIN_OTP_SEND = "opt send";
            @NotNull
            public static final String LOWER_ALL_HANDS = "Lower All Hands";
            @NotNull
            public static final String LOWER_HAND = "Lower Hand";
            @NotNull
            public static final String MAKE_CO_HOST_SPECIFIC_PARTICIPANT = "Make Co-Host-Specific Participant";
            @NotNull
            public static final String MANAGE_PHONE_PERMISSION = "Make and Manage Phone Calls";
            @NotNull
            public static final String MEETING_ERROR = "Meeting Join Error";
            @NotNull
            public static final String MEETING_LOCK = "Meeting Locked";
            @NotNull
            public static final String MEETING_SETTINGS = "Meeting Settings";
            @NotNull
            public static final String MEETING_SETTING_UPDATED = "Meeting Settings Updated";
            @NotNull
            public static final String MEETING_UNLOCK = "Meeting Unlocked";
            @NotNull
            public static final String MOVE_TO_AUDIENCE = "Move to Audience";
            @NotNull
            public static final String MOVE_TO_PARTICIPANTS = "Move to Participants";
            @NotNull
            public static final String MUTE = "Mute";
            @NotNull
            public static final String MUTE_ALL = "Mute All";
            @NotNull
            public static final String MY_PROFILE = "Edit Profile";
            @NotNull
            public static final String NO_AUDIO = "No Audio";
            @NotNull
            public static final String OFF = " Off";
            @NotNull
            public static final String OK = "OK";
            @NotNull
            public static final String ON = " On";
            @NotNull
            public static final String OUTSIDE_CALL_CHAT_ATTACHMENT_CATEGORY = "Outside call chat attachment";
            @NotNull
            public static final String PARTICIPANT_MOVED_TO_ANOTHER_BR = "Participant Moved to Another BR";
            @NotNull
            public static final String PARTICIPANT_MOVED_TO_BR = "Participant Moved to BR";
            @NotNull
            public static final String PARTICIPANT_PANEL = "Participant Panel";
            @NotNull
            public static final String PARTICIPANT_PANEL_CLICKED = "Participant Panel clicked";
            @NotNull
            public static final String PLAY_ENTRY_EXIT_CHIME_DESELECTED = "Play Entry/Exit Chime deselected";
            @NotNull
            public static final String PLAY_ENTRY_EXIT_CHIME_SELECTED = "Play Entry/Exit Chime selected";
            @NotNull
            public static final String POST_LOGIN_SETTINGS = "About";
            @NotNull
            public static final String PRIVACY_POLICY = "Privacy Policy";
            @NotNull
            public static final String PRIVACY_POLICY_SCREEN = "privacy_policy_screen";
            @NotNull
            public static final String PROFILE_DISPLAY_NAME_UPDATED = "User Name";
            @NotNull
            public static final String PROFILE_LOGOUT_EVENT = "Sign Out";
            @NotNull
            public static final String PROFILE_PHOTO_ADDED = "Profile Photo Added";
            @NotNull
            public static final String PROFILE_PHOTO_CAMERA = "Take Photo";
            @NotNull
            public static final String PROFILE_PHOTO_GALLERY = "Choose Photo";
            @NotNull
            public static final String PROFILE_PHOTO_REMOVED = "Profile Photo Removed";
            @NotNull
            public static final String PROFILE_PHOTO_SCREEN = "Profile Photo";
            @NotNull
            public static final String PROFILE_SCREEN = "Profile Screen";
            @NotNull
            public static final String RAISE_HAND = "Raise Hand";
            @NotNull
            public static final String RATE_LORLANIA_IN_PLAYSTORE = "Rate ConfApp";
            @NotNull
            public static final String RECENT_CLICKED = "Join a Recent Meeting";
            @NotNull
            public static final String RECONNECTED_TO_BR = "Reconnected to BR";
            @NotNull
            public static final String REJECTED = " Rejected";
            @NotNull
            public static final String REJECT_WAITING = "Waiting Room Reject";
            @NotNull
            public static final String REMOVE_PARTICIPANT = "Remove Participant";
            @NotNull
            public static final String REMOVE_PHOTO = "Remove Photo";
            @NotNull
            public static final String REMOVE_SPECIFIC_PARTICIPANT = "Remove-Specific Participant";
            @NotNull
            public static final String REQUEST_FOR_AUDIO_ON = "Request for Audio on";
            @NotNull
            public static final String REQUEST_FOR_VIDEO_ON = "Request for Video on";
            @NotNull
            public static final String RESEND_CONFIRMATION_EMAIL = "Resend Confirmation Email";
            @NotNull
            public static final String RESEND_EMAIL = "Resend Email";
            @NotNull
            public static final String RESEND_OTP = "Resend OTP";
            @NotNull
            public static final String SAFE_DRIVE_MODE = "Safe Drive Mode";
            @NotNull
            public static final String SAFE_DRIVING_MODE = "Safe Driving Mode";
            @NotNull
            public static final String SCHEDULE = "Schedule";
            @NotNull
            public static final String SCHEDULE_MEETING = "Schedule Meeting ";
            @NotNull
            public static final String SELF_VIEW = "Self View";
            @NotNull
            public static final String SEND_FEEDBACK = "Send Feedback";
            @NotNull
            public static final String SEND_INVITATION = "Send Invitation";
            @NotNull
            public static final String SEND_MEETING_INVITATION = "Send Meeting Invitation";
            @NotNull
            public static final String SETTINGS_DISPLAY_NAME_OPTIONS_CLICKED = "Navigate to Profile ";
            @NotNull
            public static final String SETTINGS_MEETINGS_OPTIONS_CLICKED = "Meeting";
            @NotNull
            public static final String SETTINGS_SCREEN = "Settings";
            @NotNull
            public static final String SHARE_INVITATION = "Inside Call Share Invitation";
            @NotNull
            public static final String SHARE_PERSONAL_MEETING_ID = "Share Personal Meeting ID";
            @NotNull
            public static final String SHARE_SCREEN_IN_THE_CALL = "Inside Call Start Screen Share";
            @NotNull
            public static final String SHOW_MY_CONNECTED_TIME = "Show My Connected Time";
            @NotNull
            public static final String SHOW_PARTICIPANTS_NAME_WHEN_JOIN = "Show Name When Participants Join";
            @NotNull
            public static final String SIGNUP_ERROR = "already registered";
            @NotNull
            public static final String SIGNUP_ERROR1 = "too many attempts";
            @NotNull
            public static final String SIGNUP_ERROR2 = "something wrong";
            @NotNull
            public static final String SIGNUP_EVENT = "sign up";
            @NotNull
            public static final String SIGNUP_FAILED = "validation error";
            @NotNull
            public static final String SIGNUP_OTP_ERROR = "incorrect/expire otp";
            @NotNull
            public static final String SIGNUP_SUCCESS_WARN = "already login in other devics";
            @NotNull
            public static final String SIGN_IN = "Sign In";
            @NotNull
            public static final String SIGN_IN_WITH_COMPANY_DOMAIN = "Sign In with Company Domain";
            @NotNull
            public static final String SIGN_IN_WITH_EMAIL = "Sign In with Email";
            @NotNull
            public static final String SIGN_IN_WITH_FACEBOOK = "Sign in with Facebook";
            @NotNull
            public static final String SIGN_IN_WITH_GOOGLE = "Sign in with Google";
            @NotNull
            public static final String SIGN_IN_WITH_MOBILE = "Sign In with Mobile";
            @NotNull
            public static final String SIGN_UP = "Sign Up";
            @NotNull
            public static final String SIGN_UP_EMAIL = "Sign Up with Email";
            @NotNull
            public static final String SIGN_UP_MOBILE = "Sign Up with Mobile";
            @NotNull
            public static final String SORT_BY_CAMERA_STATUS = "Sort by Camera Status";
            @NotNull
            public static final String SORT_BY_MIC_STATUS = "Sort by Mic Status";
            @NotNull
            public static final String SORT_BY_NAME_ATOZ = "Sort by Name (A-Z)";
            @NotNull
            public static final String SORT_BY_NAME_ZTOA = "Sort by Name (Z-A)";
            @NotNull
            public static final String SPEAKER = "Speaker";
            @NotNull
            public static final String START_A_MEETING = "Start a Meeting";
            @NotNull
            public static final String START_MEETING_AUDIO_OFF = "Start a Meeting-Audio Off";
            @NotNull
            public static final String START_MEETING_AUDIO_ON = "Start a Meeting-Audio On";
            @NotNull
            public static final String START_MEETING_DYNAMIC = "Start a Meeting with One Time Meeting ID";
            @NotNull
            public static final String START_MEETING_PMI = "Start a Meeting with Personal Meeting ID";
            @NotNull
            public static final String START_MEETING_SETTINGS = "Start a Meeting-Settings";
            @NotNull
            public static final String START_MEETING_VIDEO_OFF = "Start a Meeting-Video Off";
            @NotNull
            public static final String START_MEETING_VIDEO_ON = "Start a Meeting-Video On";
            @NotNull
            public static final String START_RECORDING = "Recording Started";
            @NotNull
            public static final String START_VIDEO = "Start Video";
            @NotNull
            public static final String START_WHITEBOARD_SHARE = "Inside Call Start Whiteboard Share";
            @NotNull
            public static final String STATUS_CODE = "statusCode";
            @NotNull
            public static final String STATUS_FAILED = "Failure";
            @NotNull
            public static final String STATUS_FAILED_BR = "Failure_BreakoutRoom";
            @NotNull
            public static final String STATUS_SUCCESS = "Success";
            @NotNull
            public static final String STATUS_SUCCESS_BR = "Success_BreakoutRoom";
            @NotNull
            public static final String STOP_RECORDING = "Recording Stopped";
            @NotNull
            public static final String STOP_SHARE_IN_THE_CALL = "Inside Call Stop Screen Share";
            @NotNull
            public static final String STOP_VIDEO = "Stop Video";
            @NotNull
            public static final String STOP_WHITEBOARD_SHARE = "Inside Call Stop Whiteboard Share";
            @NotNull
            public static final String SUCCESSFULLY_JOINED_BR = "Successfully Joined BR";
            @NotNull
            public static final String SUCCESS_KEY = "success";
            @NotNull
            public static final String SWITCH_CAMERA = "Switch Camera";
            @NotNull
            public static final String TELL_OTHER_ABOUT_LORLANIA = "Tell Others about ConfApp";
            @NotNull
            public static final String TERMS_AND_CONDITION = "Terms and Conditions";
            @NotNull
            public static final String UN_MUTE = "Unmute";
            @NotNull
            public static final String UN_MUTE_ALL = "UnMute All";
            @NotNull
            public static final String UPDATE_NAME = "Update Display Name";
            @NotNull
            public static final String UPLOAD_FILE_FAILED = "Upload File Failed";
            @NotNull
            public static final String UPLOAD_FILE_SUCCESSFULLY = "Upload File Successfully";
            @NotNull
            public static final String USER_ID = "userId";
            @NotNull
            public static final String VC_VIDEO_CALL = "VC Video Call";
            @NotNull
            public static final String VERIFY_OTP = "Verify OTP";
            @NotNull
            public static final String VERIFY_PASSWORD = "Verify Password";
            @NotNull
            public static final String VERSION = "Version";
            @NotNull
            public static final String VERSION_SCREEN = "about_app_version";
            @NotNull
            public static final String VIDEO_CONNECTOR_STARTED = "Video Connector Started";
            @NotNull
            public static final String VIDEO_CONNECTOR_STARTING = "Video Connector Starting";
            @NotNull
            public static final String VIDEO_OFF_SELF = "Video off-self";
            @NotNull
            public static final String VIDEO_OFF_SPECIFIC_PARTICIPANT = "Video off - specific participant";
            @NotNull
            public static final String VIDEO_ON_SELF = "Video on-self";
            @NotNull
            public static final String VIDYO_ACTIVITY_MOVE_TO_BACKGROUND = "App Moved to Background";
            @NotNull
            public static final String VIDYO_ACTIVITY_MOVE_TO_FOREGROUND = "App Moved to Foreground";
            @NotNull
            public static final StringConstants.DiagnosticsConstants.Companion $$INSTANCE = new StringConstants.DiagnosticsConstants.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Two chat type names in mixed case, "PrivateChat" and "PublicChat". Both end in "Chat", so
     * endsWith("Chat") matches both, and only equals separates them.
     */
    public interface ConferenceChatMessageTypes {
        @NotNull
        String PRIVATE_CHAT_MESSAGE = "PrivateChat";
        @NotNull
        String PUBLIC_CHAT = "PublicChat";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same two literals. The instance field is declared last, which does not matter since the
         * constructor reads nothing.
         */
        final class Companion {
            @NotNull
            public static final String PRIVATE_CHAT_MESSAGE = "PrivateChat";
            @NotNull
            public static final String PUBLIC_CHAT = "PublicChat";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * VIDYO_SCREEN is a plain literal, "Video_Screen". The contact-profile screen name exists only
     * inside Companion as a mutable static, with no interface copy, so callers reach it only
     * through Companion's getter and setter.
     */
    public interface TrackScreenView {
        @NotNull
        String VIDYO_SCREEN = "Video_Screen";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        final class Companion {
            @NotNull
            public static final String VIDYO_SCREEN = "Video_Screen";
            @NotNull
            public static final StringConstants.TrackScreenView.Companion $$INSTANCE = new StringConstants.TrackScreenView.Companion();
            /**
             * Starts as "Contact Profile". It is not final, so setCONTACT_PROFILE_DETAILS_SCREEN
             * replaces it for every later getter call in the process.
             */
            @NotNull
            private static String CONTACT_PROFILE_DETAILS_SCREEN = "Contact Profile";

            /**
             * Returns the current value: "Contact Profile" until the setter is first called, then
             * the last value set.
             */
            @NotNull
            public final String getCONTACT_PROFILE_DETAILS_SCREEN() {
                return CONTACT_PROFILE_DETAILS_SCREEN;
            }

            public final void setCONTACT_PROFILE_DETAILS_SCREEN(@NotNull String value) {
                CONTACT_PROFILE_DETAILS_SCREEN = value;
            }

            private Companion() {
            }
        }
    }

    /**
     * Lower-case verbs, "clicked", "fetching" and "viewed". They differ from the spaced,
     * capitalised diagnostics suffixes, so " Clicked".equals(AnalyticsEvents.CLICKED) is false.
     */
    public interface AnalyticsEvents {
        @NotNull
        String CLICKED = "clicked";
        @NotNull
        String FETCHING = "fetching";
        @NotNull
        String VIEWED = "viewed";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same three literals, declared in a different order with no effect.
         */
        final class Companion {
            @NotNull
            public static final String CLICKED = "clicked";
            @NotNull
            public static final String VIEWED = "viewed";
            @NotNull
            public static final String FETCHING = "fetching";
            @NotNull
            public static final StringConstants.AnalyticsEvents.Companion $$INSTANCE = new StringConstants.AnalyticsEvents.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Two per-environment literals. Like every literal here they are inlined into the classes that
     * read them.
     */
    public interface AppCenterKeys {
        @NotNull
        String PROD = "YOUR_APPCENTER_PROD_SECRET";
        @NotNull
        String STAGE = "YOUR_APPCENTER_STAGE_SECRET";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        final class Companion {
            @NotNull
            public static final String PROD = "YOUR_APPCENTER_PROD_SECRET";
            @NotNull
            public static final String STAGE = "YOUR_APPCENTER_STAGE_SECRET";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Short lower-case sort codes. They are distinct from the readable DiagnosticsConstants sort
     * labels: SORT_ATOZ is "atoz", while SORT_BY_NAME_ATOZ there is "Sort by Name (A-Z)".
     * SORT_BY_NAME ("name") is a separate value from both direction codes.
     */
    public interface ParticipantSortingType {
        @NotNull
        String CAMERA_STATUS = "camera";
        @NotNull
        String MIC_STATUS = "mic";
        @NotNull
        String SORT_ATOZ = "atoz";
        @NotNull
        String SORT_BY_NAME = "name";
        @NotNull
        String SORT_ZTOA = "ztoa";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same five literals, reordered.
         */
        final class Companion {
            @NotNull
            public static final String SORT_BY_NAME = "name";
            @NotNull
            public static final String SORT_ATOZ = "atoz";
            @NotNull
            public static final String SORT_ZTOA = "ztoa";
            @NotNull
            public static final String CAMERA_STATUS = "camera";
            @NotNull
            public static final String MIC_STATUS = "mic";
            @NotNull
            public static final StringConstants.ParticipantSortingType.Companion $$INSTANCE = new StringConstants.ParticipantSortingType.Companion();

            private Companion() {
            }
        }
    }

    /**
     * Control tags. Most are literals built as an opaque part, then '@', then an upper-case action
     * word. A few are plain words with no '@', such as MUTE_MIC and ROOM_DISCONNECTED.
     * PARTRICIPANT_START_SHARE is the only one that is not a literal: it is read from Companion's
     * getter when the interface initializes, which forces Companion to initialize first.
     */
    public interface HostControlTag {
        /** The start-share tag as the Kotlin callers read it (no caller replaces it). */
        String PARTRICIPANT_START_SHARE = Companion.$$INSTANCE.getPARTRICIPANT_START_SHARE();

        /**
         * FORCE_HARD_MUTE and FORCE_HARD_UNMUTE share everything before the '@' and differ only
         * after it. Telling them apart therefore takes a full equals or a look at the part after
         * the '@', never a test on the leading part.
         */
        @NotNull
        String FORCE_HARD_MUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE";
        @NotNull
        String FORCE_HARD_UNMUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE";
        /**
         * HOST_LOWER_ALL_HANDS, HOST_LOWER_HAND, PARTICIPANT_HAND_RAISE and PARTICIPANT_LOWER_HAND
         * all share one part before the '@'. Only their suffixes, LOWER_ALL_HANDS,
         * HOST_LOWER_HAND, HAND_RAISE and PARTICIPANT_LOWER_HAND, separate the four.
         */
        @NotNull
        String HOST_LOWER_ALL_HANDS = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS";
        @NotNull
        String HOST_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND";
        /**
         * HOST_START_AUDIO and HOST_STOP_AUDIO differ only in START versus STOP after the '@'. The
         * recording, participant audio and participant video pairs below follow the same pattern,
         * each pair with its own leading part.
         */
        @NotNull
        String HOST_START_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@START";
        @NotNull
        String HOST_START_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@START";
        @NotNull
        String HOST_STOP_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@STOP";
        @NotNull
        String HOST_STOP_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STOP";
        /**
         * "MuteMic" and UNMUTE_MIC's "UnmuteMic" are not substrings of each other, because of the
         * case of the m. "UnmuteMic".contains(MUTE_MIC) is false.
         */
        @NotNull
        String MUTE_MIC = "MuteMic";
        /**
         * The mic and video decline tags share their leading part and end in MIC_DECLINE and
         * VIDEO_DECLINE after the '@'.
         */
        @NotNull
        String PARTICIPANT_DECLINED_START_MIC = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE";
        @NotNull
        String PARTICIPANT_DECLINED_START_VIDEO = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE";
        /**
         * The only tag here whose action after the '@' is END.
         */
        @NotNull
        String PARTICIPANT_DISCONNECT_CALL = "BODSRTTOERJJDFBNDJKSFBNDFMNSDBBGNBRYERQW@END";
        @NotNull
        String PARTICIPANT_HAND_RAISE = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE";
        @NotNull
        String PARTICIPANT_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND";
        @NotNull
        String PARTICIPANT_START_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START";
        @NotNull
        String PARTICIPANT_START_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START";
        @NotNull
        String PARTICIPANT_STOP_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP";
        @NotNull
        String PARTICIPANT_STOP_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP";
        @NotNull
        String ROOM_DISCONNECTED = "RoomDisconnected";
        /**
         * An opaque literal with no '@', so a split on '@' returns it whole as one part.
         */
        @NotNull
        String SECRET_MESSAGE = "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL";
        /**
         * "StartVideo" differs from DiagnosticsConstants.START_VIDEO, which is "Start Video" with
         * a space. The two constants share a name but not a value, so comparing across the groups
         * is false.
         */
        @NotNull
        String START_VIDEO = "StartVideo";
        @NotNull
        String STOP_VIDEO = "StopVideo";
        @NotNull
        String UNMUTE_MIC = "UnmuteMic";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats every literal tag from the interface. It also owns the mutable start-share tag,
         * the one member of this group that a setter can change.
         */
        final class Companion {
            @NotNull
            public static final String FORCE_HARD_MUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_MUTE";
            @NotNull
            public static final String FORCE_HARD_UNMUTE = "SAGHKGHJAGJHGAYWTYDTDUY@FORCE_HARD_UNMUTE";
            @NotNull
            public static final String HOST_LOWER_ALL_HANDS = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@LOWER_ALL_HANDS";
            @NotNull
            public static final String HOST_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HOST_LOWER_HAND";
            @NotNull
            public static final String HOST_START_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@START";
            @NotNull
            public static final String HOST_START_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@START";
            @NotNull
            public static final String HOST_STOP_AUDIO = "CVXVFGRGKMWQEWQIEJUIIOIQWEJOIQWJEOIJQWIEJQ@STOP";
            @NotNull
            public static final String HOST_STOP_RECORDING = "RECSTAHJDKDMNASBMASHWQEQWOECBEIWURGEWFBDSN@STOP";
            @NotNull
            public static final String MUTE_MIC = "MuteMic";
            @NotNull
            public static final String PARTICIPANT_DECLINED_START_MIC = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@MIC_DECLINE";
            @NotNull
            public static final String PARTICIPANT_DECLINED_START_VIDEO = "ZFDSRTTOERJJDFBNDNDFMNSDBBG@VIDEO_DECLINE";
            @NotNull
            public static final String PARTICIPANT_DISCONNECT_CALL = "BODSRTTOERJJDFBNDJKSFBNDFMNSDBBGNBRYERQW@END";
            @NotNull
            public static final String PARTICIPANT_HAND_RAISE = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@HAND_RAISE";
            @NotNull
            public static final String PARTICIPANT_LOWER_HAND = "QSGXVGHSVXHSGVGVSDJHBSOUYIUY@PARTICIPANT_LOWER_HAND";
            @NotNull
            public static final String PARTICIPANT_START_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@START";
            @NotNull
            public static final String PARTICIPANT_START_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@START";
            @NotNull
            public static final String PARTICIPANT_STOP_AUDIO = "ZFDSRTTOERJJDFBNDJKSFBNDFMNSDBBGNAERQW@STOP";
            @NotNull
            public static final String PARTICIPANT_STOP_VIDEO = "MOKMJBNJDCBDSNFBSDFMNDSBFNMASDEIWEHDSA@STOP";
            @NotNull
            public static final String ROOM_DISCONNECTED = "RoomDisconnected";
            @NotNull
            public static final String SECRET_MESSAGE = "CIUWOEIJDABSMBASKJDKJLKSJFLKSANFKL";
            @NotNull
            public static final String START_VIDEO = "StartVideo";
            @NotNull
            public static final String STOP_VIDEO = "StopVideo";
            @NotNull
            public static final String UNMUTE_MIC = "UnmuteMic";
            /**
             * Created before the start-share field's initializer runs, because static initializers
             * run in source order. That is harmless since the constructor is empty. By the time
             * the interface calls the getter, Companion has fully initialized and the field holds
             * its literal.
             */
            public static final Companion $$INSTANCE = new Companion();
            /**
             * Not final, so it is the only tag in this group that can change after startup.
             */
            @NotNull
            private static String PARTRICIPANT_START_SHARE = "KJHEGUYGTUYGJHGBMABJIHJKJANMB@START_SHARE";

            private Companion() {
            }

            /**
             * Returns the field's current value, which starts as the literal set at class
             * initialization.
             */
            @NotNull
            public final String getPARTRICIPANT_START_SHARE() {
                return PARTRICIPANT_START_SHARE;
            }

            /**
             * Changes only what later getPARTRICIPANT_START_SHARE calls return. The interface
             * field HostControlTag.PARTRICIPANT_START_SHARE keeps whatever the getter returned
             * when the interface initialized. If setPARTRICIPANT_START_SHARE("x") runs after that
             * point, the getter returns "x" while the interface field still holds the original
             * literal.
             */
            public final void setPARTRICIPANT_START_SHARE(@NotNull String value) {
                PARTRICIPANT_START_SHARE = value;
            }
        }
    }

    /**
     * Four lower-case states, each built as a device word, an underscore, then mute or unmute.
     * MIC_UNMUTE.endsWith("_mute") is false but MIC_UNMUTE.endsWith("mute") is true, so a suffix
     * test must include the underscore to pick out the two mute states.
     */
    public interface MicCameraStatus {
        @NotNull
        String CAMERA_MUTE = "camera_mute";
        @NotNull
        String CAMERA_UNMUTE = "camera_unmute";
        @NotNull
        String MIC_MUTE = "mic_mute";
        @NotNull
        String MIC_UNMUTE = "mic_unmute";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same four literals as the interface fields.
         */
        final class Companion {
            @NotNull
            public static final String CAMERA_MUTE = "camera_mute";
            @NotNull
            public static final String CAMERA_UNMUTE = "camera_unmute";
            @NotNull
            public static final String MIC_MUTE = "mic_mute";
            @NotNull
            public static final String MIC_UNMUTE = "mic_unmute";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * HOST_OPTION_DIALOG_FRAGMENT is a literal. The other two tags are mutable statics inside
     * Companion. GROUP_EDIT_FRAGMENT also gets an interface field copied from the getter at
     * initialization, while INVITE_SHARE_PARTICIPANT has no interface copy and is reached only
     * through Companion.
     */
    public interface DialogFragmentTag {
        @NotNull
        String HOST_OPTION_DIALOG_FRAGMENT = "HostOptionDialogFragment";
        /**
         * Declared before the getter-backed GROUP_EDIT_FRAGMENT field, so Companion is already
         * initialized when that getter runs. It would be initialized on the getter call in any
         * case, because the getter belongs to Companion.
         */
        @NotNull
        Companion companion = Companion.$$INSTANCE;
        /** The group editor's tag as the Kotlin callers read it (no caller replaces it). */
        String GROUP_EDIT_FRAGMENT = Companion.$$INSTANCE.getGROUP_EDIT_FRAGMENT();

        final class Companion {
            @NotNull
            public static final String HOST_OPTION_DIALOG_FRAGMENT = "HostOptionDialogFragment";
            public static final Companion $$INSTANCE = new Companion();
            /**
             * Starts as "Invite_Fragment". It is not final, and only Companion's getter and setter
             * read or change it.
             */
            @NotNull
            private static String INVITE_SHARE_PARTICIPANT = "Invite_Fragment";
            /**
             * Starts as "group_edit_fragment". The interface copy is taken from here once, at
             * interface initialization.
             */
            @NotNull
            private static String GROUP_EDIT_FRAGMENT = "group_edit_fragment";

            private Companion() {
            }

            /**
             * Returns the current field value, which can differ from the interface copy once the
             * setter has been called.
             */
            @NotNull
            public final String getGROUP_EDIT_FRAGMENT() {
                return GROUP_EDIT_FRAGMENT;
            }

            @NotNull
            public final String getINVITE_SHARE_PARTICIPANT() {
                return INVITE_SHARE_PARTICIPANT;
            }

            /**
             * Updates the Companion field only. DialogFragmentTag.GROUP_EDIT_FRAGMENT keeps the
             * value it read at initialization, so after setGROUP_EDIT_FRAGMENT("x") the getter
             * returns "x" and the interface field does not.
             */
            public final void setGROUP_EDIT_FRAGMENT(@NotNull String value) {
                GROUP_EDIT_FRAGMENT = value;
            }

            /**
             * Replaces the invite tag for all later getINVITE_SHARE_PARTICIPANT calls, and no
             * check is made on the value.
             */
            public final void setINVITE_SHARE_PARTICIPANT(@NotNull String value) {
                INVITE_SHARE_PARTICIPANT = value;
            }
        }
    }

    /**
     * Platform words use different cases: ANDROID is "Android" and IOS is "ios", so
     * "android".equals(ANDROID) is false. MESSAGE_CHARACTER_LIMIT is a bare int, 1200. Whether a
     * 1200-character message passes depends on whether the caller compares with < or <=.
     */
    public interface MiscType {
        @NotNull
        String ANDROID = "Android";
        @NotNull
        String IOS = "ios";
        int MESSAGE_CHARACTER_LIMIT = 1200;
        @NotNull
        String UNAUTHORIZED_FAILCAUSE = "unauthorized";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same four values. The int literal is inlined into callers just as the strings are.
         */
        final class Companion {
            @NotNull
            public static final String ANDROID = "Android";
            @NotNull
            public static final String IOS = "ios";
            public static final int MESSAGE_CHARACTER_LIMIT = 1200;
            @NotNull
            public static final String UNAUTHORIZED_FAILCAUSE = "unauthorized";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * A single lower-case value, "web", which equals neither MiscType.ANDROID nor MiscType.IOS.
     */
    public interface DeviceType {
        @NotNull
        String WEB = "web";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        final class Companion {
            @NotNull
            public static final String WEB = "web";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * String keys in camelCase plus one int. AGORA_USERID is the string "agoraUid", while
     * AGORA_USER_ID is the int 0. The names differ by one underscore and the types differ, so
     * passing one where the other's type is expected does not compile.
     */
    public interface AgoraConstants {
        @NotNull
        String AGORA_RTM_TOKEN = "agoraRtmToken";
        @NotNull
        String AGORA_TOKEN = "agoraToken";
        @NotNull
        String AGORA_USERID = "agoraUid";
        int AGORA_USER_ID = 0;
        @NotNull
        String PERMISSION_DENIED = "permissionDenied";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same five values, the int included.
         */
        final class Companion {
            @NotNull
            public static final String AGORA_RTM_TOKEN = "agoraRtmToken";
            @NotNull
            public static final String AGORA_TOKEN = "agoraToken";
            @NotNull
            public static final String AGORA_USERID = "agoraUid";
            public static final int AGORA_USER_ID = 0;
            @NotNull
            public static final String PERMISSION_DENIED = "permissionDenied";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Short lower-case words. START_SHARE_SCREEN is "start" and STOP_SHARE_SCREEN is "stop", which
     * differ in case from the START and STOP suffixes in HostControlTag. "start".equals("START")
     * is false.
     */
    public interface ConstantTag {
        @NotNull
        String IMAGES = "images";
        @NotNull
        String START_SHARE_SCREEN = "start";
        @NotNull
        String STOP_SHARE_SCREEN = "stop";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Same three literals.
         */
        final class Companion {
            @NotNull
            public static final String IMAGES = "images";
            @NotNull
            public static final String START_SHARE_SCREEN = "start";
            @NotNull
            public static final String STOP_SHARE_SCREEN = "stop";
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Event names matched as exact strings. Casing varies: most are camelCase, some begin upper
     * case (such as "CallCutNotification" and "GroupAddOrEdit"), NO_RECORDER_ATTACHED is all
     * capitals, and others are all lower case (such as "participantleave"). Several values differ
     * in wording from their constant names, so a handler must register the value.
     */
    public interface SocketEventNames {
        @NotNull
        String ADD_TO_EXISTINGCALL = "addToExistingCall";
        @NotNull
        String ATTENDEE_LIKE_COUNT_EVENT = "likesCount";
        @NotNull
        String ATTENDEE_NEW_COMMENT = "newcomment";
        @NotNull
        String ATTENDEE_NEW_QNA = "newqna";
        @NotNull
        String ATTENDEE_QUES_REJECT_EVENT = "quesRejected";
        @NotNull
        String ATTENDEE_TICKER_EVENT = "ticker";
        @NotNull
        String ATTENDEE_TIMER = "attendeeTimer";
        @NotNull
        String ATTENDEE_VIEW_COUNT_EVENT = "viewsCount";
        /**
         * "breakoutRoomEnd" is a prefix of BREAK_OUT_ROOM_END_CALL's "breakoutRoomEndCall", so
         * startsWith(BREAK_OUT_ROOM_END) matches both events, and only equals separates them.
         */
        @NotNull
        String BREAK_OUT_ROOM_END = "breakoutRoomEnd";
        @NotNull
        String BREAK_OUT_ROOM_END_CALL = "breakoutRoomEndCall";
        @NotNull
        String BREAK_OUT_ROOM_MOVE = "breakoutRoomMove";
        @NotNull
        String BREAK_OUT_ROOM_START = "breakoutRoomStart";
        @NotNull
        String BREAK_OUT_ROOM_UPDATE = "breakoutRoomUpdate";
        @NotNull
        String CALL_CUT_NOTIFICATION = "CallCutNotification";
        @NotNull
        String CHANGE_USER_STATUS = "changeStatus";
        @NotNull
        String CHAT_MESSAGE = "chatMessage";
        @NotNull
        String CHAT_MESSAGE_UPDATE = "chatMessageUpdate";
        /**
         * The value is "chatThreadAddOrEdit", not a form of the constant's name. CO_HOST_REMOVED
         * ("coHostRevoked") and REMOVE_WAITING_INVITATION ("joiningInvitationWaitingStopped")
         * differ from their names in the same way.
         */
        @NotNull
        String CONVERSATION_CREATED = "chatThreadAddOrEdit";
        @NotNull
        String CO_HOST_ADDED = "coHostAdded";
        @NotNull
        String CO_HOST_REMOVED = "coHostRevoked";
        /**
         * Each live-stream event has an error twin formed by appending "error". CUSTOM_LIVE_STREAM
         * + "error" equals CUSTOM_LIVE_STREAM_ERROR, and the same holds for the two FACEBOOK and
         * the two YOUTUBE pairs. As a result, every base name is also a prefix of its twin.
         */
        @NotNull
        String CUSTOM_LIVE_STREAM = "customlivestream";
        @NotNull
        String CUSTOM_LIVE_STREAM_ERROR = "customlivestreamerror";
        @NotNull
        String DISCONNECT_ACTIVE_CALL = "disconnectActiveCall";
        /**
         * The value is spelled "dropExisingCall", so a listener must use exactly that string. Note
         * that the constant's name has no underscore between its words.
         */
        @NotNull
        String DROPEXISTINGCALL = "dropExisingCall";
        @NotNull
        String EXTERNAL_CONTACTS_REQUEST = "externalContactInvitation";
        @NotNull
        String FACEBOOK_LIVE_STREAM = "fblivestream";
        @NotNull
        String FACEBOOK_LIVE_STREAM_ERROR = "fblivestreamerror";
        @NotNull
        String GENERIC_EVENT = "generic";
        @NotNull
        String GROUP_ADD_OR_EDIT = "GroupAddOrEdit";
        @NotNull
        String GROUP_DELETE = "GroupDelete";
        @NotNull
        String IN_ANOTHER_CALL_NOTIFICATION = "InAnotherCallNotification";
        @NotNull
        String JOINING_INVITATION = "joiningInvitation";
        @NotNull
        String JOINING_INVITATION_ACCEPTED = "joiningInvitationAccepted";
        @NotNull
        String JOIN_ATTENDEE_EVENT = "joinattendee";
        @NotNull
        String JOIN_PANELIST_EVENT = "joinwebinar";
        @NotNull
        String MEETING_CREATE_UPDATE = "MeetingAddOrEdit";
        @NotNull
        String MEETING_DELETE = "MeetingDelete";
        /**
         * MEETING_REFRESH is all lower case, "refreshmeetings", while MEETING_REFRESH_LIST is
         * camelCase, "refreshMeetingList". Neither value is a prefix of the other.
         */
        @NotNull
        String MEETING_REFRESH = "refreshmeetings";
        @NotNull
        String MEETING_REFRESH_LIST = "refreshMeetingList";
        @NotNull
        String MOVE_TO_WAITING_ROOM = "moveToWaitingRoom";
        @NotNull
        String NOTIFICATION_ADDED = "notificationAdded";
        @NotNull
        String NOTIFYDECLINE_TO_ALL = "notifyDeclineToAll";
        @NotNull
        String NO_RECORDER_ATTACHED = "NORECORDERATTACHED";
        /**
         * "qna" also appears inside ATTENDEE_NEW_QNA ("newqna") and QNA_UNANSWERED_COUNT
         * ("qnasunans"), so contains(PANELIST_QNA) matches three event names.
         */
        @NotNull
        String PANELIST_QNA = "qna";
        /**
         * "timer" differs from ATTENDEE_TIMER's "attendeeTimer" by the case of the t.
         * "attendeeTimer".endsWith(PANELIST_TIMER) is false.
         */
        @NotNull
        String PANELIST_TIMER = "timer";
        @NotNull
        String PARTICIPANT_LEAVE_CALL = "participantleave";
        @NotNull
        String PMI_UPDATE_EVENT = "pwdUpdatePMI";
        @NotNull
        String PROFILE_UPDATE = "profileUpdate";
        @NotNull
        String QNA_UNANSWERED_COUNT = "qnasunans";
        @NotNull
        String QUESTION_ANSWERED_EVENT = "quesAnswered";
        @NotNull
        String QUESTION_ANSWER_LIVE = "quesAnswerLive";
        @NotNull
        String RECORDINGS_PROCESSED = "recordingsProcessed";
        @NotNull
        String REMOVE_WAITING_INVITATION = "joiningInvitationWaitingStopped";
        @NotNull
        String ROOM_CONNECTION_STATUS_UPDATE = "roomconnectionstatusupdate";
        @NotNull
        String SERVER_MEDIA_SHARE = "servermediashare";
        @NotNull
        String SERVER_MEDIA_SHARE_SYNC = "servermediashareSync";
        @NotNull
        String TRANSFER_USER_DIFF_MEETING = "transferUserToDiffMeeting";
        @NotNull
        String UPCOMING_MEETING = "upcomingMeeting";
        @NotNull
        String WAITING_ROOM_INVITATION_ACTION = "waitingRoomJoiningInvitationAction";
        @NotNull
        String WEBINAR_ENDED = "webinarended";
        /**
         * A short value, "joined". It is distinct from the "joinattendee" and "joinwebinar"
         * events, and none of the three is a prefix of another.
         */
        @NotNull
        String WEBINAR_JOINED = "joined";
        @NotNull
        String WEBINAR_STARTED = "webinarstarted";
        @NotNull
        String YOUTUBE_LIVE_STREAM = "ytlivestream";
        @NotNull
        String YOUTUBE_LIVE_STREAM_ERROR = "ytlivestreamerror";
        @NotNull
        Companion companion = Companion.$$INSTANCE;

        /**
         * Repeats every event name with an identical literal. A name added to the interface must
         * be added here too, with the same spelling and case.
         */
        final class Companion {
            @NotNull
            public static final String ADD_TO_EXISTINGCALL = "addToExistingCall";
            @NotNull
            public static final String ATTENDEE_LIKE_COUNT_EVENT = "likesCount";
            @NotNull
            public static final String ATTENDEE_NEW_COMMENT = "newcomment";
            @NotNull
            public static final String ATTENDEE_NEW_QNA = "newqna";
            @NotNull
            public static final String ATTENDEE_QUES_REJECT_EVENT = "quesRejected";
            @NotNull
            public static final String ATTENDEE_TICKER_EVENT = "ticker";
            @NotNull
            public static final String ATTENDEE_TIMER = "attendeeTimer";
            @NotNull
            public static final String ATTENDEE_VIEW_COUNT_EVENT = "viewsCount";
            @NotNull
            public static final String BREAK_OUT_ROOM_END = "breakoutRoomEnd";
            @NotNull
            public static final String BREAK_OUT_ROOM_END_CALL = "breakoutRoomEndCall";
            @NotNull
            public static final String BREAK_OUT_ROOM_MOVE = "breakoutRoomMove";
            @NotNull
            public static final String BREAK_OUT_ROOM_START = "breakoutRoomStart";
            @NotNull
            public static final String BREAK_OUT_ROOM_UPDATE = "breakoutRoomUpdate";
            @NotNull
            public static final String CALL_CUT_NOTIFICATION = "CallCutNotification";
            @NotNull
            public static final String CHANGE_USER_STATUS = "changeStatus";
            @NotNull
            public static final String CHAT_MESSAGE = "chatMessage";
            @NotNull
            public static final String CHAT_MESSAGE_UPDATE = "chatMessageUpdate";
            @NotNull
            public static final String CONVERSATION_CREATED = "chatThreadAddOrEdit";
            @NotNull
            public static final String CO_HOST_ADDED = "coHostAdded";
            @NotNull
            public static final String CO_HOST_REMOVED = "coHostRevoked";
            @NotNull
            public static final String CUSTOM_LIVE_STREAM = "customlivestream";
            @NotNull
            public static final String CUSTOM_LIVE_STREAM_ERROR = "customlivestreamerror";
            @NotNull
            public static final String DISCONNECT_ACTIVE_CALL = "disconnectActiveCall";
            @NotNull
            public static final String DROPEXISTINGCALL = "dropExisingCall";
            @NotNull
            public static final String EXTERNAL_CONTACTS_REQUEST = "externalContactInvitation";
            @NotNull
            public static final String FACEBOOK_LIVE_STREAM = "fblivestream";
            @NotNull
            public static final String FACEBOOK_LIVE_STREAM_ERROR = "fblivestreamerror";
            @NotNull
            public static final String GENERIC_EVENT = "generic";
            @NotNull
            public static final String GROUP_ADD_OR_EDIT = "GroupAddOrEdit";
            @NotNull
            public static final String GROUP_DELETE = "GroupDelete";
            @NotNull
            public static final String IN_ANOTHER_CALL_NOTIFICATION = "InAnotherCallNotification";
            @NotNull
            public static final String JOINING_INVITATION = "joiningInvitation";
            @NotNull
            public static final String JOINING_INVITATION_ACCEPTED = "joiningInvitationAccepted";
            @NotNull
            public static final String JOIN_ATTENDEE_EVENT = "joinattendee";
            @NotNull
            public static final String JOIN_PANELIST_EVENT = "joinwebinar";
            @NotNull
            public static final String MEETING_CREATE_UPDATE = "MeetingAddOrEdit";
            @NotNull
            public static final String MEETING_DELETE = "MeetingDelete";
            @NotNull
            public static final String MEETING_REFRESH = "refreshmeetings";
            @NotNull
            public static final String MEETING_REFRESH_LIST = "refreshMeetingList";
            @NotNull
            public static final String MOVE_TO_WAITING_ROOM = "moveToWaitingRoom";
            @NotNull
            public static final String NOTIFICATION_ADDED = "notificationAdded";
            @NotNull
            public static final String NOTIFYDECLINE_TO_ALL = "notifyDeclineToAll";
            @NotNull
            public static final String NO_RECORDER_ATTACHED = "NORECORDERATTACHED";
            @NotNull
            public static final String PANELIST_QNA = "qna";
            @NotNull
            public static final String PANELIST_TIMER = "timer";
            @NotNull
            public static final String PARTICIPANT_LEAVE_CALL = "participantleave";
            @NotNull
            public static final String PMI_UPDATE_EVENT = "pwdUpdatePMI";
            @NotNull
            public static final String PROFILE_UPDATE = "profileUpdate";
            @NotNull
            public static final String QNA_UNANSWERED_COUNT = "qnasunans";
            @NotNull
            public static final String QUESTION_ANSWERED_EVENT = "quesAnswered";
            @NotNull
            public static final String QUESTION_ANSWER_LIVE = "quesAnswerLive";
            @NotNull
            public static final String RECORDINGS_PROCESSED = "recordingsProcessed";
            @NotNull
            public static final String REMOVE_WAITING_INVITATION = "joiningInvitationWaitingStopped";
            @NotNull
            public static final String ROOM_CONNECTION_STATUS_UPDATE = "roomconnectionstatusupdate";
            @NotNull
            public static final String SERVER_MEDIA_SHARE = "servermediashare";
            @NotNull
            public static final String SERVER_MEDIA_SHARE_SYNC = "servermediashareSync";
            @NotNull
            public static final String TRANSFER_USER_DIFF_MEETING = "transferUserToDiffMeeting";
            @NotNull
            public static final String UPCOMING_MEETING = "upcomingMeeting";
            @NotNull
            public static final String WAITING_ROOM_INVITATION_ACTION = "waitingRoomJoiningInvitationAction";
            @NotNull
            public static final String WEBINAR_ENDED = "webinarended";
            @NotNull
            public static final String WEBINAR_JOINED = "joined";
            @NotNull
            public static final String WEBINAR_STARTED = "webinarstarted";
            @NotNull
            public static final String YOUTUBE_LIVE_STREAM = "ytlivestream";
            @NotNull
            public static final String YOUTUBE_LIVE_STREAM_ERROR = "ytlivestreamerror";
            /**
             * Declared after all the constants. Since they are compile-time literals, this order
             * has no effect on them, and the empty constructor reads nothing.
             */
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }
}
