/*
 * Binds MapViewHolder's views. The constructor finds the directions container and the text view in
 * source, stores them on the target, and routes clicks through a debouncing listener to
 * onDirectionsClicked. unbind undoes all of it.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MapViewHolder_ViewBinding implements Unbinder {
  public MapViewHolder target;

  public View directionsContainerView;

  public MapViewHolder_ViewBinding(final MapViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and this string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.directions_container, "field 'directionsContainer' and method 'onDirectionsClicked'");
    target.directionsContainer = view;
    directionsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDirectionsClicked();
      }
    });
    target.directionTextView = Utils.findRequiredViewAsType(source, R.id.directionTextView, "field 'directionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail with the exception above instead of
    // repeating the teardown.
    this.target = null;

    target.directionsContainer = null;
    target.directionTextView = null;

    directionsContainerView.setOnClickListener(null);
    directionsContainerView = null;
  }
}
