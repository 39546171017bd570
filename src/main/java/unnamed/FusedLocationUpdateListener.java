package unnamed;

import android.location.Location;
import com.google.android.gms.common.api.Status;

/**
 * Receives the fixes of a {@link FusedLocationHelper} and the status when updates cannot start.
 */
public interface FusedLocationUpdateListener {
    void onLocationUpdate(Location location, double latitude, double longitude);

    void onStatusUpdate(Status status);
}
