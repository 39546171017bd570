/*
 * Wires two button containers in the details activity to its onCallButtonClicked and
 * onShareRecordButtonClicked handlers, and detaches them on unbind. Each click goes through
 * ButterKnife's DebouncingOnClickListener, which drops repeat clicks that arrive in quick
 * succession, so a fast double tap runs a handler only once. The found views are kept in fields so
 * their listeners can be removed later.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyCareTeamDetailsActivity_ViewBinding implements Unbinder {
  public MyCareTeamDetailsActivity target;

  public View callButtonContainer;

  public View shareRecordButtonContainer;

  public MyCareTeamDetailsActivity_ViewBinding(final MyCareTeamDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Only required to exist; the description text is used in the error if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.callBtnContainer, "method 'onCallButtonClicked'");
    callButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCallButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shareRecordBtnContainer, "method 'onShareRecordButtonClicked'");
    shareRecordButtonContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareRecordButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; removing the listeners afterwards stops the views from calling into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callButtonContainer.setOnClickListener(null);
    callButtonContainer = null;
    shareRecordButtonContainer.setOnClickListener(null);
    shareRecordButtonContainer = null;
  }
}
