/*
 * Reads the app's own version code from the PackageManager on first use and caches it, with -1
 * meaning not yet read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionProvider {
    public static final Logger2 LOG = new Logger2("PackageStateCache");

    public final Context context;

    public int cachedVersionCode = -1;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    /**
     * On NameNotFoundException the error is logged and -1 stays cached, so -1 is returned and the
     * next call tries again. Synchronization keeps concurrent first calls from racing on the
     * cached field.
     */
    public final synchronized int getVersionCode() {
        if (this.cachedVersionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                this.cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOG.e("The current version of the app could not be retrieved");
            }
        }
        return this.cachedVersionCode;
    }
}
