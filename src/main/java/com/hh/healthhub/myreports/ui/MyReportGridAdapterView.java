/*
 * Creates and fills grid cells for folder and record items on behalf of ReportGridAdapter.
 * onCreateViewHolder picks a folder or record cell view by view type and wraps it in a
 * ReportGridViewHolder, whose constructor fills its view fields through Butter Knife.
 * bindViewHolder hands item types 1 and 2 to the holder's bind, then attaches click, long-click
 * and options listeners that pass the item and position back to the adapter. Inside bind the steps
 * run in a fixed order, so bindState and bindFolderCount overwrite what earlier steps showed; for
 * locked items this replaces the title and description. Every holder writes its Unbinder into the
 * shared unbinder field.
 */
package com.hh.healthhub.myreports.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import unnamed.ImageLoaderHelper;
import unnamed.BaseViewHolder;
import unnamed.DateFormatter;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;
import unnamed.FileTypes;
import unnamed.ReportGridAdapter;
import androidx.core.content.res.ResourcesCompat;
import unnamed.Logger3;
import unnamed.StringUtils;

public class MyReportGridAdapterView
        implements ReportGridAdapter.ViewBinder {
    /**
     * Overwritten by each ReportGridViewHolder constructor, so it refers only to the bindings of
     * the most recently created holder.
     */
    public Unbinder unbinder;
    public final ReportGridAdapter adapter;

    public MyReportGridAdapterView(ReportGridAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * Returns true so the long press counts as consumed by the listener.
     */
    private boolean onItemLongClick(FolderItem folderItem, int position, View view) {
        this.adapter.handleLongClick(view, folderItem, position);
        return true;
    }

    /**
     * Passes on the position captured when the cell was last bound; the clicked view itself is not
     * used.
     */
    private void onItemClick(FolderItem folderItem, int position, View view) {
        this.adapter.handleClick(folderItem, position);
    }

    private void onOptionsClick(FolderItem folderItem, View view) {
        this.adapter.handleOptionsClick(folderItem);
    }

    /**
     * Any item type other than 1 or 2 leaves the holder untouched. The cast holds because
     * onCreateViewHolder only returns ReportGridViewHolder. shouldShowMoreOptions is passed to
     * bind as isSelected, where it hides the bookmark badge, and a null value would throw on
     * unboxing.
     */
    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position, FolderItem folderItem, Boolean shouldShowMoreOptions) {

        // 1 = folder, 2 = record
        if (folderItem.getItemType() == 1 ||
                folderItem.getItemType() == 2) {

            ReportGridViewHolder vh = (ReportGridViewHolder) viewHolder;

            vh.bind(adapter.getContext(), folderItem, shouldShowMoreOptions);

            // A long-click listener is attached only when shouldShowMoreOptions is false.
            if(!shouldShowMoreOptions) {
                vh.itemView.setOnLongClickListener(view -> {
                    return onItemLongClick(folderItem, position, view);
                });
            }

            // Set on every bind and replaces the previous listener, so a recycled cell reports the
            // item and position of its latest bind.
            vh.itemView.setOnClickListener(view -> {
                 onItemClick(folderItem, position, view);
            });

            vh.mOptionsView.setOnClickListener(view -> {
                onOptionsClick(folderItem, view);
            });

            // Runs after bind, which may have made the options icon visible through bindState, so
            // in more-options mode GONE takes effect.
            if (shouldShowMoreOptions) {
                vh.mOptionsView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * viewType 1 gives a folder cell and any other value gives a record cell. Both are wrapped in
     * the same holder, so both layouts need every id the holder binds.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView;

        if (viewType == 1) {
            cellView = new MyReportGridFolderView(parent.getContext());
        } else {
            cellView = new MyReportGridRecordView(parent.getContext());
        }
        return new ReportGridViewHolder(cellView);
    }


    /**
     * An inner class, not a static one, so its constructor can store its Unbinder in the enclosing
     * view's unbinder field.
     */
    public class ReportGridViewHolder extends BaseViewHolder {

        @BindView(R.id.report_imageView)
        public ImageView mImageView;

        @BindView(R.id.selection_gridview)
        public View mSelectionView;

        @BindView(R.id.iv_selected_check)
        public ImageView mCheckedImage;

        @BindView(R.id.progress_layout)
        public RelativeLayout rlProgressLayout;

        @BindView(R.id.progressBar)
        public ProgressBar mProgressBar;

        @BindView(R.id.report_grid_title)
        public TextView mTitleText;

        @BindView(R.id.report_grid_options)
        public ImageView mOptionsView;

        @BindView(R.id.report_grid_detail)
        public TextView mDescriptionText;

        @BindView(R.id.report_grid_provider)
        public TextView mProviderText;

        @BindView(R.id.folder_new_badge)
        public ImageView mNewIconView;

        @BindView(R.id.folder_bookmark_badge)
        public ImageView mBookMarkIconView;

        @BindView(R.id.iv_retry)
        public ImageView mRetryImage;

        @BindView(R.id.uploading_text)
        public TextView mUploadText;

        @BindView(R.id.video_overlay)
        public RelativeLayout mPlayIcon;

        /**
         * The cell view passed to the constructor, kept so that bindViewHolder can attach its
         * click listeners to it.
         */
        public final View itemView;

        /**
         * ButterKnife.bind fills the annotated fields from view before itemView is assigned.
         */
        public ReportGridViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);
            this.itemView = view;
        }

        /**
         * A null or empty provider shows the R.string.by_me text instead.
         */
        public final void bindProvider(FolderItem fi) {
            String provider = fi.getProvider();
            if (StringUtils.isNotEmpty(provider)) {
                mProviderText.setText(provider);
            } else {
                mProviderText.setText(R.string.by_me);
            }
        }

        public void loadImage(String imageUrl) {
            if (mImageView != null) {
                mImageView.setImageResource(R.drawable.my_report_place_holder_grid);
            }

            int optionSet = 4;
            if (StringUtils.isNotEmpty(imageUrl) && imageUrl.startsWith("http")) {

                optionSet = 3;
            }

            if (StringUtils.isNotEmpty(imageUrl)) {

                // The loader's cancelDisplay is called on this image view before the new display
                // request is made.
                ImageLoaderHelper.cancelDisplay(mImageView);
                ImageLoaderHelper.displayImageWithOptions(imageUrl, mImageView, ImageLoaderHelper.createOptions(optionSet));
            }
        }

        /**
         * Shows the overlay with the locked background and icon, and hides the progress layout and
         * options icon.
         */
        public final void showLockedState() {
            mSelectionView.setVisibility(View.VISIBLE);
            rlProgressLayout.setVisibility(View.GONE);
            mSelectionView.setBackgroundResource(R.drawable.locked_view_background);
            mCheckedImage.setBackgroundResource(R.drawable.report_locked_grid);
            mOptionsView.setVisibility(View.GONE);
        }

        /**
         * Same as the locked state but with the selection drawables, and the options icon stays
         * visible.
         */
        public final void showSelectedState() {
            mSelectionView.setVisibility(View.VISIBLE);
            rlProgressLayout.setVisibility(View.GONE);
            mSelectionView.setBackgroundResource(R.drawable.selection_view_background);
            mCheckedImage.setBackgroundResource(R.drawable.selected_check);
            mOptionsView.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the selection overlay and options icon, shows the progress layout, and sets the
         * description to the item's formatted date. Upload state 3 uses the normal progress
         * drawable with the retry icon hidden. State 4 shows the retry icon and the retry
         * drawable. Any other upload state leaves the retry icon, upload text and drawable as they
         * already were.
         */
        public final void showUploadProgress(Context context, FolderItem folderItem) {
            rlProgressLayout.setVisibility(View.VISIBLE);
            mSelectionView.setVisibility(View.GONE);
            mProgressBar.setProgress(folderItem.getProgress());
            mOptionsView.setVisibility(View.GONE);
            String formattedDate = DateFormatter.getInstance().dateFormat.format(folderItem.getDate());
            mDescriptionText.setText(formattedDate);

            // 3 = uploading, 4 = upload failed
            if (folderItem.getUploadState() == 3) {
                mRetryImage.setVisibility(View.GONE);
                mUploadText.setText(LocalizedStrings.getInstance().getString("UPLOADING"));
                mProgressBar.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.report_upload_progress_bar, null));
            } else if (folderItem.getUploadState() == 4) {
                mRetryImage.setVisibility(View.VISIBLE);
                mUploadText.setText(LocalizedStrings.getInstance().getString("ERROR_WHILE_UPLOADING"));
                mProgressBar.setProgress(folderItem.getProgress());
                mProgressBar.setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.report_upload_retry_progress_bar, null));
            }
        }

        /**
         * Used for locked items. It empties the description and provider and sets the title to the
         * localized LOCKED_REPORTS text when reportCount is above zero, or to "" otherwise. For
         * example, a count of 3 gives the title LOCKED_REPORTS and an empty description. The
         * localized REPORTS_COUNT string is only logged and is not shown.
         */
        public final void bindFolderCount(FolderItem folderItem) {
            if (folderItem != null) {
                String description = "";
                int iReportCount = folderItem.getReportCount();
                Logger3.log(LocalizedStrings.getInstance().getString("REPORTS_COUNT"));
                mDescriptionText.setText(description);
                String title = "";
                if (iReportCount > 0)
                    title = LocalizedStrings.getInstance().getString("LOCKED_REPORTS");

                mTitleText.setText(title);
                mProviderText.setText("");
            }
        }

        /**
         * Priority order is selected, then locked, then uploading, then the default. A selected
         * item counts as selected only if it is neither locked nor uploading, so an item that is
         * selected and locked shows the locked state. A null item changes nothing.
         */
        public final void bindState(Context context, FolderItem folderItem) {
            if (folderItem != null) {

                if (folderItem.isSelected() && !folderItem.isLocked() && !folderItem.isUploading()) {

                    this.showSelectedState();
                } else if (folderItem.isLocked()) {

                    this.showLockedState();
                } else if (folderItem.isUploading()) {

                    this.showUploadProgress(context, folderItem);
                } else {

                    mSelectionView.setVisibility(View.GONE);
                    rlProgressLayout.setVisibility(View.GONE);
                    mOptionsView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * isSelected receives the adapter's shouldShowMoreOptions flag. The steps run in order,
         * and bindState and bindFolderCount deliberately overwrite the title, description,
         * provider and option visibility set earlier.
         */
        public void bind(Context context, FolderItem folderItem, Boolean isSelected) {
            this.loadImage(folderItem.getThumbnailUrl());

            if (folderItem.isNew()) {
                mNewIconView.setVisibility(View.VISIBLE);
            } else {
                mNewIconView.setVisibility(View.GONE);
            }

            boolean isBookMarked = folderItem.isBookmarked();
            // The bookmark badge is shown only for a bookmarked item when isSelected is false; a
            // null isSelected throws here on unboxing.
            if (isBookMarked && !isSelected) {
                mBookMarkIconView.setVisibility(View.VISIBLE);
            } else {
                mBookMarkIconView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(folderItem.getTitle())) {

                mTitleText.setText(folderItem.getTitle());
            } else {

                mTitleText.setText(context.getResources().getString(R.string.untitled));
            }

            int count = folderItem.getReportCount();
            String description;

            // With count 2 and description "PDF" the text reads "2 <REPORTS>, PDF", where
            // <REPORTS> is the localized word. With count 0 or less only the raw description is
            // shown.
            if (count > 0) {

                description = String.format("%d %s, %s", count, LocalizedStrings.getInstance().getString("REPORTS"), folderItem.getDescription());
            } else {

                description = folderItem.getDescription();
            }

            mDescriptionText.setText(description);

            this.bindProvider(folderItem);

            this.bindState(context, folderItem);

            // Runs after bindState so a locked item's title, description and provider are replaced
            // by bindFolderCount's values.
            if (folderItem.isLocked())
                this.bindFolderCount(folderItem);

            // The play overlay is shown only when the media type equals FileTypes.VIDEO's int
            // value and is hidden otherwise, which resets recycled cells.
            if (folderItem.getMediaType() == FileTypes.VIDEO.intValue()) {

                mPlayIcon.setVisibility(View.VISIBLE);
            } else {

                mPlayIcon.setVisibility(View.GONE);
            }
        }

    }

}
