/*
 * Binds and unbinds the fourteen view fields of a grid-cell view holder, finding each by resource
 * id inside the cell view. The constructor fills every field with Butter Knife's required-view
 * lookup, which fails at once if an id is absent or has the wrong type, so both cell layouts used
 * by the adapter need every id. unbind nulls the same fields so the holder no longer references
 * the views, and it may run only once.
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

public class MyReportGridAdapterView$ReportGridViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value is what makes a second
     * unbind throw.
     */
    public MyReportGridAdapterView.ReportGridViewHolder target;

    /**
     * view must be the inflated cell that contains all fourteen ids; each quoted field name is
     * used only to build the error message when a lookup fails.
     */
    public MyReportGridAdapterView$ReportGridViewHolder_ViewBinding(MyReportGridAdapterView.ReportGridViewHolder reportGridViewHolder, View view) {
        this.target = reportGridViewHolder;
        reportGridViewHolder.mImageView = Utils.findRequiredViewAsType(view, R.id.report_imageView, "field 'mImageView'", ImageView.class);
        // mSelectionView is declared as a plain View, so it uses the untyped lookup and needs no
        // cast.
        reportGridViewHolder.mSelectionView = Utils.findRequiredView(view, R.id.selection_gridview, "field 'mSelectionView'");
        reportGridViewHolder.mCheckedImage = Utils.findRequiredViewAsType(view, R.id.iv_selected_check, "field 'mCheckedImage'", ImageView.class);
        reportGridViewHolder.rlProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'rlProgressLayout'", RelativeLayout.class);
        reportGridViewHolder.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        reportGridViewHolder.mTitleText = Utils.findRequiredViewAsType(view, R.id.report_grid_title, "field 'mTitleText'", TextView.class);
        reportGridViewHolder.mOptionsView = Utils.findRequiredViewAsType(view, R.id.report_grid_options, "field 'mOptionsView'", ImageView.class);
        reportGridViewHolder.mDescriptionText = Utils.findRequiredViewAsType(view, R.id.report_grid_detail, "field 'mDescriptionText'", TextView.class);
        reportGridViewHolder.mProviderText = Utils.findRequiredViewAsType(view, R.id.report_grid_provider, "field 'mProviderText'", TextView.class);
        reportGridViewHolder.mNewIconView = Utils.findRequiredViewAsType(view, R.id.folder_new_badge, "field 'mNewIconView'", ImageView.class);
        reportGridViewHolder.mBookMarkIconView = Utils.findRequiredViewAsType(view, R.id.folder_bookmark_badge, "field 'mBookMarkIconView'", ImageView.class);
        reportGridViewHolder.mRetryImage = Utils.findRequiredViewAsType(view, R.id.iv_retry, "field 'mRetryImage'", ImageView.class);
        reportGridViewHolder.mUploadText = Utils.findRequiredViewAsType(view, R.id.uploading_text, "field 'mUploadText'", TextView.class);
        reportGridViewHolder.mPlayIcon = Utils.findRequiredViewAsType(view, R.id.video_overlay, "field 'mPlayIcon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clears target before the fields, so a failure partway through still leaves the binding
        // marked as cleared.
        MyReportGridAdapterView.ReportGridViewHolder reportGridViewHolder = this.target;
        if (reportGridViewHolder != null) {
            this.target = null;
            reportGridViewHolder.mImageView = null;
            reportGridViewHolder.mSelectionView = null;
            reportGridViewHolder.mCheckedImage = null;
            reportGridViewHolder.rlProgressLayout = null;
            reportGridViewHolder.mProgressBar = null;
            reportGridViewHolder.mTitleText = null;
            reportGridViewHolder.mOptionsView = null;
            reportGridViewHolder.mDescriptionText = null;
            reportGridViewHolder.mProviderText = null;
            reportGridViewHolder.mNewIconView = null;
            reportGridViewHolder.mBookMarkIconView = null;
            reportGridViewHolder.mRetryImage = null;
            reportGridViewHolder.mUploadText = null;
            reportGridViewHolder.mPlayIcon = null;
            return;
        }
        // Reached only on a second unbind call, after target was set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
