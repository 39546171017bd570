package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests. Location is requested with code 106. A permission is
 * "permanently denied" when it is not granted and Android no longer shows a rationale for it;
 * then only the app's settings page can grant it, which the settings dialog opens.
 */
public final class PermissionUtils {
    public static final int LOCATION_REQUEST_CODE = 106;
    /** The mandatory permissions PermissionManagerActivity asks for from Android 13 (media access). */
    public static final String[] TIRAMISU_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};

    private PermissionUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the system file picker can open now. It needs the legacy storage read permission
     * only below Android 13, which no longer grants that permission.
     */
    public static boolean canPickFiles(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /** True when there are results and all were granted. */
    public static boolean isGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        return isGranted(grantResults);
    }

    public static boolean isAllGranted(int[] grantResults) {
        return isGranted(grantResults);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** True when the rationale should be shown for any of the permissions. */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every permission is already granted; otherwise asks for them all with the request
     * code (the answer arrives in onRequestPermissionsResult) and returns false.
     */
    public static boolean checkOrRequest(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /** What a video consultation needs: the camera and the microphone. */
    public static final String[] videoCallPermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /** True when every one of permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for permissions; the answer arrives in onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean isPermanentlyDenied(Activity activity, String[] permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!hasPermission(activity, permission) && !shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Asks for the precise location, for pages that want the device position. */
    public static void requestPermission(Activity activity) {
        requestLocationPermission(activity);
    }

    /** What a web page's audio capture needs. */
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /** Asks for the camera; the answer arrives with request code 101. */
    public static void requestCameraPermission(Activity activity) {
        requestPermission(activity, Manifest.permission.CAMERA, 101);
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
    }

    public static void showPermissionDeniedMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Explains why the permission is needed and offers to open the app's settings page. */
    public static void showSettingsDialog(Activity activity, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(LocalizedStrings.getInstance().getString("SETTINGS"), (dialog, which) -> openAppSettings(activity))
                .setNegativeButton(LocalizedStrings.getInstance().getString("CANCEL"), (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Explains why the permission is needed; OK asks for it again, with the location's request code. */
    public static void showPermissionRationale(Activity activity, String permission, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(LocalizedStrings.getInstance().getString("OK"), (dialog, which) -> requestPermission(activity, permission, LOCATION_REQUEST_CODE))
                .show();
    }

    public static void showForceDeniedDialog(Activity activity, String message) {
        showSettingsDialog(activity, message);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
