/*
 * Inflates a fixed counter layout into this frame when constructed, and adds no behaviour beyond
 * that layout.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hh.healthhub.R;

public class NotificationCounterView extends FrameLayout {
    public NotificationCounterView(Context context, AttributeSet attrs) {
        // Passes 0 as the style attribute, so no default style is applied.
        this(context, attrs, 0);
    }

    public NotificationCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_notification_counter, this);
    }
}
