/*
 * Draws a solid fill over its bounds, with rounded corners when the radius is positive, then
 * strokes one-pixel lines along the edges whose flags are set. The radius constructor sets no
 * flags, so it never draws lines, and the line constructor fixes the radius at 0. Alpha and colour
 * filter go to both paints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A background filled with one colour: either with rounded corners of the given radius, or square
 * with a one-pixel line in a second colour along each side whose flag is set (left, top, right,
 * bottom), as used for the rows of the chart history lists.
 */
public class RoundedBackgroundDrawable extends Drawable {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * A radius of 0 or less gives a square fill in draw.
     */
    private final float radius;
    private final boolean left;
    private final boolean top;
    private final boolean right;
    private final boolean bottom;

    public RoundedBackgroundDrawable(int color, int radius) {
        fillPaint.setColor(color);
        this.radius = radius;
        left = top = right = bottom = false;
    }

    public RoundedBackgroundDrawable(int color, int lineColor, boolean left, boolean top, boolean right, boolean bottom) {
        fillPaint.setColor(color);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(1f);
        this.radius = 0;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (radius > 0) {
            // Using the same radius for x and y makes each corner a quarter circle.
            canvas.drawRoundRect(new RectF(b), radius, radius, fillPaint);
        } else {
            canvas.drawRect(b, fillPaint);
        }
        if (left) {
            canvas.drawLine(b.left, b.top, b.left, b.bottom, linePaint);
        }
        if (top) {
            canvas.drawLine(b.left, b.top, b.right, b.top, linePaint);
        }
        if (right) {
            // Rect's right and bottom edges are exclusive, so these lines sit one pixel in; with
            // bounds 0..100 the right line falls at x = 99, the last column inside.
            canvas.drawLine(b.right - 1, b.top, b.right - 1, b.bottom, linePaint);
        }
        if (bottom) {
            canvas.drawLine(b.left, b.bottom - 1, b.right, b.bottom - 1, linePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        linePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        linePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the fill colour may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
