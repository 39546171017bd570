/*
 * A text view subclass that draws a star bitmap at its top-right corner when flagged critical. The
 * flag is set through setIsCritical, which also sets a localized accessibility description for
 * critical or non-critical, and onDraw reads it on every draw.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.hh.healthhub.R;

import unnamed.AppUtils;
import unnamed.LocalizedStrings;

public class CriticalIndicatorTextView extends UbuntuRegularTextView {

    /**
     * Vertical offset of the star, 2 dp converted to pixels; it also serves as the gap added to
     * the right padding.
     */
    public int indicatorTop;
    public Boolean isCritical = false;

    public CriticalIndicatorTextView(Context context) {
        super(context);
        initDimensions(context);
    }

    public CriticalIndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public final void initDimensions(Context context) {
        indicatorTop = AppUtils.dpToPx(context, 2.0F);
    }

    public Boolean getIsCritical() {
        return isCritical;
    }

    /**
     * The parameter is a boxed Boolean; passing null throws when it is unboxed in the if below.
     */
    public void setIsCritical(Boolean isCritical) {
        this.isCritical = isCritical;

        if (isCritical) {
            this.setContentDescription(LocalizedStrings.getInstance().getString("CRITICAL"));
        } else {
            this.setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"));
        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isCritical) {
            // The bitmap is decoded on each critical draw and placed flush with the right edge.
            // Example: a 300 px wide view with a 24 px star puts it at x = 276, and the right
            // padding becomes the star width plus the offset, so the text stays clear of it.
            Bitmap indicatorBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_mark);
            int indicatorLeft = getWidth() - indicatorBitmap.getWidth();
            int indicatorTopx = indicatorTop;

            setPadding(0, 0, indicatorBitmap.getWidth() + indicatorTop, 0);

            canvas.drawBitmap(indicatorBitmap, indicatorLeft, indicatorTopx, null);
        }
    }
}
