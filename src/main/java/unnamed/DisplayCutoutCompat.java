package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Wrapper for {@link DisplayCutout} that can be queried safely on any API level.
 */
public final class DisplayCutoutCompat {
    @Nullable
    public final DisplayCutout cutout;

    /**
     * The constructor accepts null, but the Api28Impl getters expect a non-null cutout. wrap never
     * builds one around null.
     */
    public DisplayCutoutCompat(@Nullable DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /**
     * Returns the safe inset in pixels on the left side, or 0 below API 28.
     *
     * @see DisplayCutout#getSafeInsetLeft
     */
    public int getSafeInsetLeft() {
        // The version check keeps DisplayCutout calls off devices below API 28, where those
        // methods do not exist. The same pattern guards each getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetLeft(cutout);
        }
        return 0;
    }

    /**
     * Returns the safe inset in pixels on the top side, or 0 below API 28.
     *
     * @see DisplayCutout#getSafeInsetTop
     */
    public int getSafeInsetTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetTop(cutout);
        }
        return 0;
    }

    /**
     * Returns the safe inset in pixels on the right side, or 0 below API 28.
     *
     * @see DisplayCutout#getSafeInsetRight
     */
    public int getSafeInsetRight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetRight(cutout);
        }
        return 0;
    }

    /**
     * Returns the safe inset in pixels on the bottom side, or 0 below API 28.
     *
     * @see DisplayCutout#getSafeInsetBottom
     */
    public int getSafeInsetBottom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetBottom(cutout);
        }
        return 0;
    }

    /**
     * Returns the waterfall insets of the cutout, or {@link InsetsCompat#NONE} below API 30.
     */
    @NonNull
    public InsetsCompat getWaterfallInsets() {
        // Waterfall insets exist only from API 30, and the platform Insets value is converted to
        // InsetsCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return InsetsCompat.of(Api30Impl.getWaterfallInsets(cutout));
        }
        return InsetsCompat.NONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, then compares the wrapped cutouts, treating two null
        // cutouts as equal.
        if (o == null || getClass() != o.getClass()) return false;

        return ObjectUtils.equal(cutout, ((DisplayCutoutCompat) o).cutout);
    }

    /**
     * Wraps an instance of {@link DisplayCutout}.
     *
     * @param displayCutout A {@link DisplayCutout}.
     * @return The wrapper, or {@code null} if {@code displayCutout} is {@code null}.
     */
    @Nullable
    public static DisplayCutoutCompat wrap(@Nullable DisplayCutout displayCutout) {
        return displayCutout == null ? null : new DisplayCutoutCompat(displayCutout);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null cutout hashes to 0, and otherwise the cutout's hash is used.
        return cutout == null ? 0 : cutout.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + cutout + "}";
    }

    /**
     * API 28 calls are kept in their own class so they are only resolved when it is used, which
     * happens only behind a version check.
     */
    @RequiresApi(28)
    public static class Api28Impl {
        @NonNull
        public static DisplayCutout create(@NonNull Rect safeInsets,
                @NonNull List<Rect> boundingRects) {
            return new DisplayCutout(safeInsets, boundingRects);
        }

        public static int getSafeInsetBottom(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static List<Rect> getBoundingRects(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        public static int getSafeInsetLeft(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static int getSafeInsetTop(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }

    /**
     * Same isolation for API 30 calls. Call it only after checking for API 30 or higher.
     */
    @RequiresApi(30)
    public static class Api30Impl {
        @NonNull
        public static DisplayCutout create(
                @NonNull Insets safeInsets,
                @NonNull Rect boundLeft,
                @NonNull Rect boundTop,
                @NonNull Rect boundRight,
                @NonNull Rect boundBottom,
                @NonNull Insets waterfallInsets) {
            return new DisplayCutout(
                    safeInsets,
                    boundLeft,
                    boundTop,
                    boundRight,
                    boundBottom,
                    waterfallInsets);
        }

        public static Insets getWaterfallInsets(@NonNull DisplayCutout displayCutout) {
            return displayCutout.getWaterfallInsets();
        }
    }
}
