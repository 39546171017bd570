/*
 * Connects MoveRecordActivity's view fields and click handlers to the layout and disconnects them
 * again. The constructor finds the six views, stores them in the activity's fields and wires the
 * cancel and move buttons. unbind clears those fields and listeners and can be called only once.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoveRecordActivity_ViewBinding implements Unbinder {
  public MoveRecordActivity target;

  public View cancelActionView;

  public View moveActionView;

  public MoveRecordActivity_ViewBinding(final MoveRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change surfaces at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_sub_title, "field 'mToolbarSubTitle'", TextView.class);
    target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen, "field 'mEmptyScreen'", FrameLayout.class);
    // The cancel view is fetched once, cast into the field and kept in cancelActionView so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'mCancelAction' and method 'onCancelClicked'");
    target.mCancelAction = Utils.castView(view, R.id.cancel_action, "field 'mCancelAction'", TextView.class);
    cancelActionView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.move_action, "field 'mMoveAction' and method 'onMoveClicked'");
    target.mMoveAction = Utils.castView(view, R.id.move_action, "field 'mMoveAction'", TextView.class);
    moveActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoveRecordActivity target = this.target;
    // A second unbind throws; MoveRecordActivity.onDestroy nulls its unbinder to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarSubTitle = null;
    target.mEmptyScreen = null;
    target.mCancelAction = null;
    target.mMoveAction = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // point back to the activity.
    cancelActionView.setOnClickListener(null);
    cancelActionView = null;
    moveActionView.setOnClickListener(null);
    moveActionView = null;
  }
}
