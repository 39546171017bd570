/*
 * Runs a local camera and microphone preview over WebRTC. The constructor initializes the native
 * library and PeerConnectionFactory, picks the front camera and sets the track and stream ids; the
 * factory and video source are created lazily on first use. initLocalSurfaceView must be called
 * before streaming or stopping, because capture, clearing and release all use that renderer.
 * startLocalStreaming builds a new stream holding a camera video track and an audio track.
 * toggleVideo stops the camera or rebuilds everything, toggleAudio adds or removes the audio track
 * from the stream, and stopPreview disposes every resource, including the factory.
 */
package com.galsavik.jmmediasdk.core.room;

import android.content.Context;

import com.galsavik.jmcore.Logger;
import com.galsavik.jmmediasdk.core.p2p.P2Plistener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglBaseProvider;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Preview {
  @NotNull
  public static final Companion Companion = new Companion(null);
  private static final String TAG = Preview.class.getSimpleName();

  /**
   * The one EGL context is shared by the encoder and decoder factories, the surface view and the
   * texture helper, so captured frames stay usable by all of them.
   */
  private final EglBase.Context eglBaseContext;
  private P2Plistener mP2PListener;
  @Nullable
  private AudioSource localAudioSource;
  @Nullable
  private AudioTrack localAudioTrack;

  @NotNull
  private Context mContext;
  @NotNull
  private final Lazy mPeerConnectionFactory$delegate;
  /**
   * The video source's initializer reads the factory, so the first call to getLocalVideoSource
   * also builds the factory if it does not exist yet.
   */
  @NotNull
  private final Lazy localVideoSource$delegate;
  @NotNull
  private final CameraVideoCapturer videoCapturer;
  @NotNull
  private String localTrackId;
  @NotNull
  private String localStreamId;
  @Nullable
  private SurfaceTextureHelper surfaceTextureHelper;
  @Nullable
  private VideoTrack localVideoTrack;
  @Nullable
  private MediaStream localStream;
  /**
   * Set only by initLocalSurfaceView. Capture, stopping and stopPreview read it directly.
   */
  private SurfaceViewRenderer localSurfaceView;

    /**
     * PeerConnectionFactory.initialize runs here, before anything reads the lazy factory, and the
     * library requires initialization before a factory is built. getVideoCapturer throws
     * IllegalStateException when no front camera can be used, which aborts construction.
     */
    public Preview(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.mContext = context;
        // Lazily creates the peer connection factory on first use.
        final class PeerConnectionFactoryInitializer extends Lambda<PeerConnectionFactory>
                implements Function0<PeerConnectionFactory> {
            PeerConnectionFactoryInitializer() {
                super(0);
            }

            @Override
            @NotNull
            public final PeerConnectionFactory invoke() {
                return Preview.this.createPeerConnectionFactory();
            }
        }
        this.mPeerConnectionFactory$delegate = LazyKt.lazy(new PeerConnectionFactoryInitializer());
        this.eglBaseContext = EglBaseProvider.getInstance().getEglBaseContext();
        // Lazily creates the local video source on first use.
        final class LocalVideoSourceInitializer extends Lambda<VideoSource>
                implements Function0<VideoSource> {
            LocalVideoSourceInitializer() {
                super(0);
            }

            @Override
            public final VideoSource invoke() {
                return Preview.this.getMPeerConnectionFactory().createVideoSource(false);
            }
        }
        this.localVideoSource$delegate = LazyKt.lazy(new LocalVideoSourceInitializer());
        this.videoCapturer = getVideoCapturer(this.mContext);
        this.localTrackId = "";
        this.localStreamId = "";
        initPeerConnectionFactory();
        initializePreview();
    }

    private final PeerConnectionFactory createPeerConnectionFactory() {
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Both options are left false, so encryption and network monitoring stay on.
        options.disableEncryption = false;
        options.disableNetworkMonitor = false;
        // The encoder factory's two true flags turn on the Intel VP8 encoder and H.264 High
        // Profile. High Profile matches the field trial set in initPeerConnectionFactory.
        PeerConnectionFactory createPeerConnectionFactory = PeerConnectionFactory.builder().setVideoEncoderFactory(new DefaultVideoEncoderFactory(this.eglBaseContext, true, true)).setVideoDecoderFactory(new DefaultVideoDecoderFactory(this.eglBaseContext)).setOptions(options).createPeerConnectionFactory();
        Intrinsics.checkNotNullExpressionValue(createPeerConnectionFactory, "builder()\n            .s…tePeerConnectionFactory()");
        return createPeerConnectionFactory;
    }

    // Uses the first front-facing camera.
    private final CameraVideoCapturer getVideoCapturer(Context context) {
        Camera2Enumerator camera2Enumerator = new Camera2Enumerator(context);
        // The first front-facing device decides the result. A null capturer for it throws instead
        // of trying another device, and having no front camera also throws.
        for (String deviceName : camera2Enumerator.getDeviceNames()) {
            if (camera2Enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer createCapturer = camera2Enumerator.createCapturer(deviceName, null);
                if (createCapturer != null) {
                    return createCapturer;
                }
                throw new IllegalStateException();
            }
        }
        throw new IllegalStateException();
    }

    private final void initPeerConnectionFactory() {
        // The library is loaded by name, and the same name is given to the initialization options
        // below.
        System.loadLibrary("jmmediastack");
        PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory.InitializationOptions.builder(this.mContext);
        builder.setNativeLibraryName("jmmediastack");
        builder.setEnableInternalTracer(true);
        builder.setFieldTrials("WebRTC-H264HighProfile/Enabled/");
        PeerConnectionFactory.initialize(builder.createInitializationOptions());
    }

    private final void initSurfaceView(SurfaceViewRenderer surfaceViewRenderer) {
        // The view is not mirrored and uses the hardware scaler. init attaches it to the shared
        // EGL context, and null means no renderer events are reported.
        surfaceViewRenderer.setMirror(false);
        surfaceViewRenderer.setEnableHardwareScaler(true);
        surfaceViewRenderer.init(this.eglBaseContext, null);
    }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String getTAG() {
      return Preview.TAG;
    }

    /**
     * Loads the same native library as initPeerConnectionFactory, without initializing the
     * factory.
     */
    public final void load() {
        Logger.d(getTAG(), "loading library ....");
      System.loadLibrary("jmmediastack");
    }
  }

    private final void startCapturingCamera() {
        Logger.d(TAG, "startCapturingCamera");
        // The first start creates the helper, whose capture thread is named "PreviewThread"; later
        // starts reuse it.
        if (this.surfaceTextureHelper == null) {
            this.surfaceTextureHelper = SurfaceTextureHelper.create("PreviewThread", this.eglBaseContext);
        }
        // The capturer is initialized on every start, which relies on stopCapturingCamera having
        // disposed it before a restart.
        this.videoCapturer.initialize(this.surfaceTextureHelper, this.localSurfaceView.getContext(), getLocalVideoSource().getCapturerObserver());
        // Requests 1280x720 at 15 frames per second from the camera.
        this.videoCapturer.startCapture(1280, 720, 15);
        // After initializePreview the track id is "Preview_track_video". The track goes to the
        // renderer and, if a stream exists, to that stream.
        this.localVideoTrack = getMPeerConnectionFactory().createVideoTrack(this.localTrackId + "_video", getLocalVideoSource());
        VideoTrack videoTrack = this.localVideoTrack;
        if (videoTrack != null) {
            videoTrack.addSink(this.localSurfaceView);
        }
        MediaStream mediaStream = this.localStream;
        if (mediaStream != null) {
            mediaStream.addTrack(this.localVideoTrack);
        }
    }

  private final PeerConnectionFactory getMPeerConnectionFactory() {
    return (PeerConnectionFactory) mPeerConnectionFactory$delegate.getValue();
  }

    /**
     * Releases only the camera path: the capturer and video track are disposed and the view is
     * cleared. The stream, audio track and sources stay in place, so audio keeps working.
     */
    private final void stopCapturingCamera() {
        Logger.d(TAG, "stopCapturingCamera");
        this.videoCapturer.dispose();
        VideoTrack videoTrack = this.localVideoTrack;
        if (videoTrack != null) {
            videoTrack.removeSink(this.localSurfaceView);
        }
        this.localSurfaceView.clearImage();
        MediaStream mediaStream = this.localStream;
        if (mediaStream != null) {
            mediaStream.removeTrack(this.localVideoTrack);
        }
        VideoTrack videoTrack2 = this.localVideoTrack;
        if (videoTrack2 != null) {
            videoTrack2.dispose();
            this.localVideoTrack = null;
        }
    }

  private final VideoSource getLocalVideoSource() {
    return (VideoSource) localVideoSource$delegate.getValue();
  }

    public final void initLocalSurfaceView(@NotNull SurfaceViewRenderer surfaceViewRenderer) {
        Intrinsics.checkNotNullParameter(surfaceViewRenderer, "localView");
        this.localSurfaceView = surfaceViewRenderer;
        initSurfaceView(surfaceViewRenderer);
    }

    /**
     * The constructor calls this, and the ids become the prefixes for track and stream names.
     */
    public final void initializePreview() {
        this.localTrackId = "Preview_track";
        this.localStreamId = "Preview_stream";
    }

    public final void startLocalStreaming() {
        Logger.d(TAG, "start Local Streaming");
        // Every call creates a new stream and new tracks, releasing the ones held before.
        MediaStream oldStream = this.localStream;
        if (oldStream != null) {
            if (this.localAudioTrack != null) {
                oldStream.removeTrack(this.localAudioTrack);
            }
            if (this.localVideoTrack != null) {
                oldStream.removeTrack(this.localVideoTrack);
            }
            oldStream.dispose();
        }
        if (this.localVideoTrack != null) {
            this.localVideoTrack.dispose();
            this.localVideoTrack = null;
        }
        if (this.localAudioTrack != null) {
            this.localAudioTrack.dispose();
            this.localAudioTrack = null;
        }
        if (this.localAudioSource != null) {
            this.localAudioSource.dispose();
            this.localAudioSource = null;
        }
        // The stream is created before startCapturingCamera, which adds the new video track to
        // localStream.
        this.localStream = getMPeerConnectionFactory().createLocalMediaStream(this.localStreamId);
        startCapturingCamera();
        // The audio source uses empty constraints. The track is named "Preview_track_audio",
        // enabled, and given volume 100.0 before it joins the stream.
        this.localAudioSource = getMPeerConnectionFactory().createAudioSource(new MediaConstraints());
        AudioTrack audioTrack = getMPeerConnectionFactory().createAudioTrack(this.localTrackId + "_audio", this.localAudioSource);
        audioTrack.setEnabled(true);
        audioTrack.setVolume(100.0d);
        this.localAudioTrack = audioTrack;
        MediaStream mediaStream = this.localStream;
        if (mediaStream != null) {
            mediaStream.addTrack(this.localAudioTrack);
        }
    }

    public final void stopPreview() {
        // Releases tracks first, then the capturer, sources, texture helper and factory, and
        // finally the view. The first exception is printed and the releases after it are skipped.
        // The fields keep their references afterwards.
        try {
            AudioTrack audioTrack = this.localAudioTrack;
            if (audioTrack != null) {
                audioTrack.dispose();
            }
            VideoTrack videoTrack = this.localVideoTrack;
            if (videoTrack != null) {
                videoTrack.dispose();
            }
            this.videoCapturer.dispose();
            getLocalVideoSource().dispose();
            AudioSource audioSource = this.localAudioSource;
            if (audioSource != null) {
                audioSource.dispose();
            }
            SurfaceTextureHelper surfaceTextureHelper2 = this.surfaceTextureHelper;
            if (surfaceTextureHelper2 != null) {
                surfaceTextureHelper2.dispose();
            }
            getMPeerConnectionFactory().dispose();
            this.localSurfaceView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleAudio(boolean enableAudio) {
        // Only changes whether the audio track is in the stream. The track stays enabled and its
        // source keeps running.
        if (enableAudio) {
            MediaStream mediaStream = this.localStream;
            if (mediaStream != null) {
                mediaStream.addTrack(this.localAudioTrack);
                return;
            }
            return;
        }
        MediaStream mediaStream2 = this.localStream;
        if (mediaStream2 != null) {
            mediaStream2.removeTrack(this.localAudioTrack);
        }
    }

    public final void toggleVideo(boolean stopVideo) {
        try {
            // true stops only the camera. false rebuilds both audio and video through
            // startLocalStreaming, replacing the stream. Exceptions are printed, not thrown.
            if (stopVideo) {
                stopCapturingCamera();
            } else {
                startLocalStreaming();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

  @NotNull
  public final Context getMContext() {
    return this.mContext;
  }

  public final void setMContext(@NotNull Context context) {
    Intrinsics.checkNotNullParameter(context, "<set-?>");
    this.mContext = context;
  }

    public final void switchCamera() {
        // Moves the capturer to the next camera. The null handler means no completion or error is
        // reported.
        this.videoCapturer.switchCamera(null);
    }


}
