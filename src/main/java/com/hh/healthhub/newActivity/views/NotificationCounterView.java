/*
 * Wraps the view_notification_counter layout in a FrameLayout: the one- and two-argument
 * constructors chain to the three-argument one, which inflates that layout into this view.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.hh.healthhub.R;

public class NotificationCounterView extends FrameLayout{

    public NotificationCounterView(Context context) {
        this(context, null);
    }

    public NotificationCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views as children here.
        LayoutInflater.from(context).inflate(R.layout.view_notification_counter, this);
    }
}
