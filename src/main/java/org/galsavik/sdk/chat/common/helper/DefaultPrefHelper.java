/*
 * Stores and reads the SDK's user, session, meeting, tenant and download settings as key/value
 * entries, implementing PrefHelper over one Preferences store that getInstance backs with
 * EncryptedPreferences. Each getter reads one fixed key and returns a default when nothing is
 * saved, and each setter writes that same key, so renaming a key string leaves values saved
 * earlier unreachable. A few values are derived rather than stored: getHashedUserId hashes the
 * owner id, isLoggedIn checks the JWT, and setDeviceId reads the Android ID itself. The download
 * retry count is also reached through static PrefsAccess calls besides the preferences field.
 */
package org.galsavik.sdk.chat.common.helper;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.chat.util.DraftMessagesMapParser;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.common.helper.EncryptedPreferences;
import org.galsavik.sdk.libraries.Preferences;

import unnamed.PrefsAccess;
import com.google.gson.Gson;

public class DefaultPrefHelper implements PrefHelper {
    /**
     * Key strings as saved on the device; the public ones let other code read the same entries, so
     * their values must not change.
     */
    private static final String AGORA_CHANNEL_NAME = "agora_channel_name";
    private static final String AGORA_RTM_TOKEN = "agora_rtm_token";
    private static final String AGORA_TOKEN = "agora_token";
    private static final String AGORA_USER_ID = "agora_user_id";
    public static final String APP_HISTORYID = "historyId";
    public static final String APP_REMEMBER = "remember";
    public static final String CHAT_NOTIFICATION_CHANNEL_ID = "chatNotificationChannelId";
    public static final String CIPHER_DISABLED_LIST = "cipherDisabledList";
    public static final String CURRENT_MEETING_ID = "current_meetin_id";
    private static final String DRAFT_MESSAGES_MAP = "DRAFT_MESSAGES_MAP";
    public static final String IS_CLASS_ROOM_MODE = "isClassRoomMode";
    /**
     * Used as the default value returned by getChatNotificationChannelID, not as a storage key.
     */
    public static final String JIO_MEET_CHAT_NOTIFICATION_CHANNEL = "JIO_MEET_CHAT_NOTIFICATION_CHANNEL";
    private static final String JOIN_MEETING_USER_NAME = "JOIN_MEETING_USER_NAME";
    /**
     * This key is used through two accessors: PrefsAccess in getRetryCount/putRetryCount and the
     * preferences field in getRetryDownloadCount/setRetryDownloadCount.
     */
    public static final String RETRY_COUNT = "downloadRetryCount";
    public static final String SDK_SO_FILES_NAME = "sdkSoFilesNames";
    public static final String SO_FILES_DESTINATION_PATH = "soFilesDestinationPath";
    public static final String SO_FILES_DOWNLOADED = "soFilesDownloaded";
    public static final String AGORA_SPEAKER_COUNT = "agora_speaker_count";
    /**
     * Cached singleton, typed as the interface; stays null until getInstance receives a non-null
     * context.
     */
    private static PrefHelper defaultInstance;
    /**
     * Backing store for almost every value here; getInstance always supplies an
     * EncryptedPreferences.
     */
    private final Preferences preferences;

    private DefaultPrefHelper(Preferences prefs) {
        preferences = prefs;
    }

    /**
     * Synchronized so two first calls cannot create two instances. A null context before creation
     * returns null; once created, later contexts are ignored. Example: getInstance(null) gives
     * null, getInstance(ctx) creates and returns the helper, then getInstance(null) returns that
     * same helper.
     */
    public static synchronized PrefHelper getInstance(Context context) {
        if (defaultInstance == null && context != null) {
            defaultInstance = new DefaultPrefHelper(new EncryptedPreferences(context));
        }
        return defaultInstance;
    }

    @Override
    public String getAccountType() {
        return preferences.getString("accountType", "");
    }

    @Override
    public String getAgoraChannelName() {
        // Unlike most string getters this falls back to a fixed channel name, not an empty string.
        return preferences.getString(AGORA_CHANNEL_NAME, "meetingchannel");
    }

    @Override
    public String getAgoraRtmToken() {
        // Defaults to null, unlike most getters here, so callers must check for null;
        // getAgoraToken does the same.
        return preferences.getString(AGORA_RTM_TOKEN, null);
    }

    @Override
    public String getAgoraToken() {
        return preferences.getString(AGORA_TOKEN, null);
    }

