/*
 * Fills whatever area the canvas currently clips to with one fixed color, using a Paint built at
 * construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class SolidColorDrawable extends Drawable {
    public final int color;
    public Paint paint;

    public SolidColorDrawable(int color) {
        this.color = color;
        initPaint();
    }

    /**
     * Calling this again replaces the paint with a fresh one set to the constructor color.
     */
    public void initPaint() {
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The clip bounds, not the drawable's own bounds, decide the filled area.
        canvas.drawRect(canvas.getClipBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { }

    @Override
    public int getOpacity() {
        // OPAQUE is returned whatever the color's alpha component is.
        return PixelFormat.OPAQUE;
    }
}
