/*
 * Binds the activity's toolbar, record-thumbnail list, container layouts, attached-report
 * controls, scroll view and proceed button to views found in a source view by resource id, and
 * clears those fields again on unbind. The constructor fills every field at once, and unbind nulls
 * the same fields. The target reference is the only state and doubles as the "still bound" flag.
 * Each lookup uses the library's required-view helper, which fails at bind time when an id is
 * missing or holds a view of another class, instead of leaving a field null.
 */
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

import butterknife.internal.Utils;

public class ReviewUserDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; set to null by the first unbind, which marks the bindings as
   * cleared.
   */
  public ReviewUserDetailsActivity target;

  /**
   * The quoted field names are used only in the error raised when a required view is missing or
   * has the wrong type.
   */
  public ReviewUserDetailsActivity_ViewBinding(ReviewUserDetailsActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewThumbnailsList = Utils.findRequiredViewAsType(source, R.id.selected_thumbnails_recycler_view, "field 'mRecyclerViewThumbnailsList'", RecyclerView.class);
    target.proceed_container = Utils.findRequiredViewAsType(source, R.id.proceed_container, "field 'proceed_container'", LinearLayout.class);
    target.user_details_view = Utils.findRequiredViewAsType(source, R.id.user_details_view, "field 'user_details_view'", LinearLayout.class);
    target.preconditions_view = Utils.findRequiredViewAsType(source, R.id.preconditions_view, "field 'preconditions_view'", LinearLayout.class);
    target.queries_view = Utils.findRequiredViewAsType(source, R.id.queries_view, "field 'queries_view'", LinearLayout.class);
    target.layout_partner_specific_dynamic_view = Utils.findRequiredViewAsType(source, R.id.layout_partner_specific_dynamic_view, "field 'layout_partner_specific_dynamic_view'", LinearLayout.class);

    target.itvAttachedReports = Utils.findRequiredViewAsType(source, R.id.tvAttachedReports, "field 'itvAttachedReports'", TextView.class);
    target.ivAttachedReports = Utils.findRequiredViewAsType(source, R.id.ivAttachedReports, "field 'ivAttachedReports'", ImageView.class);
    target.ivDeleteReports = Utils.findRequiredViewAsType(source, R.id.ivDeleteReports, "field 'ivDeleteReports'", ImageView.class);
    target.tvAddMinimumOneReport = Utils.findRequiredViewAsType(source, R.id.tvAddMinimumOneReport, "field 'tvAddMinimumOneReport'", TextView.class);
    target.scrollViewUserDetails = Utils.findRequiredViewAsType(source, R.id.scrollViewUserDetails, "field 'scrollViewUserDetails'", NestedScrollView.class);
    // The proceed button is bound as a TextView, so any view subclassing TextView under that id
    // satisfies the type check.
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.proceed_button, "field 'proceedButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be cleared before the views are
    // released.
    ReviewUserDetailsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no references to views of the released
    // layout.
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