    @Override
    public Integer getAgoraUserId() {
        // -1 marks no saved id; since setAgoraUserId skips null, -1 stays until a real id is
        // written.
        return preferences.getInt(AGORA_USER_ID, -1);
    }

    @Override
    public String getAppId() {
        return preferences.getString("app_id", "");
    }

    @Override
    public String getAuthToken() {
        return preferences.getString("auth_token", "");
    }


    @Override
    public String getBPUserID() {
        return preferences.getString("jio_cloud_bp_user_id", "");
    }


    @Override
    public Integer getChatAttachmentCount() {
        return preferences.getInt("attachmentCount", 0);
    }


    @Override
    public boolean getChatAttachmentEnable() {
        // Defaults to true, whereas the other boolean flags here default to false.
        return preferences.getBoolean("chat_attachment_enable", true);
    }

    @Override
    public String getChatNotificationChannelID() {
        return preferences.getString(CHAT_NOTIFICATION_CHANNEL_ID, JIO_MEET_CHAT_NOTIFICATION_CHANNEL);
    }

    @Override
    public Set<String> getCipherDisabledList() {
        // A fresh empty set is passed as the default on each call, so an unset list reads as
        // empty, not null.
        return preferences.getStringSet(CIPHER_DISABLED_LIST, new HashSet<>());
    }

    @Override
    public String getConversationId() {
        return preferences.getString("conversationId", "");
    }

    @Override
    public String getCurrentMeetingId() {
        return preferences.getString(CURRENT_MEETING_ID, "");
    }

    @Override
    public String getDecryptedSessionKey() {
        return preferences.getString("jiocloud_session_key", "");
    }

    @Override
    public String getDeviceId() {
        return preferences.getString("device_id", "");
    }

    @Override
    public Map<String, String> getDraftMessagesMap() {
        // Parsing is delegated to DraftMessagesMapParser over the JSON string that
        // setDraftMessagesMap saves under this key; setDraftMessagesMap then calls putAll on the
        // returned map.
        return new DraftMessagesMapParser(preferences).parse(DRAFT_MESSAGES_MAP);
    }

    @Override
    public String getExtension() {
        return preferences.getString("extension", "");
    }

    @Override
    public boolean getFileAttachemntEnabledForTanent() {
        return preferences.getBoolean("isTanentFileAttachementEnabled", false);
    }

    @Override
    public String getGatewayIp() {
        return preferences.getString("gatewayip", "");
    }

    @Override
    public String getGuestJwtToken() {
        return preferences.getString("jwtGuestToken", "");
    }


    @Override
    public String getGuestUserId() {
        return preferences.getString("guestuserid", "");
    }

    /**
     * Computed on each call from the stored owner id, never stored itself. An empty or null owner
     * id returns an empty string without hashing, so callers can tell "no user" from a hash.
     */
    @Override
    public String getHashedUserId() {
        String userId = getOwnerId();
        if (!TextUtils.isEmpty(userId)) {
            return HelperUtility.getHashedString(userId);
        } else {
            return "";
        }
    }

    @Override
    public String getHistoryId() {
        return preferences.getString(APP_HISTORYID, "");
    }


    @Override
    public boolean getInCallFlag() {
        // The in-call flag lives under the public APP_REMEMBER key, so any other code using that
        // constant reads and writes this same flag.
        return preferences.getBoolean(APP_REMEMBER, false);
    }

    @Override
    public boolean getIsCorporateUser() {
        return preferences.getBoolean("corporate_user", false);
    }

    @Override
    public boolean getIsForegroundApp() {
        return preferences.getBoolean("foregroundApp", false);
    }

    @Override
    public boolean getIsProfilePhotoSet() {
        return preferences.getBoolean("is_profile_photo_set", false);
    }

    @Override
    public Boolean getIsTempUser() {
        return preferences.getBoolean("isTempUser", false);
    }

    @NotNull
    @Override
    public String getJcUserId() {
        // The default is an empty string, so this only throws NullPointerException if the store
        // returns null, which keeps the @NotNull promise on the return value.
        String jcUserId = preferences.getString("jiocloud_user_id", "");
        Objects.requireNonNull(jcUserId);
        return jcUserId;
    }

    @Override
    public String getJioCloudEncryptedKey() {
        return preferences.getString("jiocloud_encrypted_key", "");
    }

    @Override
    public String getJioCloudPublicKey() {
        return preferences.getString("jiocloud_public_key", "");
    }

