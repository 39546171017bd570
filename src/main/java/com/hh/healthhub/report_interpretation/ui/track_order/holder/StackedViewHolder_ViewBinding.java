/*
 * Extends the parent binding with the stack view, and on unbind clears it before the parent clears
 * the shared fields.
 */
package com.hh.healthhub.report_interpretation.ui.track_order.holder;

import android.view.View;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class StackedViewHolder_ViewBinding extends TrackViewHolder_ViewBinding {
  public StackedViewHolder target2;

  public StackedViewHolder_ViewBinding(StackedViewHolder target2, View source) {
    super(target2, source);

    this.target2 = target2;

    // A required lookup, so a row layout without this id fails here instead of leaving the field
    // null.
    target2.stackView = Utils.findRequiredView(source, R.id.stack_view, "field 'stackView'");
  }

  @Override
  public void unbind() {
    StackedViewHolder target2 = this.target2;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.stackView = null;

    super.unbind();
  }
}
