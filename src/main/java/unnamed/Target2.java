/*
 * Callbacks for image loading: start with a placeholder, success with a result, error with an
 * error drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Target2 {

    /**
     * Holds empty default bodies for each callback, taking the target as an explicit first
     * argument.
     */
    public static final class DefaultImpls {
        public static void onError(@NotNull Target2 target, @Nullable Drawable error) {
        }

        public static void onStart(@NotNull Target2 target, @Nullable Drawable placeholder) {
        }

        public static void onSuccess(@NotNull Target2 target, @NotNull Drawable result) {
        }
    }

    void onError(@Nullable Drawable drawable);

    void onStart(@Nullable Drawable drawable);

    void onSuccess(@NotNull Drawable drawable);
}
