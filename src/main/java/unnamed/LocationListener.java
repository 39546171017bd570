package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A screen that asks LocationHelper for the location. A fix is passed to onLocationChanged and
 * onLocationFound, a resolvable settings problem to onSettingsResult; screens override the ones
 * they handle.
 */
public interface LocationListener extends LocationResultListener {

    default void onLocationChanged(double latitude, double longitude) {
    }

    default void onLocationFound(double latitude, double longitude) {
    }

    default void onSettingsResult(Status status) {
    }

    @Override
    default void onLocationReceived(double latitude, double longitude) {
        onLocationChanged(latitude, longitude);
        onLocationFound(latitude, longitude);
    }

    @Override
    default void onResolutionRequired(Status status) {
        onSettingsResult(status);
    }
}
