/*
 * Connects a SpecialityView to its row. The constructor finds each required view in source and
 * assigns the view's four view fields. Clicks on the flow container, the hint text and the add
 * button are all sent to addButtonClick. The three clickable views are also kept here, so unbind
 * can clear their listeners as well as the view's fields. A second unbind throws.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.utils.common.layouts.FlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialityView_ViewBinding implements Unbinder {
  public SpecialityView target;

  public View flowContainerView;

  public View hintTextView;

  public View addButtonView;

  public SpecialityView_ViewBinding(final SpecialityView target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout,
        "field 'mFlowLayout'", FlowLayout.class);
    // The flow container is looked up once and serves both as the mFlowContainer field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.flow_container, "field 'mFlowContainer' and method 'addButtonClick'");
    target.mFlowContainer = view;
    flowContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClick(p0);
      }
    });
    target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_value,
        "field 'mHeadingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hint_textview, "field 'mHintTextView' and method 'addButtonClick'");
    target.mHintTextView = Utils.castView(view, R.id.hint_textview, "field 'mHintTextView'", TextView.class);
    hintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClick(p0);
      }
    });
    // add_button is only a click target; no field on the view holds it.
    view = Utils.findRequiredView(source, R.id.add_button, "method 'addButtonClick'");
    addButtonView = view;
    // Each click passes through two filters: this listener drops rapid repeat clicks, and
    // addButtonClick then waits 250 ms before notifying.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, SpecialityView methods that use these fields see null until onAttachedToWindow
    // binds again.
    target.mFlowLayout = null;
    target.mFlowContainer = null;
    target.mHeadingTextView = null;
    target.mHintTextView = null;

    flowContainerView.setOnClickListener(null);
    flowContainerView = null;
    hintTextView.setOnClickListener(null);
    hintTextView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
