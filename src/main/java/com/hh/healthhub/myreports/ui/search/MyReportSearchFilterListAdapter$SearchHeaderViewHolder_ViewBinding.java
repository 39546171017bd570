/*
 * Looks up the header holder's left and right text views by id in the source view and nulls them
 * again in unbind. A missing or mistyped view makes the constructor throw. Because unbind clears
 * target first, calling it twice throws IllegalStateException.
 */
package com.hh.healthhub.myreports.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportSearchFilterListAdapter$SearchHeaderViewHolder_ViewBinding implements Unbinder {
  public MyReportSearchFilterListAdapter.SearchHeaderViewHolder target;

  public MyReportSearchFilterListAdapter$SearchHeaderViewHolder_ViewBinding(MyReportSearchFilterListAdapter.SearchHeaderViewHolder target,
      View source) {
    this.target = target;

    target.mHeaderLeftTextView = Utils.findRequiredViewAsType(source, R.id.search_header_left_textview, "field 'mHeaderLeftTextView'", TextView.class);
    target.mHeaderRightTextView = Utils.findRequiredViewAsType(source, R.id.search_header_right_textview, "field 'mHeaderRightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReportSearchFilterListAdapter.SearchHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the null check above catch a repeated call.
    this.target = null;

    target.mHeaderLeftTextView = null;
    target.mHeaderRightTextView = null;
  }
}
