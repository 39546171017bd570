/*
 * Drawable that paints its bounds as a rounded rectangle, first filled in one color and then
 * outlined in another, with the same corner radius for both. The constructor stores the colors and
 * radius and builds both paints once. Every draw call then reuses them, taking the size and
 * position from the current bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class DashedRoundRectDrawable extends Drawable {

    public final int fillColor;

    public final int strokeColor;

    public Paint fillPaint;

    public Paint strokePaint;

    public int cornerRadius;

    public DashedRoundRectDrawable(int fillColor, int strokeColor, int cornerRadius) {
        super();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.cornerRadius = cornerRadius;
        initPaints();
    }

    public void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        // The stroke paint starts as a copy of the fill paint and then takes STROKE style and its
        // own color, so only those two settings differ.
        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Nothing to do;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Nothing to do;
    }

    @Override
    public void draw(Canvas canvas) {
        // The size and position come from the drawable bounds.
        Rect boundRect = getBounds();
        RectF rect = new RectF(boundRect);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        // The outline is drawn after the fill so that it sits on top of it.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }
}
