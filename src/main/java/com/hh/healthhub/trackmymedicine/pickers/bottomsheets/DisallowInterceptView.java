package com.hh.healthhub.trackmymedicine.pickers.bottomsheets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the medicine pickers' bottom sheet (tmm_bottom_sheet_layout): while a finger is down it
 * asks its parents (the bottom sheet) not to intercept touches, so the pickers inside scroll
 * instead of dragging the sheet.
 */
public class DisallowInterceptView extends FrameLayout {
    public DisallowInterceptView(Context context) {
        super(context);
    }

    public DisallowInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
