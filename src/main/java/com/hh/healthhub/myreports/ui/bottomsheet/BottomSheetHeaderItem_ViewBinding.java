/*
 * Connects a BottomSheetHeaderItem to its layout. The constructor fills imageView and mTextView by
 * id, and unbind nulls them; no clicks or changes are routed.
 */
package com.hh.healthhub.myreports.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class BottomSheetHeaderItem_ViewBinding implements Unbinder {
  public BottomSheetHeaderItem target;

  public BottomSheetHeaderItem_ViewBinding(BottomSheetHeaderItem target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetHeaderItem target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mTextView = null;
  }
}
