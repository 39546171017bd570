/*
 * Stores and reads Agora call settings (app ID, tokens, channel name, user IDs, meeting ID,
 * bandwidth config and a call-details flag), each under its own fixed key in the injected
 * Preferences. Every getter and setter passes straight through to Preferences, so any IOException
 * or GeneralSecurityException it raises reaches the caller. The one derived answer,
 * isScreenShareForAgora, reads the stored meeting ID and checks whether an Agora uid carries that
 * meeting's prefix. It returns false until a meeting ID has been stored.
 */
package com.lorlania.core.mediaEngine.agora.data;

import com.lorlania.core.utils.preferences.Preferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultAgoraRepository implements AgoraRepository {

    /**
     * These key strings are where each value lives in storage, so renaming one leaves data saved
     * under the old name unreachable.
     */
    private static final String AGORA_BANDWIDTH_CONFIG = "agora_bandwidth_config";

    private static final String AGORA_CHANNEL_NAME = "agora_channel_name";

    private static final String AGORA_SCREEN_SHARE_TOKEN = "agora_screen_share_token";

    private static final String AGORA_TOKEN = "agora_token";

    private static final String MEETING_ID = "meeting_id";

    private static final String AGORA_APP_ID = "agora_app_id";

    private static final Companion Companion = new Companion(null);

    private static final String SHOW_AGORA_CALL_DETAILS = "show_agora_call_details";

    private static final String AGORA_RTM_TOKEN = "agora_rtm_token";

    private static final String AGORA_SCREEN_SHARE_USER_ID = "agora_screen_share_user_id";

    private static final String AGORA_USER_ID = "agora_user_id";


    /**
     * This is the only backing store, and nothing is cached here, so each getter reads the current
     * stored value.
     */
    @NotNull
    private final Preferences preferences;

    public DefaultAgoraRepository(@NotNull Preferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");

        this.preferences = preferences;
    }

    /**
     * A uid counts as screen share when its decimal form starts with '1' and its next five digits
     * equal the first five characters of the meeting ID. Example: meeting ID "23456abc" gives
     * prefix "23456", and uid 1234567 gives "1234567", whose digits 1 to 5 are "23456", so the
     * result is true. Uids of six or fewer digits are compared whole, so a six-digit uid never
     * matches, and a negative uid fails the '1' test.
     */
    @Override
    public boolean isScreenShareForAgora(int uid) throws IOException, GeneralSecurityException {
        String meetingId = getMeetingId();
        // Without a stored meeting ID no uid can be classified, so the answer is false rather than
        // an exception.
        if (meetingId == null) {
            return false;
        }
        // This needs a meeting ID of at least five characters, because substring(0, 5) throws
        // StringIndexOutOfBoundsException on shorter values.
        String substring = meetingId.substring(0, 5);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String uidString = String.valueOf(uid);
        String agoraUid = uidString;
        // For seven or more digits, substring(1, 6) skips the leading digit and keeps exactly
        // five, which matches the prefix length. Any digits after the sixth are ignored.
        if (uidString.length() > 6) {
            agoraUid = uidString.substring(1, 6);
            Intrinsics.checkNotNullExpressionValue(agoraUid, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return (uidString.charAt(0) == '1') && Intrinsics.areEqual(agoraUid, substring);
    }

    @Override
    @Nullable
    public String getAgoraAppID() throws IOException, GeneralSecurityException {
        return preferences.getString(AGORA_APP_ID, null);
    }

    @Override
    @Nullable
    public String getAgoraBandwidthConfig() throws IOException, GeneralSecurityException {
        return preferences.getString(AGORA_BANDWIDTH_CONFIG, null);
    }

    @Override
    @Nullable
    public String getAgoraChannelName() throws IOException, GeneralSecurityException {
        // Falls back to "lorlania" when nothing is stored under the key.
        return preferences.getString(AGORA_CHANNEL_NAME, "lorlania");
    }

    @Override
    @Nullable
    public String getAgoraRtmToken() throws IOException, GeneralSecurityException {
        return preferences.getString(AGORA_RTM_TOKEN, null);
    }

    @Override
    @Nullable
    public String getAgoraScreenShareToken() throws IOException, GeneralSecurityException {
        return preferences.getString(AGORA_SCREEN_SHARE_TOKEN, null);
    }

    /**
     * Returns -1 when nothing is stored under this key.
     */
    @Override
    @NotNull
    public Integer getAgoraScreenShareUserId() throws IOException, GeneralSecurityException {
        return preferences.getInt(AGORA_SCREEN_SHARE_USER_ID, -1);
    }

    @Override
    @Nullable
    public String getAgoraToken() throws IOException, GeneralSecurityException {
        return preferences.getString(AGORA_TOKEN, null);
    }

    @Override
    public int getAgoraUserId() throws IOException, GeneralSecurityException {
        return preferences.getInt(AGORA_USER_ID, -1);
    }

    @Override
    @Nullable
    public String getMeetingId() throws IOException, GeneralSecurityException {
        return preferences.getString(MEETING_ID, null);
    }

    /**
     * Defaults to false when the flag has never been saved.
     */
    @Override
    public boolean getShowAgoraCallDetails() throws IOException, GeneralSecurityException {
        return preferences.getBoolean(SHOW_AGORA_CALL_DETAILS, false);
    }

    @Override
    public void saveAgoraBandwidthConfig(@Nullable String agoraBandwidthConfig)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_BANDWIDTH_CONFIG, agoraBandwidthConfig);
    }

    @Override
    public void setAgoraAppID(@Nullable String agoraAppId)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_APP_ID, agoraAppId);
    }

    @Override
    public void setAgoraChannelName(@Nullable String agoraChannelName)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_CHANNEL_NAME, agoraChannelName);
    }

    @Override
    public void setAgoraRtmToken(@Nullable String agoraRtmToken)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_RTM_TOKEN, agoraRtmToken);
    }

    @Override
    public void setAgoraScreenShareToken(@Nullable String agoraScreenShareToken)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_SCREEN_SHARE_TOKEN, agoraScreenShareToken);
    }

    /**
     * A null uid is ignored rather than cleared, so the previously saved value, or the -1 default,
     * stays in place.
     */
    @Override
    public void setAgoraScreenShareUserId(@Nullable Integer agoraScreenShareUserId)
            throws IOException, GeneralSecurityException {
        if (agoraScreenShareUserId != null) {
            preferences.saveInt(AGORA_SCREEN_SHARE_USER_ID, agoraScreenShareUserId);
        }
    }

    @Override
    public void setAgoraToken(@Nullable String agoraToken)
            throws IOException, GeneralSecurityException {
        preferences.saveString(AGORA_TOKEN, agoraToken);
    }

    /**
     * Same null handling as setAgoraScreenShareUserId: null leaves the stored user ID unchanged.
     */
    @Override
    public void setAgoraUserId(@Nullable Integer agoraUserId)
            throws IOException, GeneralSecurityException {
        if (agoraUserId != null) {
            preferences.saveInt(AGORA_USER_ID, agoraUserId);
        }
    }

    @Override
    public void setShowAgoraCallDetails(boolean showAgoraCallDetails)
            throws IOException, GeneralSecurityException {
        preferences.saveBoolean(SHOW_AGORA_CALL_DETAILS, showAgoraCallDetails);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
