/*
 * Fills ForgotPinResetFragment's single @BindView field, mSetNewPin, from source and nulls it
 * again in unbind, which throws if called a second time.
 */
package com.hh.healthhub.new_activity.fragments.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class ForgotPinResetFragment_ViewBinding implements Unbinder {
  public ForgotPinResetFragment target;

  public ForgotPinResetFragment_ViewBinding(ForgotPinResetFragment target, View source) {
    this.target = target;

    target.mSetNewPin = Utils.findRequiredViewAsType(source,
        R.id.set_new_pin, "field 'mSetNewPin'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPinResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetNewPin = null;
  }
}
