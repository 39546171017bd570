/*
 * Binds GenderView's heading and gender field to the views found in the inflated layout and routes
 * debounced clicks on the gender field to onGenderClicked. unbind clears those fields and the
 * click listener, so the target must bind again before using them.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenderView_ViewBinding implements Unbinder {
  public GenderView target;

  public View genderFieldView;

  public GenderView_ViewBinding(final GenderView target, View source) {
    this.target = target;

    View view;
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'headingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender_field, "field 'genderText' and method 'onGenderClicked'");
    target.genderText = Utils.castView(view, R.id.gender_field, "field 'genderText'", TextView.class);
    genderFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGenderClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GenderView target = this.target;
    // A second unbind throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingTextView = null;
    target.genderText = null;

    genderFieldView.setOnClickListener(null);
    genderFieldView = null;
  }
}