    @Override
    public String getJoinMeetingPageUserName() {
        return preferences.getString(JOIN_MEETING_USER_NAME, "");
    }

    @Override
    public String getJwtToken() {
        return preferences.getString("jwtToken", "");
    }

    @Override
    public String getLandlineNumber() {
        return preferences.getString("landlineNumber", "");
    }

    @Override
    public String getLastName() {
        return preferences.getString("userLastName", "");
    }

    @Override
    public String getLoginEmail() {
        return preferences.getString("useremail", "");
    }


    @Override
    public String getMediaEngine() {
        return preferences.getString("mediaEngine", "");

    }

    @Override
    public String getMobileNumber() {
        // The mobile number is kept under the "videoShare" key; setMobileNumber writes the same
        // key, so both must change together.
        return preferences.getString("videoShare", "");
    }

    @Override
    public String getName() {
        // Falls back to a fixed display name when no user name has been saved.
        return preferences.getString("username", "MeetingUser");
    }

    @Override
    public String getOwnerId() {
        return preferences.getString("ownerId", "");
    }

    @Override
    public String getOwnerRoomId() {
        return preferences.getString("owner_room_id", "");
    }

    @Override
    public String getOwnerRoomKey() {
        return preferences.getString("owner_room_key", "");
    }

    @Override
    public String getProfilePicModifiedTime() {
        return preferences.getString("profile_picture_modified_time", "");
    }

    @Override
    public int getRetryCount() {
        // Reads through static PrefsAccess rather than the preferences field, pairing with
        // putRetryCount.
        return PrefsAccess.getInt(RETRY_COUNT);
    }

    @Override
    public Integer getRetryDownloadCount() {
        // Reads the same key name through the preferences field; pairs with setRetryDownloadCount.
        return preferences.getInt(RETRY_COUNT, 0);
    }

    @Override
    public String getRoomId() {
        return preferences.getString("roomId", "");
    }

    @Override
    public String getRoomKey() {
        return preferences.getString("roomKey", "");
    }

    @Override
    public Set<String> getSDKSoFilesName() {
        return preferences.getStringSet(SDK_SO_FILES_NAME, new HashSet<String>());
    }

    @Override
    public String getSOFilesDestinationPath() {
        // Same key and default as getSoFilesDestinationPath, so both return identical values.
        return preferences.getString(SO_FILES_DESTINATION_PATH, "");
    }

    @Override
    public String getSoFilesDestinationPath() {
        return preferences.getString(SO_FILES_DESTINATION_PATH, "");
    }

    @Override
    public Integer getSpeakerCount() {
        return preferences.getInt(AGORA_SPEAKER_COUNT, 0);
    }

    @Override
    public String getTanentUrl() {
        return preferences.getString("tanent_url", "");
    }

    @Override
    public String getTenantId() {
        // The tenant id is stored under the "tokenId" key; setTenantId writes the same key.
        return preferences.getString("tokenId", "");
    }

    @Override
    public boolean getVCCalled() {
        return preferences.getBoolean("vcroom", false);
    }

    @Override
    public boolean isClassRoomModeEnabled() {
        return preferences.getBoolean(IS_CLASS_ROOM_MODE, false);
    }

    @Override
    public boolean isDataProtectionEnabledForTenant() {
        return preferences.getBoolean("isDataProtectionEnabled", false);
    }

    @Override
    public boolean isGAEventsCaptureEnabled() {
        return preferences.getBoolean("isGAEventsCaptureEnabled", false);
    }

    @Override
    public Boolean isLoggedIn() {
        // Logged in means only that a non-empty jwtToken is stored; TextUtils.isEmpty treats null
        // and "" alike, so setJwtToken(null) or setJwtToken("") makes this false. The guest JWT is
        // not checked.
        return !TextUtils.isEmpty(preferences.getString("jwtToken", ""));
    }

    @Override
    public boolean isSoFilesDownloaded() {
        return preferences.getBoolean(SO_FILES_DOWNLOADED, false);
    }

    @Override
    public void putRetryCount(int downloadRetryCount) {
        // Writes through PrefsAccess, so the value is read back with getRetryCount, not
        // getRetryDownloadCount.
        PrefsAccess.putInt(RETRY_COUNT, downloadRetryCount);
    }

    @Override
    public void putSdkSoFilesNames(Set<String> soFilesNames) {
        // Same key as setSDKSoFilesName; either method replaces the stored set.
        preferences.saveStringSet(SDK_SO_FILES_NAME, soFilesNames);
    }

