// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

public interface EglBase {
    interface Context { long getNativeEglContext(); }
    Context getEglBaseContext();
    void release();
    static EglBase create() {
        final Context context = () -> 0L;
        return new EglBase() {
            @Override public Context getEglBaseContext() { return context; }
            @Override public void release() { }
        };
    }
}
