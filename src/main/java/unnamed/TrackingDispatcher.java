package unnamed;

import android.util.Log;

/** Where the design-system widgets send the user actions they track: written to the log. */
public final class TrackingDispatcher {
    public static final TrackingDispatcher shared = new TrackingDispatcher();

    public static TrackingDispatcher getInstance() {
        return shared;
    }

    public TrackingDispatcher getDispatcher() {
        return this;
    }

    public void dispatch(TrackingEvent event) {
        Log.d("Tracking", event.getAction() + " " + event.getName() + " " + event.getPayload());
    }
}
