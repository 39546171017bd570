/*
 * Connects the views of one report list row to the fields of
 * MyReportListAdapterView.ReportListViewHolder, and later clears them. The constructor looks up
 * each view by resource id inside the row's root view, checks its type and stores it on the
 * holder. unbind then drops the holder reference and sets every bound field back to null. It can
 * run only once per binding object.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MyReportListAdapterView$ReportListViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
     * bindings were already cleared.
     */
    public MyReportListAdapterView.ReportListViewHolder target;

    public MyReportListAdapterView$ReportListViewHolder_ViewBinding(MyReportListAdapterView.ReportListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent from the source view
        // or has another type; the quoted text names the field in that error. Every row layout
        // given to the holder must therefore contain all fifteen ids.
        target.rlReportCard = Utils.findRequiredViewAsType(source, R.id.report_card, "field 'rlReportCard'", RelativeLayout.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.report_folder_image, "field 'mImageView'", ImageView.class);
        target.mSelectionView = Utils.findRequiredViewAsType(source, R.id.selection_view, "field 'mSelectionView'", RelativeLayout.class);
        target.rlProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mCheckedImage = Utils.findRequiredViewAsType(source, R.id.iv_selected_check, "field 'mCheckedImage'", ImageView.class);
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.report_linear_title, "field 'mTitleText'", TextView.class);
        target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.report_linear_desc, "field 'mDescriptionText'", TextView.class);
        target.mProviderText = Utils.findRequiredViewAsType(source, R.id.report_linear_provider, "field 'mProviderText'", TextView.class);
        target.mOptionsView = Utils.findRequiredViewAsType(source, R.id.report_linear_options, "field 'mOptionsView'", ImageView.class);
        target.mNewIconView = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'mNewIconView'", ImageView.class);
        target.mBookMarkIconView = Utils.findRequiredViewAsType(source, R.id.tvMarked, "field 'mBookMarkIconView'", ImageView.class);
        target.mRetryImage = Utils.findRequiredViewAsType(source, R.id.iv_retry, "field 'mRetryImage'", ImageView.class);
        target.mUploadText = Utils.findRequiredViewAsType(source, R.id.uploading_text, "field 'mUploadText'", TextView.class);
        target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.video_overlay, "field 'mPlayIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local and the field cleared before the views are nulled, so
        // a second unbind call hits the null check and throws.
        MyReportListAdapterView.ReportListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set is cleared here, so the holder keeps no references to the
        // row's views after unbinding.
        target.rlReportCard = null;
        target.mImageView = null;
        target.mSelectionView = null;
        target.rlProgressLayout = null;
        target.mProgressBar = null;
        target.mCheckedImage = null;
        target.mTitleText = null;
        target.mDescriptionText = null;
        target.mProviderText = null;
        target.mOptionsView = null;
        target.mNewIconView = null;
        target.mBookMarkIconView = null;
        target.mRetryImage = null;
        target.mUploadText = null;
        target.mPlayIcon = null;
    }
}
