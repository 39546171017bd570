/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, both touch methods
 * return false without calling the parent, so swipes are neither intercepted nor handled.
 */
package com.hh.healthhub.new_activity.custom_components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.Logger3;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            // The && short-circuit skips the parent call when paging is off. An
            // IllegalArgumentException from the parent is logged and treated as no interception.
            return this.pagingEnabled && super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException exception) {
            Logger3.error(exception);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return this.pagingEnabled && super.onTouchEvent(e);
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    /**
     * Affects only touch handling; setCurrentItem still changes pages.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
