/*
 * Looks up the record row holder's eight views by id in the source view, the same seven as the
 * folder row plus the shared-by text, and unbind sets them back to null.
 * Utils.findRequiredViewAsType throws, naming the field, if a view is absent or of another type,
 * so the row layout must hold every listed id. Because unbind clears target before the fields, a
 * second call hits the null check and throws IllegalStateException.
 */
package com.hh.healthhub.myreports.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportSearchFilterListAdapter$SearchRecordViewHolder_ViewBinding implements Unbinder {
  public MyReportSearchFilterListAdapter.SearchRecordViewHolder target;

  public MyReportSearchFilterListAdapter$SearchRecordViewHolder_ViewBinding(MyReportSearchFilterListAdapter.SearchRecordViewHolder target,
      View source) {
    this.target = target;

    target.mSearchItem = Utils.findRequiredViewAsType(source, R.id.report_search_item, "field 'mSearchItem'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.report_search_image, "field 'mImageView'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.report_search_title, "field 'mTitleText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.report_search_details, "field 'mDescriptionText'", TextView.class);
    target.mProviderText = Utils.findRequiredViewAsType(source, R.id.report_search_provider, "field 'mProviderText'", TextView.class);
    target.mNewIconView = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'mNewIconView'", ImageView.class);
    target.mBookMarkIconView = Utils.findRequiredViewAsType(source, R.id.tvMarked, "field 'mBookMarkIconView'", ImageView.class);
    // The shared-by text is the only view here that the folder row binding does not look up.
    target.mSharedByText = Utils.findRequiredViewAsType(source, R.id.report_search_shared_text, "field 'mSharedByText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReportSearchFilterListAdapter.SearchRecordViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchItem = null;
    target.mImageView = null;
    target.mTitleText = null;
    target.mDescriptionText = null;
    target.mProviderText = null;
    target.mNewIconView = null;
    target.mBookMarkIconView = null;
    target.mSharedByText = null;
  }
}
