package unnamed;

import android.location.Location;

/**
 * A component that tracks the location with LocationTracker and handles each fix in
 * onLocationChanged.
 */
public interface LocationCallback extends LocationResultCallback {
    void onLocationChanged(Location location);

    @Override
    default void onLocationResult(Location location) {
        onLocationChanged(location);
    }
}
