/*
 * Draws a horizontal progress bar as two rectangles: the back colour over the whole view, then the
 * front colour from the left edge across the progress share of the width. Each setter redraws the
 * bar.
 */
package com.hh.healthhub.utils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress line: the background colour across the whole width, the progress colour over
 * the first progress percent of it.
 */
public class LineProgressBar extends View {
    /**
     * Both paints draw in Paint's default black until setPaintColor and setBackPaintColor are
     * called.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public LineProgressBar(Context context) {
        super(context);
    }

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBackPaintColor(int color) {
        backPaint.setColor(color);
        invalidate();
    }

    /** Percent, kept within 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backPaint);
        // width * progress is integer math before the float division; a 250 px view at 40 percent
        // fills 10000 / 100 = 100 px.
        canvas.drawRect(0, 0, width * progress / 100f, height, paint);
    }
}
