/*
 * Draws a gray, anti-aliased arrow shape whose tip sits at the middle of the right edge, on a
 * canvas turned 45 degrees counter-clockwise around that tip. Both constructors call init, which
 * sets the arrow length, the corner radius, the shared paint and a reusable path, and turns
 * drawing on. onDraw clears that path and rebuilds it from the canvas width and height on every
 * draw, so the shape follows the view's size.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ArrowView extends View {

    public Paint paint;
    public Path path;
    public int cornerRadius;
    public int arrowLength;

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // the density is truncated to an int before scaling
        arrowLength = (int) getContext().getResources().getDisplayMetrics().scaledDensity * 25;
        cornerRadius = 12;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        path = new Path();
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int right = canvas.getWidth();
        int viewHeight = canvas.getHeight();
        int centerY = viewHeight / 2;

        // The rotation is applied before any drawing, so the path and the small circle below are
        // both laid out in unrotated coordinates and then turned around the point where the path
        // starts.
        canvas.rotate(-45,right, centerY);
        path.reset();
        path.moveTo(right, centerY);
        path.lineTo(right, cornerRadius);

        int topRightArcCenterX = right - cornerRadius;
        int topRightArcCenterY = cornerRadius;
        // addCircle adds a full, closed circle as its own contour of the path. It is not an arc
        // joined to the preceding line.
        path.addCircle(topRightArcCenterX, topRightArcCenterY, cornerRadius, Path.Direction.CCW);

        int lineLength = topRightArcCenterX - cornerRadius;
        path.lineTo(lineLength, cornerRadius);

        int arrowInitialX = right - arrowLength;
        int arrowInitialY = centerY - arrowLength;
        path.lineTo(arrowInitialX, arrowInitialY);

        // For a 200 x 100 canvas, centerY is 50, so arrowX = 200 - 50 + 12 = 162.
        int arrowX = right - centerY + cornerRadius;
        int arrowY = arrowInitialY;
        path.lineTo(arrowX, arrowY);

        int smallArcCenterX = arrowX;
        int smallArcCenterY = arrowY + cornerRadius;
        // This circle is drawn straight onto the canvas with the shared paint, not added to the
        // path, so it is painted before the path is filled.
        canvas.drawCircle(smallArcCenterX, smallArcCenterY, cornerRadius, paint);

        int centerRightY = smallArcCenterY + cornerRadius;
        path.lineTo(arrowX, centerRightY);

        path.lineTo(right, centerY);
        canvas.drawPath(path, paint);
    }
}
