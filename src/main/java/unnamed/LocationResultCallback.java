package unnamed;

import android.location.Location;

/**
 * Receives the location {@link LocationTracker} picks at the end of its collection window.
 */
public interface LocationResultCallback {
    void onLocationResult(Location location);
}
