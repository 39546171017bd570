/*
 * Feeds a grid of document thumbnails. getView inflates or reuses a cell and calls bindImage,
 * which loads a cached file when the document is local and downloads from its URL otherwise, both
 * through ImageLoaderHelper. Each load shows the overlay view on success and hides it on failure,
 * but only for the two overlay types, and a downloaded bitmap is also saved through cacheBitmap.
 * setSelection stores the position and id that getView uses to draw a cyan border, and overlay
 * clicks go to the callback.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * May be null; onOverlayClick checks it before every call.
     */
    public final RecordGridPagerAdapter.Callback2 listener;
    public final List<DocumentAccess> items;
    public final Context context;
    /**
     * Overlay type. Only OVERLAY_TYPE_PRIMARY and OVERLAY_TYPE_SECONDARY let load results change
     * overlay visibility, and PRIMARY also routes overlay clicks to onRefresh.
     */
    public final int type;
    /**
     * Set through setSelection. The position and the document id must both match, so a position
     * that now holds a different document is not highlighted.
     */
    public int selectedPosition;
    public int selectedId;

    public ImageGridAdapter(Context context, List<DocumentAccess> items, int type, RecordGridPagerAdapter.Callback2 callback) {
        this.context = context;
        this.items = items;
        this.type = type;
        listener = callback;
    }

    /**
     * Does nothing without a callback. The primary type refreshes, and every other type, secondary
     * included, changes page.
     */
    private void onOverlayClick(View v) {
        if (listener == null) return;

        if (type == CategoryConstants.OVERLAY_TYPE_PRIMARY) {
            listener.onRefresh();
        } else {
            listener.onPageChanged();
        }
    }

    /**
     * Shows only a document that has a cached file. When getCachedFile returns null, nothing is
     * loaded and the overlay visibility is left as it was.
     */
    public void loadImage(final DocumentAccess dm, final ImageView image, final View viewByTag) {
        File cachedFile = ImageLoaderHelper.getCachedFile(dm);
        if (cachedFile != null) {
            // Cancels any pending display on this possibly recycled ImageView, so an earlier
            // request for another cell cannot overwrite the new image.
            ImageLoaderHelper.cancelDisplay(image);
            // Builds a file URI from the cached file and decodes its escape sequences before it is
            // handed to the helper.
            ImageLoaderHelper.displayImage
                    (Uri.decode(Uri.fromFile(cachedFile).toString()),
                            image,
                            5,
                            new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                            FailReason failReason) {
                                    if (viewByTag != null && (type == CategoryConstants.OVERLAY_TYPE_PRIMARY
                                            || type == CategoryConstants.OVERLAY_TYPE_SECONDARY)) {
                                        viewByTag.setVisibility(View.GONE);
                                    }

                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view,
                                                              Bitmap loadedImage) {
                                    if (viewByTag != null && (type == CategoryConstants.OVERLAY_TYPE_PRIMARY
                                            || type == CategoryConstants.OVERLAY_TYPE_SECONDARY)) {
                                        viewByTag.setVisibility(View.VISIBLE);
                                    }

                                }

                            });
        }
    }

    @Override
    public int getCount() {
        // Treats a null or empty list as zero items, so the grid shows nothing instead of failing.
        if (items == null || items.isEmpty()) return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Casts the context to Activity to get the inflater, so the adapter must be built with
            // an Activity context or this throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.record_page_grid_item, parent, false);

            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.record_page_img);
            holder.gridMainView = (FrameLayout) convertView.findViewById(R.id.gridMainView);
            holder.overlayView = convertView.findViewById(R.id.dicom_overlay);
            // Keeps the holder as the view tag, so recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            // get holder back
            holder = (ViewHolder) convertView.getTag();
        }

        final DocumentAccess dm = items.get(position);

        bindImage(dm, holder.imageView, holder.overlayView);

        // Resets the cell to a white placeholder and a transparent background on every bind,
        // because a recycled view may still carry the previous cell's image or highlight.
        holder.imageView.setImageDrawable
                (new ColorDrawable(context.getResources().getColor(R.color.white)));

        holder.gridMainView.setBackgroundColor
                (context.getResources().getColor(R.color.transparent));

        // Highlights only when both the position and the document id match the stored selection.
        if (position == selectedPosition && dm.getId().intValue() == selectedId) {
            highlightView(holder.gridMainView);
        }

        // Sets a new listener on each bind, which replaces the one left from the view's previous
        // use.
        holder.overlayView.setOnClickListener(v -> onOverlayClick(v));

        return convertView;
    }

    public void bindImage(final DocumentAccess dm, final ImageView image,
                          final View viewByTag) {
        // Local documents go through the on-disk cache path, and all others are downloaded from
        // their URL.
        if (ImageLoaderHelper.isLocalImage(dm)) {
            loadImage(dm, image, viewByTag);
        } else {
            loadImageFromNetwork(dm, image, viewByTag);
        }
    }


    public void setSelection(int position, int id) {
        this.selectedPosition = position;
        this.selectedId = id;
    }

    public void highlightView(View view) {
        // View.setBackground exists only from Jelly Bean on, so older devices use the resource
        // setter.
        if (DeviceUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundResource(R.drawable.grid_border_all_rounded_cyan);
        } else {
            view.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.grid_border_all_rounded_cyan));
        }
    }

    /**
     * Target of the progress callback; its body is empty, so download progress is ignored.
     */
    public static void onProgress(String imageUri, View view, int current, int total) {
    }

    public final void loadImageFromNetwork(final DocumentAccess dm, final ImageView image,
                                           final View viewByTag) {
        // Downloads from dm.getUrl() and routes progress updates to onProgress.
        ImageLoaderHelper.displayImageWithProgress
                (dm.getUrl(),
                        image,
                        8,
                        new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                Logger3.log("inside loading started");
                                // Switches to center-crop as soon as the download starts.
                                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {

                                if (viewByTag != null && (type == CategoryConstants.OVERLAY_TYPE_PRIMARY
                                        || type == CategoryConstants.OVERLAY_TYPE_SECONDARY)) {
                                    viewByTag.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {

                                // Saves the downloaded bitmap for this document before the overlay
                                // is updated.
                                cacheBitmap(loadedImage, dm);

                                if (viewByTag != null && (type == CategoryConstants.OVERLAY_TYPE_PRIMARY
                                        || type == CategoryConstants.OVERLAY_TYPE_SECONDARY)) {
                                    viewByTag.setVisibility(View.VISIBLE);
                                }
                            }

                        },
                        (String imageUri, View view, int current, int total)
                                -> onProgress(imageUri, view, current, total));
    }


    /**
     * Passes the bitmap and its document straight to ImageLoaderHelper.saveBitmap.
     */
    public final void cacheBitmap(Bitmap loadedImage, DocumentAccess dm) {
        ImageLoaderHelper.saveBitmap(loadedImage, dm);
    }

    /**
     * Per-row cache of the three child views, stored as the row view's tag.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public FrameLayout gridMainView;
        public View overlayView;
    }
}
