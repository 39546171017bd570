/*
 * A text span that applies its BulletStyle to both the measuring and the drawing paint for its
 * type and reserves no leading margin. For types 1 and 2 it also paints a filled bar under lines
 * for which SpanHelper.isAtEnd reports the span's end, running from the margin origin to the
 * canvas edge in the paragraph's direction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public class BulletMarginSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Reused on every draw so no Rect is allocated per line.
     */
    public final Rect bounds = DrawingPool.obtainRect();
    public final Paint paint = DrawingPool.obtainPaint();
    public final BulletStyle style;
    public final int type;

    public BulletMarginSpan(BulletStyle style, int type) {
        this.style = style;
        this.type = type;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyStyle(tp);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        applyStyle(tp);
    }

    public final void applyStyle(TextPaint paint) {
        style.apply(paint, type);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 0;
    }

    // draws a bar of the paint's stroke width along the bottom of the line
    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if ((type == 1 ||type == 2) && SpanHelper.isAtEnd(end, text, this)) {
            // Copying the layout's paint into the span's own one keeps style.prepare changes off
            // the paint the layout goes on using.
            paint.set(p);
            style.prepare(paint);
            float width = paint.getStrokeWidth();
            if (width > 0f) {
                // Rounds to the nearest pixel: bottom 100 and stroke width 2.4 give (int)(98.1) =
                // 98, so the bar fills rows 98 to 100.
                int y = (int) (bottom - width + 0.5f);
                Rect bounds = this.bounds;
                int left, right;
                if (dir > 0) {
                    left = x;
                    right = c.getWidth();
                } else {
                    left = x - c.getWidth();
                    right = x;
                }
                bounds.set(left, y, right, bottom);
                c.drawRect(bounds, paint);
            }
        }
    }
}