    @Override
    public void putSoFilesDestinationPath(String path) {
        preferences.saveString(SO_FILES_DESTINATION_PATH, path);
    }

    @Override
    public void putSoFilesDownloaded(Boolean isDownloaded) {
        preferences.saveBoolean(SO_FILES_DOWNLOADED, isDownloaded);
    }

    @Override
    public void setAccountType(String eventResponse) {
        preferences.saveString("accountType", eventResponse);
    }

    @Override
    public void setAgoraChannelName(String serverChannelName) {
        preferences.saveString(AGORA_CHANNEL_NAME, serverChannelName);
    }

    @Override
    public void setAgoraRtmToken(String token) {
        preferences.saveString(AGORA_RTM_TOKEN, token);
    }

    @Override
    public void setAgoraToken(String token) {
        preferences.saveString(AGORA_TOKEN, token);
    }

    @Override
    public void setAgoraUserId(Integer agoraUserId) {
        // A null id is ignored and leaves the previous value, or the -1 default, in place.
        if (agoraUserId != null) {
            preferences.saveInt(AGORA_USER_ID, agoraUserId);
        }
    }

    @Override
    public void setAppId(String appId) {
        preferences.saveString("app_id", appId);
    }

    @Override
    public void setAuthToken(String eventResponse) {
        preferences.saveString("auth_token", eventResponse);
    }

    @Override
    public void setBPUserId(String value) {
        preferences.saveString("jio_cloud_bp_user_id", value);
    }

    @Override
    public void setChatAttachmentCount(Integer value) {
        preferences.saveInt("attachmentCount", value);
    }

    @Override
    public void setChatAttachmentEnable(boolean value) {
        preferences.saveBoolean("chat_attachment_enable", value);
    }


    @Override
    public void setChatNotificationChannelId(String channelId) {
        preferences.saveString(CHAT_NOTIFICATION_CHANNEL_ID, channelId);
    }

    @Override
    public void setCipherDisabledList(Set<String> value) {
        preferences.saveStringSet(CIPHER_DISABLED_LIST, value);
    }


    @Override
    public void setClassRoomModeEnabled(boolean classRoomMode) {
        preferences.saveBoolean(IS_CLASS_ROOM_MODE, classRoomMode);
    }

    @Override
    public void setConversationId(String value) {
        preferences.saveString("conversationId", value);
    }

    @Override
    public void setCurrentMeetingId(String meetingId) {
        preferences.saveString(CURRENT_MEETING_ID, meetingId);
    }

    @Override
    public void setDataProtectionEnabledForTenant(boolean dataProtectionEnabledForTenant) {
        preferences.saveBoolean("isDataProtectionEnabled", dataProtectionEnabledForTenant);
    }

    @Override
    public void setDecryptedSessionKey(String value) {
        preferences.saveString("jiocloud_session_key", value);
    }

    @Override
    public void setDeviceId(Context context) {
        // A null context saves an empty string, overwriting any id stored earlier; otherwise the
        // Android ID from Settings.Secure is saved.
        String deviceId = "";
        if (context != null)
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        preferences.saveString("device_id", deviceId);
    }

    @Override
    public void setDraftMessagesMap(Map<String, String> value) {
        // Merges instead of replacing: saved entries whose keys are absent from value are kept,
        // and matching keys are overwritten. Example: stored {"t1":"hi"} with value {"t2":"yo"}
        // becomes {"t1":"hi","t2":"yo"}; then value {"t1":"bye"} gives {"t1":"bye","t2":"yo"}.
        // This method never deletes an entry.
        Map<String, String> currentMap = getDraftMessagesMap();
        currentMap.putAll(value);
        // The whole merged map is saved as one JSON string, the form getDraftMessagesMap reads
        // back.
        preferences.saveString(DRAFT_MESSAGES_MAP, new Gson().toJson(currentMap));
    }

    @Override
    public void setExtension(String value) {
        preferences.saveString("extension", value);
    }

    @Override
    public void setFileAttachemntEnabledForTanent(boolean value) {
        preferences.saveBoolean("isTanentFileAttachementEnabled", value);
    }

    @Override
    public void setGAEventsCaptureEnabled(boolean value) {
        preferences.saveBoolean("isGAEventsCaptureEnabled", value);
    }

    @Override
    public void setGateWayIp(String gateWayIp) {
        preferences.saveString("gatewayip", gateWayIp);
    }

    @Override
    public void setGuestJwtToken(String token) {
        preferences.saveString("jwtGuestToken", token);
    }

