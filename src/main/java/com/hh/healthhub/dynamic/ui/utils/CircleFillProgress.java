/*
 * Draws a circular gauge that fills from the bottom up in proportion to progress out of max, with
 * the progress number and a suffix centred on top. Setting progress, max or the suffix calls
 * invalidate, which is overridden here to rebuild the text paint from textColor and textSize
 * before asking for a redraw. onMeasure stores the measured size in bounds, and onDraw uses bounds
 * as the oval for both arcs, so a measure pass must come before drawing. The width is used as the
 * circle's diameter and the height as the fill range, so the shapes line up when the view is
 * square.
 */
package com.hh.healthhub.dynamic.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.hh.healthhub.R;

public class CircleFillProgress extends View {

    /**
     * Oval that both arcs are drawn in; it is empty until onMeasure sets it to the full measured
     * size.
     */
    public final RectF bounds = new RectF();

    public Paint textPaint;

    /**
     * The progress text color.
     */
    public int textColor;

    /**
     * The progress text size.
     */
    public float textSize;

    public int progress = 0;

    public int max;
    public int finishedColor;
    public int unfinishedColor;
    /**
     * Suggested minimum for both width and height, read from a dimension resource during
     * construction.
     */
    public final int minSize;
    public String suffixText = "%";

    public CircleFillProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFillProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Max is set before progress so the range check in setProgress compares against 100 rather
        // than 0; initPainters runs again at the end because these calls invalidate before the
        // defaults are loaded.
        setMax(100);
        setProgress(0);
        minSize = (int) getResources().getDimension(R.dimen.size_100);
        initDefaults();
        initPainters();
    }
    public final Paint paint = new Paint();


    /**
     * Zero or negative values are ignored and the previous max stays, so max is positive once set.
     */
    private void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Initializes the required default values.
     */
    public final void initDefaults() {
        textColor = this.getResources().getColor(R.color.white);
        textSize = getResources().getDimension(R.dimen.text_size_14);
        finishedColor = getResources().getColor(R.color.blue_transparent);
        unfinishedColor = getResources().getColor(R.color.black_transparent_loading);

    }

    /**
     * Initializes the text paint and the arc paint.
     */
    public final void initPainters() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        paint.setAntiAlias(true);

    }

    @Override
    public void invalidate() {
        initPainters();
        super.invalidate();
    }

    private String getDrawText() {
        return getPrefixText() + getProgress() + getSuffixText();
    }


    private int getFinishedColor() {
        return finishedColor;
    }


    private int getMax() {
        return max;
    }


    private String getPrefixText() {
        return "";
    }

    private int getProgress() {
        return progress;
    }
    private String getSuffixText() {
        return suffixText;
    }
    private int getUnfinishedColor() {
        return unfinishedColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fill height is the progress fraction of the view height; for example 25 of 100 in a 200
        // by 200 view gives 50 pixels.
        float fillRatio = (float) getProgress() / (float) getMax();
        float fillHeight = getHeight() * fillRatio;

        float radius = getWidth() / 2.0f;

        // Half-angle in degrees of the chord lying fillHeight above the bottom: with radius 100
        // and fillHeight 50, acos(50 / 100) gives 60; empty gives 0, half full gives 90, a full
        // square view gives 180.
        float angle = (float) (Math.acos((radius - fillHeight) / radius) * 180.0 / Math.PI);
        float startAngle = angle + 90.0f;
        float sweepAngle = 360 - angle * 2.0f;

        // Canvas angles run clockwise from three o'clock, so starting at 90 plus angle and
        // sweeping the rest leaves out the bottom segment; with angle 60 this covers 150 through
        // 390 degrees.
        paint.setColor(getUnfinishedColor());
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        // Rotating half a turn about the centre maps the top to the bottom, so the arc centred on
        // 270 degrees fills the bottom segment of the same chord; restore removes the rotation
        // before the text is drawn.
        canvas.save();
        canvas.rotate(180.0f, getWidth() / 2.0f, getHeight() / 2.0f);
        paint.setColor(getFinishedColor());
        canvas.drawArc(bounds, 270.0f - angle, 2.0f * angle, false, paint);
        canvas.restore();

        String text = getDrawText();
        if (!TextUtils.isEmpty(text)) {
            // Ascent is negative, so this sum is minus the text's height; subtracting it lowers
            // the baseline by half that height and centres the text vertically within the width.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = (getWidth() - textHeight) / 2.0f;

            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, textBaseline, textPaint);
        }
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return minSize;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return minSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize falls back to the suggested minimum only for an unspecified spec;
        // otherwise it takes the spec's size.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        bounds.set(0, 0, width, height);
        setMeasuredDimension(width, height);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Values above max wrap around: with max 100, 150 becomes 50 and 200 becomes 0, while
        // exactly 100 stays a full circle. Negative values are stored unchanged.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }

        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }
}
