/*
 * Collects location fixes from GPS, the network provider and a fused helper over a ten-second
 * window, then reports one of them to a callback. startTracking checks permissions, registers the
 * listeners, clears both maps and starts a LocationTimer. It then runs Looper.loop(), blocking its
 * thread until the timer's onFinish quits that looper. Listeners keep the latest fix per source in
 * locationsByProvider. onFinish picks a recent GPS fix, else a recent fused fix, else a recent
 * network fix, else the newest fix of any age, and always removes the listeners.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LocationTracker {

    private static LocationTracker instance = new LocationTracker();

    /**
     * Fixes keyed by their timestamp, rebuilt from locationsByProvider when the window ends; two
     * fixes with the same timestamp keep only one entry.
     */
    private final HashMap<Long, Location> locationsByTime = new HashMap<>();

    /**
     * Latest fix per source key: the provider name the Location reports, or FUSED_LOCATION_KEY for
     * the fused helper. Each new fix replaces the earlier one from the same source.
     */
    private final HashMap<String, Location> locationsByProvider = new HashMap<>();

    private ProviderListener  networkListener;
    private ProviderListener  gpsListener;
    private FusedLocationListener  fusedListener;
    private LocationManager locationManager;

    /**
     * Receives the chosen fix, or null when no source reported anything in the window.
     */
    private LocationResultCallback callback;

    private FusedLocationHelper  fusedClient;

    public static LocationTracker getInstance() {
        if( instance == null ) {
            instance = new LocationTracker();
        }

        return instance;
    }

    private void addToMap( String providerName, Location location ) {
        if( locationsByProvider != null ) {
            DebugLogger.log("addToMap  >>> " + providerName );
            locationsByProvider.put(providerName, location);
        }
    }

    /**
     * Returns false without registering anything when neither fine nor coarse permission is
     * granted. Otherwise it blocks in Looper.loop() until onFinish quits the looper, then returns
     * true; Looper.loop() requires the calling thread to have a prepared Looper.
     */
    public boolean startTracking(Context context, LocationResultCallback listener) {
        this.callback = listener;
        int fineLocationPermission = PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = PermissionUtils.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED && coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            DebugLogger.log("Location permission not granted");
            return false;
        }

        networkListener = new ProviderListener(context);
        gpsListener = new ProviderListener(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // GPS needs fine permission, so when only coarse permission is granted, just the network
        // and fused sources run.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
        }

        fusedListener = new FusedLocationListener(context);
        fusedClient = new FusedLocationHelper();


        fusedClient.start(context, fusedListener);

        // A minimum time and distance of zero ask for every update the provider produces.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

        // Emptied so that fixes from an earlier run on this shared instance cannot be chosen.
        locationsByTime.clear();
        locationsByProvider.clear();

        // A ten-second window ticking once a second; onFinish then picks the result.
        LocationTimer timer = new LocationTimer(context, 10 * 1000, 1000);
        timer.start();
        // Dispatches listener and timer callbacks on this thread until onFinish calls quit.
        Looper.loop();
        return true;
    }

    public boolean isRecent( long timestamp ) {
        // checks whether the timestamp of the location is within the last 10 minutes
        Calendar lastTenMins = Calendar.getInstance();

        // The cutoff is inclusive. E.g. at 12:30, a fix stamped 12:21 passes and one stamped 12:19
        // fails.
        lastTenMins.add( Calendar.MINUTE, -10 );

        return timestamp >=  lastTenMins.getTimeInMillis();
    }

    private void logLocations( Map<Long, Location> newLocations ) {



        if(newLocations != null && !newLocations.isEmpty()) {
            for( Long key : newLocations.keySet() ) {
                Location location = newLocations.get( key);
                DebugLogger.log("TIme is >> next  " + key + " " + location.getProvider() );
            }
        }
    }

    /**
     * With no callback set, the result is dropped.
     */
    private void notifyCallback(Location location) {
        if( callback != null ) {
            callback.onLocationResult(location);
        }
    }

    /**
     * Releases only what startTracking created, so on a tracker that never passed the permission
     * check this does nothing.
     */
    private void removeListeners() {
        if( locationManager != null ) {
            if(gpsListener != null) {
                locationManager.removeUpdates(gpsListener);
            }
            if( networkListener != null )
                locationManager.removeUpdates(networkListener);
        }

        if( fusedClient != null ) {
            fusedClient.stop();
        }
    }

    private class ProviderListener implements LocationListener {

        private final Context context;

        ProviderListener( Context context ) {
            this.context = context;
        }

        @Override
        public void onLocationChanged(Location location) {
            if( location != null ) {
                String provider = location.getProvider();
                // Keys by the fix's own provider name, so GPS and network fixes land in separate
                // slots even though both listeners share this class.
                LocationTracker.this.addToMap(provider, location);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }

    class LocationTimer extends CountDownTimer {

        private final Context context;

        /**
         * @param millisInFuture    time in milliseconds until {@link #onFinish()} is called
         * @param countDownInterval interval in milliseconds between {@link #onTick(long)} calls
         */
        LocationTimer(Context context, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.context = context;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLogger.log("" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            try {
                if( locationsByProvider != null && !locationsByProvider.isEmpty() ) {
                    locationsByTime.clear();
                    for (Map.Entry<String, Location> entry : locationsByProvider.entrySet()) {
                        Location location = entry.getValue();
                        // Fixes from different sources that share a timestamp collapse into one
                        // entry here.
                        locationsByTime.put(location.getTime(), location);
                    }

                    // The TreeMap orders the fixes by ascending timestamp.
                    Map<Long, Location> newLocations = new TreeMap<>(locationsByTime);
                    logLocations(newLocations);

                    // Priority runs GPS, then fused, then network, and each is used only if its
                    // time passes isRecent.
                    if (locationsByProvider.containsKey(LocationManager.GPS_PROVIDER)) {
                        Location gpsLocation = locationsByProvider.get(LocationManager.GPS_PROVIDER);
                        if (gpsLocation != null && isRecent(gpsLocation.getTime())) {
                            notifyCallback(gpsLocation);
                            return;
                        }
                    }
                    if (locationsByProvider.containsKey(FUSED_LOCATION_KEY)) {
                        Location fusedLocation = locationsByProvider.get(FUSED_LOCATION_KEY);
                        if (fusedLocation != null && isRecent(fusedLocation.getTime())) {
                            notifyCallback(fusedLocation);
                            return;
                        }
                    }
                    if (locationsByProvider.containsKey(LocationManager.NETWORK_PROVIDER)) {
                        Location networkLocation = locationsByProvider.get(LocationManager.NETWORK_PROVIDER);
                        if (networkLocation != null && isRecent(networkLocation.getTime())) {
                            notifyCallback(networkLocation);
                            return;
                        }
                    }
                    // When no source is recent, the loop leaves oldestTime at the last key of the
                    // ascending TreeMap, which is the newest fix; e.g. timestamps 100 and 200
                    // yield the fix stamped 200.
                    if (!newLocations.isEmpty()) {
                        long oldestTime = -1L;
                        for (long timestamp : newLocations.keySet()) {
                            oldestTime = timestamp;
                        }
                        if (oldestTime != -1L) {
                            Location oldestLocation = newLocations.get(oldestTime);
                            notifyCallback(oldestLocation);
                        }
                    }
                } else {
                    // Null tells the callback that no source reported during the window.
                    notifyCallback(null);
                }
            }finally {
                // Runs on every path, including the early returns, so the listeners are removed
                // and the looper is quit, which lets startTracking return.
                removeListeners();
                Looper.myLooper().quit();
            }
        }
    }

    private static final String FUSED_LOCATION_KEY = "FUSED_LOCATION_KEY";

    private class FusedLocationListener implements FusedLocationUpdateListener {

        private final Context context;

        FusedLocationListener( Context context ) {
            this.context = context;
        }

        @Override
        public void onLocationUpdate(Location location, double latitude, double longitude) {

            if( location != null ) {
                // Fused fixes are filed under FUSED_LOCATION_KEY rather than their own provider
                // name, which keeps them apart from the GPS and network slots.
                LocationTracker.this.addToMap(FUSED_LOCATION_KEY, location);
            }
        }

        @Override
        public void onStatusUpdate(Status status) {

        }
    }
}
