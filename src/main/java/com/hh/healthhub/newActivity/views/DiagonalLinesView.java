/*
 * A layout that paints a fixed background color with faint parallel diagonal lines on top, each
 * running from the left edge to the top edge. The screen size is read once from the hosting
 * Activity's display. onDraw then advances an offset by a spacing dimension and draws lines from
 * (0, offset) to (offset, 0) until an area test reports that the screen's far corner has been
 * passed.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

import unnamed.AppLogger;

public class DiagonalLinesView extends LinearLayout {

    public Paint paint;
    public int viewWidth = 0, viewHeight = 0;
    public int lineColor = 0, backgroundColor = Color.CYAN;

    public DiagonalLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public final void initView() {
        // Layouts skip onDraw by default; this turns drawing back on so the lines appear.
        setWillNotDraw(false);
        backgroundColor = Color.rgb(68, 195, 201);
        this.setBackgroundColor(backgroundColor);
        lineColor = Color.parseColor("#20000000");
        try {
            // Needs the context to be an Activity. Otherwise the cast throws, the error is logged,
            // and both sizes stay 0.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            viewWidth = dm.widthPixels;
            viewHeight = dm.heightPixels;
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        this.invalidate();
    }


    public double triangleArea(int x1, int y1, int x2, int y2, int x3, int y3) {
        // Shoelace formula: the absolute value of the signed double area, halved.
        return Math.abs((x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2)) / 2.0);
    }

    public boolean isAreaSumEqual(int currX, int currY, int startX, int startY, int endX, int endY, int width, int height) {
        // Checks whether (width, height) lies inside the triangle of the current point and the two
        // line ends: if so, the three sub-triangles that use it as one vertex add up to the whole
        // area. The values are compared as floats.
        return (float) this.triangleArea(currX, currY, startX, startY, endX, endY)
                == (float) this.triangleArea(width, height, startX, startY, endX, endY)
                + (float) this.triangleArea(currX, currY, width, height, endX, endY)
                + (float) this.triangleArea(currX, currY, startX, startY, width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new paint is built on each draw from lineColor and the stroke-width dimension.
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(this.getResources().getDimension(R.dimen.stork_width));


        int index = 0;
        while (true) {
            // With (1, 1) and the line ends (0, index) and (index, 0), the check succeeds once the
            // line x + y = index has moved past the corner (viewWidth, viewHeight), roughly when
            // index reaches their sum.
            if (this.isAreaSumEqual(1, 1, 0, index, index, 0, viewWidth, viewHeight)) break;
            index += (int) this.getResources().getDimension(R.dimen.diagonal_line_spacing);
            // The offset is advanced before drawing, so the first line sits one spacing in from
            // the corner and no line passes through the origin.
            canvas.drawLine(0, index, index, 0, paint);
        }
    }
}
