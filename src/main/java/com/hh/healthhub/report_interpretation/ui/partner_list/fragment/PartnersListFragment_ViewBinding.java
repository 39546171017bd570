/*
 * Binds the three views PartnersListFragment marks with @BindView. The constructor looks each id
 * up in the inflated view and casts it, failing with an exception if one is missing or of the
 * wrong type. unbind sets those fields back to null.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class PartnersListFragment_ViewBinding implements Unbinder {
  public PartnersListFragment target;

  public PartnersListFragment_ViewBinding(PartnersListFragment target, View source) {
    this.target = target;

    target.recyclerViewPartnerList = Utils.findRequiredViewAsType(source, R.id.partner_list_recycler_view, "field 'recyclerViewPartnerList'", RecyclerView.class);
    target.tvInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'tvInternetNotAvailable'", UbuntuRegularTextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.partner_list_empty_view, "field 'mEmptyLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PartnersListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes any later unbind call fail.
    this.target = null;

    target.recyclerViewPartnerList = null;
    target.tvInternetNotAvailable = null;
    target.mEmptyLayout = null;
  }
}
