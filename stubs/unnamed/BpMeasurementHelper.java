package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

/**
 * Stand-in for the camera heart-rate / blood-pressure measurement helper (the engine that reads
 * the finger's colour from camera frames and posts progress, SBP/DBP and BPM to the screen's
 * handler). No frames reach it here, so it never detects a finger and posts no measurement; it
 * only keeps the preview surface it is given until released.
 */
public class BpMeasurementHelper {
    private final Context context;
    private final Handler handler;
    private Surface previewSurface;

    public BpMeasurementHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setPreviewSurface(Surface surface) {
        this.previewSurface = surface;
    }

    public void release() {
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }
}
