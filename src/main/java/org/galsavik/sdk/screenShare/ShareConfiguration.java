/*
 * Captures the default display's width and height in pixels and its density in dpi as an immutable
 * value, built through Companion.create from a WindowManager.
 */
package org.galsavik.sdk.screenShare;

import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareConfiguration {
    private final int width;
    private final int density;
    private final int height;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Delegates to the private constructor and ignores the marker; note the argument order is
     * width, height, density.
     */
    public ShareConfiguration(int width, int height, int density, DefaultConstructorMarker marker) {
        this(width, height, density);
    }

    private ShareConfiguration(int width, int height, int density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public final int getDensity() {
        return this.density;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Uses the real display size in pixels and the display's density in dpi.
        @NotNull
        public final ShareConfiguration create(@NotNull WindowManager manager) {
            Intrinsics.checkNotNullParameter(manager, "manager");
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics fills metrics in place, and only its densityDpi is used below.
            manager.getDefaultDisplay().getMetrics(metrics);
            Point point = new Point();
            // getRealSize gives the full display size, so a 1080 by 2400 screen yields width 1080
            // and height 2400 even when system bars cover part of it.
            manager.getDefaultDisplay().getRealSize(point);
            return new ShareConfiguration(point.x, point.y, metrics.densityDpi, null);
        }
    }
}
