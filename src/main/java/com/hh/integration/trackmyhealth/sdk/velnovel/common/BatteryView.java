/*
 * Draws a battery gauge: a small cap across the top, a rounded outline below it, and inside either
 * a bar whose height follows percent, with a charging icon over it while charging, or an unknown
 * icon. onMeasure derives every rectangle from the view size, and onDraw uses them, so measuring
 * has to come first, as Android's layout pass ensures. The setters only change state and call
 * invalidate. A new view shows the unknown icon until reset() is called, and a white colour
 * attribute selects the white icon set.
 */
package com.hh.integration.trackmyhealth.sdk.velnovel.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColorIds;
import unnamed.DrawableIds;
import androidx.appcompat.content.res.AppCompatResources;
import unnamed.StyleableIds;

public class BatteryView extends View {
    public final Context context;
    public final PaintDrawable backgroundDrawable;
    public final Paint borderPaint;
    public final Bitmap chargingBitmap;
    public final Bitmap unknownBitmap;
    public boolean showPercent;
    public Rect bounds;
    public Float cornerRadius = 0.0f;
    public Float borderWidth = 0.0f;
    /**
     * Top edge of the fill area when full; kept apart because drawPercentFill rewrites
     * fillRect.top on every draw.
     */
    public Float fillTop = 0.0f;
    public RectF outerRect;
    public RectF fillRect;
    public int percent;
    public boolean charging;
    public RectF iconRect;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawBorder(canvas);
        if (this.showPercent) {
            drawPercentFill(canvas);
            if (this.charging) {
                drawChargingIcon(canvas);
            }
        } else {
            drawUnknownIcon(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width2 = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height2 = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width2, height2);
        // For a 100 x 200 view: border 8, corner radius 4, cap padding 25 and cap height 16, so
        // the cap is (25,0,75,16), the outline (4,20,96,196) and the fill area (8,24,92,192).
        this.borderWidth = Float.valueOf((width2 * 8) / 100.0f);
        this.cornerRadius = Float.valueOf(this.borderWidth.floatValue() / 2.0f);
        // Integer arithmetic truncates: a width of 101 still gives a padding of 25.
        int boxPadding = (width2 * 25) / 100;
        int boxHeight = (height2 * 8) / 100;
        this.bounds = new Rect(
                boxPadding,
                0,
                width2 - boxPadding,
                boxHeight
        );
        // the outline is placed on whole pixels
        this.outerRect = new RectF(
                (float) ((int) (this.borderWidth.floatValue() / 2.0f)),
                (float) (((int) (this.borderWidth.floatValue() / 2.0f)) + boxHeight),
                (float) (width2 - ((int) (this.borderWidth.floatValue() / 2.0f))),
                (float) (height2 - ((int) (this.borderWidth.floatValue() / 2.0f)))
        );
        this.fillTop = Float.valueOf(this.borderWidth.floatValue() + ((float) boxHeight));
        this.fillRect = new RectF(this.borderWidth.floatValue(), this.fillTop.floatValue(), ((float) width2) - this.borderWidth.floatValue(), ((float) height2) - this.borderWidth.floatValue());
        float top = ((float) boxHeight) + this.borderWidth.floatValue();
        float right = ((float) width2) - this.borderWidth.floatValue();
        float bottom = ((float) height2) - this.borderWidth.floatValue();
        // The icon is a square as wide as the fill area and centred in it vertically: in the 100 x
        // 200 case top 24, right 92, bottom 192, padding (168 - 84) / 2 = 42, giving
        // (8,66,92,150).
        float iconPadding = ((bottom - top) - (right - this.borderWidth.floatValue())) / 2.0f;
        this.iconRect = new RectF(this.borderWidth.floatValue(), top + iconPadding, right, bottom - iconPadding);
    }

    public void setPercent(int percent2) {
        // Values outside 0..100 are ignored with no redraw; setPercent(101) leaves the old level.
        if (percent2 <= 100 && percent2 >= 0) {
            this.percent = percent2;
            invalidate();
        }
    }

