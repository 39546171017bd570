package org.galsavik.telemedicine.coreTemplate.extentions;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidExtensionsKt {
    /**
     * Only an absent key or a stored null gives defaultValue. A stored value of another type makes
     * the cast throw ClassCastException instead of falling back.
     */
    public static final boolean getBoolean(@NotNull SavedStateHandle $this$boolean, @NotNull String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter($this$boolean, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object obj = ($this$boolean).get(key);
        Boolean bl = (Boolean) obj;
        return bl != null ? ((Boolean) bl).booleanValue() : defaultValue;
    }

    /**
     * Same rule as getBoolean: only null falls back, and a Long or other non-Integer stored under
     * key throws on the cast.
     */
    public static final int getInt(@NotNull SavedStateHandle $this$int, @NotNull String key, int defaultValue) {
        Intrinsics.checkNotNullParameter($this$int, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Object obj = ($this$int).get(key);
        Integer n = (Integer) obj;
        return n != null ? ((Number) n).intValue() : defaultValue;
    }

    /**
     * An empty string stored under key is returned as is; only null yields defaultValue.
     */
    @NotNull
    public static final String getString(@NotNull SavedStateHandle $this$string, @NotNull String key, @NotNull String defaultValue) {
        Intrinsics.checkNotNullParameter($this$string, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Object obj = ($this$string).get(key);
        String string = (String) obj;
        String string2 = string;
        return string2 == null ? defaultValue : string2;
    }

    public static final void showToast(@NotNull Activity $this$showToast, @NotNull String message) {
        Intrinsics.checkNotNullParameter($this$showToast, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        // runOnUiThread lets callers on any thread use this, since the toast must be made and
        // shown on the UI thread.
        $this$showToast.runOnUiThread(() -> {
            Intrinsics.checkNotNullParameter($this$showToast, "$this$showToast");
            Intrinsics.checkNotNullParameter(message, "$message");
            Toast.makeText($this$showToast, message, Toast.LENGTH_SHORT).show();
        });
    }
}
