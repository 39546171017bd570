/*
 * Binds the activity's five required views by id into its fields and wires three clickable layouts
 * to its click methods. unbind nulls those fields and listeners and can only run once.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyListActivity_ViewBinding implements Unbinder {
  public PharmacyListActivity target;

  public View headingLayout;

  public View filterLayout;

  public View mapLayout;

  public PharmacyListActivity_ViewBinding(final PharmacyListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing or the view has the wrong
    // type, so the layout must contain all of them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.filterCountTextview = Utils.findRequiredViewAsType(source, R.id.filter_count_text_view, "field 'filterCountTextview'", TextView.class);
    target.mapListView = Utils.findRequiredViewAsType(source, R.id.map_img, "field 'mapListView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.included_heading_layout, "method 'onToolbarClicked'");
    // Each clickable view is kept in a field so unbind can remove its listener.
    headingLayout = view;
    // The debouncing listener filters rapid repeat clicks before calling onToolbarClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_layout, "method 'startFilterActvity'");
    filterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startFilterActvity(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_layout, "method 'onSwitchMapClicked'");
    mapLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchMapClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PharmacyListActivity target = this.target;
    // A second call finds target already null and throws, which the activity catches in onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.toolbar = null;
    target.toolbarSubtitle = null;
    target.filterCountTextview = null;
    target.mapListView = null;

    // Listeners are removed so the views no longer call back into the activity.
    headingLayout.setOnClickListener(null);
    headingLayout = null;
    filterLayout.setOnClickListener(null);
    filterLayout = null;
    mapLayout.setOnClickListener(null);
    mapLayout = null;
  }
}
