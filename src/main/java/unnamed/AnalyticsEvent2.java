/*
 * Lists analytics event kinds, each tied to a fixed event-name string exposed both as a public
 * field and through a getter. The strings do not follow the constant names (SHARE_DATA maps to
 * "share", FIRST_MESSAGE_SENT to "send_first_message_event") and mix snake_case, camelCase and
 * capitalized forms, so callers needing the wire name must read eventName rather than name().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum AnalyticsEvent2 {
    VALIDATION_TOKEN("validation_token"),
    CALL("call"),
    MAIL("mail"),
    SHARE_DATA("share"),
    WHATS_APP("whatsapp"),
    BACK("back"),
    CLOSE("close"),
    AUTHORIZATION_ERROR("authorization_error"),
    API_ERROR("api_error"),
    PROFILE_CLICK("profile_click"),
    SEND_MESSAGE_CLICK("send_message_click"),
    FIRST_MESSAGE_SENT("send_first_message_event"),
    JOIN_CALL("join_call"),
    ADD_REPORTS("add_reports"),
    VIEW_REPORTS("view_reports"),
    SUMMARY("summary"),
    PRESCRIPTION("prescriptions"),
    VIEW_ALL_DOCTORS("view_all_doctors"),
    BACK_TO_CALL("back_to_call"),
    BOOK_A_TEST("bookatest"),
    SHARE_PDF("sharePdf"),
    /**
     * The strings are stored exactly as written, with no case normalization: "sharePdf" and
     * "share" stay distinct values.
     */
    DEEP_LINK_URL("deeplinkurl"),
    REGISTER_DEVICE("register_device"),
    PROFILE_SWITCH("profile_switched"),
    MANAGE_IDENTITY("manage_identity_data"),
    NATIVE("Native"),
    IN_APP_WEB_URL("InAppWeb"),
    OUTSIDE_APP_WEB_URL("OutsideApp"),
    SELECT_LANGUAGE("select_language");

    @NotNull
    public final String eventName;

    AnalyticsEvent2(String eventName) {
        this.eventName = eventName;
    }

    @NotNull
    public final String getEventName() {
        return this.eventName;
    }
}
