/*
 * Obtains device location through the Fused Location Provider and reports latitude and longitude
 * to a LocationResultListener. start stores the listener, rebuilds the request and creates the
 * client, and a successful availability check calls onLocationAvailability, which runs a
 * location-settings check. When that check succeeds, requestUpdates registers this object as the
 * callback, and each onLocationResult forwards the last location. A settings failure with status
 * code 6 is passed to the listener as onResolutionRequired. Separate helpers query Geocoder, read
 * fields from the first returned address, and check GPS, the location setting and Play services.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.hh.healthhub.HealthHubApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.common.api.ResolvableApiException;

public class LocationHelper extends LocationCallback {
    /**
     * The entry point to the Fused Location Provider.
     */
    public static FusedLocationProviderClient fusedClient;
    /**
     * Receives locations and resolution requests; when it is null, both are dropped.
     */
    public LocationResultListener listener;
    /**
     * Replaced on every createLocationRequest call, so the constructor and start each install a
     * fresh request.
     */
    public LocationRequest locationRequest;


    public LocationHelper() {
        createLocationRequest();
    }


    private void handleResolutionError(Exception e) {
        // Failures that are not a ResolvableApiException are dropped. Only status code 6 reaches the listener; other
        // codes are dropped, and exceptions from the listener are swallowed.
        if (!(e instanceof ResolvableApiException)) {
            return;
        }
        Status status = ((ResolvableApiException) e).getStatus();
        if (status.getStatusCode() == 6) {
            try {
                LocationResultListener listener = this.listener;
                if (listener != null) {
                    listener.onResolutionRequired(status);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Creates a location client and checks the location availability.
     */
    /** Whether the device's location setting is on. */
    public boolean isEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled.
        return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * fusedClient is static, so each call replaces the client shared by every LocationHelper. The
     * availability task's completion, whether success or failure, goes to onSettingsResult.
     */
    public final synchronized void startLocationClient(Context context) {
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        fusedClient.getLocationAvailability().addOnCompleteListener(task -> onSettingsResult(task));
    }


    public final void requestLocationSettings() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Only the field's request goes in. The local declared two lines below shadows the field
        // name but holds the built settings request.
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(false);
        LocationSettingsRequest locationRequest = builder.build();
        // Begin by checking if the device has the necessary location settings.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(HealthHubApplication.getAppContext()).checkLocationSettings(locationRequest);
        // Success leads to requestUpdates; failure goes to handleResolutionError, which reports
        // only resolvable failures.
        task.addOnSuccessListener((OnSuccessListener<LocationSettingsResponse>) response -> onSettingsSuccess(response));
        task.addOnFailureListener(e -> handleResolutionError(e));
    }

    public final void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Both intervals are 10000 ms, so updates are requested about every 10 seconds and not
        // delivered faster than that.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(100);
    }

    public Address firstAddress(List<Address> addressList) {

        Address address = null;

        // A null or empty list gives null.
        if (addressList != null && !addressList.isEmpty()) {
            address = addressList.get(0);

        }
        return address;
    }

    public List<Address> getAddressList(Context context, double lat, double longitude) {
        // Asks for at most one result in English. An IOException is logged and yields null, which
        // the getters below treat like an empty list.
        Geocoder coder = new Geocoder(context, Locale.ENGLISH);
        List<Address> address = null;

        try {
            // May throw an IOException
            address = coder.getFromLocation(lat, longitude, 1);
        } catch (IOException ex) {
            Logger3.log("IO EXception hereg etAddressList >>> " + ex);
        }
        return address;
    }


    /**
     * Like the other getters ending in 2, reads only the first address and returns null for a null
     * or empty list; the field itself may also be null.
     */
    public String getLocality2(List<Address> addressList) {

        String locality = null;

        if (addressList != null && !addressList.isEmpty()) {
            locality = addressList.get(0).getLocality();

        }
        return locality;
    }

    public String getCountryName2(List<Address> addressList) {

        String countryName = null;

        if (addressList != null && !addressList.isEmpty()) {
            countryName = addressList.get(0).getCountryName();

        }

        return countryName;
    }

    public String getPostalCode2(List<Address> addressList) {
        String postalCode = null;
        if (addressList != null && !addressList.isEmpty()) {
            postalCode = addressList.get(0).getPostalCode();

        }

        return postalCode;
    }

    public String getAdminArea2(List<Address> addressList) {
        String adminArea = null;

        if (addressList != null && !addressList.isEmpty()) {
            adminArea = addressList.get(0).getAdminArea();

        }

        return adminArea;
    }

    public String getSubLocality2(List<Address> addressList) {
        String pALAYA = null;

        if (addressList != null && !addressList.isEmpty()) {
            pALAYA = addressList.get(0).getSubLocality();

        }
        return pALAYA;
    }

    public boolean isPlayServicesAvailable(Context context) {
        // True only when the availability result is 0, ConnectionResult.SUCCESS.
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Also invoked by the fused client while this callback is registered, which starts another
     * settings check and, on success, another requestUpdates call for the same callback.
     */
    @Override
    public void onLocationAvailability(@NotNull LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
        requestLocationSettings();
    }

    /**
     * Response to {@link #requestLocationSettings()}
     */
    public final void requestUpdates() {
        // Needs fusedClient set by startLocationClient first; the null Looper argument is passed
        // as given.
        fusedClient.requestLocationUpdates(locationRequest, this, null);
    }


    @Override
    public void onLocationResult(@NotNull LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        dispatchLocation(location);
    }

    /**
     * Checks only the GPS provider; returns false when there is no LocationManager or the query
     * throws.
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        if (locationManager != null) {
            gpsEnabled = isProviderEnabled(locationManager);
        }
        return gpsEnabled;
    }


    public void dispatchLocation(@NotNull Location location) {
        // Copied to a local so a clearListener call between the null check and the call cannot
        // null it out.
        final LocationResultListener listener = this.listener;
        if (listener != null) {
            listener.onLocationReceived(location.getLatitude(), location.getLongitude());
        }
    }


    public final boolean isProviderEnabled(LocationManager locationManager) {
        boolean gpsEnabled = false;
        // Any exception from the query yields false.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }
        return gpsEnabled;
    }

    /**
     * The listener is set before the client starts, so it is in place when results arrive from the
     * chain.
     */
    public void start(Context context, LocationResultListener listener) {
        this.listener = listener;
        createLocationRequest();
        startLocationClient(context);
    }

    /**
     * Does nothing before the first start. It removes this callback's updates but keeps the
     * listener, which clearListener drops separately.
     */
    public void stop() {
        if (fusedClient != null) {
            fusedClient.removeLocationUpdates(LocationHelper.this);
        }
    }

    private void onSettingsResult(Task<LocationAvailability> task) {
        // A failed availability task ends the chain silently, so no settings check or updates
        // follow.
        if (!task.isSuccessful()) {
            return;
        }
        onLocationAvailability((LocationAvailability) task.getResult());
    }

    /**
     * The response content is not inspected; success alone starts updates.
     */
    private void onSettingsSuccess(LocationSettingsResponse locationSettingsResponse) {
        requestUpdates();
    }

    public void clearListener() {
        listener = null;
    }
}
