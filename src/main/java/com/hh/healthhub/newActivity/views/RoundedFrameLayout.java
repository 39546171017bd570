/*
 * A FrameLayout subclass whose constructors only pass their arguments through to FrameLayout,
 * adding no state or drawing of its own.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundedFrameLayout extends FrameLayout{

    public RoundedFrameLayout(Context context,float radius){
        super(context);
    }

    public RoundedFrameLayout(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public RoundedFrameLayout(Context context,AttributeSet attrs,int defStyleRes){
        super(context,attrs,defStyleRes);
    }
}
