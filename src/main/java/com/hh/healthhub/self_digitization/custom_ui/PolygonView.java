/*
 * Draws a closed four-sided outline, with a circle at each corner, from corner points keyed 0 to
 * 3. All drawing and touches are shifted by the scanPadding dimension. A touch picks the nearest
 * corner, which then follows the finger within the view less the padding.
 */
package com.hh.healthhub.self_digitization.custom_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.hh.healthhub.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The page outline over the scanned picture: four corners (0 top left, 1 top right, 2 bottom left,
 * 3 bottom right) in the picture's coordinates, drawn inset by the scan padding around it; a
 * corner follows the finger that drags it.
 */
public class PolygonView extends FrameLayout {

    /**
     * Holds the caller's PointF objects after setPoints, so drags change those points, and
     * getPoints hands back this same map.
     */
    private final Map<Integer, PointF> points = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private int dragged = -1;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns drawing on.
        setWillNotDraw(false);
        padding = getResources().getDimension(R.dimen.scanPadding);
        paint.setColor(Color.rgb(0x1E, 0xCC, 0xB0));
        paint.setStrokeWidth(4f);
    }

    public Map<Integer, PointF> getPoints() {
        return points;
    }

    public void setPoints(Map<Integer, PointF> corners) {
        points.clear();
        if (corners != null) {
            points.putAll(corners);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until all four corners are set.
        if (points.size() != 4) {
            return;
        }
        // Walking 0, 1, 3, 2 goes round the edge, since 2 is bottom left and 3 bottom right.
        int[][] sides = {{0, 1}, {1, 3}, {3, 2}, {2, 0}};
        for (int[] side : sides) {
            PointF a = points.get(side[0]), b = points.get(side[1]);
            canvas.drawLine(a.x + padding, a.y + padding, b.x + padding, b.y + padding, paint);
        }
        for (PointF p : points.values()) {
            canvas.drawCircle(p.x + padding, p.y + padding, padding, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are moved into point space by removing the padding.
        float x = event.getX() - padding, y = event.getY() - padding;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = -1;
            float best = Float.MAX_VALUE;
            for (Map.Entry<Integer, PointF> e : points.entrySet()) {
                // Picks the nearest corner by summed x and y distance; any touch picks one,
                // however far away it is.
                float distance = Math.abs(e.getValue().x - x) + Math.abs(e.getValue().y - y);
                if (distance < best) {
                    best = distance;
                    dragged = e.getKey();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragged >= 0) {
            // Clamped between 0 and the view size less both paddings: 0 to 1000 in a 1040 px view
            // with 20 px padding.
            points.get(dragged).set(Math.max(0f, Math.min(x, getWidth() - 2 * padding)),
                    Math.max(0f, Math.min(y, getHeight() - 2 * padding)));
            invalidate();
        }
        // Always true, so every event of the gesture arrives here.
        return true;
    }
}
