/*
 * Generated ButterKnife binding for CustomEditTextWithTextView. The constructor finds the title,
 * edit box and calendar icon by id inside the source view and assigns them to the target's fields.
 * Each lookup throws when a view is missing or has the wrong type. unbind clears those fields and
 * the target reference.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class CustomEditTextWithTextView_ViewBinding implements Unbinder {
  public CustomEditTextWithTextView target;

  public CustomEditTextWithTextView_ViewBinding(CustomEditTextWithTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent or the
    // view is not of the expected class.
    target.panelTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'panelTextView'", TextView.class);
    target.panelEditText = Utils.findRequiredViewAsType(source, R.id.editTextCustom, "field 'panelEditText'", CustomEditTextWithoutBorder.class);
    target.calenderImageView = Utils.findRequiredViewAsType(source, R.id.calender_image_view, "field 'calenderImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomEditTextWithTextView target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.panelTextView = null;
    target.panelEditText = null;
    target.calenderImageView = null;
  }
}
