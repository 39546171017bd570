/*
 * Connects the fragment's ListView with id filter_value to its mListView field; no click listener
 * is attached here, and picks reach the fragment through the adapter's FilterValueListener
 * callbacks.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class PharmacyListValueFragment_ViewBinding implements Unbinder {
  public PharmacyListValueFragment target;

  public PharmacyListValueFragment_ViewBinding(PharmacyListValueFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PharmacyListValueFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
