// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.VirtualBackgroundSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** One engine per process, as in the real SDK; methods return 0 for success, negative on misuse. */
public class RtcEngine {
    private static RtcEngine instance;
    private static String libPath;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean localVideoEnabled = true;
    private boolean videoEnabled;
    private boolean previewing;
    private boolean speakerphone;
    private boolean frontCamera = true;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoCanvas localCanvas;
    private VideoEncoderConfiguration encoderConfiguration;
    private int playbackVolume = 100;
    private int mixingVolume = 100;
    private long joinedAt;

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context; this.appId = appId; this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        instance = new RtcEngine(context, appId, handler);
        return instance;
    }

    public static synchronized void destroy() { instance = null; }

    /** Agora's network: a remote user, or a remote screen-share stream, has joined this engine's channel. */
    public static synchronized void remoteUserJoined(int uid) {
        if (instance != null && instance.channel != null) instance.handler.onUserJoined(uid, 0);
    }
    /** The camera the engine captures from: the front one, where a call starts, until switched. */
    public static synchronized boolean capturingFrontCamera() { return instance == null || instance.frontCamera; }
    public static String getSdkVersion() { return "3.4.0-stand-in"; }
    public static void setAgoraLibPath(String path) { libPath = path; }
    public static String getAgoraLibPath() { return libPath; }
    public static TextureView CreateTextureView(Context context) { return new TextureView(context); }
    public static SurfaceView CreateRendererView(Context context) { return new SurfaceView(context); }

    /**
     * This setter and the others that only return 0 (volume indication, dual stream, fallbacks,
     * audio profile, virtual background, user priority, stream type) change nothing in this stub,
     * and it never fires any volume, network, stats or error callback.
     */
    public int setChannelProfile(int profile) { return 0; }
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean speaker) { speakerphone = speaker; return 0; }
    public int setEnableSpeakerphone(boolean speaker) { speakerphone = speaker; return 0; }
    public boolean isSpeakerphoneEnabled() { return speakerphone; }
    public int enableVideo() { videoEnabled = true; return 0; }
    public int enableDualStreamMode(boolean enabled) { return 0; }
    public int setLocalPublishFallbackOption(int option) { return 0; }
    public int setRemoteSubscribeFallbackOption(int option) { return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { encoderConfiguration = config; return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int setClientRole(int role) { clientRole = role; return 0; }
    public int setClientRole(int role, ClientRoleOptions options) { clientRole = role; return 0; }
    public int getClientRole() { return clientRole; }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        // Given uid 0, the real SDK has one assigned; here it comes from the low 31 bits of
        // System.nanoTime(), so it is never negative, though it can be 0.
        uid = optionalUid != 0 ? optionalUid : (int) (System.nanoTime() & 0x7fffffff);
        joinedAt = System.currentTimeMillis();
        // The real engine reports the join later on its own thread; this stub calls
        // onJoinChannelSuccess synchronously, before joinChannel returns, with an elapsed time of
        // 0.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
        channel = null;
        // onLeaveChannel also fires synchronously here, and its stats carry only totalDuration, in
        // whole seconds since the join (2500 ms gives 2); every other field stays 0.
        handler.onLeaveChannel(stats);
        return 0;
    }

    public String getChannel() { return channel; }
    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return 0; }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return 0; }
    public int enableLocalVideo(boolean enabled) { localVideoEnabled = enabled; return 0; }
    public boolean isLocalAudioMuted() { return localAudioMuted; }
    public boolean isLocalVideoMuted() { return localVideoMuted; }
    public int startPreview() { if (!videoEnabled) return -7; previewing = true; return 0; }
    public int stopPreview() { previewing = false; return 0; }
    public boolean isPreviewing() { return previewing; }
    public int adjustPlaybackSignalVolume(int volume) { playbackVolume = volume; return 0; }
    public int adjustAudioMixingVolume(int volume) { mixingVolume = volume; return 0; }
    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource source) { return 0; }
    public int setupLocalVideo(VideoCanvas canvas) { localCanvas = canvas; return 0; }
    /**
     * The canvas is only stored by its uid, and a later canvas for the same uid replaces it;
     * unlike the real SDK, nothing is drawn into its view.
     */
    public int setupRemoteVideo(VideoCanvas canvas) { remoteCanvases.put(canvas.uid, canvas); return 0; }
    public int setRemoteUserPriority(int uid, int priority) { return 0; }
    public int setRemoteVideoStreamType(int uid, int streamType) { return 0; }
    public int muteRemoteAudioStream(int uid, boolean muted) { if (muted) mutedRemoteAudio.add(uid); else mutedRemoteAudio.remove(uid); return 0; }
    public int muteRemoteVideoStream(int uid, boolean muted) { if (muted) mutedRemoteVideo.add(uid); else mutedRemoteVideo.remove(uid); return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { allRemoteAudioMuted = muted; return 0; }
    public int muteAllRemoteVideoStreams(boolean muted) { allRemoteVideoMuted = muted; return 0; }
    public int switchCamera() { frontCamera = !frontCamera; return 0; }
    /** No screen can be captured here: the capture is refused (-1) while not in a channel. */
    public int startScreenCapture(ScreenCaptureParameters parameters) { return channel == null ? -1 : 0; }
}
