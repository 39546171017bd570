/*
 * Declares the settings contract the SDK reads and writes: account identity, auth and Agora
 * tokens, room and meeting ids, tenant feature flags, draft messages and native library download
 * state. Callers get an implementation (DefaultPrefHelper.getInstance in this code) and use paired
 * getters and setters for each value, while the implementation decides the storage key and the
 * default returned when nothing was saved. Some values have two accessors with different names, so
 * changing one means checking its twin.
 */
package org.galsavik.sdk.chat.common;

import android.content.Context;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PrefHelper {
    String getAccountType();

    String getAgoraChannelName();

    String getAgoraRtmToken();

    String getAgoraToken();

    /**
     * DefaultPrefHelper returns -1 when no id has been saved, so callers should treat -1 as unset.
     */
    Integer getAgoraUserId();

    String getAppId();

    String getAuthToken();

    String getBPUserID();

    Integer getChatAttachmentCount();

    boolean getChatAttachmentEnable();

    String getChatNotificationChannelID();

    /**
     * DefaultPrefHelper returns a new empty set rather than null when nothing is stored.
     */
    Set<String> getCipherDisabledList();

    String getConversationId();

    String getCurrentMeetingId();

    String getDecryptedSessionKey();

    String getDeviceId();

    /**
     * In DefaultPrefHelper this map is parsed from a stored JSON string, and setDraftMessagesMap
     * merges into it, so a caller's map adds or overwrites entries instead of replacing the whole
     * map.
     */
    Map<String, String> getDraftMessagesMap();

    String getExtension();

    boolean getFileAttachemntEnabledForTanent();

    String getGatewayIp();

    String getGuestJwtToken();

    String getGuestUserId();

    String getHashedUserId();

    String getHistoryId();

    boolean getInCallFlag();

    boolean getIsCorporateUser();

    boolean getIsForegroundApp();

    boolean getIsProfilePhotoSet();

    Boolean getIsTempUser();

    /**
     * Implementations must not return null; DefaultPrefHelper returns an empty string when unset
     * and throws NullPointerException if its store yields null.
     */
    @NotNull
    String getJcUserId();

    String getJioCloudEncryptedKey();

    String getJioCloudPublicKey();

    String getJoinMeetingPageUserName();

    String getJwtToken();

    String getLandlineNumber();

    String getLastName();

    String getLoginEmail();

    String getMediaEngine();

    String getMobileNumber();

    String getName();

    String getOwnerId();

    String getOwnerRoomId();

    String getOwnerRoomKey();

    String getProfilePicModifiedTime();

    /**
     * getRetryCount/putRetryCount and getRetryDownloadCount/setRetryDownloadCount use the same key
     * name in DefaultPrefHelper but go through different accessors (static PrefsAccess versus the
     * preferences store), so read a value with the getter paired to the setter that wrote it.
     */
    int getRetryCount();

    Integer getRetryDownloadCount();

    String getRoomId();

    String getRoomKey();

    /**
     * Written by both putSdkSoFilesNames and setSDKSoFilesName.
     */
    Set<String> getSDKSoFilesName();

    /**
     * Both spellings return the same stored path in DefaultPrefHelper; putSoFilesDestinationPath
     * and setSOFilesDestinationPath both write it.
     */
    String getSOFilesDestinationPath();

    String getSoFilesDestinationPath();

    Integer getSpeakerCount();

    String getTanentUrl();

    String getTenantId();

    boolean getVCCalled();

    boolean isClassRoomModeEnabled();

    boolean isDataProtectionEnabledForTenant();

    boolean isGAEventsCaptureEnabled();

    /**
     * Derived rather than stored: DefaultPrefHelper treats a non-empty JWT as logged in.
     */
    Boolean isLoggedIn();

    boolean isSoFilesDownloaded();

    void putRetryCount(int retryCount);

    void putSdkSoFilesNames(Set<String> soFilesNames);

    void putSoFilesDestinationPath(String path);

    void putSoFilesDownloaded(Boolean isDownloaded);

    void setAccountType(String value);

    void setAgoraChannelName(String value);

    void setAgoraRtmToken(String value);

    void setAgoraToken(String value);

    void setAgoraUserId(Integer value);

    void setAppId(String value);

    void setAuthToken(String value);

    void setBPUserId(String value);

    void setChatAttachmentCount(Integer value);

    void setChatAttachmentEnable(boolean value);

    void setChatNotificationChannelId(String value);

    void setCipherDisabledList(Set<String> value);

    void setClassRoomModeEnabled(boolean value);

    void setConversationId(String value);

    void setCurrentMeetingId(String value);

    void setDataProtectionEnabledForTenant(boolean value);

    void setDecryptedSessionKey(String value);

    /**
     * Takes a Context instead of a value, because the implementation reads the device id itself;
     * in DefaultPrefHelper a null context stores an empty string.
     */
    void setDeviceId(Context context);

    void setDraftMessagesMap(Map<String, String> map);

    void setExtension(String value);

    void setFileAttachemntEnabledForTanent(boolean value);

    void setGAEventsCaptureEnabled(boolean value);

    void setGateWayIp(String value);

    void setGuestJwtToken(String value);

    void setGuestUserId(String value);

    void setHistoryId(String value);

    void setInCallFlag(boolean value);

    void setIsCorporate(boolean value);

    void setIsForegroundApp(boolean value);

    void setIsProfilePhotoSet(boolean value);

    void setIsTempUser(Boolean value);

    void setJcUserId(@NotNull String value);

    void setJioCloudEncryptedKey(String value);

    void setJioCloudPublicKey(String value);

    void setJoinMeetingPageUserName(String value);

    void setJwtToken(String value);

    void setLandlineNumber(String value);

    void setLastName(String value);

    void setLoginEmail(String value);

    void setMediaEngine(String value);

    void setMobileNumber(String value);

    void setName(String value);

    void setOwnerId(String value);

    void setOwnerRoomId(String value);

    void setOwnerRoomKey(String value);

    void setProfilePicModifiedTime(String value);

    void setRetryDownloadCount(int value);

    void setRoomId(String value);

    void setRoomKey(String value);

    void setSDKSoFilesName(Set<String> value);

    void setSOFilesDestinationPath(String value);

    void setSpeakerCount(Integer value);

    void setTanentUrl(String value);

    void setTenantId(String value);

    void setVCCalled(boolean value);
}
