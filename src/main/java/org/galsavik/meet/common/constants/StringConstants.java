/*
 * Groups string and integer constants into nested interfaces. Each interface repeats its values in
 * a nested Companion class and exposes that class's single instance through a companion field.
 * Interface fields are implicitly public, static and final. Both copies are written out
 * separately, so any edit must be made in both or they will disagree. Constant String and int
 * values are inlined into the code that reads them, so callers must be recompiled to see a changed
 * value.
 */
package org.galsavik.meet.common.constants;

import org.jetbrains.annotations.NotNull;

public final class StringConstants {

    /**
     * Action tags for host controls such as muting, video, hand raising and room disconnection.
     * The values all differ, so each tag can be told apart by plain string equality.
     */
    public interface HostControlTag {
        /**
         * Reading this field initializes Companion, whose static block creates and stores the
         * single instance; reading only the string constants does not.
         */
        @NotNull
        public static final Companion companion = Companion.$$INSTANCE;
        @NotNull
        public static final String MUTE_MIC = "MuteMic";
        @NotNull
        public static final String UNMUTE_MIC = "UnmuteMic";
        @NotNull
        public static final String STOP_VIDEO = "StopVideo";
        @NotNull
        public static final String START_VIDEO = "StartVideo";
        @NotNull
        public static final String PARTICIPANT_HAND_RAISE = "RaiseHand";
        @NotNull
        public static final String PARTICIPANT_LOWER_HAND = "LowerHand";
        @NotNull
        public static final String ROOM_DISCONNECTED = "RoomDisconnected";
        @NotNull
        public static final String SECRET_MESSAGE = "YOUR_SECRET_MESSAGE";

