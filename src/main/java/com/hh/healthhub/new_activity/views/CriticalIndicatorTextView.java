/*
 * A text view that, once marked critical, draws a star bitmap at its right edge, offset down by a
 * small padding, and widens its right padding by the icon width plus that padding so text stays
 * clear of it. The flag also switches the accessibility description between localized critical and
 * non-critical strings.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.hh.healthhub.R;

import unnamed.AppUtils2;
import unnamed.LocalizedStrings;

public class CriticalIndicatorTextView extends UbuntuRegularTextView {

    public Boolean critical = false;
    public int indicatorPadding;

    public CriticalIndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (critical) {
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.star_mark);
            int x = getWidth() - icon.getWidth();
            int y = indicatorPadding;
            setPadding(0, 0, icon.getWidth() + indicatorPadding, 0);
            canvas.drawBitmap(icon, x, y, null);
        }
    }

    public void setIsCritical(Boolean isCritical){
        critical = isCritical;
        if(isCritical){
            setContentDescription(LocalizedStrings.getInstance().getString("CRITICAL"));
        } else {
            setContentDescription(LocalizedStrings.getInstance().getString("NON_CRITICAL"));
        }
    }

    public Boolean getIsCritical(){
        return critical;
    }

    /**
     * Converts 2dp to pixels once at construction; this value is both the icon's top offset and
     * its gap from the text.
     */
    public final void initPadding(Context context) {
        indicatorPadding = AppUtils2.dpToPx(context, 2.0F);
    }
}
