/*
 * Text measurement helpers. measureLongestLine splits text at locale-aware line-break
 * opportunities, keeps the ten segments with the most characters and measures only those with
 * Layout.getDesiredWidth, returning the widest. isComplexLayout tells whether spanned text of
 * nonzero width has letter spacing from the paint or from spans.
 */
package unnamed;

import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;

import java.text.BreakIterator;
import java.util.PriorityQueue;

import org.jetbrains.annotations.NotNull;

public final class TextWidthKt {
    public static final float measureLongestLine(@NotNull CharSequence text, @NotNull TextPaint paint) {
        yo3.j(text, "text");
        yo3.j(paint, "paint");
        BreakIterator iterator = BreakIterator.getLineInstance(paint.getTextLocale());
        iterator.setText(new TextCharacterIterator(text, 0, text.length()));
        // Segments are ordered by character count ascending, so peek returns the shortest kept
        // segment, and that is the one evicted.
        PriorityQueue<LineSpan> topNShortestLines = new PriorityQueue<>(10, (o1, o2) -> TextWidthKt.compareLineWidth(o1, o2));
        int start = 0;
        // Each segment runs from the previous break to the next one. next() returns
        // BreakIterator.DONE (-1) when the breaks run out, and empty text yields no segments, so
        // the result is 0.
        int end = iterator.next();
        while (end != -1) {
            if (topNShortestLines.size() < 10) {
                topNShortestLines.add(new LineSpan<Integer,Integer>(start, end));
            } else {
                LineSpan<Integer,Integer> longestLine = topNShortestLines.peek();
                // A new segment replaces the shortest kept one only when it is strictly longer.
                // For example, with kept lengths 3 through 12, a segment of 5 evicts the length-3
                // one, while a segment of length 3 is dropped.
                if (longestLine != null && (longestLine.component2().intValue() - longestLine.component1().intValue()) < (end - start)) {
                    topNShortestLines.poll();
                    topNShortestLines.add(new LineSpan<Integer,Integer>(start, end));
                }
            }
            start = end;
            end = iterator.next();
        }
        float maxLineWidth = 0.0f;
        // PriorityQueue iteration order is unspecified, which does not matter here because only
        // the maximum is kept.
        for (LineSpan<Integer,Integer> lineSpan : topNShortestLines) {
            LineSpan<Integer,Integer> line = lineSpan;
            maxLineWidth = Math.max(maxLineWidth, Layout.getDesiredWidth(text, line.getStart().intValue(), line.getEnd().intValue(), paint));
        }
        return maxLineWidth;
    }

    public static final boolean isComplexLayout(float maxIntrinsicWidth, CharSequence text, TextPaint paint) {
        // Zero width and non-Spanned text both return false before letter spacing is checked, so
        // paint letter spacing counts only for Spanned text.
        if (maxIntrinsicWidth == 0.0f) {
            return false;
        }
        if (!(text instanceof Spanned)) {
            return false;
        }
        if (paint.getLetterSpacing() != 0.0f) {
            return true;
        }
        Spanned spanned = (Spanned) text;
        return SpannedUtils.hasSpan(spanned, LetterSpacingSpan.class) || SpannedUtils.hasSpan(spanned, ScaledLetterSpacingSpan.class);
    }

    public static final boolean access$isComplexLayout(float maxIntrinsicWidth, CharSequence text, TextPaint paint) {
        return isComplexLayout(maxIntrinsicWidth, text, paint);
    }

    public static final int compareLineWidth(LineSpan<Integer, Integer> a, LineSpan<Integer, Integer> b) {
        // Both lengths are non-negative ints, so their difference cannot overflow.
        return (a.component2().intValue() - a.component1().intValue()) - (b.component2().intValue() - b.component1().intValue());
    }
}
