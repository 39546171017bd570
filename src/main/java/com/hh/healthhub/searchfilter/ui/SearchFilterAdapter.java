/*
 * Shows health records in a RecyclerView, grouped under date-label headers, with optional
 * selection checkboxes and image thumbnails. buildSections turns the flat records list into
 * sectionRecords and headerPositions. getItemCount, getItemViewType and getItem map adapter
 * positions back through those two maps, so they must be rebuilt whenever records change, as the
 * constructor and setRecords do. Checkbox changes update the caller's selectedRecords map and
 * report the new count through SelectionListener. Row taps are delayed through RefreshHandler
 * before onRecordSelected fires.
 */
package com.hh.healthhub.searchfilter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;
import unnamed.DocumentDao;
import unnamed.HealthDateFormatter;
import unnamed.AccountRepository;
import unnamed.ImageListItem;
import unnamed.ImageLoaderHelper;
import unnamed.ListItem;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.Record2;
import unnamed.RecordItem;
import unnamed.StringBytesProvider;
import unnamed.StringUtils;
import unnamed.FileUtils;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Copy of the caller's list; its last element may be a "FOOTER" item, which adds one trailing
     * row.
     */
    public final List<ListItem> records = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Section label to its records, kept in the order each label was first added.
     */
    public Map<String, List<RecordItem>> sectionRecords;
    /**
     * Adapter position of each header mapped to its section label; positions between headers
     * belong to the preceding header's section.
     */
    public Map<Integer, String> headerPositions;
    public boolean selectable;

    public final SelectionListener selectionListener;
    /**
     * Keyed by record id, the same number used as each checkbox tag. The caller's map is kept as
     * given, so updates here are visible to the caller.
     */
    public Map<Integer, Record2> selectedRecords;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the adapter.
     */
    public RefreshHandler handler = new RefreshHandler();

    public final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckedView) {
            // The tag holds the record id; onBindViewHolder sets it before setChecked so this
            // lookup sees the row being bound.
            int recId = (int) compoundButton.getTag();
            Record2 recView = getRecordById(recId);
            // If the repository has no record for the id, the selection is left unchanged but the
            // count is still reported below.
            if (recView != null) {
                if (isCheckedView) {
                    if (!selectedRecords.containsKey(recId)) {
                        selectedRecords.put(recId, recView);
                    }
                } else {
                    selectedRecords.remove(recId);
                }
            }
            // Also fires when setChecked runs during binding, so the listener can be called on
            // scroll as well as on user taps.
            selectionListener.onSelectionCountChanged(selectedRecords.size());
        }
    };

    public SearchFilterAdapter(Context ctx, List<ListItem> records, boolean selectable, Map<Integer, Record2> selectedRecords, SelectionListener selectionListener) {
        this.selectable = selectable;
        this.selectionListener = selectionListener;
        this.selectedRecords = selectedRecords;
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records.addAll(records);
        buildSections();
    }

    // Debounces taps: only the last click within 500 ms reaches the listener.
    private void scheduleRecordClick(ImageListItem item, View view) {
        // Removing pending messages with code 123 cancels the earlier tap's delivery;
        // RefreshHandler treats any message's obj as the record.
        handler.removeMessages(123);
        Message captureMessage = Message.obtain();
        captureMessage.what = 123;
        captureMessage.obj = item.getRecord();
        handler.sendMessageDelayed(captureMessage, 500);
    }

    /**
     * Returns the label String for a header position, or the RecordItem for an item position, or
     * null. Example: sections of 3 and 2 items put headers at 0 and 4; position 6 finds header 4,
     * so adjustIdx = 6 - 4 - 1 = 1, the second item of that section.
     */
    public Object getItem(int position) {
        if (headerPositions.containsKey(position)) {
            return headerPositions.get(position);
        }
        Map<String, String> headerObj = findHeaderForPosition(position);
        Object item = null;
        if (headerObj != null && !headerObj.isEmpty()) {
            String key = headerObj.get("key");
            String headerPosition = headerObj.get("position");
            List<RecordItem> recordItems = sectionRecords.get(key);
            if (recordItems != null && !recordItems.isEmpty()) {
                int adjustIdx = position - Integer.parseInt(headerPosition) - 1;
                // An index past the section's end is clamped to its last item rather than
                // throwing.
                item = recordItems.get(adjustIdx >= recordItems.size() ? recordItems.size() - 1 : adjustIdx);
            }
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        boolean header = headerPositions.containsKey(position);
        if (header) {
            return SearchFilterAdapter.ViewType.HEADER.ordinal();
        }
        // Only the final position can be the footer, and only when the last record has type
        // "FOOTER"; this matches the extra row counted in getItemCount.
        boolean isFooter = position == getItemCount() - 1 && records.get(records.size() - 1).getType().equals("FOOTER");
        return isFooter ? SearchFilterAdapter.ViewType.FOOTER.ordinal() : SearchFilterAdapter.ViewType.ITEM.ordinal();
    }

    public final void loadLocalThumbnail(ItemViewHolder itemViewHolder, Record2 record) {
        File imageFile = ImageLoaderHelper.getLocalImageFile(record);
        if (imageFile != null) {
            // Cancels any pending display for this reused view so an earlier load cannot overwrite
            // the local image.
            ImageLoaderHelper.cancelDisplay(itemViewHolder.recordImageView);
            ImageLoaderHelper.displayImage(Uri.decode(Uri.fromFile(imageFile).toString()), itemViewHolder.recordImageView, 12, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String ns, View view) {
                }

                @Override
                public void onLoadingFailed(String ns, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String ns, View view, Bitmap bitmap) {
                }
            });
        }
    }

    public final void loadRemoteThumbnail(ItemViewHolder itemViewHolder, final Record2 record) {
        // The image URI comes from the account repository for this record. When the load
        // completes, the bitmap is written to the cache file name ImageLoaderHelper derives for
        // the record.
        ImageLoaderHelper.displayImage(Uri.decode(AccountRepository.getCurrentInstance().getFirstPartnerLabel(record)), itemViewHolder.recordImageView, 10, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String ns, View view) {
            }

            @Override
            public void onLoadingFailed(String ns, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String ns, View view, Bitmap bitmap) {
                FileUtils.saveBitmap(bitmap, ImageLoaderHelper.getCacheFileName(record), StringBytesProvider.getInstance());
            }
        });
    }

    /**
     * Walks down from position to 0 and returns the first header at or below it, as "key" (label)
     * and "position" (as a string), or null if none exists.
     */
    public final Map<String, String> findHeaderForPosition(int position) {
        Map<String, String> headerObj = null;
        for (int i = position; i > -1; i--) {
            if (headerPositions.containsKey(i)) {
                headerObj = new HashMap<>();
                String key = headerPositions.get(i);
                headerObj.put("key", key);
                headerObj.put("position", String.valueOf(i));
                break;
            }
        }
        return headerObj;
    }


    /** The selected records by id (the map the adapter was given). */
    public Map<Integer, Record2> getSelectedReports() {
        return selectedRecords;
    }

    /**
     * Unboxes the selected ids in the map's key iteration order.
     */
    public int[] getSelectedIds() {
        Object[] objrecIds = selectedRecords.keySet().toArray();
        int[] recIds = new int[objrecIds.length];
        for (int i = 0; i < objrecIds.length; i++) {
            int tmpId = (int) objrecIds[i];
            recIds[i] = tmpId;
        }
        return recIds;
    }

    public int getSelectedCount() {
        // Unlike the other selection methods, this one tolerates a null map.
        return selectedRecords != null ? selectedRecords.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ViewType.HEADER.ordinal()) {
            String header = (String) getItem(position);
            if (!StringUtils.isEmptyOrNull(header)) {
                HeaderViewHolder headerViewHolder = (SearchFilterAdapter.HeaderViewHolder) holder;
                headerViewHolder.headerLeftView.setText(header);
                // The header's text is the section key, so the same string looks up the section's
                // record count.
                int total = sectionRecords.get(header).size();
                headerViewHolder.headerRightView.setText(StringUtils.formatCount(total, LocalizedStrings.getInstance().getString("REPORTS"), LocalizedStrings.getInstance().getString("REPORTS"), false));
            }
        } else if (getItemViewType(position) == ViewType.ITEM.ordinal()) {
            RecordItem recordItem = (RecordItem) getItem(position);
            if (recordItem != null) {
                ItemViewHolder itemHolder = (SearchFilterAdapter.ItemViewHolder) holder;
                ImageListItem model = recordItem.getItem();
                bindRecord(itemHolder, model);
                // model.getPosition() is used as the record id for the holder, the checkbox tag
                // and the selection lookup.
                itemHolder.recordId = model.getPosition();
                itemHolder.selectCheckBox.setTag(model.getPosition());
                // Rechecks from selectedRecords so a recycled checkbox does not keep the state of
                // the row it showed before.
                itemHolder.selectCheckBox.setChecked(selectedRecords != null && selectedRecords.containsKey(model.getPosition()));
            }
        } else if (getItemViewType(position) == ViewType.FOOTER.ordinal()) {
            FooterViewHolder footerHolder = (SearchFilterAdapter.FooterViewHolder) holder;
            // The footer view is created GONE and only becomes visible once it is bound.
            footerHolder.itemView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder itemView = null;
        if (viewType == ViewType.HEADER.ordinal()) {
            View headerView = inflater.inflate(R.layout.search_filter_header_list_item, viewGroup, false);
            itemView = new SearchFilterAdapter.HeaderViewHolder(headerView);
        } else if (viewType == ViewType.ITEM.ordinal()) {
            View sectionItemView = this.inflater.inflate(R.layout.search_filter_list_item_offers_section, viewGroup, false);
            itemView = new SearchFilterAdapter.ItemViewHolder(sectionItemView);
        } else if (viewType == ViewType.FOOTER.ordinal()) {
            final View footerView = inflater.inflate(R.layout.offers_page_list_footer, viewGroup, false);
            footerView.setVisibility(View.GONE);
            itemView = new SearchFilterAdapter.FooterViewHolder(footerView);
        }
        // An unknown view type leaves this null.
        return itemView;
    }

    /**
     * Groups "RBO" records into sections keyed by their relative date label, in the order each
     * label first appears among the records. When records is empty, headerPositions and
     * sectionRecords are left empty.
     */
    public final void buildSections() {
        sectionRecords = new LinkedHashMap<>();
        headerPositions = new LinkedHashMap<>();
        if (!records.isEmpty()) {

            for (ListItem itemView : records) {
                // Only items of type "RBO" are grouped. Others, such as the footer, get no section
                // row, and RBO records with dateTaken -1 are skipped too.
                if (itemView.getType().equals("RBO")) {
                    ImageListItem item = (ImageListItem) itemView;
                    long dateTaken = item.getRecord().getDateTaken();
                    if (dateTaken != -1) {
                        Date providedTime = new Date(dateTaken);
                        String itemTitle = HealthDateFormatter.getInstance().formatRelative(providedTime);
                        // The relative label is also stored in the shared DocumentDao.dateLabels
                        // map, keyed by the raw timestamp.
                        DocumentDao.dateLabels.put(dateTaken, itemTitle);

                        RecordItem model = new RecordItem();
                        model.setItem(item);
                        model.setSection(itemTitle);
                        List<RecordItem> recRecordItems;
                        if (!sectionRecords.containsKey(itemTitle)) {
                            recRecordItems = new ArrayList<>();
                            sectionRecords.put(itemTitle, recRecordItems);
                        } else {
                            recRecordItems = sectionRecords.get(itemTitle);
                        }

                        recRecordItems.add(model);
                    }
                }
                // Each header occupies one adapter position ahead of its section's items.
                headerPositions = new LinkedHashMap<>();
                int positionCounter = 0;
                for (String title : sectionRecords.keySet()) {
                    List<RecordItem> recordItemPerDate = sectionRecords.get(title);
                    headerPositions.put(positionCounter, title);
                    // Example: sections of 3 and 2 records give headers at 0 and 4, with items at
                    // 1 to 3 and 5 to 6.
                    positionCounter += recordItemPerDate.size() + 1;
                }
            }
            Logger3.log("recordModels.size(): " + records.size());
            Logger3.log("mapHeaderSectionFilter.size(): " + sectionRecords.size());
        }
    }

    /**
     * Replaces the contents and rebuilds the sections. It does not notify the RecyclerView itself,
     * so the caller has to do that for the change to show.
     */
    public void setRecords(List<ListItem> listItems) {
        records.clear();
        records.addAll(listItems);
        buildSections();
    }

    public final void bindRecord(ItemViewHolder recordViewHolder, ImageListItem item) {
        if (item.isFlagged()) {
            // Unflagged rows clear the icon explicitly so a recycled view does not keep a previous
            // bookmark.
            recordViewHolder.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_yellow_small);
        } else {
            recordViewHolder.bookmarkIcon.setImageDrawable(null);
        }

        String view_docName = item.getRecord().getDocumentName();

        if (!StringUtils.isEmptyOrNull(view_docName)) {
            recordViewHolder.fileNameView.setText(view_docName);
            recordViewHolder.fileNameView.setVisibility(View.VISIBLE);
            recordViewHolder.emptyTextView.setVisibility(View.GONE);
        } else {
            recordViewHolder.fileNameView.setVisibility(View.GONE);
            recordViewHolder.emptyTextView.setText(this.context.getResources().getString(R.string.untitled));
            recordViewHolder.emptyTextView.setVisibility(View.VISIBLE);
        }

        final String view_displayFileSourceName = item.getRecord().getSourceName();
        recordViewHolder.sourceNameView.setText(view_displayFileSourceName);
        String by = item.getCreatedBy();
        recordViewHolder.byView.setText(by);
        String updatedDate = item.getUpdatedDate();
        recordViewHolder.updatedDateView.setText(updatedDate);

        recordViewHolder.typeNameView.setText(view_displayFileSourceName);
        recordViewHolder.recordTypeIcon.setImageResource(R.drawable.other);
        // The gray placeholder is set before any load so a recycled view never shows the previous
        // record's thumbnail while the new one loads.
        recordViewHolder.recordImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rectangle_gray_light));
        recordViewHolder.recordImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (StringUtils.hasText(Uri.decode(item.getImageUrl()))) {
            File localImageFile = ImageLoaderHelper.getLocalImageFile(item.getRecord());
            // A cached local file is preferred; the remote load runs only when no local file
            // exists.
            boolean localImageNotExist = localImageFile == null || !localImageFile.exists();
            if (localImageNotExist) {
                loadRemoteThumbnail(recordViewHolder, item.getRecord());
            } else {
                loadLocalThumbnail(recordViewHolder, item.getRecord());
            }
        }

        String sharedBy = item.getSharedBy();

        if (sharedBy != null) {
            final String view_sharedByPersosnName = "Shared by " + sharedBy;
            recordViewHolder.sharedByView.setText(view_sharedByPersosnName);
            recordViewHolder.sharedByView.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.sharedByView.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row always reports its current
        // item.
        recordViewHolder.itemLayout.setOnClickListener(v -> SearchFilterAdapter.this.scheduleRecordClick(item, v));
    }

    /**
     * Counts one row per header, one per sectioned record and a trailing "FOOTER" item. Records
     * without a date taken have no section, so they get no row.
     */
    @Override
    public int getItemCount() {
        // Example: headers at 0 and 4 with 3 and 2 records give 2 + 5 = 7 rows, plus 1 if the list
        // ends with a footer, making 8, with the footer at position 7.
        int count = headerPositions.size();
        for (List<RecordItem> recordItems : sectionRecords.values()) {
            count += recordItems.size();
        }
        boolean hasFooter = !records.isEmpty() && records.get(records.size() - 1).getType().equals("FOOTER");
        return hasFooter ? count + 1 : count;
    }

    public final Record2 getRecordById(int recordId) {
        return AccountRepository.getCurrentInstance().getDocumentById(recordId);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView headerLeftView;
        public final TextView headerRightView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerLeftView = itemView.findViewById(R.id.header_left_tv);
            this.headerRightView = itemView.findViewById(R.id.header_right_tv);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class so its constructor can read selectable and attach checkedListener. selectable is
     * read only when the holder is created, so changing it later affects only new holders.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox selectCheckBox;
        public final ImageView bookmarkIcon;
        public final TextView fileNameView;
        public TextView typeNameView;
        public final TextView sourceNameView;
        public final TextView byView;
        public final TextView emptyTextView;
        public final TextView updatedDateView;
        public final ImageView recordImageView;
        public final ImageView recordTypeIcon;
        public final TextView sharedByView;
        public final FrameLayout itemLayout;
        public int recordId;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bookmarkIcon = itemView.findViewById(R.id.iv_bookmark);
            fileNameView = itemView.findViewById(R.id.tv_file_name);
            emptyTextView = itemView.findViewById(R.id.tv_empty_text);

            sourceNameView = itemView.findViewById(R.id.tv_file_source_name);
            byView = itemView.findViewById(R.id.tv_by);

            updatedDateView = itemView.findViewById(R.id.tv_file_updated_date);

            typeNameView = itemView.findViewById(R.id.tv_type_name);

            recordImageView = itemView.findViewById(R.id.iv_record);
            recordTypeIcon = itemView.findViewById(R.id.iv_record_type);
            // typeNameView is looked up twice; both lookups use the same id.
            typeNameView = itemView.findViewById(R.id.tv_type_name);
            sharedByView = itemView.findViewById(R.id.tv_shared_by);
            selectCheckBox = itemView.findViewById(R.id.chkBoxSearchFilter);
            itemLayout = itemView.findViewById(R.id.ll_Item);

            if (SearchFilterAdapter.this.selectable) {
                selectCheckBox.setVisibility(View.VISIBLE);
                selectCheckBox.setOnCheckedChangeListener(checkedListener);
            } else {
                selectCheckBox.setVisibility(View.GONE);
                selectCheckBox.setOnCheckedChangeListener(null);
            }
        }
    }

    public enum ViewType {
        HEADER, ITEM, FOOTER
    }

    public interface SelectionListener {
        void onSelectionCountChanged(int count);
        void onRecordSelected(Record2 record);
    }

    /**
     * Runs on the handler's looper after the 500 ms delay and forwards a non-null record to the
     * selection listener.
     */
    public class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            Record2 record = (Record2) message.obj;
            if (record != null) {
                SearchFilterAdapter.this.selectionListener.onRecordSelected(record);
            }
        }
    }

}
