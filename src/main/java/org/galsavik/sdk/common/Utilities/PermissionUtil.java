/*
 * Checks and requests Android runtime permissions for camera, audio, phone state, contacts and
 * storage through a shared INSTANCE and a few static methods. Checks compare the result with 0,
 * the granted value, and combined checks pass only when every listed permission is granted.
 * Requests use fixed codes (207 for camera, 211 for write storage, 1 for camera with audio and
 * phone state) or a code the caller passes in. The result reaches the activity's
 * onRequestPermissionsResult with that code, so handlers there must match these numbers.
 */
package org.galsavik.sdk.common.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResources;

public final class PermissionUtil {
    
    @NotNull
    public static final PermissionUtil INSTANCE;
    
    private PermissionUtil() {
    }
    
    /**
     * Below API 23 permissions are granted at install time, so this returns true without checking.
     */
    public final boolean checkPermissions(@Nullable Context context, @Nullable String permissionName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return hasPermissions(context, permissionName);
    }
    
    /**
     * A null context or name throws a NullPointerException from checkNotNull before the platform
     * call; unlike checkPermissions, this never skips the check by API level.
     */
    public final boolean hasPermissions(@Nullable Context context, @Nullable String permissionName) {
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(permissionName);
        return ContextCompat.checkSelfPermission(context, permissionName) == 0;
    }
    
    public final boolean checkPermissionForCamera(@Nullable Context context) {
        Intrinsics.checkNotNull(context);
        return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
    }
    
    public final void requestPermissionForCamera(@Nullable AppCompatActivity activity) {
        Intrinsics.checkNotNull(activity);
        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA" }, 207);
    }
    
    /**
     * On API levels below 23 nothing is requested, so no result callback follows.
     */
    public final void requestPermissionForExternalStorage(@Nullable AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intrinsics.checkNotNull(activity);
            ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 211);
        }
    }
    
    public final boolean checkPermissionForAudioConference(@Nullable Context context) {
        Intrinsics.checkNotNull(context);
        // RECORD_AUDIO and READ_PHONE_STATE must both be granted; if either is missing the result
        // is false.
        return ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
    }
    
    public final boolean checkPermissionForContacts(@Nullable Context context) {
        Intrinsics.checkNotNull(context);
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
    }
    
    public static boolean checkPermissionForProfile(@Nullable Context context) {
        Intrinsics.checkNotNull(context);
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
    
    public static boolean checkReadWriteExternalStoragePermission(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The guard is needed because Context.checkSelfPermission exists only from API 23; older
        // devices get true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
    
    /**
     * Unlike the other request methods this takes the caller's requestCode, which the activity's
     * result handler must then match.
     */
    public static void requestReadWriteExternalStoragePermission(@NotNull Activity activity, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" }, requestCode);
    }
    
    public final void showRationalForExternalStorage(@NotNull AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The dialog appears only when the platform reports that a rationale should be shown,
        // typically after an earlier denial; otherwise the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            HelperUtility.INSTANCE.getDialogOKCancel(activity, activity.getString(StringResources.required_write_storage_permission), (dialog, which) -> onRationaleConfirmed(activity, dialog, which)).show();
        }
    }
    
    private static final void onRationaleConfirmed(AppCompatActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Re-requests with code 211, the same code requestPermissionForExternalStorage uses, so
        // one result handler covers both paths.
        activity.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 211);
    }
    
    public static final boolean checkPermissionForCorporateUsers(@Nullable Context context) {
        Intrinsics.checkNotNull(context);
        int cameraCheck = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
        int recordAudio = ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO");
        int phoneStateCheck = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        // All three must be granted; requestPermissionForCorporateUsers requests the same three
        // together under code 1.
        return cameraCheck == 0 && recordAudio == 0 && phoneStateCheck == 0;
    }
    
    public static final void requestPermissionForCorporateUsers(@Nullable AppCompatActivity activity) {
        Intrinsics.checkNotNull(activity);
        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE" }, 1);
    }
    
    static {
        PermissionUtil permissionUtil = new PermissionUtil();
        INSTANCE = permissionUtil;
    }
}
