/*
 * Holds the app-wide constant values: error and event marker strings, a preference file name,
 * enums for environment and screen-share action, per-environment HTTP and WebSocket base
 * addresses, participant and event type strings, layout float values, server status codes,
 * user-facing message text, and header names to drop from HTTP logs. Each nested interface
 * declares its values twice: once as interface fields and once in a nested Companion class reached
 * through a Companion field. Callers get the same value either way. Both copies are separate
 * literals, so a change made to one must be repeated in the other or they drift apart.
 */
package com.lorlania.core.constant;

import org.jetbrains.annotations.NotNull;

/**
 * Final with a private constructor, so INSTANCE is the only object ever made; every member except
 * the ignored-header getter is static and needs no instance.
 */
public final class Constant {

    @NotNull
    public static final String NOT_FOUND_ERROR = "NOTFOUNDERROR";

    @NotNull
    public static final String SHARED_PREFERENCE_NAME = "lorlaNia_encrypted_prefs";

    @NotNull
    public static final String SHAREID = "JMMEDIASHAREID";

    @NotNull
    public static final String OPEN_CALL = "OpenVCall";

    @NotNull
    public static final String MAX_PARTICIPANT_LIMIT_REACHED = "MAXIMUM_PARTICIPANT_LIMIT_PER_CALL_REACHED";

    @NotNull
    public static final String MEETING_ENDED = "MEETING_ENDED";

    public static final int USER_OFFLINE_BECOME_AUDIENCE = 2;

    /**
     * Four deployment targets; BaseUrl holds an HTTP and a socket address for each, matched by
     * name only, and the fourth pair drops the _API_ part of the naming pattern. Adding or
     * reordering values shifts ordinal() and the order of values(), which matters to any code that
     * stores or compares positions.
     */
    public enum Environment {
        RC,
        PRESTAGE,
        PROD,
        VirginGroups
    }

    /**
     * Only START and STOP exist, so a switch over this enum covers every case with two branches.
     */
    public enum ScreenShareAction{
        START,
        STOP
    }

    /**
     * Created eagerly when the class loads, before IGNORE_HTTP_LOG_LIST is assigned in textual
     * order; this is harmless because the constructor is empty and the getter reads the static
     * field at call time, after class initialization has filled it.
     */
    @NotNull
    public static final Constant INSTANCE = new Constant();

    private Constant() {
    }

    /**
     * Platform labels; WEB is lowercase while ANDROID is capitalized, and String.equals is
     * case-sensitive, so comparisons must use these constants rather than retyped text.
     */
    public interface DeviceType {
        @NotNull
        String WEB = "web";
        @NotNull
        String ANDROID = "Android";
        /**
         * Singleton holder for the mirrored values; its fields are static, so the instance itself
         * carries no state.
         */
        @NotNull
        Companion Companion = new Companion();
        final class Companion {
            @NotNull
            public static final String WEB = "web";
            @NotNull
            public static final String ANDROID = "Android";

            private Companion() {
            }
        }
    }

    /**
     * Eight addresses, an HTTP base ending in a slash and a wss socket address for each
     * environment; the Companion below repeats all eight and must match them value for value.
     */
    public interface BaseUrl {
        @NotNull
        String RC_API_URL = "https://rc.meeting.example/";
        @NotNull
        String RC_SOCKET_URL = "wss://rc.meeting.example/ws";
        @NotNull
        String PRESTAGE_API_URL = "https://prestage.meeting.example/";
        @NotNull
        String PRESTAGE_SOCKET_URL = "wss://prestage.meeting.example/ws";
        @NotNull
        String PROD_API_URL = "https://pro.meeting.example/";
        @NotNull
        String PROD_SOCKET_URL = "wss://pro.meeting.example/ws";
        @NotNull
        String VIRGIN_GROUPS_SOCKET_URL = "wss://partner.meeting.example/ws";
        @NotNull
        String VIRGIN_GROUPS_URL = "https://partner.meeting.example/";

