package com.hh.healthhub.service_listing.blood_bank.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import unnamed.DeviceUtils;

/**
 * Search box that hides its cursor on back press and shows it again on touch.
 */
public class ServiceListSearchView extends UbuntuRegularAutoCompleteTextView implements View.OnTouchListener {

  public ServiceListSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ServiceListSearchView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {

    // While the suggestion popup shows, Back is left to close it and the cursor stays. super still
    // runs, so Back is handled as usual either way.
    if (keyCode == KeyEvent.KEYCODE_BACK && !this.isPopupShowing()) {
      this.setCursorVisible(false);
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public final void init() {
    this.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {

    // Any touch restores a hidden cursor and also shows the keyboard.
    if (!this.isCursorVisible()) {
      //it is not visible, so shows it
      this.setCursorVisible(true);
      DeviceUtils.showKeyboard(this);
    }

    // Returning false lets the text view's own touch handling run.
    return false;
  }
}
