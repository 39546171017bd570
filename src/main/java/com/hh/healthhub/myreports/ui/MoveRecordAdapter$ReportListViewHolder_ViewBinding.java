/*
 * Connects the seven view fields of a MoveRecordAdapter.ReportListViewHolder to a row view and
 * disconnects them again. The constructor looks up each view by id in the row and assigns it to
 * the holder, and unbind nulls them all.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MoveRecordAdapter$ReportListViewHolder_ViewBinding implements Unbinder {

    public MoveRecordAdapter.ReportListViewHolder target;

    public MoveRecordAdapter$ReportListViewHolder_ViewBinding(MoveRecordAdapter.ReportListViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so both row layouts (folder and record) must contain all seven
        // ids or binding throws.
        target.mSearchItem = Utils.findRequiredViewAsType(source, R.id.report_search_item, "field 'mSearchItem'", RelativeLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.report_search_image, "field 'mImageView'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.report_search_title, "field 'mTitleText'", TextView.class);
        target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.report_search_details, "field 'mDescriptionText'", TextView.class);
        target.mProviderText = Utils.findRequiredViewAsType(source, R.id.report_search_provider, "field 'mProviderText'", TextView.class);
        target.mNewIconView = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'mNewIconView'", ImageView.class);
        target.mBookMarkIconView = Utils.findRequiredViewAsType(source, R.id.tvMarked, "field 'mBookMarkIconView'", ImageView.class);
    }

    @Override
    public void unbind() {
        MoveRecordAdapter.ReportListViewHolder target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's fields become null, so calling bind on this holder afterwards would fail.
        target.mSearchItem = null;
        target.mImageView = null;
        target.mTitleText = null;
        target.mDescriptionText = null;
        target.mProviderText = null;
        target.mNewIconView = null;
        target.mBookMarkIconView = null;
    }
}
