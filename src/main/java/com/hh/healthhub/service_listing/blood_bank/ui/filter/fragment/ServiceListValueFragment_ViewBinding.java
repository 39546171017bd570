/*
 * ButterKnife binding for ServiceListValueFragment that looks up the filter-value ListView and
 * stores it in the fragment. unbind clears that reference and fails if it is called twice.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.filter.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class ServiceListValueFragment_ViewBinding implements Unbinder {
  public ServiceListValueFragment target;

  @UiThread
  public ServiceListValueFragment_ViewBinding(ServiceListValueFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or the view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ServiceListValueFragment target = this.target;
    // Clearing target makes any repeat unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
