// Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x API), whose native engine cannot run on a JVM:
// keeps the engine's state and answers join/leave through the event handler so the project's code runs.
package io.agora.rtc.video;

public class VirtualBackgroundSource {
    public static final int BACKGROUND_COLOR = 1;
    public static final int BACKGROUND_IMG = 2;
    public static final int BACKGROUND_BLUR = 3;
    public int backgroundSourceType = BACKGROUND_COLOR;
    public int color = 0xFFFFFF;
    public String source = null;
    public int blur_degree = 3;
}
