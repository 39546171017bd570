/*
 * Connects PharmacyDetailActivity's bound fields and its call button click to views found under a
 * source view, and undoes this on unbind. The constructor looks up each view by id and throws at
 * once if one is missing or has the wrong type. The call button gets a listener that forwards to
 * onCallClicked. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyDetailActivity_ViewBinding implements Unbinder {
  public PharmacyDetailActivity target;

  /**
   * Kept so unbind can still remove the click listener after target.callButton has been set to
   * null.
   */
  public View callButtonView;

  public PharmacyDetailActivity_ViewBinding(final PharmacyDetailActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.service_empty_view, "field 'emptyView'", FrameLayout.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.ic_share_collapsing, "field 'shareIcon'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_view_container, "field 'detailsContainer'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.serviceScoller = Utils.findRequiredViewAsType(source, R.id.details_scroller, "field 'serviceScoller'", NestedScrollView.class);
    // Looked up once without a type so the same view serves both the typed field and the click
    // listener; the description names both uses if the view is missing.
    View view = Utils.findRequiredView(source, R.id.call_btn, "field 'callButton' and method 'onCallClicked'");
    target.callButton = Utils.castView(view, R.id.call_btn, "field 'callButton'", TextView.class);
    callButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap opens a single
    // phone dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCallClicked();
      }
    });
    target.pharmacyImageView = Utils.findRequiredViewAsType(source, R.id.pharmacy_image, "field 'pharmacyImageView'", ImageView.class);
    // Bound as a plain View, so no type cast is checked.
    target.toolbarGradientBackground = Utils.findRequiredView(source, R.id.gradient_background, "field 'toolbarGradientBackground'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PharmacyDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind fail the null check above;
    // PharmacyDetailActivity.onDestroy catches that failure.
    this.target = null;

    target.emptyView = null;
    target.shareIcon = null;
    target.collapsingToolbarLayout = null;
    target.detailsContainer = null;
    target.appBarLayout = null;
    target.serviceScoller = null;
    target.callButton = null;
    target.pharmacyImageView = null;
    target.toolbarGradientBackground = null;
    target.toolbar = null;

    // Removing the listener releases the lambda that holds the activity.
    callButtonView.setOnClickListener(null);
    callButtonView = null;
  }
}