        @NotNull
        public static final Companion Companion = new Companion();
        final class Companion {
            @NotNull
            public static final String RC_API_URL = "https://rc.meeting.example/";
            @NotNull
            public static final String RC_SOCKET_URL = "wss://rc.meeting.example/ws";
            @NotNull
            public static final String PRESTAGE_API_URL = "https://prestage.meeting.example/";
            @NotNull
            public static final String PRESTAGE_SOCKET_URL = "wss://prestage.meeting.example/ws";
            @NotNull
            public static final String PROD_API_URL = "https://pro.meeting.example/";
            @NotNull
            public static final String PROD_SOCKET_URL = "wss://pro.meeting.example/ws";
            @NotNull
            public static final String VIRGIN_GROUPS_SOCKET_URL = "wss://partner.meeting.example/ws";
            @NotNull
            public static final String VIRGIN_GROUPS_URL = "https://partner.meeting.example/";

            private Companion() {
            }
        }
    }

    /**
     * Lowercase role strings; because equals is case-sensitive, a value such as "Speaker" would
     * not match TYPE_SPEAKER.
     */
    public interface ParticipantType {
        @NotNull
        public static final Companion Companion = new Companion();
        final class Companion {
            @NotNull
            public static final String TYPE_AUDIENCE = "audience";
            @NotNull
            public static final String TYPE_SPEAKER = "speaker";

            private Companion() {
            }
        }
        @NotNull String TYPE_AUDIENCE = "audience";

        @NotNull String TYPE_SPEAKER = "speaker";
    }


    /**
     * A single event name, mirrored in Companion like the other groups.
     */
    public interface EventType {
        @NotNull
        public static final Companion Companion = new Companion();
        final class Companion {
            @NotNull
            public static final String TYPE_LEAVE = "leave";

            private Companion() {
            }
        }
        @NotNull String TYPE_LEAVE = "leave";
    }

    /**
     * Plain float values; interface fields are implicitly static final and these are constant
     * expressions, so the compiler inlines them into calling classes, and a changed value only
     * takes effect in callers once they are recompiled too.
     */
    public interface ScreenManagement {
        @NotNull
        public static final Companion Companion = new Companion();
        final class Companion {
            public static final float commonPadding = 6.0F;
            public static final float common100 = 100.0F;
            public static final float parentHeight = 83.68F;

            private Companion() {
            }
        }
        float commonPadding = 6.0F;
        float common100 = 100.0F;
        float parentHeight = 83.68F;
    }

    /**
     * Integer status codes; all but one lie between 400 and 468, while
     * SERVER_REQUEST_CODE_INVALID_REQUEST_GUEST is 104, so a range test over 4xx codes would not
     * match it. The values are all distinct, which lets them serve as case labels in one switch;
     * adding a duplicate value would make such a switch fail to compile.
     */
    public interface ServerErrorConstants {
        @NotNull
        public static final Constant.ServerErrorConstants.Companion Companion = new Constant.ServerErrorConstants.Companion();
        final class Companion {
            /**
             * Mirror of the interface fields below; the two sets must list the same twelve
             * numbers.
             */
            public static final int SERVER_REQUEST_CODE_BAD_REQUEST = 400;
            public static final int SERVER_REQUEST_CODE_INVALID_PIN = 412;
            public static final int SERVER_REQUEST_CODE_INCORRECT_PIN = 460;
            public static final int SERVER_REQUEST_CODE_MEETING_ENDED = 461;
            public static final int SERVER_REQUEST_CODE_EXPIRED = 462;
            public static final int SERVER_REQUEST_CODE_MEETING_NOT_STARTED = 463;
            public static final int SERVER_REQUEST_CODE_CANT_JOIN_BEFORE_HOST = 464;
            public static final int SERVER_REQUEST_CODE_NOT_LOGGEDIN = 465;
            public static final int SERVER_REQUEST_CODE_ORG_USERS_ONLY = 466;
            public static final int SERVER_REQUEST_CODE_WAITING_ROOM_REJECTED = 467;
            public static final int SERVER_REQUEST_CODE_ROOM_LOCKED = 468;
            public static final int SERVER_REQUEST_CODE_INVALID_REQUEST_GUEST = 104;

            private Companion() {
            }
        }
        int SERVER_REQUEST_CODE_BAD_REQUEST = 400;
        int SERVER_REQUEST_CODE_INVALID_PIN = 412;
        int SERVER_REQUEST_CODE_INCORRECT_PIN = 460;
        int SERVER_REQUEST_CODE_MEETING_ENDED = 461;
        int SERVER_REQUEST_CODE_EXPIRED = 462;
        int SERVER_REQUEST_CODE_MEETING_NOT_STARTED = 463;
        int SERVER_REQUEST_CODE_CANT_JOIN_BEFORE_HOST = 464;
        int SERVER_REQUEST_CODE_NOT_LOGGEDIN = 465;
        int SERVER_REQUEST_CODE_ORG_USERS_ONLY = 466;
        int SERVER_REQUEST_CODE_WAITING_ROOM_REJECTED = 467;
        int SERVER_REQUEST_CODE_ROOM_LOCKED = 468;
        int SERVER_REQUEST_CODE_INVALID_REQUEST_GUEST = 104;
    }

