/*
 * Holds the string names of analytics events as compile-time constants, so every caller reports
 * the same spelling for an event. Each constant's value, not its field name, is what the listener
 * receives.
 */
package org.galsavik.telemedicine.analytics;

/**
 * name of types of tracking events
 */

public final class EventName {
    /**
     * A lone instance for callers that want an object reference; the constants are static and need
     * no instance.
     */
    public static final EventName INSTANCE = new EventName();

    public static final String VIDEO_ON = "video_on";

    public static final String VIDEO_OFF = "video_off";

    public static final String MIC_ON = "mic_on";

    public static final String MIC_OFF = "mic_off";

    public static final String CHAT = "chat";

    public static final String VIDEO_PAUSE = "video_pause";

    public static final String VIDEO_PLAY = "video_play";

    public static final String LEAVE_PARTY = "leave_party";

    public static final String GIF_SENT = "gif_sent";

    public static final String EMOJI_SENT = "emoji_sent";

    public static final String SENT_MESSAGE = "sent_message";

    public static final String MENU_ADD_PARTICIPANTS = "menu_add_participants";

    public static final String MENU_PARTY_VOLUME = "menu_party_volume";

    public static final String MENU_MEDIA_VOLUME = "menu_media_volume";

    public static final String START_PARTY = "start_party";

    public static final String JOIN_PARTY = "join_party";

    public static final String REJOIN_PARTY = "rejoin_party";

    public static final String GET_STARTED = "get_started";

    public static final String SKIP_ONBOARDING = "skip_onboarding";

    public static final String LANGUAGE_SELECTION = "language_selection";

    public static final String PAGE_LOAD = "pageload";

    /**
     * The value sent is join_party_page_error, so anything matching on this event must use that
     * string rather than one built from the field name.
     */
    public static final String JOIN_PARTY_ERROR = "join_party_page_error";

    public static final String CLOSE = "close";

    public static final String CANCEL = "cancel";

    public static final String AD_BANNER = "ad_banner";

    public static final String SHARE_INVITE = "share_invite";

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private EventName() {
    }
}
