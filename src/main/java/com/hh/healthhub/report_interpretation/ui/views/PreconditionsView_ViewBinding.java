/*
 * Binds PreconditionsView's flow layout, heading, hint and add button from the given source view.
 * Clicks on the chip container, the hint and the add button are all routed to the same
 * addButtonClick handler through debounced listeners. unbind nulls those fields and removes the
 * listeners, and a second call on the same binding throws. ButterKnife.bind in PreconditionsView
 * creates a fresh binding on each attach that follows a detach.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreconditionsView_ViewBinding implements Unbinder {
  public PreconditionsView target;

  /**
   * Held separately so unbind can clear the listener after target.flowContainer has been nulled.
   */
  public View flowContainerView;

  public View hintView;

  public View addButtonView;

  public PreconditionsView_ViewBinding(PreconditionsView target, View source) {
    this.target = target;
    View view;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.flow_container, "field 'flowContainer' and method 'addButtonClick'");
    target.flowContainer = view;
    flowContainerView = view;
    // Debouncing ignores a click that arrives before the previous one is handled, and
    // PreconditionsView adds its own 250 ms delay on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addButtonClick(v);
      }
    });
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_value, "field 'headingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hint_textview, "field 'hintTextView' and method 'addButtonClick'");
    target.hintTextView = Utils.castView(view, R.id.hint_textview, "field 'hintTextView'", TextView.class);
    hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "field 'addButton' and method 'addButtonClick'");
    target.addButton = Utils.castView(view, R.id.add_button, "field 'addButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreconditionsView target = this.target;
    // A second unbind on the same binding fails here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.flowContainer = null;
    target.headingTextView = null;
    target.hintTextView = null;
    target.addButton = null;

    flowContainerView.setOnClickListener(null);
    flowContainerView = null;
    hintView.setOnClickListener(null);
    hintView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
