package unnamed;

import android.location.Location;

/**
 * Receives the location LocationTracker found.
 */
public interface LocationResultCallback {
    void onLocationResult(Location location);
}
