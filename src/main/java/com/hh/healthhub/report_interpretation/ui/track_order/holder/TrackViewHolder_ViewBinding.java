/*
 * Looks up each view a TrackViewHolder uses by id in the row view, assigns it to the holder's
 * fields, and releases all of them on unbind. Each lookup is required, so a row layout missing any
 * of these ids fails in the constructor instead of leaving a null field. The typed lookups also
 * check each view's class, so a wrong widget type under a known id fails the same way.
 */
package com.hh.healthhub.report_interpretation.ui.track_order.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.report_interpretation.ui.track_order.custom.TimelineView;

import butterknife.internal.Utils;

public class TrackViewHolder_ViewBinding implements Unbinder {
  public TrackViewHolder target;

  public TrackViewHolder_ViewBinding(TrackViewHolder target, View source) {
    this.target = target;

    // The timeline lookup requires the view with id time_marker to be a TimelineView.
    target.timeLine = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'timeLine'", TimelineView.class);
    target.orderStatusTV = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'orderStatusTV'", TextView.class);
    target.orderDateTV = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'orderDateTV'", TextView.class);
    target.orderStatusImageView = Utils.findRequiredViewAsType(source, R.id.order_status_image, "field 'orderStatusImageView'", ImageView.class);
    target.statusMessageText = Utils.findRequiredViewAsType(source, R.id.statusMessageText, "field 'statusMessageText'", TextView.class);
    target.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
  }

  @Override
  public void unbind() {
    TrackViewHolder target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the holder keeps no references to the row's
    // views.
    target.timeLine = null;
    target.orderStatusTV = null;
    target.orderDateTV = null;
    target.orderStatusImageView = null;
    target.statusMessageText = null;
    target.card = null;
  }
}
