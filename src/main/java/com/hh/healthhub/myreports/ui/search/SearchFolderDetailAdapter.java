/*
 * Shows folder and record search results in a RecyclerView and reports taps to a
 * SelectionListener. Each FolderItem's type picks the row: type 1 builds a folder row with a fixed
 * file drawable, type 2 a record row whose image is loaded from a URL. Both rows share one holder
 * class that ButterKnife binds and that fills the title, description, provider and the bookmark
 * and new icons, then routes the row click to dispatchItemClick. Data arrives only through
 * setItems and clearItems, which replace or empty the list and refresh every row.
 */
package com.hh.healthhub.myreports.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoaderHelper;
import unnamed.FolderItem;
import unnamed.ItemViewHolder;
import unnamed.LocalizedStrings;
import androidx.core.content.res.ResourcesCompat;
import unnamed.StringUtils;

public class SearchFolderDetailAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Owned by the adapter; setItems copies the caller's elements into it.
     */
    public final List<FolderItem> items = new ArrayList<>();
    public final Context context;
    public final SelectionListener listener;
    /**
     * Assigned by every holder constructor, so it holds only the binding of the most recently
     * created holder.
     */
    public Unbinder unbinder;


    public SearchFolderDetailAdapter(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, so onCreateViewHolder receives 1 or 2 and
        // picks the row view from it.
        return items.get(position).getType();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull ItemViewHolder viewHolder, int position) {
        FolderItem item = items.get(position);
        switch (item.getType()) {
            // Both known types share one holder and one bind path.
            case 1:
            case 2:
                ((ReportListViewHolder) viewHolder).bindItem(context, item);
                break;
        }
    }

    @NotNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout = null;
        if (viewType == 1) {
            relativeLayout = new  ReportSearchFolderView(context);
        }else if (viewType == 2) {
            relativeLayout = new ReportSearchRecordView(context);
        }
        return new ReportListViewHolder(relativeLayout);
    }

    public final void dispatchItemClick(FolderItem item) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void setItems(List<FolderItem> items) {
        // Null or empty input is ignored and the current rows stay; clearItems is the way to empty
        // the list.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public interface SelectionListener {
        void onItemSelected(FolderItem item);
    }

    public class ReportListViewHolder extends ItemViewHolder {

        @BindView(R.id.report_search_item)
        public RelativeLayout mSearchItem;
        @BindView(R.id.report_search_image)
        public ImageView mImageView;
        @BindView(R.id.report_search_title)
        public TextView mTitleText;
        @BindView(R.id.report_search_details)
        public TextView mDescriptionText;
        @BindView(R.id.report_search_provider)
        public TextView mProviderText;
        @BindView(R.id.tvNew)
        public ImageView mNewIconView;
        @BindView(R.id.tvMarked)
        public ImageView mBookMarkIconView;

        public ReportListViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }

        private void onSearchItemClick(final FolderItem item, final View view) {

            if (listener != null) {
                dispatchItemClick(item);
            }
        }

        public final void bindProvider(FolderItem item) {
            String provider = item.getProvider();
            // A blank or null provider falls back to the by_me string resource.
            if (StringUtils.hasText(provider)) {
                mProviderText.setText(provider);
            } else {
                mProviderText.setText(R.string.by_me);
            }
        }

        public void loadImage(String imageUrl) {
            // remote images use a different option set than local ones
            int displayUrl = 4;
            if (imageUrl != null && imageUrl.startsWith("http"))
                displayUrl = 3;
            // Reset first so a recycled row does not keep the previous item's image; with a blank
            // URL the image simply stays cleared.
            ImageLoaderHelper.reset(mImageView);
            if (StringUtils.hasText(imageUrl)) {
                ImageLoaderHelper.load(imageUrl, mImageView, ImageLoaderHelper.getDisplayOptions(displayUrl));
            }
        }

        public void bindItem(Context context, FolderItem item) {
            // Type 1 rows get the fixed blue_file drawable as background; every other type loads
            // its image URL.
            if (item.getType() != 1) {
                loadImage(item.getImageUrl());
            }else if(mImageView != null) {
                mImageView.setBackground(ResourcesCompat.getDrawable(mImageView.getResources(), R.drawable.blue_file, null));
            }
            if (!StringUtils.isBlankOrNull(item.getTitle())) {
                mTitleText.setText(item.getTitle());
            } else {
                mTitleText.setText(context.getResources().getString(R.string.untitled));
            }
            String value = "";
            int count = item.getCount();
            // For count 3 the text is "3 ", then the localized REPORTS label, a comma and the
            // description; a count of zero or less shows the description alone.
            if (count > 0)
                value = String.format("%d %s, %s", count, LocalizedStrings.getInstance().getString("REPORTS"), item.getDescription());
            else
                value = item.getDescription();
            mDescriptionText.setText(value);
            bindProvider(item);

            // Both branches set visibility because holders are reused and would otherwise keep the
            // last item's icon state.
            if (item.isBookmarked()) {
                mBookMarkIconView.setVisibility(View.VISIBLE);
            } else {
                mBookMarkIconView.setVisibility(View.GONE);
            }

            if (item.isNew()) {
                mNewIconView.setVisibility(View.VISIBLE);
            } else {
                mNewIconView.setVisibility(View.GONE);
            }

            // The click listener is replaced on every bind so a tap reports the item currently
            // shown, not one from an earlier binding.
            mSearchItem.setOnClickListener(v -> onSearchItemClick(item, v));
        }


    }
}
