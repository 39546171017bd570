package com.hh.healthhub.report_interpretation.ui.review_user_details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import unnamed.ViewFinder;

/**
 * Binds the review-user-details views from source into the activity's fields, and unbind clears
 * them again. Every field assigned in this constructor needs a matching null in unbind, or the
 * activity keeps holding that view after unbinding.
 */
public class ReviewUserDetailsActivity_ViewBinding implements Unbinder {
  public ReviewUserDetailsActivity target;

  public ReviewUserDetailsActivity_ViewBinding(ReviewUserDetailsActivity target, View source) {
    this.target = target;

    // The quoted third argument names the field that receives the view, so keep it in step if a
    // field is renamed.
    target.mToolbarTitle = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewThumbnailsList = ViewFinder.findRequiredViewAsType(source, R.id.selected_thumbnails_recycler_view, "field 'mRecyclerViewThumbnailsList'", RecyclerView.class);
    target.proceed_container = ViewFinder.findRequiredViewAsType(source, R.id.proceed_container, "field 'proceed_container'", LinearLayout.class);
    target.user_details_view = ViewFinder.findRequiredViewAsType(source, R.id.user_details_view, "field 'user_details_view'", LinearLayout.class);
    target.preconditions_view = ViewFinder.findRequiredViewAsType(source, R.id.preconditions_view, "field 'preconditions_view'", LinearLayout.class);
    target.queries_view = ViewFinder.findRequiredViewAsType(source, R.id.queries_view, "field 'queries_view'", LinearLayout.class);
    target.layout_partner_specific_dynamic_view = ViewFinder.findRequiredViewAsType(source, R.id.layout_partner_specific_dynamic_view, "field 'layout_partner_specific_dynamic_view'", LinearLayout.class);

    target.itvAttachedReports = ViewFinder.findRequiredViewAsType(source, R.id.tvAttachedReports, "field 'itvAttachedReports'", TextView.class);
    target.ivAttachedReports = ViewFinder.findRequiredViewAsType(source, R.id.ivAttachedReports, "field 'ivAttachedReports'", ImageView.class);
    target.ivDeleteReports = ViewFinder.findRequiredViewAsType(source, R.id.ivDeleteReports, "field 'ivDeleteReports'", ImageView.class);
    target.tvAddMinimumOneReport = ViewFinder.findRequiredViewAsType(source, R.id.tvAddMinimumOneReport, "field 'tvAddMinimumOneReport'", TextView.class);
    target.scrollViewUserDetails = ViewFinder.findRequiredViewAsType(source, R.id.scrollViewUserDetails, "field 'scrollViewUserDetails'", NestedScrollView.class);
    target.proceedButton = ViewFinder.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewUserDetailsActivity target = this.target;
    // A second unbind call throws instead of doing nothing. The target is read into a local and
    // cleared before the fields are nulled, so this binding holds no activity reference
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecyclerViewThumbnailsList = null;
    target.proceed_container = null;
    target.user_details_view = null;
    target.preconditions_view = null;
    target.queries_view = null;
    target.layout_partner_specific_dynamic_view = null;

    target.itvAttachedReports = null;
    target.ivAttachedReports = null;
    target.ivDeleteReports = null;
    target.tvAddMinimumOneReport = null;
    target.scrollViewUserDetails = null;
    target.proceedButton = null;
  }
}
