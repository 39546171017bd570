// Stand-in for the WebRTC Android SDK (org.webrtc), whose native engine cannot run on a JVM: plain
// objects that keep state and answer callbacks so the project's code runs.
package org.webrtc;

/** One EglBase shared by every renderer and codec factory of the process. */
public final class EglBaseProvider {
    private static EglBaseProvider instance;
    private final EglBase eglBase = EglBase.create();
    private EglBaseProvider() { }
    public static synchronized EglBaseProvider getInstance() {
        if (instance == null) instance = new EglBaseProvider();
        return instance;
    }
    public EglBase getEglBase() { return eglBase; }
    public EglBase.Context getEglBaseContext() { return eglBase.getEglBaseContext(); }
}
