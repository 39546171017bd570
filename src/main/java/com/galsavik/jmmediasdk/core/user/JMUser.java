/*
 * Holds the per-user state shared by local and remote users: the id fixed at construction, one
 * producer id each for audio, camera video and screen share, a display name, device and metadata
 * JSON, enabled flags and paused flags. Setting a producer id raises the matching enabled flag.
 * The remove methods clear an id only when it matches the stored one, and they leave the flags
 * untouched.
 */
package com.galsavik.jmmediasdk.core.user;

import com.galsavik.jmcore.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class JMUser {
    @NotNull
    public static final JMUser.Companion Companion = new JMUser.Companion((DefaultConstructorMarker)null);
    private static final String TAG = JMUser.class.getSimpleName();
    @NotNull
    private final String mUserId;
    @Nullable
    private String mAudioProducerId;
    @Nullable
    private String mVideoProducerId;
    @Nullable
    private String mShareProducerId;
    @Nullable
    private String mUserName;
    @Nullable
    private JSONObject userDevice;
    @Nullable
    private JSONObject userMetaData;
    /**
     * The enabled flags start false, and in this class only the producer-id setters change them,
     * always to true.
     */
    private boolean isMicEnabled;
    private boolean isCamEnabled;
    private boolean mIsShareEnabled;
    /**
     * Both paused flags start as TRUE in the constructor and stay so until a producer entry
     * supplies a value.
     */
    @Nullable
    private Boolean mAudioPaused;
    @Nullable
    private Boolean mVideoPaused;

    /**
     * Raises isMicEnabled whatever the argument is, including null, so clearing the id through
     * this setter still leaves the mic status true.
     */
    public final void setAudioProducerId(@Nullable String audioProducerId) {
        Logger.d(TAG, "For userId " + this.mUserId + " SetAudioProducerId " + audioProducerId);
        this.mAudioProducerId = audioProducerId;
        this.isMicEnabled = true;
    }

    public final void setShareProducerId(@Nullable String shareProducerId) {
        Logger.d(TAG, "For userId " + this.mUserId + " shareProducerId " + shareProducerId);
        this.mShareProducerId = shareProducerId;
        this.mIsShareEnabled = true;
    }

    public final void setVideoProducerId(@Nullable String videoProducerId) {
        Logger.d(TAG, "For userId " + this.mUserId + " SetVideoProducerId " + videoProducerId);
        this.mVideoProducerId = videoProducerId;
        this.isCamEnabled = true;
    }

    @Nullable
    public final String getAudioProducerId() {
        return this.mAudioProducerId;
    }

    public final boolean getCamStatus() {
        return this.isCamEnabled;
    }

    public final boolean getMicStatus() {
        return this.isMicEnabled;
    }

    @Nullable
    public final String getShareProducerId() {
        return this.mShareProducerId;
    }

    public final boolean getShareStatus() {
        return this.mIsShareEnabled;
    }

    @NotNull
    public final String getUserId() {
        return this.mUserId;
    }

    @Nullable
    public final String getUserName() {
        return this.mUserName;
    }

    @Nullable
    public final String getVideoProducerId() {
        return this.mVideoProducerId;
    }

    /**
     * Clears the audio id only if producerId equals it. A stale id leaves a newer producer in
     * place: with b stored, removing a keeps b. With nothing stored, equals(null) is false, so
     * nothing changes.
     */
    public final void removeAudioProducer(@NotNull String producerId) {
        if (producerId.equals(this.mAudioProducerId)) {
            this.mAudioProducerId = null;
        }

    }

    public final void removeShareProducer(@NotNull String producerId) {
        if (producerId.equals(this.mShareProducerId)) {
            this.mShareProducerId = null;
        }

    }

    public final void removeVideoProducer(@NotNull String producerId) {
        if (producerId.equals(this.mVideoProducerId)) {
            this.mVideoProducerId = null;
        }

    }

    public final void setAudioPaused(boolean paused) {
        this.mAudioPaused = paused;
    }

    public final void setUserDevice(@Nullable JSONObject userDevice) {
        this.userDevice = userDevice;
    }

    public final void setUserMetaData(@Nullable JSONObject userMetaData) {
        this.userMetaData = userMetaData;
    }

    public final void setUserName(@Nullable String userName) {
        this.mUserName = userName;
    }

    public final void setVideoPaused(boolean paused) {
        this.mVideoPaused = paused;
    }

    public JMUser(@NotNull String mUserId) {
        this.mUserId = mUserId;
        this.mVideoPaused = this.mAudioPaused = Boolean.TRUE;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
