/*
 * Reads typed values from a SavedStateHandle, falling back to a caller default when the key holds
 * no value, and shows a short toast from any thread by handing the work to the activity's UI
 * thread.
 */
package org.galsavik.telemedicine.coreTemplate.extentions;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidExtensionsKt {
    public static final boolean getBoolean(@NotNull SavedStateHandle handle, @NotNull String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(handle, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast throws ClassCastException if the key holds a non-Boolean value, so only an
        // absent key or a stored null returns defaultValue.
        Boolean stored = (Boolean) handle.get(key);
        return stored != null ? stored.booleanValue() : defaultValue;
    }

    public static final int getInt(@NotNull SavedStateHandle handle, @NotNull String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(handle, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        // As with getBoolean, a stored non-Integer value throws here; an absent key returns
        // defaultValue.
        Integer stored = (Integer) handle.get(key);
        return stored != null ? stored.intValue() : defaultValue;
    }

    @NotNull
    public static final String getString(@NotNull SavedStateHandle handle, @NotNull String key, @NotNull String defaultValue) {
        Intrinsics.checkNotNullParameter(handle, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        // A stored non-String throws ClassCastException; only null falls back, so a stored empty
        // string is returned as is.
        String stored = (String) handle.get(key);
        return stored == null ? defaultValue : stored;
    }

    public static final void showToast(@NotNull Activity activity, @NotNull String message) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so callers on worker threads need not switch threads before calling.
        activity.runOnUiThread(() -> {
            Intrinsics.checkNotNullParameter(activity, "$this$showToast");
            Intrinsics.checkNotNullParameter(message, "$message");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        });
    }
}
