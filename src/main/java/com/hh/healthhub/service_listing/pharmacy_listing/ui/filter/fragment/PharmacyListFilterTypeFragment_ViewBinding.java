/*
 * Connects the fragment's ListView with id filter_type to its mListView field and forwards each
 * item click to OnItemClick with the row position; unbind undoes both.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class PharmacyListFilterTypeFragment_ViewBinding implements Unbinder {
  public PharmacyListFilterTypeFragment target;

  public View filterTypeView;

  public PharmacyListFilterTypeFragment_ViewBinding(final PharmacyListFilterTypeFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.filter_type, "field 'mListView' and method 'OnItemClick'");
    target.mListView = Utils.castView(view, R.id.filter_type, "field 'mListView'", ListView.class);
    filterTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    PharmacyListFilterTypeFragment target = this.target;
    // A second unbind throws, so the fragment must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the field is cleared, the click listener is detached as well, so the released list no
    // longer calls into the fragment.
    target.mListView = null;

    ((AdapterView<?>) filterTypeView).setOnItemClickListener(null);
    filterTypeView = null;
  }
}
