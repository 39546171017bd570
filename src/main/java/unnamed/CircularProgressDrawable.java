/*
 * Draws a progress ring in one color. First it draws a 2-pixel full circle outline, then a 5-pixel
 * arc that starts at the top and runs clockwise over the stored sweep; both are sized from the
 * canvas clip bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable {
    public int sweepAngle;
    public int color;
    public final int borderWidth = 2;
    public Paint paint;

    public CircularProgressDrawable(int angle, int color) {
        this.color = color;
        // The sweep is kept below 360. An angle of 90 stays 90, while 360 or 450 gives 0 from the
        // modulo and is then raised to 359. A negative angle stays negative, and draw then skips
        // the arc.
        this.sweepAngle = angle % 360;
        if (angle >= 360) {
            sweepAngle = 359;
        }
        initPaint();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(color);
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void draw(Canvas canvas) {
        Rect rect = canvas.getClipBounds();

        // draw 360deg circle
        paint.setColor(color);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The radius is half the width less 3, so the 2-pixel stroke stays inside the bounds.
        // Integer division places the center at (width/2, height/2) from the canvas origin.
        canvas.drawCircle(rect.width() / 2, rect.height() / 2,
                rect.width() / 2 - (borderWidth + 1), paint);
        // draw progress
        paint.setColor(color);
        paint.setStrokeWidth(5);
        if (sweepAngle > 0) {
            canvas.drawArc(new RectF(6, 6, rect.width() - 6, rect.height() - 6), 270, sweepAngle,
                    false, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
