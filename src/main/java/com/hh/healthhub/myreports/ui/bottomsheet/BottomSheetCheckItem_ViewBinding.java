/*
 * Connects a BottomSheetCheckItem to its row layout. The constructor fills imageView, mTextView
 * and mSwitch by id and routes the switch's checked changes to onCheckerChanged. unbind nulls the
 * fields and removes that listener.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class BottomSheetCheckItem_ViewBinding implements Unbinder {
  public BottomSheetCheckItem target;

  public View swicthView;

  public BottomSheetCheckItem_ViewBinding(final BottomSheetCheckItem target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.swicth, "field 'mSwitch' and method 'onCheckerChanged'");
    // The view stored as mSwitch is the same one that receives the change listener, so calling
    // setChecked on mSwitch inside the holder also reaches onCheckerChanged.
    target.mSwitch = Utils.castView(view, R.id.swicth, "field 'mSwitch'", SwitchCompat.class);
    swicthView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckerChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetCheckItem target = this.target;
    // The first call nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTextView = null;
    target.mSwitch = null;

    ((CompoundButton) swicthView).setOnCheckedChangeListener(null);
    swicthView = null;
  }
}
