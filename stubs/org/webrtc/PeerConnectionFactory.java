// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {
    private static boolean initialized;

    public static class InitializationOptions {
        final android.content.Context applicationContext;
        final String fieldTrials;
        final boolean enableInternalTracer;
        InitializationOptions(android.content.Context c, String fieldTrials, boolean tracer) { this.applicationContext = c; this.fieldTrials = fieldTrials; this.enableInternalTracer = tracer; }
        public static Builder builder(android.content.Context applicationContext) { return new Builder(applicationContext); }
        public static class Builder {
            private final android.content.Context context;
            private String fieldTrials = "";
            private boolean tracer;
            Builder(android.content.Context context) { this.context = context; }
            public Builder setFieldTrials(String fieldTrials) { this.fieldTrials = fieldTrials; return this; }
            public Builder setEnableInternalTracer(boolean enable) { this.tracer = enable; return this; }
            /**
             * The library name is ignored.
             */
            public Builder setNativeLibraryName(String name) { return this; }
            public InitializationOptions createInitializationOptions() { return new InitializationOptions(context, fieldTrials, tracer); }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        private Options options;
        private VideoEncoderFactory encoderFactory;
        private VideoDecoderFactory decoderFactory;
        public Builder setOptions(Options options) { this.options = options; return this; }
        public Builder setVideoEncoderFactory(VideoEncoderFactory f) { this.encoderFactory = f; return this; }
        public Builder setVideoDecoderFactory(VideoDecoderFactory f) { this.decoderFactory = f; return this; }
        /**
         * The audio device module is dropped.
         */
        public Builder setAudioDeviceModule(Object audioDeviceModule) { return this; }
        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            return new PeerConnectionFactory(options);
        }
    }

    private final Options options;
    private boolean disposed;
    private PeerConnectionFactory(Options options) { this.options = options; }

    /**
     * Only sets a flag: the options, field trials and tracer setting are ignored and no native
     * library is loaded, unlike the real SDK.
     */
    public static void initialize(InitializationOptions options) { initialized = true; }
    public static Builder builder() { return new Builder(); }

    private void checkAlive() { if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed."); }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        checkAlive();
        return new PeerConnection(iceServers, observer);
    }
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
        return createPeerConnection(config.iceServers, observer);
    }
    public MediaStream createLocalMediaStream(String label) { checkAlive(); return new MediaStream(label); }
    public VideoSource createVideoSource(boolean isScreencast) { checkAlive(); return new VideoSource(isScreencast); }
    public AudioSource createAudioSource(MediaConstraints constraints) { checkAlive(); return new AudioSource(); }
    /**
     * The source is ignored, so the track is not tied to it as it is in the real SDK.
     */
    public VideoTrack createVideoTrack(String id, VideoSource source) { checkAlive(); return new VideoTrack(id); }
    public AudioTrack createAudioTrack(String id, AudioSource source) { checkAlive(); return new AudioTrack(id); }
    public void dispose() { disposed = true; }
}
