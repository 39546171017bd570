/*
 * Finds where a selection handle sits: x is the layout's horizontal position at an offset, and y
 * is the bottom of that offset's line. OffsetUtils packs both values into one long.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TextLayoutKt {
    /**
     * The second argument is true when the chosen character's bidi direction matches the
     * paragraph's; at offset 0 the previous-character rule still reads offset 0 because of the
     * max.
     */
    public static final float resolveCursorX(@NotNull LayoutResult layoutResult, int i, boolean isStart, boolean swapped) {
        // Exactly one flag set: use the offset itself, otherwise the one before it
        return layoutResult.horizontalPosition(i, layoutResult.bidiDirectionAt(isStart && !swapped || !isStart && swapped ? i : Math.max(i - 1, 0)) == layoutResult.paragraphDirectionAt(i));
    }

    public static final long resolveCursorOffset(@NotNull LayoutResult layoutResult, int i, boolean isStart, boolean swapped) {
        // The line is looked up from the raw offset, even when the x position came from the
        // character before it.
        int line = layoutResult.lineForOffset(i);
        return OffsetUtils.packOffset(resolveCursorX(layoutResult, i, isStart, swapped), layoutResult.lineBottom(line));
    }
}
