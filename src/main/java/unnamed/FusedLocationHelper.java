package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Location updates from the fused location provider, delivered on the looper of the thread that
 * calls {@link #start} (the same request settings as {@link LocationHelper}: every 10 s, high
 * accuracy).
 */
public class FusedLocationHelper extends LocationCallback {
    private FusedLocationProviderClient client;
    private FusedLocationUpdateListener listener;

    public void start(Context context, FusedLocationUpdateListener listener) {
        this.listener = listener;
        client = LocationServices.getFusedLocationProviderClient(context);
        LocationRequest request = LocationRequest.create();
        request.setInterval(10000L);
        request.setFastestInterval(10000L);
        request.setPriority(100);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        try {
            client.requestLocationUpdates(request, this, looper);
        } catch (SecurityException e) {
            // Without location permission no update starts; the listener gets the error status.
            if (listener != null) {
                listener.onStatusUpdate(new Status(CommonStatusCodes.ERROR, e.getMessage()));
            }
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location location = locationResult.getLastLocation();
        if (listener != null && location != null) {
            listener.onLocationUpdate(location, location.getLatitude(), location.getLongitude());
        }
    }

    public void stop() {
        if (client != null) {
            client.removeLocationUpdates(this);
        }
    }
}
