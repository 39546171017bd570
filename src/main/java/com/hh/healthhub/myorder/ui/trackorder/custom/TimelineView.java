package com.hh.healthhub.myorder.ui.trackorder.custom;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.TimelineStyles;

/**
 * A simple view that is stretched as a list item and draws a timeline
 */
public class TimelineView extends View {

    /**
     * Indicates whether the timeline has the marker
     */
    public boolean hasTopMarker, hasBottomMarker;

    /**
     * The timeline default marker
     */
    public Drawable marker;

    /**
     * The line drawable for the top of marker
     */
    public Drawable topLine;

    /**
     * The line drawable for the bottom of marker
     */
    public Drawable bottomLine;

    /**
     * The marker width and height
     */
    public int markerSize;

    /**
     * the line width (start and end timeline bar)
     */
    public int lineWidth;

    /**
     * The gap between the marker and the lines
     */
    public int markerOffset;

    /**
     * The paint drawable
     */
    public Paint linePaint;

    /**
     * The marker bounds
     */
    public Rect markerBounds;

    /**
     * The init timeline drawable
     *
     * @param context the current context
     * @param attrs   the attribute set
     */
    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
    }

    public final Context context;

    /**
     * Reads the styled attributes
     *
     * @param attrs the resource attribute
     */
    public final void initAttributes(AttributeSet attrs) {
        // The numbers below are positions within TimelineStyles.timeline_style. Both lines read
        // position 1, so they come from the same attribute.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, TimelineStyles.timeline_style);

        // Retrieve the line for the timeline
        topLine = typedArray.getDrawable(1);
        bottomLine = typedArray.getDrawable(1);
        // Retrieve the size attributes
        markerSize = typedArray.getDimensionPixelSize(6, dpToPx(20, context));
        lineWidth = typedArray.getDimensionPixelSize(3, dpToPx(2, context));

        // Retrieve the offset to lift the markers by
        markerOffset = typedArray.getDimensionPixelSize(2, 0);
        typedArray.recycle();

        // No marker has been assigned yet during construction, so the success marker always
        // becomes the default. setMarker replaces it.
        if (marker == null) {
            marker = ContextCompat.getDrawable(context, R.drawable.success_marker);
        }

        // The gray fallback applies only when both lines are missing.
        if (topLine == null && bottomLine == null) {

            topLine = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
            bottomLine = new ColorDrawable(context.getResources().getColor(android.R.color.darker_gray));
        }
    }

    /**
     * Layout markers
     */
    public final void layoutMarkers() {
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pTop = getPaddingTop();
        int pBottom = getPaddingBottom();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Retrieve the actual width of the marker
        int maxWidth = viewWidth - pLeft - pRight;
        int maxHeight = viewHeight - pTop - pBottom;
        // The marker is a square whose side is the smallest of markerSize, content width and
        // content height. For example, markerSize 40 in a 30x100 view with no padding gives 30.
        int actualWidth = Math.min(markerSize, Math.min(maxWidth, maxHeight));

        if (marker != null) {
            // Calculate the offset ensuring our marker will be centered
            int xOffset = (viewWidth / 2) - (actualWidth / 2);
            int yOffset = (viewHeight / 2) - (actualWidth / 2);

            marker.setBounds(xOffset, yOffset, viewWidth / 2 + (actualWidth / 2), viewHeight / 2 + (actualWidth / 2));
            markerBounds = marker.getBounds();
        }

        // Left edge of the line so the line sits centered under the marker. For example, centerX
        // 50 with lineWidth 4 gives 48.
        int center = markerBounds.centerX() - (lineWidth >> 1);

        // Layout the top line drawable
        layoutTopLine(center);

        // Layout the bottom line drawable
        layoutBottomLine(center);

        // Init paint object
        initPaint();
    }

    /**
     * Layout the bottom line according to the marker bounds and the view dimensions
     *
     * @param center the left edge of the line
     */
    public final void layoutBottomLine(int center) {
        if (bottomLine != null) {
            // The line starts markerOffset below the marker. With a bottom marker,
            // the line stops 15dp above the view's bottom edge.
            bottomLine.setBounds(center, markerBounds.bottom + markerOffset, center + lineWidth,
                    hasBottomMarker ? getHeight() - dpToPx(15, getContext()) : getHeight());
        }
    }

    /**
     * 1 means top only, 2 means bottom only, 3 means both. Any other value leaves both flags
     * unchanged. stateFromFlags produces these codes.
     */
    public void setLineState(int state) {

        if (state == 1) {
            hasTopMarker = true;
            hasBottomMarker = false;
        } else if (state == 2) {
            hasTopMarker = false;
            hasBottomMarker = true;
        } else if (state == 3) {
            hasTopMarker = true;
            hasBottomMarker = true;
        }

        layoutMarkers();
    }


    /**
     * Init the paint instance and it's fields
     */
    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);

        // Only a ColorDrawable supplies the end-cap color. Otherwise Paint keeps its default
        // black.
        if (topLine instanceof ColorDrawable) {
            linePaint.setColor(((ColorDrawable) topLine).getColor());
        }
    }

    /**
     * Takes the line drawable and width and layout based on the view and it's width
     *
     * @param center the left edge of the line
     */
    public final void layoutTopLine(int center) {
        if (topLine != null) {
            // With a top marker, the line starts 14dp below the view's top, leaving room for the
            // cap.
            topLine.setBounds(center, hasTopMarker ? dpToPx(14, getContext()) : 0, center + lineWidth,
                    markerBounds.top - markerOffset);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Render the top and bottom marker
        if (hasBottomMarker) {
            // End caps are circles with diameter lineWidth, centered on the line's end.
            canvas.drawCircle(markerBounds.centerX(), bottomLine.getBounds().bottom, lineWidth >> 1, linePaint);
        }

        if (hasTopMarker) {
            canvas.drawCircle(markerBounds.centerX(), topLine.getBounds().top, lineWidth >> 1, linePaint);
        }

        // Render the top and bottom lines
        if (topLine != null) {
            topLine.draw(canvas);
        }

        if (bottomLine != null) {
            bottomLine.draw(canvas);
        }

        // The main marker is drawn only when the bottom flag is set, whatever the top flag is.
        if (marker != null && hasBottomMarker) {
            marker.draw(canvas);
        }

    }

    /**
     * Measure of the view as a list item
     *
     * @param widthMeasureSpec  the width spec
     * @param heightMeasureSpec the height spec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width and height of the view
        int width = markerSize + getPaddingLeft() + getPaddingRight();
        // The view asks for just the marker plus padding; the parent's spec can still override
        // this size.
        int height = markerSize + getPaddingTop() + getPaddingBottom();

        // Set the measured dimensions for our view
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));

        // Bounds are recomputed after every measure because onDraw uses them directly.
        layoutMarkers();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutMarkers();
    }

    /**
     * Set the line color
     *
     * @param color the line color to apply
     */
    public void setLineColor(int color) {
        topLine = new ColorDrawable(color);
        bottomLine = new ColorDrawable(color);
        layoutMarkers();
    }

    /**
     * Set the marker drawable
     *
     * @param marker the drawable to set
     */
    public void setMarker(Drawable marker) {
        this.marker = marker;
        layoutMarkers();
    }

    public static int stateFromFlags(boolean forTop, boolean forBottom) {
        if (forTop && forBottom) {
            return 3;
        } else if (forTop) {
            return 1;
        } else if (forBottom) {
            return 2;
        }

        return 0;
    }

    public int dpToPx(float dp, Context context) {
        return dpToPxForResources(dp, context.getResources());
    }

    public int dpToPxForResources(float dp, Resources resources) {
        // The result is truncated toward zero, e.g. 15dp at density 1.33 is 19.95, which becomes
        // 19px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
