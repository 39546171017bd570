/*
 * Saves the given SOS profile through AppPrefs, and does nothing when either the context or the
 * profile is null.
 */
package unnamed;

import android.content.Context;

public class ContextLauncher {

    public static void start(final Context context, final SosProfile profile) {
        if(context != null && profile != null) {
            AppPrefs.saveSosNotification(context, profile);
        }
    }
}
