package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Receives LocationHelper's results: a location fix, or a settings problem the user can resolve.
 */
public interface LocationResultListener {
    void onLocationReceived(double latitude, double longitude);

    void onResolutionRequired(Status status);
}
