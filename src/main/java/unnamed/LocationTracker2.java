/*
 * Drives one chain of fused-location calls for a listener. start stores the listener and rebuilds
 * the request, then initClient fetches location availability. A successful result passes through
 * onLocationAvailability to a settings check: success registers this object for updates, and a
 * resolvable failure is handed to the listener. Each fix reaches the listener through
 * onLocationResult and notifyLocation, and stop unregisters. The client sits in a static field, so
 * all instances share the one most recently created by initClient.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hh.healthhub.HealthHubApplication;

import org.jetbrains.annotations.NotNull;

public class LocationTracker2 extends LocationCallback {

    /**
     * Stays null until initClient runs, so requestLocationUpdates must not be called before
     * initClient.
     */
    public static FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public LocationTrackerListener listener;

    public LocationTracker2() {
        createLocationRequest();
    }

    /**
     * Only a RESOLUTION_REQUIRED status reaches the listener; other status codes are dropped, as
     * are any exceptions the listener throws.
     */
    private void handleResolutionException(Exception e) {
        // Failures that cannot be resolved by the user carry no resolution
        if (!(e instanceof ResolvableApiException)) {
            return;
        }
        ResolvableApiException rae = (ResolvableApiException) e;
        Status status = rae.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    if (listener != null) {
                        listener.onResolutionRequired(status);
                    }
                } catch (Exception error) {
                }
                break;
        }
    }

    public final synchronized void initClient(final Context context) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Completion fires on both success and failure; handleSettingsResult discards failed
        // tasks.
        fusedLocationClient.getLocationAvailability().addOnCompleteListener(new OnCompleteListener<LocationAvailability>() {
            @Override
            public void onComplete(Task<LocationAvailability> ts) {
                handleSettingsResult(ts);
            }
        });
    }

    public final void checkLocationSettings(){
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(false);

        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Uses the application instance rather than the context passed to start.
        SettingsClient client = LocationServices.getSettingsClient(HealthHubApplication.getInstance());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(locationSettingsRequest);
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse response) {

                onSettingsResponse(response);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                handleResolutionException(e);
            }
        });
    }


    /**
     * Asks for high-accuracy fixes every 10000 ms, and the equal fastest interval caps delivery at
     * that same rate.
     */
    public final void createLocationRequest() {
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * A null last location or a missing listener drops the fix; otherwise the listener gets the
     * Location together with its latitude and longitude.
     */
    public void notifyLocation(Location location) {
        if (location != null && listener != null) {
            listener.onLocation(location, location.getLatitude(), location.getLongitude());

        }
    }

    public void requestLocationUpdates() {
        // Registers this object as the callback, so its onLocationResult and
        // onLocationAvailability overrides receive the updates.
        fusedLocationClient.requestLocationUpdates(locationRequest, this, null /* Looper */);
    }

    public void start(final Context context, LocationTrackerListener listener) {
        this.listener = listener;
        createLocationRequest();
        initClient(context);
    }

    public void stop() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(this);
        }
    }

    @Override
    public void onLocationAvailability(@NotNull LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);

        checkLocationSettings();
    }

    @Override
    public void onLocationResult(@NotNull LocationResult aLocationResult) {
        super.onLocationResult(aLocationResult);

        Location location = aLocationResult.getLastLocation();
        notifyLocation(location);
    }

    private void handleSettingsResult(Task<LocationAvailability> ts) {
        if (!ts.isSuccessful()) {
            return;
        }
        // Passes the cast result into the callback override, so the first availability report
        // follows the same settings path as later ones.
        onLocationAvailability((LocationAvailability) ts.getResult());
    }

    private void onSettingsResponse(LocationSettingsResponse locationSettingsResponse) {
        // The response contents are ignored; any successful settings check leads straight to
        // registration.
        requestLocationUpdates();
    }

}
