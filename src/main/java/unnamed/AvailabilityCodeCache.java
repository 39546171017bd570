package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

/**
 * A cache for the Google Play availability
 */
public final class AvailabilityCodeCache {
    public ApiAvailabilityChecker apiAvailability;
     public final SparseIntArray errorCodeCache;


    /**
     * A null checker is rejected here, before any lookup.
     */
    public AvailabilityCodeCache( ApiAvailabilityChecker apiAvailability) {
        this.errorCodeCache = new SparseIntArray();
        Checks.checkNotNull(apiAvailability);
        this.apiAvailability = apiAvailability;
    }

    /**
     * Get the availability code for the given client.
     */
    public final int getAvailabilityCode(Context context,  LocationApi.ApiClient client) {
        Checks.checkNotNull(context);
        Checks.checkNotNull(client);

        // Clients that do not need Play services always get 0, and nothing is cached for them.
        if (!client.requiresPlayServices()) {
            return 0;
        }
        final int minApkVersion = client.getMinApkVersion();

        // See if the code is in the cache already; a cache miss returns -1.
        int availabilityCode = getCachedCode(context, minApkVersion);

        if (availabilityCode == -1) {
            // A cache miss; a success cached for a higher minimum version also covers this one
            int scannedForClientIndex = 0;
            // Example: with {20: 0} cached, a request for 15 returns 0 without calling the
            // checker; {20: 2} gives no shortcut.
            while (true) {
                if (scannedForClientIndex >= errorCodeCache.size()) {
                    scannedForClientIndex = -1;
                    break;
                } else if (errorCodeCache.keyAt(scannedForClientIndex) > minApkVersion
                        && errorCodeCache.get(errorCodeCache.keyAt(scannedForClientIndex)) == 0) {
                    break;
                } else {
                    scannedForClientIndex++;
                }
            }

            if (scannedForClientIndex != -1) {
                availabilityCode = 0;
            } else {
                // Only a miss with no covering success reaches the checker.
                availabilityCode = apiAvailability.checkAvailability(context, minApkVersion);
            }

            // Cache the result
            errorCodeCache.put(minApkVersion, availabilityCode);
        }
        return availabilityCode;
    }

    /** Get an error code from the cache. */
    public final int getCachedCode(Context context, int apkVersion) {
        // Returns -1 when apkVersion has no entry; context is not used.
        return errorCodeCache.get(apkVersion, -1);
    }

    /** Clear all cached errors. */
    public final void clearCache() {
        errorCodeCache.clear();
    }
}
