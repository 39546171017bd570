/*
 * Measures the pixel bounds of a text range. Plain text, or spanned text without metric-affecting
 * spans in the range, is measured once with the given paint. Otherwise measureStyledText cuts the
 * range at each span transition, applies that run's spans to a copy of the paint, measures the
 * run, and joins the results with unionInto.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import org.jetbrains.annotations.NotNull;

public final class TextMeasureKt {

   /**
    * Places other to the right of rect: its width is added to right, while top and bottom widen to
    * cover both. From an empty rect, runs 10 wide (top -8, bottom 2) and 5 wide (top -10, bottom
    * 3) give right 15, top -10, bottom 3, with left staying 0.
    */
   public static final void unionInto(Rect rect, Rect other) {
      rect.right += other.width();
      rect.top = Math.min(rect.top, other.top);
      rect.bottom = Math.max(rect.bottom, other.bottom);
   }

   public static final void getTextBoundsCompat(Paint paint, CharSequence text, int start, int end, Rect bounds) {
      // From API 29 measurement is handed to TextMeasureUtils with the CharSequence; older
      // versions measure a String copy of the text.
      if (Build.VERSION.SDK_INT >= 29) {
         TextMeasureUtils.measureTextBounds(paint, text, start, end, bounds);
      } else {
         String textString = text.toString();
         paint.getTextBounds(textString, start, end, bounds);
      }

   }

   @NotNull
   public static final Rect measureStyledText(@NotNull TextPaint paint, @NotNull CharSequence text, int start, int end) {
      yo3.j(paint, "<this>");
      yo3.j(text, "text");
      if (text instanceof Spanned && SpannedUtils.hasSpan((Spanned)text, MetricAffectingSpan.class, start, end)) {
         Rect totalTextBounds = new Rect();
         Rect partBounds = new Rect();
         TextPaint newState = new TextPaint();
         Spanned spanned = (Spanned)text;
         int partStart = start;

         for(int partEnd; partStart < end; partStart = partEnd) {
            partEnd = spanned.nextSpanTransition(partStart, end, MetricAffectingSpan.class);
            MetricAffectingSpan[] spans = spanned.getSpans(partStart, partEnd, MetricAffectingSpan.class);
            // The paint is copied afresh for each run, so one run's spans do not carry into the
            // next.
            newState.set(paint);
            yo3.i(spans, "spans");

            for(MetricAffectingSpan span : spans) {
               // Spans whose start equals their end are skipped.
               if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                  span.updateMeasureState(newState);
               }
            }

            getTextBoundsCompat(newState, text, partStart, partEnd, partBounds);
            unionInto(totalTextBounds, partBounds);
         }

         return totalTextBounds;
      } else {
         return measurePlainText(paint, text, start, end);
      }
   }

   @NotNull
   public static final Rect measurePlainText(@NotNull Paint paint, @NotNull CharSequence text, int start, int end) {
      yo3.j(paint, "<this>");
      yo3.j(text, "text");
      Rect bounds = new Rect();
      getTextBoundsCompat(paint, text, start, end, bounds);
      return bounds;
   }
}
