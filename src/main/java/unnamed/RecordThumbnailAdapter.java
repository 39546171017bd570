/*
 * A RecyclerView adapter that shows record thumbnails from a list supplied by the caller and
 * edited in place. Binding first shows a gray placeholder. If the record's decoded thumbnail path
 * has text, it then loads the image from a local file when one exists, or otherwise from that
 * remote path. One flag shows or hides a delete overlay on every row. Tapping an overlay removes
 * that record, notifies the RecyclerView, and passes the same list to the listener. Changing the
 * flag rebinds all rows.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

public class RecordThumbnailAdapter extends RecyclerView.Adapter<RecordThumbnailAdapter.ThumbnailViewHolder> {
    public final Context context;
    /**
     * The caller's own list, not a copy. removeRecord and replaceRecords change it directly, so it
     * must be mutable.
     */
    public final List<Record2> records;
    public final RemovalListener listener;
    /**
     * Applies to every row at once and changes only through setShowDeleteButtons.
     */
    public boolean showDeleteButtons = false;

    public interface RemovalListener {
        void onRecordsChanged(List<Record2> records);
    }

    public RecordThumbnailAdapter(Context context, List<Record2> records, RemovalListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    /**
     * Each record's id is unboxed, so a null id throws NullPointerException.
     */
    public int[] getRecordIds() {
        int[] recordIds = new int[records.size()];
        for (int i = 0; i < records.size(); i++) {
            recordIds[i] = records.get(i).getId().intValue();
        }

        return recordIds;
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
        if (showDeleteButtons) {
            holder.deleteContainer.setVisibility(View.VISIBLE);
        } else {
            holder.deleteContainer.setVisibility(View.GONE);
        }

        // Captures the position at bind time. removeRecord refreshes the rows after a removal, so
        // those rows are bound again with their new positions.
        holder.deleteContainer.setOnClickListener(view -> onDeleteClicked(position, view));

        final Record2 record = records.get(position);
        if (record != null) {
            // Cancels an earlier load on this reused view and resets it to the placeholder, so the
            // previous record's image doesn't stay visible.
            ImageLoaderHelper.cancelDisplay(holder.thumbnail);
            holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.rectangle_gray_light));
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // When StringUtils.hasText rejects the decoded path, nothing is loaded and the
            // placeholder stays.
            if (StringUtils.hasText(Uri.decode(record.getThumbnailPath()))) {
                final File localFile = ImageLoaderHelper.getLocalFile(record);

                // A local copy wins when it exists. loadLocalThumbnail looks the file up again on
                // its own.
                if (localFile != null && localFile.exists()) {
                    loadLocalThumbnail(holder, record);
                } else {
                    loadRemoteThumbnail(holder, record);
                }
            }
        }
    }

    public final void loadLocalThumbnail(final ThumbnailViewHolder holder, final Record2 record) {
        final File localFile = ImageLoaderHelper.getLocalFile(record);
        if (localFile != null) {
            ImageLoaderHelper.cancelDisplay(holder.thumbnail);
            // Passes the decoded file URI with option 12. None of this listener's callbacks do
            // anything.
            ImageLoaderHelper.displayImage(Uri.decode(Uri.fromFile(localFile).toString()), holder.thumbnail,
                                           12, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(final String imageUri, final View view) {
                        }

                        @Override
                        public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                        }
                    });
        }
    }

    public final void loadRemoteThumbnail(final ThumbnailViewHolder holder, final Record2 record) {
        // There is no cancel here, because onBindViewHolder has just cancelled. Unlike the local
        // path, this listener sets the bitmap on the view itself when it is non-null.
        ImageLoaderHelper.displayImage(Uri.decode(record.getThumbnailPath()), holder.thumbnail,
                                       10, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(final String imageUri, final View view) {
                    }

                    @Override
                    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                        if (loadedImage != null) {
                            holder.thumbnail.setImageBitmap(loadedImage);
                        }
                    }
                });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_thumbnail_list_item,
                                                                      viewGroup, false);

        return new ThumbnailViewHolder(v);
    }

    private void onDeleteClicked(final int position, View v) {
        removeRecord(position);
    }

    public final void removeRecord(final int position) {
        // Ignores a stale position at or past the end, for example a second tap before the rows
        // rebind.
        if (position < records.size()) {
            records.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows from position onward, so their captured positions shift down by
            // one. For example, removing index 1 from A, B, C makes C rebind at position 1.
            notifyItemRangeChanged(position, records.size());
            // The listener gets the live list, which already has the record removed.
            listener.onRecordsChanged(records);
        }
    }

    public void setShowDeleteButtons(final boolean showDeleteButtons) {
        this.showDeleteButtons = showDeleteButtons;
        // Every row rebinds to show or hide its overlay.
        notifyDataSetChanged();
    }

    public boolean isShowDeleteButtons() {
        return showDeleteButtons;
    }

    /**
     * Clears before copying, so passing the adapter's own list leaves it empty. No change is
     * notified here, so the caller must refresh the view.
     */
    public void replaceRecords(List<Record2> records) {
        this.records.clear();
        this.records.addAll(records);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final View deleteContainer;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once for each inflated row, not on each bind.
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail_imageview);
            deleteContainer = itemView.findViewById(R.id.delete_record_container);
        }
    }
}
