/*
 * Generated ButterKnife binding for MyConsultBookingCancelActivity: the constructor looks up the
 * toolbar inside the given root view and stores it in the activity's mToolbar field, and unbind
 * clears that field. The binding must be unbound exactly once.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class MyConsultBookingCancelActivity_ViewBinding implements Unbinder {
  public MyConsultBookingCancelActivity target;

  public MyConsultBookingCancelActivity_ViewBinding(
      MyConsultBookingCancelActivity myConsultBookingCancelActivity, View view) {
    this.target = myConsultBookingCancelActivity;
    myConsultBookingCancelActivity.mToolbar =
        Utils.findRequiredViewAsType(view, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    MyConsultBookingCancelActivity myConsultBookingCancelActivity = this.target;
    if (myConsultBookingCancelActivity != null) {
      this.target = null;
      myConsultBookingCancelActivity.mToolbar = null;
      return;
    }
    // Reached only on a second unbind, because the first call has already nulled target.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
