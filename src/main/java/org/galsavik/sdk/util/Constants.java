/*
 * Collects constant values used across the SDK: string names, numeric limits, MIME type strings,
 * weekday names, a fixed list of integers and a list of HTTP header names. Most members are
 * static; the header-list getter is an instance method reached through INSTANCE.
 */
package org.galsavik.sdk.util;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class Constants {

    public static final String TAG = "WatchPartySDK";
    public static final String AGORA = "agora";
    /**
     * Single shared instance; the private constructor rules out others, and this is how callers
     * reach the instance getter below.
     */
    public static final Constants INSTANCE = new Constants();
    public static final int CHAT_PAGE_SIZE  = 20;
    public static final String DATABASE_NAME = "LorlaNiaEnterpriseDB";
    public static final String VERSION_NAME = "2.0.1.4";
    public static final String SHARED_PREFERENCE_NAME = "lorlaNia_encrypted_prefs";
    public static final String  GCP_URL ="https://storage.googleapis.com";
    public static final int USER_SPEAKING_ON_MUTE_THRESHOLD = 3;
    public static final class MIMETYPE{
        public static final MIMETYPE INSTANCE = new MIMETYPE();
        public static final String PLAIN_TEXT = "text/plain";
        public static final String HTML_TEXT = "text/html";
        public static final String IMAGE = "image/*";
        public static final String TYPE_IMAGE = "image";
        public static final String VIDEO = "video/*";
        public static final String TYPE_VIDEO = "video";

        private MIMETYPE() {}
    }
    @NotNull
    public static final ArrayList<String> daysList = CollectionsKt.arrayListOf(new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"});
    @NotNull
    public static final ArrayList<Integer> weekList = CollectionsKt.arrayListOf(new Integer[]{1, 2, 3, 4, -1});

    private Constants() {}

    @NotNull
    public static final ArrayList<String> getDaysList() {
        return daysList;
    }

    @NotNull
    public static final ArrayList<Integer> getWeekList() {
        return weekList;
    }

    @NotNull
    public final String[] getIGNORE_HTTP_LOG_LIST() {
        return IGNORE_HTTP_LOG_LIST;
    }

    /**
     * The getter returns this same array instance, so its entries can be changed through it.
     */
    @NotNull
    private static final String[] IGNORE_HTTP_LOG_LIST = new String[] {
            "Access-Control", "Cache-Control", "Connection", "Keep-Alive", "Pragma", "Server", "Vary", "X-Powered-By",
            "X-Frame-Options", "Content-Security-Policy", "Referrer-Policy", "Feature-Policy", "Transfer-Encoding",
            "X-backendApp-alert", "X-backendApp-params", "X-Content-Type-Options", "X-XSS-Protection", "Expires", "Date",
            "X-Download-Options", "X-Permitted-Cross-Domain-Policies", "ETag", "X-Request-Id", "X-Runtime", "Strict-Transport-Security",
            "Expect-CT", "Via"
    };
}
