/*
 * Shows records in an Android list grouped under date headers. processRecords groups records by
 * their formatted processed date into recordsByDate and stores each header's list position in
 * headerPositions; getCount, getItem and getItemViewType all work out positions from these two
 * maps. getView reuses a recycled row only when its holder has the same view type, otherwise
 * inflates a new one, then fills in the header label and count or the record fields. bindItem uses
 * a local thumbnail file when one exists and otherwise loads the remote URL, saving the loaded
 * bitmap to that file path. The records list must be replaced through setRecords so both maps are
 * rebuilt.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.HealthHubApplication;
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

public class RecordsAdapter extends BaseAdapter {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Source list; changing it without running processRecords leaves both maps out of date.
     */
    public List<Record2> records;
    /**
     * Date label to view models in input order; the LinkedHashMap keeps groups in order of first
     * appearance, which fixes the header order.
     */
    public Map<String, List<RecordViewModel>> recordsByDate;
    /**
     * Adapter position of each header mapped to its date label; a header sits at 0 whenever any
     * record was grouped.
     */
    public Map<Integer, String> headerPositions;

    public enum ViewType {
        HEADER, ITEM
    }

    @Override
    public int getCount() {
        // One slot per header plus one per grouped record: 2 headers and 5 records give 7. A
        // record without a processed date is in no group, so it gets no slot.
        int count = headerPositions.size();
        for (List<RecordViewModel> recordVMs : recordsByDate.values()) {
            count += recordVMs.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (headerPositions.containsKey(position)) {
            return headerPositions.get(position);
        } else {
            Map<String, String> headerEntry = findHeaderEntry(position);
            if (headerEntry != null && !headerEntry.isEmpty()) {
                String key = headerEntry.get("key");
                String pos = headerEntry.get("position");
                final List<RecordViewModel> docViewModels = recordsByDate.get(key);
                if (docViewModels != null && !docViewModels.isEmpty()) {
                    final int sectionPosition = Integer.parseInt(pos);
                    // Index within the section is position minus header position minus one: with
                    // headers at 0 and 3, position 5 gives 5 - 3 - 1 = 1, the second record of the
                    // second group.
                    return docViewModels.get(position - sectionPosition - 1);
                }
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the records change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerPositions.containsKey(position)) {
            return ViewType.HEADER.ordinal();
        } else {
            return ViewType.ITEM.ordinal();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        long start = System.currentTimeMillis();
        int viewType = getItemViewType(position);
        ViewHolder holder = null;
        boolean reuse = true;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row of the other view type has the wrong layout and holder, so it is
            // dropped and a new one is inflated.
            if (holder != null && holder.viewType.ordinal() != viewType) {
                reuse = false;
            }
        }
        if (!reuse) {
            convertView = null;
        }
        if (convertView == null) {
            if (viewType == ViewType.HEADER.ordinal()) {
                holder = new HeaderViewHolder();
                holder.viewType = ViewType.HEADER;
                convertView = inflateHeaderView(position, convertView, parent, (HeaderViewHolder) holder);
            } else if (viewType == ViewType.ITEM.ordinal()) {
                holder = new ItemViewHolder();
                holder.viewType = ViewType.ITEM;
                convertView = inflateItemView(position, convertView, parent, (ItemViewHolder) holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (convertView != null) {
            if (viewType == ViewType.HEADER.ordinal()) {
                // The header label is also the key into recordsByDate, which gives the group size
                // shown on the right.
                String headerDate = (String) getItem(position);
                if (!StringUtils.isEmptyOrNull(headerDate)) {
                    HeaderViewHolder header = (HeaderViewHolder) holder;
                    header.headerLeftView.setText(headerDate);
                    int recordCount = recordsByDate.get(headerDate).size();
                    // The right-hand text is the group size formatted with the localized RECORD
                    // and RECORDS strings.
                    header.headerRightView.setText(StringUtils.formatCountWith(recordCount,
                            LocalizedStrings.getInstance().getString("RECORD"),
                            LocalizedStrings.getInstance().getString("RECORDS")));
                }
            } else if (viewType == ViewType.ITEM.ordinal()) {
                RecordViewModel vm = (RecordViewModel) getItem(position);
                Record2 record;
                if (vm != null) {
                    final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    if (vm.getRecord() != null) {
                        record = vm.getRecord();
                        bindItem(itemHolder, record);
                        itemHolder.recordId = record.getRecordId().intValue();
                    }

                }
            }
        }
        if (convertView != null) {
            // The holder is put back on the tag each time so a recycled row carries it into the
            // next getView.
            convertView.setTag(holder);
        }
        long end = System.currentTimeMillis();
        // Elapsed milliseconds for this call, logged at debug level.
        Logger3.debug("performance:: getView Time=" + (end - start));
        return convertView;
    }

    public final View inflateHeaderView(int position, View convertView, ViewGroup parent, HeaderViewHolder holder) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // the list attaches the view itself.
        convertView = inflater.inflate(R.layout.search_filter_header_list_item, parent, false);
        holder.headerLeftView = (TextView) convertView.findViewById(R.id.header_left_tv);
        holder.headerRightView = (TextView) convertView.findViewById(R.id.header_right_tv);
        return convertView;
    }

    public final View inflateItemView(int position, View convertView, ViewGroup parent, ItemViewHolder holder) {
        convertView = inflater.inflate(R.layout.search_filter_list_item, parent, false);
        holder.bookmarkIcon = (ImageView) convertView.findViewById(R.id.iv_bookmark);
        holder.fileNameView = (TextView) convertView.findViewById(R.id.tv_file_name);
        holder.emptyTextView = (TextView) convertView.findViewById(R.id.tv_empty_text);
        holder.sourceNameView = (TextView) convertView.findViewById(R.id.tv_file_source_name);
        holder.byView = (TextView) convertView.findViewById(R.id.tv_by);
        holder.updatedDateView = (TextView) convertView.findViewById(R.id.tv_file_updated_date);
        holder.typeNameView = (TextView) convertView.findViewById(R.id.tv_type_name);
        holder.thumbnailView = (ImageView) convertView.findViewById(R.id.iv_record);
        holder.recordTypeIcon = (ImageView) convertView.findViewById(R.id.iv_record_type);
        holder.typeNameView = (TextView) convertView.findViewById(R.id.tv_type_name);
        holder.sharedByView = (TextView) convertView.findViewById(R.id.tv_shared_by);
        return convertView;
    }

    public final void bindItem(final ItemViewHolder holder, final Record2 record) {
        if (record != null) {

            // The else branch clears the icon because recycled rows would otherwise keep the
            // previous record's bookmark.
            if (AccountRepository.getCurrentInstance().isContactShared(record)) {
                holder.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_yellow_small);
            } else {
                holder.bookmarkIcon.setImageDrawable(null);
            }
            // Visibility of both the title view and the placeholder view is set on every bind,
            // since a recycled row may have either one showing.
            if (!StringUtils.isEmptyOrNull(record.getTitle())) {
                holder.fileNameView.setText(record.getTitle());

                holder.fileNameView.setVisibility(View.VISIBLE);
                holder.emptyTextView.setVisibility(View.GONE);
            } else {
                holder.fileNameView.setVisibility(View.GONE);
                holder.emptyTextView.setText(context.getResources().getString(R.string.untitled));
                holder.emptyTextView.setVisibility(View.VISIBLE);

            }
            holder.sourceNameView.setText(record.getTypeName());
            String who = ItemFieldResolver.resolveAuthor(record);

            holder.byView.setText(who);
            String date = null;

            // Own records use resolveDate with -1, -1; unassigned documents show an empty date;
            // any other record passes 3 and the inbox id of its association account.
            if (record.isOwnRecord()) {
                date = ItemFieldResolver.resolveDate(record, -1, -1);
            } else if (AccountRepository.getInstance(HealthHubApplication.getAppContext()).isDocumentUnassigned(record)) {
                date = "";
            } else {
                int inbox = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getAssociationAccount(record.getRecordId().intValue()).getInboxId().intValue();
                date = ItemFieldResolver.resolveDate(record, 3, inbox);
            }

            holder.updatedDateView.setText(date);
            holder.typeNameView.setText(record.getTypeName());
            CategoryManager.DownloadRegistry.getDocumentIcon(record.getTypeName());
            holder.recordTypeIcon.setImageResource(R.drawable.other);

            // A gray placeholder is set first so a recycled row never shows the previous record's
            // thumbnail while the new one loads.
            holder.thumbnailView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rectangle_gray_light));
            holder.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String thumbnailUrl = record.getThumbnailUrl();
            // The thumbnail is loaded only when the decoded URL has text; a cached file wins over
            // the remote URL.
            if (StringUtils.hasText(Uri.decode(thumbnailUrl))) {
                File thumbnailFile = ImageLoaderHelper.getThumbnailFile(record);
                if (thumbnailFile != null && thumbnailFile.exists()) {
                    loadLocalThumbnail(holder, record);
                } else {
                    loadRemoteThumbnail(holder, record, thumbnailUrl);
                }
            }
            String organisation = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getDocumentProviderName(record);
            // The shared-by line appears only when a provider name is found and is hidden
            // otherwise.
            if (organisation != null) {
                holder.sharedByView.setText("Shared by " + organisation);
                holder.sharedByView.setVisibility(View.VISIBLE);
            } else {
                holder.sharedByView.setVisibility(View.GONE);
            }
        }
    }

    public final void loadLocalThumbnail(final ItemViewHolder holder, final Record2 record) {
        File thumbnailFile = ImageLoaderHelper.getThumbnailFile(record);
        if (thumbnailFile != null) {
            // The image view is reset before the local file is displayed.
            ImageLoaderHelper.resetImage(holder.thumbnailView);
            ImageLoaderHelper.displayImage(Uri.decode(Uri.fromFile(thumbnailFile).toString()),
                    holder.thumbnailView, 12, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Do nothing
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Do nothing
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Do nothing
                        }
                    });
        }
    }

    public final void loadRemoteThumbnail(final ItemViewHolder holder, final Record2 record, String thumbnailUrl) {
        ImageLoaderHelper.displayImage(Uri.decode(thumbnailUrl),
                holder.thumbnailView, 10, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Do nothing
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Do nothing
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Saving the loaded bitmap at the thumbnail path lets the next bind of
                        // this record find the file and load it locally.
                        FileUtils.saveBitmap(loadedImage, ImageLoaderHelper.getThumbnailPath(record),
                                StringBytesProvider.getInstance());
                    }
                });
    }

    public final Map<String, String> findHeaderEntry(int position) {
        // Scans back from position to 0 for the nearest header; returns its label under "key" and
        // its position as a string under "position", or null if no header is found.
        for (int i = position; i > -1; i--) {
            if (headerPositions.containsKey(i)) {
                Map<String, String> pos = new HashMap<>();
                pos.put("key", headerPositions.get(i));
                pos.put("position", String.valueOf(i));
                return pos;
            }
        }
        return null;
    }

    public class ViewHolder {
        public ViewType viewType;
    }

    public class HeaderViewHolder extends ViewHolder {
        public TextView headerLeftView, headerRightView;
    }

    public class ItemViewHolder extends ViewHolder {
        public int recordId;
        public TextView fileNameView;
        public TextView sourceNameView;
        public TextView byView;
        public TextView updatedDateView;
        public TextView typeNameView;
        public TextView emptyTextView;
        public ImageView thumbnailView;
        public ImageView recordTypeIcon;
        public ImageView bookmarkIcon;
        public TextView sharedByView;
    }

    /**
     * Rebuilds both maps; this method does not call notifyDataSetChanged, so the list shows the
     * change only once that is called.
     */
    public void setRecords(List<Record2> records) {
        this.records = records;
        processRecords();
    }

    public RecordsAdapter(Context context, List<Record2> records) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.records = records;
        processRecords();
    }

    /**
     * Rebuilds both maps from records; when records is null or empty, both maps are left empty.
     */
    public final void processRecords() {
        long start = System.currentTimeMillis();
        recordsByDate = new LinkedHashMap<>();
        headerPositions = new LinkedHashMap<>();
        if (records != null && !records.isEmpty()) {
            for (Record2 record : records) {
                long processDate = record.getProcessedDate();
                // A processed date of -1 leaves the record out of every group, so it gets no row.
                if (processDate != -1L) {
                    String processDateStr = HealthDateFormatter.getInstance().formatRelative(new Date(processDate));
                    // Also stores the label in the shared DocumentDao.dateLabels map, keyed by the
                    // timestamp.
                    DocumentDao.dateLabels.put(processDate, processDateStr);
                    RecordViewModel vm = new RecordViewModel();
                    vm.setRecord(record);
                    vm.setHeaderDate(processDateStr);
                    List<RecordViewModel> recordsInSameDate;
                    // Grouping is by the formatted label, not the raw timestamp, so different
                    // timestamps with the same label share one header.
                    if (!recordsByDate.containsKey(processDateStr)) {
                        recordsInSameDate = new ArrayList<>();
                        recordsByDate.put(processDateStr, recordsInSameDate);
                    } else {
                        recordsInSameDate = recordsByDate.get(processDateStr);
                    }
                    recordsInSameDate.add(vm);
                }
            }
            int currentPosition = 0;
            for (String headerDate : recordsByDate.keySet()) {
                List<RecordViewModel> recordVMs = recordsByDate.get(headerDate);
                headerPositions.put(currentPosition, headerDate);
                // The next header follows this one and its records: groups of 2 and 3 put headers
                // at 0 and 3, and getCount gives 2 + 5 = 7.
                currentPosition += recordVMs.size() + 1;
            }
        }
        long end = System.currentTimeMillis();
        Logger3.debug("performance:: processRecords Time=" + (end - start));
    }
}
