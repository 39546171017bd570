/*
 * A FrameLayout subclass whose constructors only pass their context, attributes and style on to
 * FrameLayout; no drawing or clipping is added here.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout {

    public RoundedFrameLayout(Context context, final float radius) {
        super(context);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
