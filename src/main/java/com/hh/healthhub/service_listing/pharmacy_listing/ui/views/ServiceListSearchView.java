/*
 * Extends the search field so Back hides its cursor when no suggestion popup is open, and the next
 * touch brings the cursor back and opens the keyboard. onKeyPreIme sees Back before the keyboard
 * consumes it.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import unnamed.DeviceUtils;

public class ServiceListSearchView extends UbuntuRegularAutoCompleteTextView implements View.OnTouchListener {
    public ServiceListSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }

    public ServiceListSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // While the popup is open, Back only closes it and the cursor stays.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !this.isPopupShowing()) {
            this.setCursorVisible(false);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setupTouchListener() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.isCursorVisible()) {
            this.setCursorVisible(true);
            DeviceUtils.showKeyboard(this);
        }
        // Returning false lets normal touch handling such as focus and cursor placement still run.
        return false;
    }

}
