/*
 * Connects ComponentCustomView's three public view fields to the views found under the source
 * view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id
 * or a view of the wrong type fails at binding time instead of leaving a null field.
 */
package com.hh.healthhub.mycareteam.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder;

import butterknife.internal.Utils;

public class ComponentCustomView_ViewBinding implements Unbinder {
  public ComponentCustomView target;

  public ComponentCustomView_ViewBinding(ComponentCustomView target, View source) {
    this.target = target;

    target.panelTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'panelTextView'", TextView.class);
    target.panelEditText = Utils.findRequiredViewAsType(source, R.id.editTextCustomView, "field 'panelEditText'", CustomEditTextWithoutBorder.class);
    target.cancelImageView = Utils.findRequiredViewAsType(source, R.id.cancelView, "field 'cancelImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComponentCustomView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    this.target = null;

    target.panelTextView = null;
    target.panelEditText = null;
    target.cancelImageView = null;
  }
}
