/*
 * Supplies row creation and row binding to ReportListAdapter as its listener, for a list of report
 * folders and records. onCreateViewHolder builds a folder view or a record view and wraps it in
 * ReportListViewHolder, whose constructor binds its views through ButterKnife. bindViewHolder
 * fills item types 1 and 2 through bindReport and routes card clicks, long clicks and options
 * clicks back to the adapter's notify methods. bindReport sets the image, title, description,
 * provider and icons, then the selection state, locked info and video overlay. That order matters
 * because later steps overwrite text set by earlier ones.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import unnamed.ImageLoaderHelper;
import unnamed.BaseViewHolder;
import unnamed.DateFormatter;
import unnamed.FileTypes;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;
import unnamed.ReportListAdapter;
import unnamed.Logger3;
import unnamed.StringUtils;

public class MyReportListAdapterView implements ReportListAdapter.Listener {
    /**
     * Each holder constructor overwrites this field, so it holds the Unbinder of the most recently
     * created holder.
     */
    public Unbinder unbinder;
    public final ReportListAdapter adapter;

    public MyReportListAdapterView(final ReportListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout view;
        // View type 1 gets a folder view; any other view type gets a record view.
        if (viewType == 1) {
            view = new com.hh.healthhub.myreports.ui.MyReportLinearFolderView(adapter.getContext());
        } else {
            view = new com.hh.healthhub.myreports.ui.MyReportLinearRecordView(adapter.getContext());
        }
        // The holder constructor binds required views, so both view classes must contain every id
        // the holder binds.
        return new ReportListViewHolder(view);
    }

    @Override
    public void bindViewHolder(
            BaseViewHolder viewHolder, int position, FolderItem item, Boolean isTermAndPolicyRead) {
        int itemType = item.getType();
        // Only item types 1 and 2 are filled and wired; for any other type the holder's views and
        // listeners are left as they were.
        if (itemType == 1 || itemType == 2) {
            // The cast holds because every holder handed out by onCreateViewHolder is a
            // ReportListViewHolder.
            ReportListViewHolder holder = (ReportListViewHolder) viewHolder;
            holder.bindReport(adapter.getContext(), item);
            // The listeners are set again on every bind, so the lambdas capture the item and
            // position of the current bind.
            holder.rlReportCard.setOnClickListener(v -> onReportClick(item, position, v));

            // Handle long click on each item.
            holder.rlReportCard.setOnLongClickListener(v -> onReportLongClick(item, position, v));

            holder.mOptionsView.setOnClickListener(v -> onOptionsClick(item, v));
        }
    }

    /**
     * Reports the tap to the adapter with the item and the position captured at bind time.
     */
    private void onReportClick(final FolderItem item, final int position, final View view) {
        adapter.notifyReportClick(item, position);
    }

    /**
     * Returning true marks the long click as consumed, so Android does not also deliver a normal
     * click for the same press.
     */
    private boolean onReportLongClick(final FolderItem item, final int position, final View view) {
        adapter.notifyReportLongClick(view, item, position);
        return true;
    }

    private void onOptionsClick(final FolderItem item, final View view) {
        adapter.notifyOptionsClick(item);
    }

    /**
     * An inner, non-static class, so its constructor can write the enclosing object's unbinder
     * field.
     */
    public class ReportListViewHolder extends BaseViewHolder {
        @BindView(R.id.report_card) public RelativeLayout rlReportCard;
        @BindView(R.id.report_folder_image) public ImageView mImageView;
        @BindView(R.id.selection_view) public RelativeLayout mSelectionView;
        @BindView(R.id.progress_layout) public RelativeLayout rlProgressLayout;
        @BindView(R.id.progressBar) public ProgressBar mProgressBar;
        @BindView(R.id.iv_selected_check) public ImageView mCheckedImage;
        @BindView(R.id.report_linear_title) public TextView mTitleText;
        @BindView(R.id.report_linear_desc) public TextView mDescriptionText;
        @BindView(R.id.report_linear_provider) public TextView mProviderText;
        @BindView(R.id.report_linear_options) public ImageView mOptionsView;
        @BindView(R.id.tvNew) public ImageView mNewIconView;
        @BindView(R.id.tvMarked) public ImageView mBookMarkIconView;
        @BindView(R.id.iv_retry) public ImageView mRetryImage;
        @BindView(R.id.uploading_text) public TextView mUploadText;
        @BindView(R.id.video_overlay) public RelativeLayout mPlayIcon;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated ViewBinding class
            // for this holder.
            unbinder = ButterKnife.bind(this, itemView);
        }

        public void bindReport(final Context context, final FolderItem item) {
            // Folders (type 1) get a fixed blue_file background. Every other type loads its
            // thumbnail through loadImage.
            if (item.getType() != 1) {
                loadImage(item.getThumbnail());
            } else {
                if (mImageView != null) {
                    mImageView.setBackground(
                            ResourcesCompat.getDrawable(
                                    mImageView.getResources(), R.drawable.blue_file, null));
                }
            }
            // When StringUtils reports the title as empty, the untitled string resource is shown
            // instead.
            if (StringUtils.isNotEmpty(item.getTitle())) {
                mTitleText.setText(item.getTitle());
            } else {
                mTitleText.setText(context.getResources().getString(R.string.untitled));
            }
            String desc;
            // A positive locked count is prefixed to the subtitle. For example, a count of 3 and a
            // subtitle of Lab format as "3 <REPORTS text>, Lab". A count of 0 or less shows the
            // subtitle alone.
            int reportCount = item.getLockedCount();
            if (reportCount > 0) {
                desc =
                        String.format(
                                "%d %s, %s",
                                reportCount,
                                LocalizedStrings.getInstance().getString("REPORTS"),
                                item.getSubtitle());
            } else {
                desc = item.getSubtitle();
            }
            // This text can be replaced later in the same bind, by the upload date in
            // showUploadingState or by an empty string in showLockedInfo.
            mDescriptionText.setText(desc);

            // Bind provider.
            bindProvider(item);

            // Bind marked icon.
            if (item.isBookmarked()) {
                mBookMarkIconView.setVisibility(View.VISIBLE);
            } else {
                mBookMarkIconView.setVisibility(View.GONE);
            }

            // Bind new icon.
            if (item.isNew()) {
                mNewIconView.setVisibility(View.VISIBLE);
            } else {
                mNewIconView.setVisibility(View.GONE);
            }

            // Runs before showLockedInfo, so for locked items the locked info's title and blank
            // description win over the text set above.
            bindSelectionState(context, item);
            if (item.isLocked()) {
                showLockedInfo(item);
            }
            // The play overlay is shown only when the media type equals FileTypes.VIDEO's int
            // value; it is explicitly hidden otherwise so a reused row does not keep it.
            if (item.getMediaType() == FileTypes.VIDEO.intValue()) {
                mPlayIcon.setVisibility(View.VISIBLE);
            } else {
                mPlayIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Precedence is selected, then locked, then uploading. Selected applies only when the item
         * is neither locked nor uploading, and locked wins over uploading. With none of these, the
         * overlay and progress are hidden and options are shown.
         */
        public final void bindSelectionState(final Context context, final FolderItem item) {
            if (item.isSelected() && !item.isLocked() && !item.isUploading()) {
                showSelectedState();
            } else if (item.isLocked()) {
                showLockedState();
            } else if (item.isUploading()) {
                showUploadingState(context, item);
            } else {
                mSelectionView.setVisibility(View.GONE);
                mOptionsView.setVisibility(View.VISIBLE);
                rlProgressLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the progress bar with the item's progress, hides the options, and replaces the
         * description with the item's formatted date. Upload status 3 shows the uploading text and
         * the normal bar drawable. Status 4 shows the retry icon and the retry bar drawable. Any
         * other status leaves the text and retry icon visibility as they were.
         */
        public final void showUploadingState(final Context context, final FolderItem item) {
            rlProgressLayout.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            mProgressBar.setProgress(item.getProgress());
            mOptionsView.setVisibility(View.GONE);
            String dateStr = DateFormatter.getInstance().dateFormat.format(item.getDate());
            mDescriptionText.setText(dateStr);
            if (item.getUploadStatus() == 3) {
                mUploadText.setText(LocalizedStrings.getInstance().getString("UPLOADING"));
                mUploadText.setVisibility(View.VISIBLE);
                mRetryImage.setVisibility(View.GONE);
                mProgressBar.setProgressDrawable(
                        ResourcesCompat.getDrawable(
                                context.getResources(), R.drawable.report_upload_progress_bar, null));

            } else if (item.getUploadStatus() == 4) {
                mProgressBar.setProgressDrawable(
                        ResourcesCompat.getDrawable(
                                context.getResources(), R.drawable.report_upload_retry_progress_bar, null));
                mRetryImage.setVisibility(View.VISIBLE);
                mUploadText.setVisibility(View.GONE);
            }
        }

        /**
         * The locked state uses the same overlay as selection but with locked drawables, and it
         * hides the options button.
         */
        public final void showLockedState() {
            rlProgressLayout.setVisibility(View.GONE);
            mSelectionView.setVisibility(View.VISIBLE);
            mSelectionView.setBackgroundResource(R.drawable.locked_view_background);
            mCheckedImage.setBackgroundResource(R.drawable.report_locked_list);
            mOptionsView.setVisibility(View.GONE);
        }

        /**
         * Unlike the locked state, the selected state keeps the options button visible.
         */
        public final void showSelectedState() {
            rlProgressLayout.setVisibility(View.GONE);
            mSelectionView.setVisibility(View.VISIBLE);
            mSelectionView.setBackgroundResource(R.drawable.selection_view_background);
            mCheckedImage.setBackgroundResource(R.drawable.selected_check);
            mOptionsView.setVisibility(View.VISIBLE);
        }

        /** Shows the locked-reports title and clears the description and provider. */
        public final void showLockedInfo(final FolderItem item) {
            // A null item changes nothing.
            if (item != null) {
                String title = "";
                // The title becomes the LOCKED_REPORTS string only when the locked count is
                // positive; otherwise it is cleared to an empty string.
                if (item.getLockedCount() > 0) {
                    title = LocalizedStrings.getInstance().getString("LOCKED_REPORTS");
                }
                mTitleText.setText(title);
                Logger3.log(LocalizedStrings.getInstance().getString("REPORTS_COUNT"));
                mDescriptionText.setText("");
                mProviderText.setText("");
            }
        }

        /** Show provider. */
        public final void bindProvider(FolderItem item) {
            // An empty provider, as judged by StringUtils, falls back to the by_me string
            // resource.
            String provider = item.getProvider();
            if (StringUtils.isNotEmpty(provider)) {
                mProviderText.setText(provider);
            } else {
                mProviderText.setText(R.string.by_me);
            }
        }

        public void loadImage(String localImageAddress) {
            if (mImageView != null) {
                // The placeholder is set first, so it stays visible when the address is empty or
                // while the load runs.
                mImageView.setImageResource(R.drawable.my_report_place_holder_list);
            }
            // Options type 3 is used for an address starting with "http" (this includes https);
            // any other non-empty address uses type 4.
            int MediaType = 4;
            if (StringUtils.isNotEmpty(localImageAddress) && localImageAddress.startsWith("http")) {
                MediaType = 3;
            }
            if (StringUtils.isNotEmpty(localImageAddress)) {
                // cancelDisplay is called on this ImageView before the new load starts. An empty
                // address skips both calls.
                ImageLoaderHelper.cancelDisplay(mImageView);
                ImageLoaderHelper.load(
                        localImageAddress, mImageView, ImageLoaderHelper.createOptions(MediaType));
            }
        }
    }
}
