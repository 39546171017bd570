/*
 * ButterKnife binding for ServiceListFilterTypeFragment: it finds the filter-type ListView, stores
 * it in the fragment and routes row taps to OnItemClick. unbind reverses both steps and can run
 * only once.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.filter.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class ServiceListFilterTypeFragment_ViewBinding implements Unbinder {
  public ServiceListFilterTypeFragment target;

  public View filterTypeView;

  @UiThread
  public ServiceListFilterTypeFragment_ViewBinding(final ServiceListFilterTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view, and the description text is used in
    // that error.
    view = Utils.findRequiredView(source, R.id.filter_type, "field 'mListView' and method 'OnItemClick'");
    target.mListView = Utils.castView(view, R.id.filter_type, "field 'mListView'", ListView.class);
    filterTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped row's position (p2) is passed on; the parent, row view and id are
        // dropped.
        target.OnItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListFilterTypeFragment target = this.target;
    // A second unbind fails loudly because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) filterTypeView).setOnItemClickListener(null);
    filterTypeView = null;
  }
}
