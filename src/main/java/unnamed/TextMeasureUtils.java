/*
 * Writes into rect the bounds that paint.getTextBounds reports for text between start and end; the
 * method is static and does not use the shared instance.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import org.jetbrains.annotations.NotNull;

/**
 * Utility for measuring text
 */
public final class TextMeasureUtils {
    @NotNull
    public static final TextMeasureUtils instance = new TextMeasureUtils();

    public static final void measureTextBounds(@NotNull Paint paint, @NotNull CharSequence text, int start, int end, @NotNull Rect rect) {
        Intrinsics.j(paint, "paint");
        Intrinsics.j(text, "text");
        Intrinsics.j(rect, "rect");
        paint.getTextBounds(text, start, end, rect);
    }
}
