/*
 * Connects CustomEditTextWithImageView's label, edit box and icon fields to the views under the
 * source view, and nulls them on unbind. findRequiredViewAsType checks both that each id exists
 * and that the view has the expected type, so a layout mismatch fails at binding time.
 */
package com.hh.healthhub.mycareteam.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder;

import butterknife.internal.Utils;

public class CustomEditTextWithImageView_ViewBinding implements Unbinder {
  public CustomEditTextWithImageView target;

  public CustomEditTextWithImageView_ViewBinding(CustomEditTextWithImageView target, View source) {
    this.target = target;

    target.panelTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'panelTextView'", TextView.class);
    target.panelEditText = Utils.findRequiredViewAsType(source, R.id.editTextCustom, "field 'panelEditText'", CustomEditTextWithoutBorder.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomEditTextWithImageView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    this.target = null;

    target.panelTextView = null;
    target.panelEditText = null;
    target.searchView = null;
  }
}
