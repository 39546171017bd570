/*
 * Pairs an app's display name with its icon Drawable; the constructor rejects a null name or
 * drawable before storing them.
 */
package org.galsavik.sdk.conference.model;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SharableAppModel {
    @NotNull
    public String app;
    @NotNull
    public Drawable icon;

    public SharableAppModel(@NotNull String name, @NotNull Drawable drawable) {
        this.app = "";
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        // Both fields are public and non-final, so the non-null guarantee holds only at
        // construction.
        this.app = name;
        this.icon = drawable;

    }

}
