package unnamed;

import android.location.Location;

/**
 * A {@link LocationResultCallback} whose implementers (the SOS action service) take the location
 * in {@link #onLocationChanged}.
 */
public interface LocationCallback extends LocationResultCallback {
    void onLocationChanged(Location location);

    @Override
    default void onLocationResult(Location location) {
        onLocationChanged(location);
    }
}
