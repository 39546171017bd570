/*
 * Creates wake locks tagged with a WorkManager prefix and records them in a shared weak map, so
 * that held locks can be logged later. Every access to the map is synchronized on the map itself.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.WeakHashMap;

public class WakeLockTracker {

    public static final String TAG = Logger4.createTag("WakeLocks");

    /**
     * Weak keys let a wake lock that is no longer referenced drop out of the map once it is
     * collected.
     */
    public static final WeakHashMap<PowerManager.WakeLock, String> activeWakeLocks = new WeakHashMap<>();

    public static void logHeldWakeLocks() {
        HashMap<PowerManager.WakeLock, String> weakHashMap = new HashMap<>();
        WeakHashMap<PowerManager.WakeLock, String> weakHashMap2 = activeWakeLocks;
        synchronized (weakHashMap2) {
            // The copy is taken under the lock and iterated outside it, so logging never holds the
            // map lock.
            weakHashMap.putAll(weakHashMap2);
        }
        for (PowerManager.WakeLock wakeLock : weakHashMap.keySet()) {
            if (wakeLock != null && wakeLock.isHeld()) {
                String message = String.format("WakeLock held for %s", weakHashMap.get(wakeLock));
                Logger4.getInstance().warn(TAG, message);
            }
        }
    }

    public static PowerManager.WakeLock acquireWakeLock(Context context, String str) {
        String tag = "WorkManager: " + str;
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK. The lock is created and registered here but
        // not acquired.
        PowerManager.WakeLock newWakeLock = ((PowerManager) context.getApplicationContext().getSystemService("power")).newWakeLock(1, tag);
        WeakHashMap<PowerManager.WakeLock, String> weakHashMap = activeWakeLocks;
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, tag);
        }
        return newWakeLock;
    }
}
