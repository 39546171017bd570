package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

/**
 * A singleton that decides whether it is currently night, based on the
 * device's last known location and a cached result.
 */
public class NightModeDetector {

    public final Context context;
    public final LocationManager locationManager;

    public final NightCache cache = new NightCache();

    /**
     * validUntil is in epoch millis and starts at 0, so the first isNight call always recomputes.
     */
    public static class NightCache {
        public boolean isNight;
        public long validUntil;
    }

    /**
     * Returns the single instance of this class, creating it on first use.
     * @param context Any context; its application context is kept.
     * @return The single instance of NightModeDetector.
     */
    public static NightModeDetector getInstance(Context context) {
        if (instance == null) {
            // Use app context to prevent leaking activity context.
            Context appContext = context.getApplicationContext();
            instance = new NightModeDetector(appContext, (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE));
        }
        return instance;
    }

    // Singleton instance
    public static NightModeDetector instance;

    public NightModeDetector(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Gets the most recent last known location from the providers whose
     * permission has been granted.
     *
     * @return The best available Location, or null if none is available.
     */
    @SuppressLint("MissingPermission")
    public final Location getBestLastLocation() {
        // Check permissions before calling provider-specific APIs
        Location networkLocation = null;
        Location gpsLocation = null;

        // Each provider is read only with its own permission, coarse for network and fine for GPS.
        // A denied one just stays null.
        if (PermissionUtils.b(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            networkLocation = getProviderLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (PermissionUtils.b(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gpsLocation = getProviderLocation(LocationManager.GPS_PROVIDER);
        }


        // Determine the best location based on time
        if (gpsLocation != null && networkLocation != null) {
            // The newer fix wins; equal times go to the network fix.
            return gpsLocation.getTime() > networkLocation.getTime() ? gpsLocation : networkLocation;
        }

        return gpsLocation != null ? gpsLocation : networkLocation;
    }

    /**
     * Safely gets a location from a specific provider.
     * @param provider The name of the location provider.
     * @return A Location object, or null if it cannot be retrieved.
     */
    public final Location getProviderLocation(String provider) {
        // Any exception yields null, the same as a disabled provider.
        try {
            // Check if provider is enabled before attempting to use it.
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            // provider unavailable: treat as no location
        }
        return null;
    }

    /**
     * Checks if the current time is considered "night".
     * The logic uses a cached value and falls back to a time-based check if location is unavailable.
     *
     * @return true if it is currently night, false otherwise.
     */
    public boolean isNight() {
        // The hour fallback is not cached, so without a location every call recomputes it; e.g.
        // 05:59 is night, 06:00 is not.
        final NightCache localCache = this.cache;

        if (isCacheValid()) {
            return localCache.isNight;
        }

        Location location = getBestLastLocation();
        if (location != null) {
            updateCache(location);
            return localCache.isNight;
        }

        // Fallback: if no location is available, use a simple hour-based heuristic.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 6 || hour >= 22; // 10 PM to 6 AM is night
    }

    /**
     * Updates the cached night state based on the device's location.
     * @param location The device's current location.
     */
    public final void updateCache(Location location) {
        final NightCache localCache = this.cache;
        final long currentTime = System.currentTimeMillis();
        final SunCalculator sunCalculator = SunCalculator.getInstance();

        long sunset, sunset_nextDay, sunriseNextDay;
        boolean isNightValue;

        // 86,400,000 ms is one day either side of now. isNightValue, sunset and sunriseNextDay are
        // read from the today call before the tomorrow call overwrites the fields.
        sunCalculator.calculateSunTimes(currentTime - 86400000L, location.getLatitude(), location.getLongitude()); // yesterday
        sunCalculator.calculateSunTimes(currentTime, location.getLatitude(), location.getLongitude()); // today
        isNightValue = (sunCalculator.polarState == 1);
        sunset = sunCalculator.sunset;
        sunriseNextDay = sunCalculator.sunrise;
        sunCalculator.calculateSunTimes(currentTime + 86400000L, location.getLatitude(), location.getLongitude()); // tomorrow
        sunset_nextDay = sunCalculator.sunset;

        long validUntil;
        // Handle cases where sun data is not available (polar regions).
        if (sunset == -1L || sunriseNextDay == -1L) {
            validUntil = currentTime + 43200000L; // 12 hours
        } else {
            // Pick the time of the next state change.
            if (currentTime > sunset) {
                validUntil = sunCalculator.sunrise; // tomorrow's sunrise, from the last call
            } else if (currentTime > sunriseNextDay) {
                validUntil = sunset;
            } else {
                validUntil = sunriseNextDay;
            }
            validUntil += 60000L; // Add a small buffer
        }

        localCache.isNight = isNightValue;
        localCache.validUntil = validUntil;
    }

    /**
     * Checks if the cached data is still valid.
     * @return true if the cache is valid, false otherwise.
     */
    public final boolean isCacheValid() {
        final NightCache localCache = this.cache;
        // The comparison is strict, so at exactly validUntil the state is recomputed.
        return localCache.validUntil > System.currentTimeMillis();
    }
}
