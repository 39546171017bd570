/*
 * Connects ServiceListActivity's view fields and click handlers to the views under a given root
 * view, and detaches them again. The constructor looks up each required id, casts it to the
 * field's type and stores it on the activity. Three views also get debounced click listeners that
 * forward to onSearchCrossClick, onToolbarClicked and startFilterActvity. unbind must come after
 * construction: it nulls the activity fields, removes those three listeners and finally drops the
 * target, so a second unbind throws.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ServiceListActivity target;

  /**
   * This field and the next two keep the clickable views so unbind can remove their listeners; the
   * toolbar-arrow and filter views have no activity field, so these are their only references.
   */
  public View viewSuggestionCancel;

  public View viewToolbarWithArrow;

  public View viewFilterLayout;

  /**
   * Every id must exist under source, or the lookup throws with the quoted description naming the
   * missing field or method, so the layout must contain all of these ids.
   */
  public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.service_empty_view, "field 'mEmptyLayout'", FrameLayout.class);
    target.searchAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchAutoCompleteView'", UbuntuRegularAutoCompleteTextView.class);
    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_listview, "field 'mServiceRecyclerView'", RecyclerView.class);
    target.suggestionProgressBar = Utils.findRequiredViewAsType(source, R.id.search_suggestion_progress_bar, "field 'suggestionProgressBar'", ProgressBar.class);
    // The cancel icon is both a field and a click target, so it is found once untyped, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.suggestion_cancel, "field 'cancelIconView' and method 'onSearchCrossClick'");
    target.cancelIconView = Utils.castView(view, R.id.suggestion_cancel, "field 'cancelIconView'", ImageView.class);
    viewSuggestionCancel = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onSearchCrossClick();
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.service_list_search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
    target.filterCountTextview = Utils.findRequiredViewAsType(source, R.id.filter_count_text_view, "field 'filterCountTextview'", TextView.class);
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_toolabar_with_arrow, "method 'onToolbarClicked'");
    viewToolbarWithArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onToolbarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_layout, "method 'startFilterActvity'");
    viewFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // Unlike the other two handlers, startFilterActvity receives the clicked view.
        target.startFilterActvity(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mEmptyLayout = null;
    target.searchAutoCompleteView = null;
    target.mServiceRecyclerView = null;
    target.suggestionProgressBar = null;
    target.cancelIconView = null;
    target.searchLayout = null;
    target.toolbar = null;
    target.toolbarSubtitle = null;
    target.filterCountTextview = null;

    // Listeners are removed through the stored views because the activity has no fields for two of
    // them and its cancel-icon field was just nulled.
    viewSuggestionCancel.setOnClickListener(null);
    viewSuggestionCancel = null;
    viewToolbarWithArrow.setOnClickListener(null);
    viewToolbarWithArrow = null;
    viewFilterLayout.setOnClickListener(null);
    viewFilterLayout = null;

    // Clearing the target last makes the guard above throw on any later unbind.
    this.target = null;
  }
}
