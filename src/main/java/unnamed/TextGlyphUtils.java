package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

/**
 * Utility class for glyph detection.
 * <p/>
 * Checks if the current renderer supports specific glyphs.
 */
public final class TextGlyphUtils {
    /**
     * One Rect pair per thread, reused across calls, so concurrent callers never share bounds.
     */
    public static final ThreadLocal<RectPair<Rect, Rect>> boundsCache = new ThreadLocal<>();

    public static boolean isGlyphSupported(Paint paint, String emoji) {
        // From API 23 the Paint answers directly; the width checks below run only on older
        // versions.
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23GlyphSupport.hasGlyph(paint, emoji);
        }

        final int glyphLength = emoji.length();

        // A single whitespace character counts as supported.
        if (glyphLength == 1 && Character.isWhitespace(emoji.charAt(0))) {
            return true;
        }

        // Measure the emoji using the Paint.
        final float textWidth = paint.measureText(emoji);

        // Get widths of the missing glyph and the letter 'm'.
        final float missingGlyphWidth = paint.measureText("\udb3f\udffd");
        final float mWidth = paint.measureText("m");

        // A zero width means nothing is rendered.
        if (textWidth == 0f) {
            return false;
        }

        // Compute range length using code point scan over given string.
        final int runLength = Character.codePointCount(emoji, 0, emoji.length());

        if (runLength > 1) {
            // Wider than two 'm' characters: probably drawn as separate glyphs.
            if (textWidth > 2 * mWidth) {
                return false;
            }

            // Sum the widths of the individual code points. If the whole string is not narrower
            // than that sum, it is not drawn as one combined glyph.
            float codePointWidthSum = 0f;
            int next;
            for (int i = 0; i < glyphLength; i = next) {
                // Advances by 1 or 2 chars, depending on whether the code point is a surrogate
                // pair.
                next = Character.charCount(emoji.codePointAt(i)) + i;
                codePointWidthSum += paint.measureText(emoji, i, next);
            }
            if (textWidth >= codePointWidthSum) {
                return false;
            }
        }

        // Measure the emoji's width with the missing glyph's width.
        if (textWidth != missingGlyphWidth) {
            // The string doesn't render with the missing glyph's width, so this glyph exists.
            return true;
        } else {
            // The width matches that of the missing glyph, so compare bounding boxes:
            // different bounds mean a different glyph, which is therefore supported.
            final RectPair<Rect, Rect> boundPair = obtainBoundsPair();

            paint.getTextBounds("\udb3f\udffd", 0, 2, boundPair.first);
            paint.getTextBounds(emoji, 0, glyphLength, boundPair.second);

            return !boundPair.first.equals(boundPair.second);
        }
    }

    /**
     * Returns this thread's pair with both rects emptied, so bounds from an earlier call never
     * affect a comparison.
     */
    public static RectPair<Rect, Rect> obtainBoundsPair() {
        final ThreadLocal<RectPair<Rect, Rect>> boundsCache = TextGlyphUtils.boundsCache;
        RectPair<Rect, Rect> boundsPair = boundsCache.get();
        if (boundsPair == null) {
            boundsPair = new RectPair<>(new Rect(), new Rect());
            boundsCache.set(boundsPair);
        } else {
            final Rect bounds1 = boundsPair.first;
            final Rect bounds2 = boundsPair.second;

            bounds1.setEmpty();
            bounds2.setEmpty();
        }

        return boundsPair;
    }

    public static class Api23GlyphSupport {
        public static boolean hasGlyph(Paint p, String glyph) {
            return p.hasGlyph(glyph);
        }
    }
}
