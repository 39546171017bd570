/*
 * Lists the page names attached to analytics events to say where each was triggered, as static
 * string constants with a single instance and no other way to construct one.
 */
package org.galsavik.telemedicine.analytics;

/**
 * name of pages from which analytics event are triggered
 */

public final class PageName {
    public static final PageName INSTANCE = new PageName();

    public static final String HOME_DEMO_PAGE = "homepage_demo";

    public static final String SPLASH_PAGE = "splash_page";

    public static final String JOIN_PARTY_PAGE = "join_party_page";

    public static final String ERROR_PAGE = "error_page";

    public static final String REJOIN_PARTY_PAGE = "rejoin_party_page";

    public static final String PARTY_PAGE = "party_page";

    public static final String MENU_PAGE = "menu_page";

    public static final String CHAT_PAGE = "chat_page";

    public static final String TNC_PAGE = "tnc_page";
    /**
     * Matching must use exit_pop_up as written, which splits popup unlike the field name.
     */
    public static final String EXIT_POPUP_PAGE = "exit_pop_up";

    private PageName() {
    }
}
