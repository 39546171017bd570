/*
 * Declares getters and setters for the Agora session values: app id, channel name, RTC, RTM and
 * screen-share tokens, user ids, bandwidth config and a flag for showing call details. Values are
 * read and written in pairs, except the meeting id, which has only a getter, and
 * isScreenShareForAgora, which takes a uid. Every method declares IOException and
 * GeneralSecurityException, so Java callers must handle both on reads and writes alike.
 */
package com.lorlania.core.mediaEngine.agora.data;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Agora session values kept between calls (see DefaultAgoraRepository).
 */
public interface AgoraRepository {

    /**
     * Takes the uid as an argument instead of reading a stored value, and has no matching setter.
     */
    boolean isScreenShareForAgora(int uid) throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraAppID() throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraBandwidthConfig() throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraChannelName() throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraRtmToken() throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraScreenShareToken() throws IOException, GeneralSecurityException;

    @NotNull
    Integer getAgoraScreenShareUserId() throws IOException, GeneralSecurityException;

    @Nullable
    String getAgoraToken() throws IOException, GeneralSecurityException;

    /**
     * Returns a primitive int, while its setter takes a boxed Integer.
     */
    int getAgoraUserId() throws IOException, GeneralSecurityException;

    @Nullable
    String getMeetingId() throws IOException, GeneralSecurityException;

    boolean getShowAgoraCallDetails() throws IOException, GeneralSecurityException;

    /**
     * Pairs with getAgoraBandwidthConfig even though it uses a save prefix instead of set.
     */
    void saveAgoraBandwidthConfig(@Nullable String agoraBandwidthConfig) throws IOException, GeneralSecurityException;

    void setAgoraAppID(@Nullable String agoraAppId) throws IOException, GeneralSecurityException;

    void setAgoraChannelName(@Nullable String agoraChannelName) throws IOException, GeneralSecurityException;

    void setAgoraRtmToken(@Nullable String agoraRtmToken) throws IOException, GeneralSecurityException;

    void setAgoraScreenShareToken(@Nullable String agoraScreenShareToken) throws IOException, GeneralSecurityException;

    /**
     * Takes a boxed Integer, so callers may pass null.
     */
    void setAgoraScreenShareUserId(@Nullable Integer agoraScreenShareUserId) throws IOException, GeneralSecurityException;

    void setAgoraToken(@Nullable String agoraToken) throws IOException, GeneralSecurityException;

    void setAgoraUserId(@Nullable Integer agoraUserId) throws IOException, GeneralSecurityException;

    void setShowAgoraCallDetails(boolean showAgoraCallDetails) throws IOException, GeneralSecurityException;
}