    /**
     * RAISE_HAND and LOWER_HAND begin with a space because they are suffixes: a name "Guest"
     * followed by RAISE_HAND gives "Guest has raised hand". The last three entries are short
     * labels rather than sentences.
     */
    public interface MessageConstants {
        @NotNull String LIVE_STREAMING_ERROR = "Due to Wrong key/Other reason live streaming didn't start. Please Check.";
        @NotNull String AUDIO_NOT_SUPPORTED = "Audio is not supported in Audience mode.";
        @NotNull String VIDEO_NOT_SUPPORTED = "Video is not supported in Audience mode.";
        @NotNull String SCREEN_SHARE_NOT_SUPPORTED_IN_AUDIO_ONLY = "Screen share is not supported in Audio only mode.";
        @NotNull String SCREEN_SHARE_NOT_SUPPORTED = "Screen share is not supported in audience mode.";
        @NotNull String HOST_LOWER_YOUR_HAND = "Host has lowered your hand";
        @NotNull String HOST_LOWER_ALL_HAND = "Host has lowered hand for all participants";
        @NotNull String RAISE_HAND = " has raised hand";
        @NotNull String LOWER_HAND = " has lowered hand";
        @NotNull String FACEBOOK = "Facebook";
        @NotNull String YOUTUBE = "Youtube";
        @NotNull String CUSTOM = "Custom";

        @NotNull
        public static final Constant.MessageConstants.Companion Companion = new Constant.MessageConstants.Companion();
        /**
         * Mirror of the twelve interface strings above; text edited in one place must be edited in
         * the other.
         */
        final class Companion {
            @NotNull
            public static final String LIVE_STREAMING_ERROR = "Due to Wrong key/Other reason live streaming didn't start. Please Check.";
            @NotNull
            public static final String AUDIO_NOT_SUPPORTED = "Audio is not supported in Audience mode.";
            @NotNull
            public static final String VIDEO_NOT_SUPPORTED = "Video is not supported in Audience mode.";
            @NotNull
            public static final String SCREEN_SHARE_NOT_SUPPORTED_IN_AUDIO_ONLY = "Screen share is not supported in Audio only mode.";
            @NotNull
            public static final String SCREEN_SHARE_NOT_SUPPORTED = "Screen share is not supported in audience mode.";
            @NotNull
            public static final String HOST_LOWER_YOUR_HAND = "Host has lowered your hand";
            @NotNull
            public static final String HOST_LOWER_ALL_HAND = "Host has lowered hand for all participants";
            @NotNull
            public static final String RAISE_HAND = " has raised hand";
            @NotNull
            public static final String LOWER_HAND = " has lowered hand";
            @NotNull
            public static final String FACEBOOK = "Facebook";
            @NotNull
            public static final String YOUTUBE = "Youtube";
            @NotNull
            public static final String CUSTOM = "Custom";

            private Companion() {
            }

        }

    }
    /**
     * Instance method, so it is reached through Constant.INSTANCE; it returns the shared static
     * array itself rather than a copy, so an element changed by one caller is seen by every later
     * caller.
     */
    @NotNull
    public final String [] getIGNORE_HTTP_LOG_LIST()
    {
        return IGNORE_HTTP_LOG_LIST;
    }

    // Header names that are left out of HTTP logs
    @NotNull
    private static final String[] IGNORE_HTTP_LOG_LIST = new String[]{"Access-Control", "Cache-Control", "Connection", "Keep-Alive", "Pragma", "Server", "Vary", "X-Powered-By", "X-Frame-Options", "Content-Security-Policy", "Referrer-Policy", "Feature-Policy", "Transfer-Encoding", "X-backendApp-alert", "X-backendApp-params", "X-Content-Type-Options", "X-XSS-Protection", "Expires", "Date", "X-Download-Options", "X-Permitted-Cross-Domain-Policies", "ETag", "X-Request-Id", "X-Runtime", "Strict-Transport-Security", "Expect-CT", "Via"};

}