    @Override
    public void setGuestUserId(String value) {
        preferences.saveString("guestuserid", value);
    }

    @Override
    public void setHistoryId(String value) {
        preferences.saveString(APP_HISTORYID, value);
    }

    @Override
    public void setInCallFlag(boolean value) {
        // Shares the public APP_REMEMBER key with getInCallFlag.
        preferences.saveBoolean(APP_REMEMBER, value);
    }

    @Override
    public void setIsCorporate(boolean corporate) {
        preferences.saveBoolean("corporate_user", corporate);
    }

    @Override
    public void setIsForegroundApp(boolean value) {
        preferences.saveBoolean("foregroundApp", value);
    }

    @Override
    public void setIsProfilePhotoSet(boolean value) {
        preferences.saveBoolean("is_profile_photo_set", value);
    }

    @Override
    public void setIsTempUser(Boolean value) {
        preferences.saveBoolean("isTempUser", value);
    }

    @Override
    public void setJcUserId(@NotNull String value) {
        preferences.saveString("jiocloud_user_id", value);
    }

    @Override
    public void setJioCloudEncryptedKey(String value) {
        preferences.saveString("jiocloud_encrypted_key", value);
    }

    @Override
    public void setJioCloudPublicKey(String value) {
        preferences.saveString("jiocloud_public_key", value);
    }

    @Override
    public void setJoinMeetingPageUserName(String value) {
        preferences.saveString(JOIN_MEETING_USER_NAME, value);
    }

    @Override
    public void setJwtToken(String eventResponse) {
        // The value written here alone decides isLoggedIn.
        preferences.saveString("jwtToken", eventResponse);
    }

    @Override
    public void setLandlineNumber(String landlineNum) {
        preferences.saveString("landlineNumber", landlineNum);
    }

    @Override
    public void setLastName(String eventResponse) {
        preferences.saveString("userLastName", eventResponse);
    }

    @Override
    public void setLoginEmail(String email_id) {
        preferences.saveString("useremail", email_id);
    }

    @Override
    public void setMediaEngine(String value) {
        preferences.saveString("mediaEngine", value);
    }

    @Override
    public void setMobileNumber(String mobile_num) {
        preferences.saveString("videoShare", mobile_num);
    }

    @Override
    public void setName(String eventResponse) {
        preferences.saveString("username", eventResponse);
    }

    @Override
    public void setOwnerId(String ownerId) {
        // getHashedUserId derives its result from this value, so changing the owner id changes the
        // hash.
        preferences.saveString("ownerId", ownerId);
    }

    @Override
    public void setOwnerRoomId(String ownerRoomId) {
        preferences.saveString("owner_room_id", ownerRoomId);
    }

    @Override
    public void setOwnerRoomKey(String ownerRoomKey) {
        preferences.saveString("owner_room_key", ownerRoomKey);
    }

    @Override
    public void setProfilePicModifiedTime(String value) {
        preferences.saveString("profile_picture_modified_time", value);
    }

    @Override
    public void setRetryDownloadCount(int retryCount) {
        // Writes the retry key through the preferences field; pairs with getRetryDownloadCount,
        // not getRetryCount.
        preferences.saveInt(RETRY_COUNT, retryCount);
    }

    @Override
    public void setRoomId(String value) {
        preferences.saveString("roomId", value);
    }

    @Override
    public void setRoomKey(String value) {
        preferences.saveString("roomKey", value);
    }

    @Override
    public void setSDKSoFilesName(Set<String> soFilesNames) {
        // Same key as putSdkSoFilesNames.
        preferences.saveStringSet(SDK_SO_FILES_NAME, soFilesNames);
    }

    @Override
    public void setSOFilesDestinationPath(String path) {
        // Same key as putSoFilesDestinationPath; both getter spellings read it.
        preferences.saveString(SO_FILES_DESTINATION_PATH, path);
    }

    @Override
    public void setSpeakerCount(Integer speaker_count) {
        preferences.saveInt(AGORA_SPEAKER_COUNT, speaker_count);
    }

    @Override
    public void setTanentUrl(String value) {
        preferences.saveString("tanent_url", value);
    }

    @Override
    public void setTenantId(String tenantId) {
        // Stored under "tokenId", the key getTenantId reads.
        preferences.saveString("tokenId", tenantId);
    }

    @Override
    public void setVCCalled(boolean vcCalled) {
        preferences.saveBoolean("vcroom", vcCalled);
    }


}
