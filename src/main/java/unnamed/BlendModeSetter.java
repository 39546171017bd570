/*
 * Shared single instance that converts an int through we.a and applies the result with
 * Paint.setBlendMode, which Android offers from API level 29.
 */
package unnamed;

import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;

public final class BlendModeSetter {
    @NotNull
    public static final BlendModeSetter Instance = new BlendModeSetter();

    public final void applyBlendMode(@NotNull Paint paint, int blendMode) {
        yo3.j(paint, "paint");
        paint.setBlendMode(we.a(blendMode));
    }
}
