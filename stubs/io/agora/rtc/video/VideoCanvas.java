// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public View view;
    public int renderMode;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view) { this(view, RENDER_MODE_HIDDEN, 0); }
    public VideoCanvas(View view, int renderMode, int uid) { this(view, renderMode, uid, 0); }
    public VideoCanvas(View view, int renderMode, int uid, int mirrorMode) {
        this.view = view; this.renderMode = renderMode; this.uid = uid; this.mirrorMode = mirrorMode;
    }
}
