/*
 * Supplies a floating action button that, unless the layout already gave it an icon, draws its own
 * white plus sign through a small Drawable sized from the screen density. The drawable paints two
 * crossing strokes centred in its bounds, so the button's own icon sizing decides how large the
 * plus appears.
 */
package com.hh.healthhub.new_activity.views.fab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The round "+" button that adds an entry (and opens a FloatingActionsMenu): a floating action
 * button whose icon is a white plus sign.
 */
public class AddFloatingActionButton extends FloatingActionButton {

    public AddFloatingActionButton(Context context) {
        this(context, null);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs) {
        // Passes the Material floating action button style attribute as the default, so a theme
        // that styles floating action buttons also styles this one.
        this(context, attrs, com.google.android.material.R.attr.floatingActionButtonStyle);
    }

    public AddFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The plus replaces the icon only when the layout set none; the stroke is 2 dp, for
        // example 6 px at density 3.
        if (getDrawable() == null) {
            setImageDrawable(new PlusDrawable(2 * context.getResources().getDisplayMetrics().density));
        }
    }

    /** A plus sign as wide as half the drawable's bounds. */
    static final class PlusDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PlusDrawable(float strokeWidth) {
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Each arm reaches a quarter of the shorter side from the centre, so the plus spans
            // half of that side: 48 px bounds give strokes from 12 to 36 px.
            float half = Math.min(b.width(), b.height()) / 4f;
            canvas.drawLine(b.exactCenterX() - half, b.exactCenterY(), b.exactCenterX() + half, b.exactCenterY(), paint);
            canvas.drawLine(b.exactCenterX(), b.exactCenterY() - half, b.exactCenterX(), b.exactCenterY() + half, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // Twelve strokes wide, which is 24 dp for the 2 dp stroke the button passes.
            return (int) (paint.getStrokeWidth() * 12);
        }

        @Override
        public int getIntrinsicHeight() {
            return getIntrinsicWidth();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // Translucent because only the two strokes are painted and the rest of the bounds
            // stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
