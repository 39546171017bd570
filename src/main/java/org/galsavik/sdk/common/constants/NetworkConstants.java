/*
 * Collects the REST and socket path strings and the URL prefix pieces that the SDK's network code
 * reads, as Java fields shaped for Kotlin callers. The outer class holds the scheme and suffix
 * pieces on a private-constructor singleton. The nested API interface exposes each path as an
 * implicitly public static final field. Its REST paths are literals repeated in API.Companion, so
 * the two copies of each REST path must be edited together. Its socket paths are copied at
 * interface initialization from Companion's private constants through getters.
 */
package org.galsavik.sdk.common.constants;

import org.jetbrains.annotations.NotNull;

public final class NetworkConstants {

    /**
     * Sole instance; the private constructor below keeps any other from being created, and the
     * class holds no instance state.
     */
    @NotNull
    public static final NetworkConstants INSTANCE = new NetworkConstants();

    /**
     * Every path in API starts with this same text, but each is written out as a literal, so
     * changing this value does not move them.
     */
    @NotNull
    public static final String API_VERSION_BASE = "/api/";

    /**
     * Not final, so any code may reassign this and the two socket pieces below at runtime, and
     * every later reader sees the new value.
     */
    public @NotNull
    static String BASE_CORPORATE_INITIAL_DOMAIN = "https://";

    public static @NotNull
    String BASE_SOCKET_DOMAIN_START = "wss://";

    public static @NotNull
    String BASE_SOCKET_DOMAIN_END = "/ws";

    private NetworkConstants() {
    }

    public interface API {

        /** The socket paths as the Kotlin callers read them, from Companion's copies. */
        String SOCKET_CALL_API = Companion.$$INSTANCE.getSOCKET_CALL_API();
        String SOCKET_JOIN_CALL_API = Companion.$$INSTANCE.getSOCKET_JOIN_CALL_API();
        String SOCKET_DISCONNECT_ACTIVE_CALL_API = Companion.$$INSTANCE.getSOCKET_DISCONNECT_ACTIVE_CALL_API();
        String SOCKET_CALL_ACCEPT_API = Companion.$$INSTANCE.getSOCKET_CALL_ACCEPT_API();
        String SOCKET_USER_ENGAGED_API = Companion.$$INSTANCE.getSOCKET_USER_ENGAGED_API();
        String SOCKET_GENERIC_EVENT_API = Companion.$$INSTANCE.getSOCKET_GENERIC_EVENT_API();
        String SOCKET_GUEST_JOIN_CALL_API = Companion.$$INSTANCE.getSOCKET_GUEST_JOIN_CALL_API();

        /**
         * The socket fields above are set by method calls, but this and the other literal fields
         * are compile-time constants, so callers get them inlined and reading them does not
         * initialize the interface.
         */
        @NotNull
        String SIGN_IN_FACEBOOK = "/api/authorize/facebook";

        @NotNull
        String SIGN_IN_GMAIL = "/api/authorize/google";

        @NotNull
        String SIGN_IN_CORPORATE = "/api/authorize/saml";

        /**
         * The {id} segment is kept literally here; nothing in this file replaces it.
         */
        @NotNull
        String SIGN_IN_ACCESS_TOKEN = "/api/session/{id}/accesstoken";

        @NotNull
        String CREATE_MEETING = "/api/meeting";

        @NotNull
        String DIAGNOSTICS = "/api/diagnostic";

        /**
         * Ends with a slash so a thread identifier can be appended directly, e.g. this + "42"
         * gives "/api/chat/thread/42".
         */
        @NotNull
        String SEND_CHAT_MESSAGE = "/api/chat/thread/";

        @NotNull
        String AFTER_CALL_FEEDBACK = "/api/feedback/capture";

        @NotNull
        String SET_MEETING_PREFERENCES = "/api/user/meetingpreferences";

        @NotNull
        String FAVOURITES = "/api/favourites";

        @NotNull
        String ACCEPT_WAITING_CALL_REQUEST = "/api/shorturl/waitingroom/accept";

        @NotNull
        String EMAIL_CONTACT_REQUESTS = "/api/contacts/emailcontacts";

        @NotNull
        String ACCEPT_CONTACT_INVITATION = "/api/contacts/invites/accept";

