/*
 * Generated ButterKnife binding for MyConsultValueFragment: it assigns the filter_value list to
 * the fragment's mListView, and unbind nulls it. A second unbind throws because target is already
 * null.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class MyConsultValueFragment_ViewBinding implements Unbinder {

  public MyConsultValueFragment target;

  public MyConsultValueFragment_ViewBinding(
      MyConsultValueFragment myConsultValueFragment, View view) {
    this.target = myConsultValueFragment;
    // The description string is the field name reported if the filter_value view is absent from
    // the layout.
    myConsultValueFragment.mListView =
        Utils.findRequiredViewAsType(view, R.id.filter_value, "field 'mListView'", ListView.class);
  }

  @Override // butterknife.Unbinder
  public void unbind() {
    MyConsultValueFragment myConsultValueFragment = this.target;
    if (myConsultValueFragment != null) {
      this.target = null;
      myConsultValueFragment.mListView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
