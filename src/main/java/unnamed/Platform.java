/*
 * Holds the current PlatformDelegate; setLevel and ensureInstalled do nothing.
 */
package unnamed;

import android.annotation.TargetApi;

public final class Platform {

    /**
     * Volatile, so a delegate swapped in on one thread is seen by the others.
     */
    public static volatile PlatformDelegate instance = new DefaultPlatformDelegate();

    public static void setLevel(int level) {
        // Do nothing.
    }


    @TargetApi(28)
    public static void ensureInstalled() {
        // Do nothing.
    }
}
