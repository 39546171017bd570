/*
 * Mostly forwards to PermissionUtils under several alias names, plus the start-up flow.
 * startupPermissions picks the list by API level, hasPermissions(Context) checks it, and
 * requestPermissions(Activity) asks only for the missing ones with STARTUP_REQUEST_CODE.
 * checkStartupPermission combines the check and the request. The user's answer arrives later in
 * the activity's onRequestPermissionsResult with code 100.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests of the start-up, profile, SOS and location screens.
 * The permissions the app needs at start (requested with code 100) are the notification
 * permission on Android 13 and later and none before; SOS needs the location permissions
 * (requiredPermissions).
 */
public final class PermissionUtils2 {
    public static final int STARTUP_REQUEST_CODE = 100;
    public static final String[] requiredPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionUtils2() {
    }

    /**
     * Builds a new array on each call. Below API 33 it is empty, so the start-up check passes and
     * nothing is requested.
     */
    private static String[] startupPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        return new String[0];
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    public static boolean isGranted(Context context, String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    /**
     * An empty array yields true. The loop stops at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the start-up permissions are granted. */
    public static boolean hasPermissions(Context context) {
        return hasPermissions(context, startupPermissions());
    }

    public static boolean isPermissionGranted(Context context) {
        return hasPermissions(context);
    }

    /** Requests the start-up permissions that are missing. */
    public static void requestPermissions(Activity activity) {
        // Only the missing permissions are collected, so granted ones are not asked again. For
        // example, on API 34 with notifications already allowed, the list stays empty.
        List<String> missing = new ArrayList<>();
        for (String permission : startupPermissions()) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // With nothing missing, no request is made, so no result callback follows in that case.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), STARTUP_REQUEST_CODE);
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** True when the start-up permissions are granted; otherwise requests them. */
    public static boolean checkStartupPermission(Activity activity) {
        // Returns false right after starting the request. The caller learns the outcome only from
        // the result callback, not from this return value.
        if (hasPermissions(activity)) {
            return true;
        }
        requestPermissions(activity);
        return false;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        PermissionUtils.requestPermission(activity, permission, requestCode);
    }

    /**
     * This and the three methods below are all PermissionUtils.isGranted. Null or empty results
     * count as not granted, for example when the request was interrupted.
     */
    public static boolean isGranted(int[] grantResults) {
        return PermissionUtils.isGranted(grantResults);
    }

    public static boolean allGranted(int[] grantResults) {
        return PermissionUtils.isGranted(grantResults);
    }

    public static boolean areAllGranted(int[] grantResults) {
        return PermissionUtils.isGranted(grantResults);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        return PermissionUtils.isGranted(grantResults);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return PermissionUtils.shouldShowRationale(activity, permission);
    }

    /**
     * Also the same check as hasPermanentlyDenied below. True when any permission is neither
     * granted nor eligible for a rationale.
     */
    public static boolean isPermanentlyDenied(Activity activity, String[] permissions) {
        return PermissionUtils.isPermanentlyDenied(activity, permissions);
    }

    public static boolean hasPermanentlyDenied(Activity activity, String[] permissions) {
        return PermissionUtils.isPermanentlyDenied(activity, permissions);
    }

    /**
     * This method and the two after it all open the same settings dialog. It is skipped when the
     * activity is finishing.
     */
    public static void showSettingsDialog(Activity activity, String message) {
        PermissionUtils.showSettingsDialog(activity, message);
    }

    public static void showPermissionSettingsDialog(Activity activity, String message) {
        PermissionUtils.showSettingsDialog(activity, message);
    }

    public static void showForceDeniedMessage(Activity activity, String message) {
        PermissionUtils.showSettingsDialog(activity, message);
    }

    /** The user confirmed the session-ended dialog: the session is closed and login opens. */
    public static void onSessionConfirmed(FragmentActivity activity) {
        AlertDialogUtils.logoutOnSessionEnd(activity, true);
    }
}
