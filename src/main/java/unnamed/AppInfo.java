package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code, sent as version_number with survey and feedback pages.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * @return the version code of the context's package, or 0 when the package is not found
     */
    public static int versionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        return versionCode(context);
    }
}