        @NotNull
        String REJECT_CONTACT_INVITATION = "/api/contacts/invites/reject";

        @NotNull
        Companion companionInstance = Companion.$$INSTANCE;

        /**
         * Holds the second copy of each REST path and the only copies of the socket paths and the
         * profile photo path, which are private and reached through its getters.
         */
        final class Companion {

            @NotNull
            public static final String SIGN_IN_FACEBOOK = "/api/authorize/facebook";

            @NotNull
            public static final String SIGN_IN_GMAIL = "/api/authorize/google";

            @NotNull
            public static final String SIGN_IN_CORPORATE = "/api/authorize/saml";

            @NotNull
            public static final String SIGN_IN_ACCESS_TOKEN = "/api/session/{id}/accesstoken";

            @NotNull
            public static final String CREATE_MEETING = "/api/meeting";

            @NotNull
            public static final String DIAGNOSTICS = "/api/diagnostic";

            @NotNull
            public static final String SEND_CHAT_MESSAGE = "/api/chat/thread/";

            @NotNull
            public static final String AFTER_CALL_FEEDBACK = "/api/feedback/capture";

            @NotNull
            public static final String SET_MEETING_PREFERENCES = "/api/user/meetingpreferences";

            @NotNull
            public static final String FAVOURITES = "/api/favourites";

            @NotNull
            public static final String ACCEPT_WAITING_CALL_REQUEST = "/api/shorturl/waitingroom/accept";

            @NotNull
            public static final String EMAIL_CONTACT_REQUESTS = "/api/contacts/emailcontacts";

            @NotNull
            public static final String ACCEPT_CONTACT_INVITATION = "/api/contacts/invites/accept";

            @NotNull
            public static final String REJECT_CONTACT_INVITATION = "/api/contacts/invites/reject";

            /**
             * Reading this field first initializes Companion, which the API interface's socket
             * fields rely on when they call the getters.
             */
            public static final Companion $$INSTANCE = new Companion();

            @NotNull
            private static final String SOCKET_CALL_API = "/api/call";

            @NotNull
            private static final String SOCKET_JOIN_CALL_API = "/api/joinCall";

            @NotNull
            private static final String SOCKET_DISCONNECT_ACTIVE_CALL_API = "/api/disconnectActiveCall";

            @NotNull
            private static final String SOCKET_CALL_ACCEPT_API = "/api/callAccept";

            @NotNull
            private static final String SOCKET_USER_ENGAGED_API = "/api/userEngagedInCall";

            @NotNull
            private static final String SOCKET_GENERIC_EVENT_API = "/api/generic";

            @NotNull
            private static final String SOCKET_GUEST_JOIN_CALL_API = "/api/joincall/guest";

            /**
             * Unlike the socket paths, this one has no matching field in API and is reachable only
             * through getREMOVE_PROFILE_PHOTO.
             */
            @NotNull
            private static final String REMOVE_PROFILE_PHOTO = "/api/my_profile/unsetPic";

            private Companion() {
            }

            @NotNull
            public final String getREMOVE_PROFILE_PHOTO() {
                return REMOVE_PROFILE_PHOTO;
            }

            @NotNull
            public final String getSOCKET_CALL_ACCEPT_API() {
                return SOCKET_CALL_ACCEPT_API;
            }

            @NotNull
            public final String getSOCKET_CALL_API() {
                return SOCKET_CALL_API;
            }

            @NotNull
            public final String getSOCKET_DISCONNECT_ACTIVE_CALL_API() {
                return SOCKET_DISCONNECT_ACTIVE_CALL_API;
            }

            @NotNull
            public final String getSOCKET_GENERIC_EVENT_API() {
                return SOCKET_GENERIC_EVENT_API;
            }

            @NotNull
            public final String getSOCKET_GUEST_JOIN_CALL_API() {
                return SOCKET_GUEST_JOIN_CALL_API;
            }

            @NotNull
            public final String getSOCKET_JOIN_CALL_API() {
                return SOCKET_JOIN_CALL_API;
            }

            @NotNull
            public final String getSOCKET_USER_ENGAGED_API() {
                return SOCKET_USER_ENGAGED_API;
            }
        }

    }

}
