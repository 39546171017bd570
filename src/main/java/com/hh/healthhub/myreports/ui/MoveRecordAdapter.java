/*
 * Feeds folder and record rows to a RecyclerView for the move screen. Rows keep their view type
 * from FolderItem: type 1 gets a folder view and a click handler, and any other type gets a record
 * view with no handler. A click on a folder goes through notifySelected to the SelectionListener,
 * which is the hosting activity in this package. The list is swapped with setItems and emptied
 * only by clearItems.
 */
package com.hh.healthhub.myreports.ui;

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
import com.hh.healthhub.myreports.ui.search.ReportSearchFolderView;
import com.hh.healthhub.myreports.ui.search.ReportSearchRecordView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoaderHelper;
import unnamed.FolderItem;
import unnamed.LocalizedStrings;
import unnamed.ItemViewHolder;
import unnamed.DateUtils3;
import unnamed.HealthDateFormatter;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;

/**
 * The adapter to bind with the move record folder items.
 */
public class MoveRecordAdapter extends RecyclerView.Adapter<ItemViewHolder> {

  /**
   * Used to create row views and to resolve strings when binding.
   */
  public final Context context;
  /**
   * Owned by the adapter; setItems copies into it instead of keeping the caller's list.
   */
  public final List<FolderItem> items = new ArrayList<>();
  /**
   * Null is allowed; notifySelected then does nothing.
   */
  public final SelectionListener listener;
  public Unbinder unbinder;

  public MoveRecordAdapter(final Context context, final SelectionListener selectionListener) {
    this.context = context;
    listener = selectionListener;
  }

  @Override
  @NotNull
  public ItemViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    // View type 1 is a folder, anything else a record
    final View searchItemLayout =
        viewType == 1 ? new ReportSearchFolderView(context)
            : new ReportSearchRecordView(context);
    return new ReportListViewHolder(searchItemLayout);
  }

  @Override
  public void onBindViewHolder(@NotNull ItemViewHolder holder, int position) {
    // Only types 1 and 2 are bound; a row of another type keeps whatever the recycled view showed
    // before.
    FolderItem folderItem = items.get(position);
    switch (folderItem.getViewType()) {
      case 1:
        ((MoveRecordAdapter.ReportListViewHolder) holder).bind(context, folderItem);
        ((MoveRecordAdapter.ReportListViewHolder) holder).mSearchItem
            .setOnClickListener(view -> onItemClicked(folderItem, view));
        // Type 1 rows are the only clickable ones, so records can be seen but not chosen as
        // destinations.
        break;
      case 2:
        ((MoveRecordAdapter.ReportListViewHolder) holder).bind(context, folderItem);
        break;
    }
  }

  @Override
  public int getItemViewType(final int position) {
    // The type comes straight from the item, so onCreateViewHolder picks the folder view for 1 and
    // the record view otherwise.
    return items.get(position).getViewType();
  }

  @Override
  public int getItemCount() {
    // Gives 0 for an empty list and the list size otherwise.
    return items.isEmpty() ? 0 : items.size();
  }

  public void setItems(final List<FolderItem> items) {
    // A null or empty list leaves the current rows in place, so clearing has to go through
    // clearItems.
    if (items != null && !items.isEmpty()) {
      this.items.clear();
      this.items.addAll(items);
      this.notifyDataSetChanged();
    }
  }

  public void clearItems() {
    this.items.clear();
    this.notifyDataSetChanged();
  }

  public final void notifySelected(final FolderItem folderItem) {
    if (listener != null) {
      listener.onItemSelected(folderItem);
    }
  }

  private void onItemClicked(final FolderItem folderItem, final View view) {
    notifySelected(folderItem);
  }

  /**
   * Inner (non-static) class, because its constructor writes the adapter's unbinder field.
   */
  public class ReportListViewHolder extends ItemViewHolder {

    public @BindView(R.id.report_search_image)
    ImageView mImageView;
    public @BindView(R.id.report_search_title)
    TextView mTitleText;
    public @BindView(R.id.report_search_details)
    TextView mDescriptionText;
    public @BindView(R.id.report_search_provider)
    TextView mProviderText;
    public @BindView(R.id.report_search_item)
    RelativeLayout mSearchItem;
    public @BindView(R.id.tvNew)
    ImageView mNewIconView;
    public @BindView(R.id.tvMarked)
    ImageView mBookMarkIconView;

    public ReportListViewHolder(View itemView) {
      super(itemView);
      // Each new holder overwrites the adapter's single unbinder field, so it refers to the most
      // recently created holder.
      unbinder = ButterKnife.bind(this, itemView);
    }

    public final void bindProvider(FolderItem folderItem) {
      final String provider = folderItem.getProviderName();
      if (StringUtils.isNotEmpty(provider)) {
        mProviderText.setText(provider);
      } else {
        // Records with no provider name show the by_me string.
        mProviderText.setText(R.string.by_me);
      }
    }

    /**
     * The image already in a recycled view is cleared. A null or empty URL loads nothing.
     * URLs starting with "http" use option 3, all others use 4.
     */
    public void loadImage(String url) {
      // Remote and local images use different load options
      int cacheType = 4;
      // The null check comes first because startsWith on null would throw; a null URL gets option
      // 4 but is not loaded further down.
      if (url != null && url.startsWith("http")) {
        cacheType = 3;
      }
      ImageLoaderHelper.reset(mImageView);
      if (StringUtils.isNotEmpty(url)) {
        ImageLoaderHelper.load(url, mImageView, ImageLoaderHelper.getDisplayOptions(cacheType));
      }
    }

    /**
     * Folders (type 1) get the blue_file drawable as a background in place of a loaded image;
     * every other type loads its image URL.
     */
    public void bind(Context context, FolderItem folderItem) {
      if (folderItem.getViewType() != 1) {
        loadImage(folderItem.getImageUrl());
      } else {
        if (mImageView != null) {
          mImageView.setBackground(ResourcesCompat.getDrawable(mImageView.getResources(), R.drawable.blue_file, null));
        }
      }

      if (!StringUtils.isEmpty(folderItem.getName())) {
        mTitleText.setText(folderItem.getName());
      } else {
        mTitleText.setText(context.getResources().getString(R.string.untitled));
      }

      int totalDocuments = folderItem.getReportCount();
      String modifiedDate;
      // With a count of 3 the text is "3 <localized REPORTS>, <formatted date>"; a count of zero
      // or less shows only the date.
      if (totalDocuments > 0) {
        modifiedDate = DateUtils3.format(folderItem.getModifiedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat);
        String details =
            String.format("%d %s, %s", totalDocuments, LocalizedStrings.getInstance().getString("REPORTS"), modifiedDate);
        mDescriptionText.setText(details);
      } else {
        mDescriptionText.setText(DateUtils3.format(folderItem.getModifiedDate(), HealthDateFormatter.getInstance().dayMonthYearFormat));
      }

      bindProvider(folderItem);


      // Both icons are shown or hidden on every bind so a recycled row does not keep the last
      // item's markers.
      if (folderItem.isBookmarked()) {
        mBookMarkIconView.setVisibility(View.VISIBLE);
      } else {
        mBookMarkIconView.setVisibility(View.GONE);
      }

      if (folderItem.isNew()) {
        mNewIconView.setVisibility(View.VISIBLE);
      } else {
        mNewIconView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Listener interface for selecting item.
   */
  public interface SelectionListener {

    void onItemSelected(final FolderItem folderItem);
  }
}
