/*
 * Binds the tracker fragment's main view, error text and step list to views found in a source view
 * by id, and unbind nulls them again. Lookups fail at bind time if a view is missing or of the
 * wrong class.
 */
package com.hh.healthhub.report_interpretation.ui.track_order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class RIOrderTrackerFragment_ViewBinding implements Unbinder {
  public RIOrderTrackerFragment target;

  public RIOrderTrackerFragment_ViewBinding(RIOrderTrackerFragment target, View source) {
    this.target = target;

    // mainView needs no type check because its field type is plain View.
    target.mainView = Utils.findRequiredView(source, R.id.main_view, "field 'mainView'");
    target.tvInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'tvInternetNotAvailable'", UbuntuRegularTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trackRecyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RIOrderTrackerFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tvInternetNotAvailable = null;
    target.recyclerView = null;
  }
}
