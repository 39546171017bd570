/*
 * Image view that clips its drawing to a rectangle with rounded corners whose radius is in pixels.
 * The two-argument constructor reads the radius from the first attribute of
 * Styleable.RoundedCorner, and each onDraw rebuilds the shared path from the current size and
 * radius and clips to it before the image is drawn.
 */
package com.hh.healthhub.dynamic.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Styleable;

public class RoundRectCornerImageView extends AppCompatImageView {

    public int radius;
    public Path path;

    public RoundRectCornerImageView(Context context) {
        this(context, null);
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();

        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs, Styleable.RoundedCorner, 0, 0);

        try {
            // Index 0 is the first attribute of the styleable, and 5 is used when it is absent;
            // recycle sits in finally so the array is returned even if reading throws.
            radius = array.getInteger(0, 5);
        } finally {
            array.recycle();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF rect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        // Start from an empty path so earlier sizes or radii do not stay in the clip
        path.reset();
        path.addRoundRect (rect, getRadius(), getRadius(), Path.Direction.CW);
        canvas.clipPath(path);
        // The image is drawn after clipping, so it stays inside the rounded shape.
        super.onDraw(canvas);
    }

    public final void initPath() {
        path = new Path();
    }


    /**
     * Gets the corner radius.
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Sets the corner radius.
     */
    public void setRadius(int r) {
        // No redraw is requested here; the new radius shows at the next draw.
        radius = r;
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        // This constructor does not read the styled attribute, so radius stays 0 and corners are
        // square until setRadius is called.
        super(context, attrs, defStyle);
        initPath();

    }

}
