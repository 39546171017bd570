/*
 * Looks up the views an ExpertOpinionActivity needs from a given root view, stores them in the
 * activity's fields and routes taps on two of its buttons to activity methods. The constructor
 * does all the binding at once, and unbind() reverses it by nulling every field and removing the
 * two click listeners. The two button views are kept in fields of this object so unbind() can
 * still reach them after the activity's own fields are cleared. unbind() may run only once per
 * binding; a second call throws IllegalStateException.
 */
package com.hh.healthhub.report_interpretation.ui.expert_opinion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpertOpinionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value is what marks the bindings as already
   * cleared.
   */
  public ExpertOpinionActivity target;

  /**
   * Kept only so unbind() can detach the click listener from this view without going through the
   * activity's field.
   */
  public View allOrderButtonView;

  public View detailButtonView;

  /**
   * Each lookup uses ButterKnife's Utils with a required view id, and the description string names
   * the field so that the error raised for a missing view says which binding failed. The view ids
   * must all exist in the layout under source.
   */
  public ExpertOpinionActivity_ViewBinding(final ExpertOpinionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.partner_list_empty_view_screen, "field 'mEmptyLayout'", FrameLayout.class);
    target.suggestionProgressBar = Utils.findRequiredViewAsType(source, R.id.search_suggestion_progress_bar, "field 'suggestionProgressBar'", ProgressBar.class);
    target.cancelIconView = Utils.findRequiredViewAsType(source, R.id.suggestion_cancel, "field 'cancelIconView'", ImageView.class);
    target.searchAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchAutoCompleteView'", UbuntuRegularAutoCompleteTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.specialityRecyclerView = Utils.findRequiredViewAsType(source, R.id.speciality_recycler_view, "field 'specialityRecyclerView'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.expert_opinion_search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_container, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_speciality_container = Utils.findRequiredViewAsType(source, R.id.ll_speciality_container, "field 'll_speciality_container'", LinearLayout.class);
    target.tvSpecialityTitle = Utils.findRequiredViewAsType(source, R.id.tv_speciality_title, "field 'tvSpecialityTitle'", TextView.class);
    target.ll_partner_list_container = Utils.findRequiredViewAsType(source, R.id.ll_partner_list_container, "field 'll_partner_list_container'", LinearLayout.class);
    target.partnerTitle = Utils.findRequiredViewAsType(source, R.id.partner_title, "field 'partnerTitle'", TextView.class);
    target.previous_order_container = Utils.findRequiredViewAsType(source, R.id.previous_order_container, "field 'previous_order_container'", LinearLayout.class);
    target.previous_order_title = Utils.findRequiredViewAsType(source, R.id.previous_order_title, "field 'previous_order_title'", TextView.class);
    target.previous_order_name = Utils.findRequiredViewAsType(source, R.id.previous_order_name, "field 'previous_order_name'", TextView.class);
    target.previous_order_date = Utils.findRequiredViewAsType(source, R.id.previous_order_date, "field 'previous_order_date'", TextView.class);
    target.previous_order_lab_details = Utils.findRequiredViewAsType(source, R.id.previous_order_lab_details, "field 'previous_order_lab_details'", TextView.class);
    target.previous_order_lab_price = Utils.findRequiredViewAsType(source, R.id.previous_order_lab_price, "field 'previous_order_lab_price'", TextView.class);
    // The button is fetched as a plain View first and cast separately, because the same instance
    // is needed both for the activity's typed field and for attaching the click listener below.
    view = Utils.findRequiredView(source, R.id.all_order_btn, "field 'all_order_btn' and method 'onAllOrderButtonClicked'");
    target.all_order_btn = Utils.castView(view, R.id.all_order_btn, "field 'all_order_btn'", TextView.class);
    allOrderButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another one, so
    // a fast double tap runs onAllOrderButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAllOrderButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btn, "field 'detail_btn' and method 'onDetailButtonClicked'");
    target.detail_btn = Utils.castView(view, R.id.detail_btn, "field 'detail_btn'", TextView.class);
    detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDetailButtonClicked();
      }
    });
    // reorder_btn is bound as a field only, with no listener, which is why unbind() has no
    // listener to remove for it.
    target.reorder_btn = Utils.findRequiredViewAsType(source, R.id.reorder_btn, "field 'reorder_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // repeated call hits the null check and throws instead of clearing twice.
    ExpertOpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mEmptyLayout = null;
    target.suggestionProgressBar = null;
    target.cancelIconView = null;
    target.searchAutoCompleteView = null;
    target.mToolbar = null;
    target.specialityRecyclerView = null;
    target.searchLayout = null;
    target.nestedScrollView = null;
    target.ll_speciality_container = null;
    target.tvSpecialityTitle = null;
    target.ll_partner_list_container = null;
    target.partnerTitle = null;
    target.previous_order_container = null;
    target.previous_order_title = null;
    target.previous_order_name = null;
    target.previous_order_date = null;
    target.previous_order_lab_details = null;
    target.previous_order_lab_price = null;
    target.all_order_btn = null;
    target.detail_btn = null;
    target.reorder_btn = null;

    // Listeners are removed through the saved views rather than through target.all_order_btn or
    // target.detail_btn, because those fields were just set to null above.
    allOrderButtonView.setOnClickListener(null);
    allOrderButtonView = null;
    detailButtonView.setOnClickListener(null);
    detailButtonView = null;
  }
}
