/*
 * Draws one vertical segment of an order-status timeline: a marker drawable centred in the view, a
 * line above it, a line below it, and round caps at the outer line ends. Attributes are read once
 * at construction. Every later change goes through updateLayout: line state, color, marker, and
 * each measure or size change. updateLayout sizes and centres the marker first, then places both
 * lines from the marker's bounds, then rebuilds the cap paint. onDraw only paints the bounds
 * computed there, so updateLayout must run before the first draw.
 */
package com.hh.healthhub.report_interpretation.ui.track_order.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.ViewStyleables;

/**
 * TimeLineView class responsible for drawing timeLine related items.
 */

public class TimelineView extends View {

    /**
     * Stroke width of both lines in pixels; half of it is also the radius of the round end caps.
     */
    public int lineWidth;
    public int markerSize;
    /**
     * Pixel gap between the marker's edge and the nearest end of each line.
     */
    public int markerGap;
    public Drawable markerDrawable;
    public Drawable topLineDrawable;
    public Drawable bottomLineDrawable;
    public Paint linePaint;
    /**
     * When true, the top line starts 14dp below the view top and a cap is drawn at its top end.
     */
    public boolean hasTopLine;
    /**
     * When true, the bottom line stops 15dp above the view bottom and a cap is drawn at its bottom
     * end; the marker itself is also only drawn while this is true.
     */
    public boolean hasBottomLine;
    /**
     * Marker rectangle cached by updateLayout and read by both line layouts and onDraw.
     */
    public Rect markerBounds;
    public final Context context;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    /**
     * Indices 1, 2, 3 and 6 of the styleable select the line drawable, gap, line width and marker
     * size; missing sizes default to 20dp for the marker, 2dp for the line and 0 for the gap.
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ViewStyleables.timeline_style);

        // Both lines are read from the same styleable index
        topLineDrawable = typedArray.getDrawable(1);
        bottomLineDrawable = typedArray.getDrawable(1);
        markerSize = typedArray.getDimensionPixelSize(6, dpToPx(20, context));
        lineWidth = typedArray.getDimensionPixelSize(3, dpToPx(2, context));
        markerGap = typedArray.getDimensionPixelSize(2, 0);
        // Recycled only after every value has been read, since the array is unusable afterwards.
        typedArray.recycle();

        // No attribute sets the marker, so when called from the constructor this always falls back
        // to the success marker.
        if (markerDrawable == null) {
            markerDrawable = ContextCompat.getDrawable(context, R.drawable.success_marker);
        }

        // Because both lines come from the same index, they are either both set or both null; the
        // grey fallback covers the null case.
        if (topLineDrawable == null && bottomLineDrawable == null) {
            topLineDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
            bottomLineDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
        }
    }

    public final void updateLayout() {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        int marker = markerSize;
        // The marker is clamped to the smaller content dimension, e.g. a 40px marker in a 30x100
        // view with no padding becomes 30px.
        marker = Math.min(marker, Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom));
        if (markerDrawable != null) {
            // Integer halving drops a pixel on odd sizes: a 31px marker gets 30px bounds.
            final int halfMarker = marker / 2;
            int centerX = width / 2;
            int heightCenter = height / 2;
            markerDrawable.setBounds(centerX - halfMarker, heightCenter - halfMarker, centerX + halfMarker, heightCenter + halfMarker);
            markerBounds = markerDrawable.getBounds();
        }
        // Centres the line on the marker, e.g. centre x 50 with a 4px line gives lineLeft 48, so
        // the line spans 48 to 52.
        final int lineLeft = markerBounds.centerX() - (lineWidth >> 1);
        layoutTopLine(lineLeft);
        layoutBottomLine(lineLeft);
        // The paint is rebuilt on every layout so cap colors follow the current top line color.
        initPaint();
    }

    public final void layoutBottomLine(int lineLeft) {
        if (bottomLineDrawable != null) {
            int top = markerBounds.bottom + markerGap;
            // Ends 15dp short of the bottom when a bottom cap is drawn, otherwise runs to the
            // edge.
            int bottom = hasBottomLine ? getHeight() - dpToPx(15f, getContext()) : getHeight();
            bottomLineDrawable.setBounds(lineLeft, top, lineLeft + lineWidth, bottom);
        }
    }

    /**
     * Uses the codes produced by encodeLineState: 1 top only, 2 bottom only, 3 both; any other
     * value, including 0, leaves both flags as they were but still relays out.
     */
    public void setLineState(final int state) {
        if (state == 1) {
            hasTopLine = true;
            hasBottomLine = false;
        } else if (state == 2) {
            hasTopLine = false;
            hasBottomLine = true;
        } else if (state == 3) {
            hasTopLine = true;
            hasBottomLine = true;
        }

        updateLayout();
    }

    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        // Only a ColorDrawable exposes a color; otherwise the paint keeps Paint's default black.
        if (topLineDrawable instanceof ColorDrawable) {
            linePaint.setColor(((ColorDrawable) topLineDrawable).getColor());
        }
    }

    public final void layoutTopLine(final int lineLeft) {
        if (topLineDrawable != null) {
            int left = lineLeft;
            int top = hasTopLine ? dpToPx(14f, getContext()) : 0;
            int right = lineLeft + lineWidth;
            int bottom = markerBounds.top - markerGap;
            topLineDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cap is a circle of radius lineWidth/2 at the line's outer end, drawn before the
        // lines so the pair reads as one rounded stroke.
        if (hasBottomLine) {
            canvas.drawCircle(markerBounds.centerX(), bottomLineDrawable.getBounds().bottom, lineWidth >> 1, linePaint);
        }

        if (hasTopLine) {
            canvas.drawCircle(markerBounds.centerX(), topLineDrawable.getBounds().top, lineWidth >> 1, linePaint);
        }
        if (topLineDrawable != null) {
            topLineDrawable.draw(canvas);
        }
        if (bottomLineDrawable != null) {
            bottomLineDrawable.draw(canvas);
        }
        if (markerDrawable != null && hasBottomLine) {
            markerDrawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Requests the marker size plus padding on each axis, e.g. a 40px marker with 8px padding
        // per side asks for 56x56 before the parent's spec is applied.
        int widthSize = markerSize;
        widthSize += getPaddingLeft() + getPaddingRight();
        int heightSize = markerSize;
        heightSize += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSizeAndState(widthSize, widthMeasureSpec, 0), resolveSizeAndState(heightSize, heightMeasureSpec, 0));
        // getWidth and getHeight still hold the previous layout size here; onSizeChanged relays
        // out again once the real size is known.
        updateLayout();
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateLayout();
    }

    /**
     * Replaces both line drawables, dropping any drawable that came from attributes.
     */
    public void setLineColor(int color) {
        topLineDrawable = new ColorDrawable(color);
        bottomLineDrawable = new ColorDrawable(color);
        updateLayout();
    }

    public void setMarker(Drawable marker) {
        markerDrawable = marker;
        updateLayout();
    }

    /**
     * Inverse of the codes in setLineState, e.g. (true, false) gives 1 and (false, false) gives 0,
     * which setLineState ignores.
     */
    public static int encodeLineState(final boolean hasTopLine, final boolean hasBottomLine) {
        int lineState = 0;
        if (hasTopLine && hasBottomLine) {
            lineState = 3;
        } else if (hasTopLine) {
            lineState = 1;
        } else if (hasBottomLine) {
            lineState = 2;
        }
        return lineState;
    }

    public int dpToPx(float dp, Context context) {
        return dpToPxWithResources(dp, context.getResources());
    }

    public int dpToPxWithResources(float dp, Resources resources) {
        // The cast truncates, e.g. 2dp at density 0.75 is 1.5 and becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
