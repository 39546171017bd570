/*
 * Flattens a list of folder items into a date-grouped list for a RecyclerView: each distinct
 * relative-date label becomes a header row followed by the items carrying that label.
 * processRecords builds recordsByDate and headerPositions, which getItemCount, getItem,
 * getItemViewType and every holder's bind read, so after the contents of folders change the maps
 * stay stale until processRecords runs again. Rows are typed as header, folder or record, each
 * with its own holder, and clicks on folder or record rows pass the row's FolderItem to the
 * OnItemClickListener.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.ImageLoaderHelper;
import unnamed.HealthDateFormatter;
import unnamed.DocumentDao;
import unnamed.LocalizedStrings;
import unnamed.ReportGroupItem;
import unnamed.FolderItem;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;
import timber.log.Timber;

public class MyReportSearchFilterListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<FolderItem> folders;
    public final OnItemClickListener listener;
    /**
     * Date label to the items with that label, ordered by each label's first appearance in
     * folders; stays null if folders was null when processRecords ran.
     */
    public Map<String, List<ReportGroupItem>> recordsByDate;
    /**
     * Flat row position of each header to its date label; every position that is not a key here
     * belongs to the nearest key below it.
     */
    public Map<Integer, String> headerPositions;
    /**
     * Each holder constructor overwrites this, so it holds only the Unbinder of the most recently
     * created holder.
     */
    public Unbinder binding;

    public MyReportSearchFilterListAdapter(Context context, List<FolderItem> folders, OnItemClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
        // The maps are built before the RecyclerView can ask for counts or types, since
        // getItemCount and getItem read them.
        processRecords();
        // Ids are the flat positions (see getItemId), so an id follows a row position rather than
        // the item shown in it.
        setHasStableIds(true);
    }

    /**
     * Returns the date label String for a header row, the ReportGroupItem for any other row, or
     * null when no header lies at or before the position or its group is empty.
     */
    public Object getItem(int position) {
        Object item = null;

        if (this.headerPositions.containsKey(position)) {
            item = headerPositions.get(position);
        } else {
            // Position is not a header, so find the header it belongs to
            Map<String, String> headerInfo = this.findHeaderInfo(position);
            if (headerInfo != null && !headerInfo.isEmpty()) {
                String key = headerInfo.get("key");
                String headerPosition = headerInfo.get("position");
                List<ReportGroupItem> records = this.recordsByDate.get(key);
                if (records != null && !records.isEmpty()) {
                    // The index inside the group is the distance past the header minus one:
                    // position 5 under a header at 3 gives index 1.
                    item = records.get(position - Integer.parseInt(headerPosition) - 1);
                }
            }
        }

        return item;
    }

    @Override
    public int getItemCount() {
        // One row per date header plus one per grouped item.
        int hSize = 0;
        // Both maps stay null when folders was null, and the count is then 0.
        if (this.headerPositions != null) {
            hSize = this.headerPositions.size();
        }

        int foldersSize = 0;
        if (this.recordsByDate != null) {
            for (List<ReportGroupItem> records : this.recordsByDate.values()) {
                foldersSize += records.size();
            }
        }

        return hSize + foldersSize;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a header, 2 is an item whose getType() is 1 (folder view) and 1 is any other record.
        // These values must match the cases in onCreateViewHolder.
        int type = 1;

        if (this.headerPositions.containsKey(position)) {
            type = 0;
        } else {
            // The cast relies on every non-header row lying inside some group.
            ReportGroupItem item = (ReportGroupItem) getItem(position);

            if (item.getRecord().getType() == 1) {
                type = 2;
            } else {
                type = 1;
            }

        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;

        // An unknown viewType matches no case and a null holder is returned.
        switch (viewType) {
            case 0:
                view = new ReportSearchHeaderView(this.context);
                holder = new MyReportSearchFilterListAdapter.SearchHeaderViewHolder(view);
                break;

            case 1:
                view = new ReportSearchRecordView(this.context);
                holder = new MyReportSearchFilterListAdapter.SearchRecordViewHolder(view);
                break;
            case 2:
                view = new ReportSearchFolderView(this.context);
                holder = new MyReportSearchFilterListAdapter.SearchFolderViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, so any holder that is neither a header nor a folder holder
        // is cast to the record holder.
        if (holder instanceof MyReportSearchFilterListAdapter.SearchHeaderViewHolder) {

            ((MyReportSearchFilterListAdapter.SearchHeaderViewHolder) holder).bind(position);
        } else if (holder instanceof MyReportSearchFilterListAdapter.SearchFolderViewHolder) {
            ((MyReportSearchFilterListAdapter.SearchFolderViewHolder) holder).bind(this.context, position);
        } else {
            ((MyReportSearchFilterListAdapter.SearchRecordViewHolder) holder).bind(this.context, position);
        }

    }

    /**
     * Walks backwards from index to 0 and returns the nearest header at or before it, as a map
     * with its label under "key" and its position as a decimal string under "position", which
     * getItem parses back; returns null if none is found. processRecords always puts the first
     * header at position 0, so a search from any row finds one whenever a group exists.
     */
    public final Map<String, String> findHeaderInfo(int index) {
        Map<String, String> headerInfo = null;

        for (int i = index; i > -1; i--) {
            if (headerPositions.containsKey(i)) {
                headerInfo = new HashMap<String, String>();
                headerInfo.put("key", headerPositions.get(i));
                headerInfo.put("position", String.valueOf(i));
                break;
            }
        }
        return headerInfo;
    }

    /**
     * Rebuilds both maps from folders in two passes: first grouping items under their relative
     * date label, then laying the groups out as header-plus-items runs.
     */
    public final void processRecords() {
        long st = System.currentTimeMillis();

        if (this.folders != null) {
            this.recordsByDate = new LinkedHashMap<>();

            for (FolderItem record : this.folders) {
                long timeStamp = -1;
                if (record.getDate() != null) {
                    timeStamp = record.getDate().getTime();
                }

                // Items without a date keep the -1 marker and are left out of every group, so they
                // get no row at all.
                if (timeStamp != -1) {
                    String dateKey = HealthDateFormatter.getInstance().formatRelative(new Date(timeStamp));
                    // The label is also cached in DocumentDao.dateLabels under the item's
                    // timestamp.
                    DocumentDao.dateLabels.put(timeStamp, dateKey);
                    ReportGroupItem item = new ReportGroupItem();
                    item.setRecord(record);
                    item.setDateKey(dateKey);

                    List<ReportGroupItem> records = null;
                    // The first item with a new label creates its list; LinkedHashMap keeps the
                    // groups in first-seen order, which fixes the header order on screen.
                    if (!this.recordsByDate.containsKey(dateKey)) {
                        records = new ArrayList<>();
                        this.recordsByDate.put(dateKey, records);
                    } else {
                        records = this.recordsByDate.get(dateKey);
                    }

                    records.add(item);
                }
            }

            this.headerPositions = new LinkedHashMap<>();
            int position = 0;

            // Each header takes one position, followed by its records
            for (Iterator<String> iterator = this.recordsByDate.keySet().iterator(); iterator.hasNext(); ) {
                String dateKey = iterator.next();
                List<ReportGroupItem> records = this.recordsByDate.get(dateKey);
                this.headerPositions.put(position, dateKey);
                // The next header sits after this one and all its items: groups of 2 and 3 items
                // put headers at 0 and 3, with items at 1-2 and 4-6, for 7 rows.
                position += records.size() + 1;
            }
        }

        Timber.d("performance:: processRecords Time=" + (System.currentTimeMillis() - st));
    }

    /**
     * Rebuilds the maps without notifying the RecyclerView, so the rows on screen are not redrawn
     * until the adapter is notified separately.
     */
    public void reload() {
        this.processRecords();
    }

    /**
     * Rebuilds the maps and then redraws every row.
     */
    public void refresh() {
        this.processRecords();
        this.notifyDataSetChanged();
    }

    /**
     * Receives the FolderItem of a clicked folder or record row; it is null when the row's item
     * could not be found at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(FolderItem file);
    }

    //----------------------------View Holder---------------------------------

    public class SearchHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_header_left_textview)
        public TextView mHeaderLeftTextView;

        @BindView(R.id.search_header_right_textview)
        public TextView mHeaderRightTextView;

        public SearchHeaderViewHolder(View v) {
            super(v);
            binding = ButterKnife.bind(this, v);
        }

        /**
         * Shows the group's label on the left and a report total for the group on the right; an
         * empty label leaves both views with whatever text a recycled holder last showed.
         */
        public void bind(int position) {
            String dateKey = (String) getItem(position);

            if (!StringUtils.isEmpty(dateKey)) {
                mHeaderLeftTextView.setText(dateKey);
                int count = 0;
                // The label came from headerPositions, which only holds keys of recordsByDate, so
                // this list exists.
                List<ReportGroupItem> records = recordsByDate.get(dateKey);
                for (ReportGroupItem record : records) {
                    // An item whose getReportCount() is 0 still counts as one report. Counts 0 and 3 give 4.
                    int reportCount = record.getRecord().getReportCount();
                    if (reportCount == 0) {
                        reportCount = 1;
                    }
                    count += reportCount;
                }

                mHeaderRightTextView.setText(
                        StringUtils.formatCount(count,
                                LocalizedStrings.getInstance().getString("REPORTS")
                                , LocalizedStrings.getInstance().getString("REPORTS")
                                , false));
            }
        }
    }

    public class SearchRecordViewHolder extends RecyclerView.ViewHolder {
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

        @BindView(R.id.report_search_shared_text)
        public TextView mSharedByText;

        /**
         * Id of the last record bound to this holder; left unchanged when the item is not found.
         */
        public int recordId;

        public SearchRecordViewHolder(View v) {
            super(v);
            binding = ButterKnife.bind(this, v);
        }

        private void onRecordClicked(FolderItem record, View v) {
            // Clicks are ignored when the adapter was built without a listener.
            if (listener != null) {
                listener.onItemClick(record);
            }
        }

        /**
         * Sets the placeholder first, replacing any image a recycled row was showing, then loads
         * uri only when it is non-empty; a URI starting with "http" gets display options 3 and any
         * other gets 4.
         */
        public void loadImage(String uri) {
            if (mImageView != null) {
                mImageView.setImageResource(R.drawable.my_report_place_holder_list);
            }

            int sourceType = 4;
            if (StringUtils.isNotEmpty(uri) && uri.startsWith("http")) {
                sourceType = 3;
            }

            if (StringUtils.isNotEmpty(uri)) {
                ImageLoaderHelper.reset(mImageView);
                ImageLoaderHelper.load(uri, mImageView, ImageLoaderHelper.getDisplayOptions(sourceType));
            }
        }

        /**
         * Fills the row from the record at this position; when no item is found the views keep
         * their previous content and a click passes null to the listener.
         */
        public void bind(Context context, int position) {
            ReportGroupItem item = (ReportGroupItem) getItem(position);

            FolderItem record = null;
            if (item != null) {
                record = item.getRecord();
                this.recordId = record.getId();
            }

            // Items whose getType() is 1 get no image load.
            if (record != null && record.getType() != 1) {
                loadImage(record.getThumbnailUrl());
            }

            if (record != null) {
                if (!StringUtils.isEmpty(record.getTitle())) {
                    mTitleText.setText(record.getTitle());
                } else {
                    mTitleText.setText(context.getResources().getString(R.string.untitled));
                }

                String description = null;

                int count = record.getReportCount();
                // A positive count is put before the description: a count of 3 gives "3 ", the
                // localized REPORTS string, ", " and then the description.
                if (count > 0) {

                    description = String.format("%d %s, %s",
                            count,
                            LocalizedStrings.getInstance().getString("REPORTS"),
                            record.getDescription());

                } else {
                    description = record.getDescription();
                }

                mDescriptionText.setText(description);
                mProviderText.setText(record.getProvider());

                if (record.isBookmarked()) {
                    mBookMarkIconView.setVisibility(View.VISIBLE);
                } else {
                    mBookMarkIconView.setVisibility(View.GONE);
                }

                if (record.isNew()) {
                    mNewIconView.setVisibility(View.VISIBLE);
                } else {
                    mNewIconView.setVisibility(View.GONE);
                }

                String sharedToProviderName = record.getSharedBy();
                // Only a null sharedBy hides the line; an empty string still shows "Shared by ".
                if (sharedToProviderName != null) {
                    String msg = "Shared by " + sharedToProviderName;
                    mSharedByText.setText(msg);
                    mSharedByText.setVisibility(View.VISIBLE);
                } else {
                    mSharedByText.setVisibility(View.GONE);
                }
            }

            // Each bind replaces the click listener, so a recycled row reports the record it shows
            // now.
            final FolderItem pRecord = record;
            mSearchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecordClicked(pRecord, view);
                }
            });

        }
    }

    //----------------------------View Holder---------------------------------

    public class SearchFolderViewHolder extends RecyclerView.ViewHolder {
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

        public int recordId;

        public SearchFolderViewHolder(View v) {
            super(v);
            binding = ButterKnife.bind(this, v);
        }

        private void onFolderClicked(FolderItem folder, View v) {
            if (listener != null) {
                listener.onItemClick(folder);
            }
        }

        /**
         * Fills the row like the record bind, but with a fixed folder icon set as the background
         * instead of a loaded thumbnail and with no shared-by line.
         */
        public void bind(Context context, int position) {

            ReportGroupItem item = (ReportGroupItem) getItem(position);
            FolderItem folder = null;
            if (item != null) {
                folder = item.getRecord();
                this.recordId = folder.getId();
            }

            if (mImageView != null) {
                mImageView.setBackground(ResourcesCompat.getDrawable(MyReportSearchFilterListAdapter.this.context.getResources(), R.drawable.blue_file, null));
            }

            if (folder != null) {
                if (!StringUtils.isEmpty(folder.getTitle())) {
                    mTitleText.setText(folder.getTitle());
                } else {
                    mTitleText.setText(context.getResources().getString(R.string.untitled));
                }

            }

            // Stays 0 when no item was found, so the description below falls back to the plain
            // branch.
            int count = 0;
            if (folder != null) {
                count = folder.getReportCount();
            }

            String description = null;
            if (folder != null) {
                if (count > 0) {
                    description = String.format("%d %s, %s",
                            count,
                            LocalizedStrings.getInstance().getString("REPORTS"),
                            folder.getDescription());

                } else {
                    description = folder.getDescription();
                }
            }


            // Set even when folder is null, which clears the text left by a recycled row.
            mDescriptionText.setText(description);

            if (folder != null) {
                mProviderText.setText(folder.getProvider());
            }

            if (folder != null) {
                if (folder.isBookmarked()) {
                    mBookMarkIconView.setVisibility(View.VISIBLE);
                } else {
                    mBookMarkIconView.setVisibility(View.GONE);
                }
            }

            if (folder != null) {
                if (folder.isNew()) {
                    mNewIconView.setVisibility(View.VISIBLE);
                } else {
                    mNewIconView.setVisibility(View.GONE);
                }
            }


            // Each bind replaces the click listener; with no item found the listener receives
            // null.
            final FolderItem pFolder = folder;
            mSearchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFolderClicked(pFolder, view);
                }
            });

        }
    }
}