    public int getPercent() {
        return this.percent;
    }

    /** A fresh status is about to be drawn: the percent fill replaces the unknown icon. */
    public void reset() {
        this.showPercent = true;
        invalidate();
    }

    /** The status could not be read: the unknown icon is drawn again. */
    public void showError() {
        this.showPercent = false;
        invalidate();
    }

    public void showCharging() {
        this.charging = true;
        invalidate();
    }

    public void hideCharging() {
        this.charging = false;
        invalidate();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read inside try so the TypedArray is recycled even if a read throws; the
        // colour defaults to black.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BatteryView);
        int color;
        try {
            this.percent = a.getInt(StyleableIds.BatteryView_bv_percent, 0);
            this.charging = a.getBoolean(StyleableIds.BatteryView_bv_charging, false);
            color = a.getColor(StyleableIds.BatteryView_bv_color, this.getResources().getColor(ColorIds.black));
        } finally {
            a.recycle();
        }
        this.showPercent = false;
        this.borderPaint = new Paint();
        this.borderPaint.setColor(color);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.backgroundDrawable = new PaintDrawable(color);
        // Only an exact Color.WHITE picks the white icons; any other colour, near-white included,
        // uses the black ones.
        if (color == Color.WHITE) {
            this.chargingBitmap = loadIcon(DrawableIds.ic_charging_white);
            this.unknownBitmap = loadIcon(DrawableIds.ic_unknown_white);
        } else {
            this.chargingBitmap = loadIcon(DrawableIds.ic_charging_black);
            this.unknownBitmap = loadIcon(DrawableIds.ic_unknown_black);
        }
    }

    /**
     * Above 20 percent the bar is teal, the darker shade on a white gauge; 20 and below is red, so
     * 21 is teal and 20 is red.
     */
    private int getPercentColor() {
        if (this.percent > 20) {
            if (this.borderPaint.getColor() == Color.WHITE) {
                return this.getResources().getColor(ColorIds.teal_700);
            }
            return this.getResources().getColor(ColorIds.teal_300);
        }
        return Color.RED;
    }

    /**
     * A stroke is centred on its path, which is why onMeasure insets outerRect by half the border
     * width: the whole stroke stays inside the view.
     */
    public final void drawBorder(Canvas canvas) {
        this.borderPaint.setStrokeWidth(this.borderWidth);
        canvas.drawRoundRect(this.outerRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
    }

    public final void drawPercentFill(Canvas canvas) {
        Paint fillPaint = new Paint();
        fillPaint.setColor(getPercentColor());
        // The bar grows up from a fixed bottom: with fillTop 24, bottom 192 and percent 75, top =
        // 24 + 168 * 25 / 100 = 66; at 0 percent the rectangle has no height.
        this.fillRect.top = this.fillTop + (((this.fillRect.bottom - this.fillTop) * ((float) (100 - this.percent))) / 100.0f);
        canvas.drawRect(this.fillRect, fillPaint);
    }

    public final void drawBackground(Canvas canvas) {
        this.backgroundDrawable.setBounds(this.bounds);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the cap's top corners are rounded.
        this.backgroundDrawable.setCornerRadii(new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f});
        this.backgroundDrawable.draw(canvas);
    }

    public final Bitmap loadIcon(int drawableId) {
        Drawable d = AppCompatResources.getDrawable(this.context, drawableId);
        if (d != null) {
            // The drawable is rasterised once at its intrinsic size into an ARGB_8888 bitmap,
            // which drawing later scales into iconRect; a missing drawable gives null.
            Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public final void drawChargingIcon(Canvas canvas) {
        canvas.drawBitmap(this.chargingBitmap, null, this.iconRect, null);
    }

    public final void drawUnknownIcon(Canvas canvas) {
        canvas.drawBitmap(this.unknownBitmap, null, this.iconRect, null);
    }
}
