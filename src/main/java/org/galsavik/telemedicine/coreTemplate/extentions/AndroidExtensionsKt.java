package org.galsavik.telemedicine.coreTemplate.extentions;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;

import unnamed.Intrinsics;

public final class AndroidExtensionsKt {
    /**
     * Only an absent key or a stored null gives defaultValue. A stored value of another type makes
     * the cast throw ClassCastException instead of falling back.
     */
    public static final boolean getBoolean(@NotNull SavedStateHandle $this$boolean, @NotNull String key, boolean defaultValue) {
        Intrinsics.j($this$boolean, "<this>");
        Intrinsics.j(key, "key");
        Object obj = ($this$boolean).e(key);
        Boolean bl = (Boolean) obj;
        return bl != null ? ((Boolean) bl).booleanValue() : defaultValue;
    }

    /**
     * Same rule as getBoolean: only null falls back, and a Long or other non-Integer stored under
     * key throws on the cast.
     */
    public static final int getInt(@NotNull SavedStateHandle $this$int, @NotNull String key, int defaultValue) {
        Intrinsics.j($this$int, "<this>");
        Intrinsics.j(key, "key");
        Object obj = ($this$int).e(key);
        Integer n = (Integer) obj;
        return n != null ? ((Number) n).intValue() : defaultValue;
    }

    /**
     * An empty string stored under key is returned as is; only null yields defaultValue.
     */
    @NotNull
    public static final String getString(@NotNull SavedStateHandle $this$string, @NotNull String key, @NotNull String defaultValue) {
        Intrinsics.j($this$string, "<this>");
        Intrinsics.j(key, "key");
        Intrinsics.j(defaultValue, "defaultValue");
        Object obj = ($this$string).e(key);
        String string = (String) obj;
        String string2 = string;
        return string2 == null ? defaultValue : string2;
    }

    public static final void showToast(@NotNull Activity $this$showToast, @NotNull String message) {
        Intrinsics.j($this$showToast, "<this>");
        Intrinsics.j(message, "message");

        // runOnUiThread lets callers on any thread use this, since the toast must be made and
        // shown on the UI thread.
        $this$showToast.runOnUiThread(() -> {
            Intrinsics.j($this$showToast, "$this$showToast");
            Intrinsics.j(message, "$message");
            Toast.makeText($this$showToast, message, Toast.LENGTH_SHORT).show();
        });
    }
}
