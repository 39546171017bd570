/*
 * Keeps one GlClient for the process: getClient goes through the static instance, whose
 * synchronized method builds the client on the first call.
 */
package unnamed;

import android.content.Context;

public class GlClientSingleton {

    public static GlClientSingleton instance = new GlClientSingleton();

    public GlClient glClient = null;

    public static GlClient getClient(Context context) {
        return instance.getOrCreateClient(context);
    }

    // Lazily creates the client once, preferring the application context
    public final synchronized GlClient getOrCreateClient(Context context) {
        if (glClient == null) {
            Context safeContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            glClient = new GlClient(safeContext);
        }
        // Later calls return the first client unchanged, so any context passed after the first
        // call is ignored.
        return glClient;
    }
}
