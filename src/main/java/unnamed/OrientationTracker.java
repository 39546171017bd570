/*
 * Reports changes of display rotation to a listener. start drops any earlier tracking, registers
 * an OrientationEventListener at the normal sensor rate, and records the current rotation as the
 * baseline. Each sensor event reads the default display's rotation and calls the listener only
 * when it differs from the stored value. stop disables the sensor listener and clears the fields
 * that events read.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public class OrientationTracker {
    public int rotation;
    public WindowManager windowManager;
    public OrientationEventListener orientationListener;
    public RotationListener callback;

    public void start(Context appContext, RotationListener listener) {
        // Stopping first means a second start call does not leave the earlier sensor listener
        // enabled.
        stop();

        // Uses the application context, so the tracker does not hold on to the context passed in.
        Context context = appContext.getApplicationContext();
        callback = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int i = SensorManager.SENSOR_DELAY_NORMAL;

        orientationListener = new OrientationEventListener(context, i) {
            @Override
            public void onOrientationChanged(int orientation) {
                WindowManager windowManager = OrientationTracker.this.windowManager;
                RotationListener callback = OrientationTracker.this.callback;

                // Fields are read at event time, so events that arrive after stop cleared them are
                // ignored.
                if (OrientationTracker.this.windowManager == null || callback == null) {
                    return;
                }

                int r = windowManager.getDefaultDisplay().getRotation();

                if (r != rotation) {
                    rotation = r;
                    callback.onRotationChanged(r);
                }
            }
        };
        orientationListener.enable();
        // The baseline is stored without calling the listener, so only later changes are reported.
        rotation = windowManager.getDefaultDisplay().getRotation();
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
        windowManager = null;
        callback = null;
    }
}
