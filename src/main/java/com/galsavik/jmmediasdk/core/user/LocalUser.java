/*
 * Manages the local participant's WebRTC tracks: a microphone audio track, a camera video track
 * and a screen-share video track, all created through PeerConnectionUtils. An optional
 * SurfaceViewRenderer previews the camera track. The renderer is attached as a sink of the camera
 * track only, by addSink or setSurfaceView, and it is detached before that track is disposed or
 * the renderer released. The remove methods disable, dispose and drop a track, and dispose runs
 * them for whichever tracks exist.
 */
package com.galsavik.jmmediasdk.core.user;

import android.content.Context;
import android.content.Intent;

import com.galsavik.jmmediasdk.internal.PeerConnectionUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStreamTrack;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalUser extends JMUser {
    @NotNull
    public static final LocalUser.Companion Companion = new LocalUser.Companion((DefaultConstructorMarker)null);
    @NotNull
    private static final String TAG = "JMMedia_" + LocalUser.class.getSimpleName();
    /**
     * Preview renderer for the camera track; setSurfaceView releases and replaces it, and dispose
     * releases it.
     */
    @Nullable
    private SurfaceViewRenderer mRenderer;
    @Nullable
    private AudioTrack mLocalAudioTrack;
    @Nullable
    private VideoTrack mLocalVideoTrack;
    @Nullable
    private VideoTrack mLocalShareTrack;

    /**
     * Detaches the camera sink before release so the track stops feeding frames to the renderer,
     * then drops the reference; a null renderer simply stays null.
     */
    private final void releaseSurfaceView() {
        this.removeSink();
        SurfaceViewRenderer renderer = this.mRenderer;
        if (renderer != null) {
            renderer.release();
        }

        this.mRenderer = null;
    }

    /**
     * Does nothing unless both a renderer and a camera track exist.
     */
    private final void removeSink() {
        SurfaceViewRenderer renderer;
        if ((renderer = this.mRenderer) != null && this.mLocalVideoTrack != null) {
            VideoTrack track = this.mLocalVideoTrack;
            if (this.mLocalVideoTrack != null) {
                track.removeSink(renderer);
            }
        }

    }

    /**
     * Attaches the renderer only when both it and the camera track exist. createVideoTrack does
     * not attach it, so this call or setSurfaceView is needed after creating the track for the
     * preview to show.
     */
    public final void addSink() {
        if (this.mLocalVideoTrack != null && this.mRenderer != null) {
            VideoTrack track = this.mLocalVideoTrack;
            Intrinsics.checkNotNull(track);
            track.addSink(this.mRenderer);
        }

    }

    /**
     * checkNotNull throws a NullPointerException for a null context before any track is created.
     */
    public final void createAudioTrack(@NotNull PeerConnectionUtils peerConnectionUtils, @Nullable Context context) {
        Intrinsics.checkNotNull(context);
        this.mLocalAudioTrack = peerConnectionUtils.createAudioTrack(context, "local_audio");
    }

    /**
     * Both the context and the Intent data must be non-null; the new share track is enabled but
     * gets no renderer.
     */
    public final void createShareTrack(@NotNull PeerConnectionUtils peerConnectionUtils, @Nullable Context context, @Nullable Intent data) {
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(data);
        this.mLocalShareTrack = peerConnectionUtils.createShareTrack(context, data, "share");
        VideoTrack track = this.mLocalShareTrack;
        if (this.mLocalShareTrack != null) {
            track.setEnabled(true);
        }

    }

    public final void createVideoTrack(@NotNull PeerConnectionUtils peerConnectionUtils, @Nullable Context context) {
        Intrinsics.checkNotNull(context);
        this.mLocalVideoTrack = peerConnectionUtils.createVideoTrack(context, "cam");
        VideoTrack track = this.mLocalVideoTrack;
        if (this.mLocalVideoTrack != null) {
            track.setEnabled(true);
        }

    }

    /**
     * The renderer is released only in the camera branch, so with no camera track it stays set.
     * removeVideoTrack detaches the sink first, so the detach inside releaseSurfaceView finds no
     * track and only the renderer release happens.
     */
    public final void dispose() {
        if (this.mLocalAudioTrack != null) {
            this.removeAudioTrack();
        }

        if (this.mLocalVideoTrack != null) {
            this.removeVideoTrack();
            this.releaseSurfaceView();
        }

        if (this.mLocalShareTrack != null) {
            this.removeShareTrack();
        }

    }

    @Nullable
    public final AudioTrack getAudioTrack() {
        return this.mLocalAudioTrack;
    }

    @Nullable
    public final VideoTrack getShareTrack() {
        return this.mLocalShareTrack;
    }

    @Nullable
    public final VideoTrack getVideoTrack() {
        return this.mLocalVideoTrack;
    }

    /**
     * Disables the track before disposing it, then clears the reference and the audio producer id
     * through setAudioProducerId.
     */
    public final void removeAudioTrack() {
        if (this.mLocalAudioTrack != null) {
            MediaStreamTrack track = (MediaStreamTrack)this.mLocalAudioTrack;
            if (this.mLocalAudioTrack != null) {
                track.setEnabled(false);
            }

            track = (MediaStreamTrack)this.mLocalAudioTrack;
            if (this.mLocalAudioTrack != null) {
                track.dispose();
            }

            this.mLocalAudioTrack = null;
            this.setAudioProducerId(null);
        }

    }

    /**
     * Unlike the audio and camera removals, this does not clear the share producer id stored in
     * JMUser.
     */
    public final void removeShareTrack() {
        if (this.mLocalShareTrack != null) {
            MediaStreamTrack track = (MediaStreamTrack)this.mLocalShareTrack;
            if (this.mLocalShareTrack != null) {
                track.setEnabled(false);
            }

            VideoTrack shareTrack = this.mLocalShareTrack;
            if (this.mLocalShareTrack != null) {
                shareTrack.dispose();
            }

            this.mLocalShareTrack = null;
        }

    }

    public final void removeVideoTrack() {
        // The sink is removed first, so the renderer is detached while the track is still live
        // rather than after disposal.
        this.removeSink();
        if (this.mLocalVideoTrack != null) {
            MediaStreamTrack track = (MediaStreamTrack)this.mLocalVideoTrack;
            if (this.mLocalVideoTrack != null) {
                track.setEnabled(false);
            }

            track = (MediaStreamTrack)this.mLocalVideoTrack;
            if (this.mLocalVideoTrack != null) {
                track.dispose();
            }

            this.mLocalVideoTrack = null;
            this.setVideoProducerId(null);
        }

    }

    /**
     * Releases any previous renderer first, then stores the new one and attaches it if a camera
     * track exists; passing null only releases the old renderer.
     */
    public final void setSurfaceView(@Nullable SurfaceViewRenderer surfaceViewRenderer) {
        this.releaseSurfaceView();
        this.mRenderer = surfaceViewRenderer;
        if (this.mLocalVideoTrack != null && this.mRenderer != null) {
            VideoTrack track = this.mLocalVideoTrack;
            Intrinsics.checkNotNull(track);
            track.addSink(this.mRenderer);
        }

    }

    public LocalUser(@NotNull String userId) {
        super(userId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