        /**
         * Repeats the interface's tag values one for one; keep each pair equal.
         */
        public static final class Companion {
            @NotNull
            public static final String MUTE_MIC = "MuteMic";
            @NotNull
            public static final String UNMUTE_MIC = "UnmuteMic";
            @NotNull
            public static final String STOP_VIDEO = "StopVideo";
            @NotNull
            public static final String START_VIDEO = "StartVideo";
            @NotNull
            public static final String PARTICIPANT_HAND_RAISE = "RaiseHand";
            @NotNull
            public static final String PARTICIPANT_LOWER_HAND = "LowerHand";
            @NotNull
            public static final String ROOM_DISCONNECTED = "RoomDisconnected";
            @NotNull
            public static final String SECRET_MESSAGE = "YOUR_SECRET_MESSAGE";
            /**
             * Assigned once in the static block below; the private constructor keeps it the only
             * instance.
             */
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion lorlaNiaHostControlManager = new Companion();
                $$INSTANCE = lorlaNiaHostControlManager;
            }
        }

    }

    /**
     * Holds the request code for the camera permission request, which a permission result callback
     * can match to tell this request from others.
     */
    public interface PermissionConstant {
        public final static Companion companion = Companion.$$INSTANCE;
        /**
         * Other request codes must not reuse the value 1, or their results could not be told apart
         * from the camera one.
         */
        public final static int PERMISSION_REQUEST_CODE_CAMERA = 1;

        public static final class Companion {
            public final static int PERMISSION_REQUEST_CODE_CAMERA = 1;
            /**
             * Created directly in the field initializer rather than in a static block as in the
             * other Companion classes; both ways give one instance per class load.
             */
            public static final Companion $$INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Host names without a scheme, one per environment. NetworkBaseUrl joins each one to the
     * shared prefix, so these values must not include a scheme, since the prefix already supplies
     * it.
     */
    public interface EnvironmentSelector {
        @NotNull
        public final static Companion companion = Companion.$$INSTANCE;
        @NotNull
        public final static String DEV_API = "dev.conference.example";
        @NotNull
        public final static String STAGE_1_API = "stage1.conference.example";
        @NotNull
        public final static String PREPROD_API = "preprod.conference.example";

        @NotNull
        public final static String PRESTAGE_API = "prestage.conference.example";
        /**
         * NetworkBaseUrl uses this as the fallback host whenever no environment is set or an
         * environment has no mapping.
         */
        @NotNull
        public final static String STAGE_2_API = "stage.conference.example";
        @NotNull
        public final static String RC_API = "rc.conference.example";
        @NotNull
        public final static String PROD_API = "conference.example";
        @NotNull
        public final static String JioHH_Prod = "health.conference.example";
        @NotNull
        public final static String JioHH_Beta3 = "healthbeta.conference.example";
        @NotNull
        public final static String CLOUD_API = "cloud.conference.example";

        /**
         * Declares the same hosts in a different order. The order does not matter, but each value
         * must match its interface counterpart.
         */
        public static final class Companion {
            @NotNull
            public final static String DEV_API = "dev.conference.example";
            @NotNull
            public final static String PREPROD_API = "preprod.conference.example";
            @NotNull
            public final static String STAGE_1_API = "stage1.conference.example";
            /**
             * NetworkBaseUrl reads the interface copy, not this one, so editing only this value
             * leaves URLs unchanged.
             */
            @NotNull
            public final static String STAGE_2_API = "stage.conference.example";
            @NotNull
            public final static String RC_API = "rc.conference.example";
            @NotNull
            public final static String PROD_API = "conference.example";
            @NotNull
            public final static String JioHH_Prod = "health.conference.example";
            @NotNull
            public final static String JioHH_Beta3 = "healthbeta.conference.example";
            @NotNull
            public final static String CLOUD_API = "cloud.conference.example";
            @NotNull
            public final static String PRESTAGE_API = "prestage.conference.example";
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion lorlaNiaEnvironmentEnum = new Companion();
                $$INSTANCE = lorlaNiaEnvironmentEnum;
            }
        }
    }

    /**
     * Chat message type names; only the public chat type is defined.
     */
    public interface ConferenceChatMessageTypes {
        @NotNull
        public final static Companion companion = Companion.$$INSTANCE;

        @NotNull
        public final static String PUBLIC_CHAT = "PublicChat";

        public static final class Companion {
            @NotNull
            public final static String PUBLIC_CHAT = "PublicChat";
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion ConferenceChatMessageTypes = new Companion();
                $$INSTANCE = ConferenceChatMessageTypes;
            }
        }
    }

    /**
     * Holds the one screen name constant, in the same paired layout.
     */
    public interface TrackScreenView {
        @NotNull
        public final static Companion companion = Companion.$$INSTANCE;

        @NotNull
        public final static String VIDYO_SCREEN = "Video_Screen";

        public static final class Companion {
            @NotNull
            public final static String VIDYO_SCREEN = "Video_Screen";
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion TrackScreenView = new Companion();
                $$INSTANCE = TrackScreenView;
            }
        }
    }

    /**
     * Analytics event action names in lower case; any code that compares them by exact match must
     * use the same case.
     */
    public interface AnalyticsEvents {
        @NotNull
        public final static Companion companion = Companion.$$INSTANCE;

        @NotNull
        public final static String FETCHING = "fetching";

        @NotNull
        public final static String VIEWED = "viewed";

        @NotNull
        public final static String CLICKED = "clicked";


        public static final class Companion {
            @NotNull
            public final static String FETCHING = "fetching";
            @NotNull
            public final static String VIEWED = "viewed";
            @NotNull
            public final static String CLICKED = "clicked";
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion AnalyticsEvents = new Companion();
                $$INSTANCE = AnalyticsEvents;
            }
        }
    }

    /**
     * Key strings for the PROD and STAGE targets, in the same paired layout; the interface and
     * Companion values must be kept identical.
     */
    public interface AppCenterKeys {
        @NotNull
        public final static Companion companion = Companion.$$INSTANCE;

        @NotNull
        public final static String PROD = "YOUR_APP_CENTER_PROD_SECRET";

        @NotNull
        public final static String STAGE = "YOUR_APP_CENTER_STAGE_SECRET";

        public static final class Companion {
            @NotNull
            public final static String PROD = "YOUR_APP_CENTER_PROD_SECRET";

            @NotNull
            public final static String STAGE = "YOUR_APP_CENTER_STAGE_SECRET";
            public static final Companion $$INSTANCE;

            private Companion() {
            }

            static {
                Companion AppCenterKeys = new Companion();
                $$INSTANCE = AppCenterKeys;
            }
        }
    }
}
