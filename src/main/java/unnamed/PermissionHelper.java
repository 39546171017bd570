package unnamed;

/** Asks for the start-up permissions that are still missing. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void checkPermissions(android.app.Activity activity) {
        PermissionUtils2.requestPermissions(activity);
    }
}
