package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

/**
 * Stand-in for the camera controller of the BP monitor's camera measurement engine (it opens the
 * back camera with the torch on and feeds preview frames of the finger to the measurement
 * helper). No camera runs here: a started controller only tells the screen, through its handler,
 * that no finger is placed (message 7), and feeds nothing to the helper.
 */
public class CameraController {
    private static final int MESSAGE_FINGER_NOT_PLACED = 7;

    private final Context context;
    private final TextureView cameraTexture;
    private final Handler handler;
    private boolean started;

    public CameraController(Context context, TextureView cameraTexture, Handler handler) {
        this.context = context;
        this.cameraTexture = cameraTexture;
        this.handler = handler;
    }

    public void start(TextureView previewTexture, BpMeasurementHelper helper) {
        if (started) {
            return;
        }
        started = true;
        handler.obtainMessage(MESSAGE_FINGER_NOT_PLACED, "no camera").sendToTarget();
    }

    public void stop() {
        started = false;
    }
}
