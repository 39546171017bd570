package com.hh.healthhub.newActivity.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false, both touch methods
 * return false without calling the superclass, so touches are neither intercepted from children
 * nor used to turn pages.
 */
public class CustomViewPager extends ViewPager {
	
public boolean pagingEnabled = true;	
	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
    	return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	return pagingEnabled && super.onTouchEvent(event);
    }
    
    public boolean isPagingEnabled() {
		return pagingEnabled;
	}

	/**
	 * Both touch methods read the flag on each event, so a change applies from the next touch.
	 */
	public void setPagingEnabled(boolean pagingEnabled) {
		this.pagingEnabled = pagingEnabled;
	}

}
