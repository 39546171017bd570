/*
 * Generated ButterKnife binding for MyConsultFilterTypeFragment. It finds the filter_type list,
 * stores it in the fragment's mListView, and forwards each row tap's position to the fragment's
 * OnItemClick. The found view is kept in filterTypeView so unbind can detach the click listener
 * later.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class MyConsultFilterTypeFragment_ViewBinding implements Unbinder {

  public View filterTypeView;

  public MyConsultFilterTypeFragment target;

  public MyConsultFilterTypeFragment_ViewBinding(
      MyConsultFilterTypeFragment myConsultFilterTypeFragment, View view) {
    this.target = myConsultFilterTypeFragment;
    // The description string names both the field and the click method, so a missing view reports
    // both bindings that depend on it.
    View foundView = Utils.findRequiredView(view, R.id.filter_type, "field 'mListView' and method 'OnItemClick'");
    myConsultFilterTypeFragment.mListView =
        Utils.castView(foundView, R.id.filter_type, "field 'mListView'", ListView.class);
    this.filterTypeView = foundView;

    ((AdapterView<?>) foundView).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // Only the tapped row's position is passed on; the parent, row view and id are
            // dropped.
            myConsultFilterTypeFragment.OnItemClick(position);
          }
        });
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    MyConsultFilterTypeFragment myConsultFilterTypeFragment = this.target;
    if (myConsultFilterTypeFragment != null) {
      this.target = null;
      myConsultFilterTypeFragment.mListView = null;
      ((AdapterView) this.filterTypeView).setOnItemClickListener(null);
      this.filterTypeView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
