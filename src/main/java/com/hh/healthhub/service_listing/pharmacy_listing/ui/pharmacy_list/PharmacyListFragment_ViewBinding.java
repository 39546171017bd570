/*
 * Connects the list fragment's view fields to its inflated layout and undoes that link. The
 * constructor looks up each id in the root view, checks the view's class, assigns it to the
 * matching field of the target, and routes the cancel icon's clicks to onSearchCrossClick. unbind
 * nulls those fields and the click listener, so the fragment keeps no references to destroyed
 * views; it can run only once.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PharmacyListFragment_ViewBinding implements Unbinder {
  public PharmacyListFragment target;

  public View cancelView;

  public PharmacyListFragment_ViewBinding(final PharmacyListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and names
    // the field in the message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.service_empty_view, "field 'mEmptyLayout'", FrameLayout.class);

    target.searchAutoCompleteView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchAutoCompleteView'", UbuntuRegularAutoCompleteTextView.class);

    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_listview, "field 'mServiceRecyclerView'", RecyclerView.class);

    target.suggestionProgressBar = Utils.findRequiredViewAsType(source, R.id.search_suggestion_progress_bar, "field 'suggestionProgressBar'", ProgressBar.class);

    view = Utils.findRequiredView(source, R.id.suggestion_cancel, "field 'cancelIconView' and method 'onSearchCrossClick'");
    target.cancelIconView = Utils.castView(view, R.id.suggestion_cancel, "field 'cancelIconView'", ImageView.class);
    cancelView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks in quick succession, so a
    // double tap clears the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchCrossClick();
      }
    });

    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.service_list_search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    final PharmacyListFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.searchAutoCompleteView = null;
    target.mServiceRecyclerView = null;
    target.suggestionProgressBar = null;
    target.cancelIconView = null;
    target.searchLayout = null;

    // The listener is removed as well, because it captures the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
