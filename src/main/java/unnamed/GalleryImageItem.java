package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.utils.multiple_image_pick.CustomGallery;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * A gallery tile that shows one CustomGallery image and toggles its selection on tap. Its selected
 * count lives in a GallerySelection shared by all tiles. init creates the ImageView and wires the
 * tap, bind loads the image, and updateSelection adds or removes a dimming overlay with a check
 * icon. reset returns the tile to a hidden, unselected state before it is bound again.
 */
public class GalleryImageItem extends RelativeLayout {
    /**
     * Shared with the other tiles: selectedCount, maxCount and the listener apply to the whole
     * gallery.
     */
    public final GallerySelection state;

    /**
     * Set by bind; toggleSelection writes its selected flag, so bind must run before the first
     * tap.
     */
    public CustomGallery gallery;

    public boolean selected = false;

    public ImageView imageView;

    /**
     * A new overlay is created each time selection turns on; reset drops the reference.
     */
    public RelativeLayout selectionOverlay;


    public GalleryImageItem(Context context, GallerySelection state) {
        super(context);
        this.state=state;
        this.init(context);
    }

    /**
     * Deselecting lowers the shared count but never below zero. Selecting raises it only while the
     * count is under maxCount: with maxCount 20 and count 20, a tap only shows the toast.
     */
    private void toggleSelection(Context context, View v) {
        if (this.selected) {
            this.gallery.selected = false;
            this.updateSelection(false);
            if (this.state.selectedCount > 0) {
                --this.state.selectedCount;
            }
        } else if (this.state.selectedCount < this.state.maxCount) {
            this.gallery.selected = true;
            this.updateSelection(true);
            if (this.state.selectedCount >= 0) {
                ++this.state.selectedCount;
            }
        } else {
           AppUtils.showShortToast(context,
                    String.format(LocalizedStrings.getInstance().getString("MESSAGE_IMAGE_UPLOAD_LIMIT"), 20));
        }

        // The listener gets the count after every tap, including a tap that was refused.
        if(this.state!=null && this.state.listener !=null){
             state.listener.updateSelectedCount(this.state.selectedCount);
        }
    }

    public final void init(Context context) {
        setGravity(Gravity.CENTER);
        this.imageView = new ImageView(getContext());
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The lambda keeps init's context, which the toast in toggleSelection uses.
        imageView.setOnClickListener(v -> {
            this.toggleSelection(context, v);

        });


        LayoutHelper.addView(this, this.imageView);
    }

    public void bind(CustomGallery galleryItem) {
        this.gallery = galleryItem;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageLoaderHelper.displayImage(galleryItem.uri.toString(), this.imageView, 9, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The image is made visible here because reset hides it. The item's own
                    // selected flag is then applied again, so a reused tile shows this image's
                    // state.
                    getImageView(GalleryImageItem.this).setVisibility(View.VISIBLE);
                    updateSelection(galleryItem.selected);
                    getImageView(GalleryImageItem.this).requestLayout();
                    getImageView(GalleryImageItem.this).invalidate();
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    AppLogger.log("Error while loading image #" + galleryItem.imageId + "  " + galleryItem.uri.toString());
                }
            }, null);
        } else {
            // Only the file-path branch cancels the view's earlier display before loading.
            ImageLoaderHelper.cancelDisplay(this.imageView);
            ImageLoaderHelper.displayImage("file://" + galleryItem.filePath, this.imageView, 9, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    getImageView(GalleryImageItem.this).setVisibility(View.VISIBLE);
                    updateSelection(galleryItem.selected);
                    getImageView(GalleryImageItem.this).requestLayout();
                    getImageView(GalleryImageItem.this).invalidate();
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }


                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // The log records the absolute path and the file length.
                    AppLogger.log("Error while loading image #" + galleryItem.imageId + "  " + new File(galleryItem.filePath).getAbsolutePath() + "  " + new File(galleryItem.filePath).length());
                }
            }, null);

        }
    }

    /**
     * Exceptions from the hide-and-deselect steps are swallowed.
     */
    public void reset() {
        try {
            this.imageView.setAlpha(1.0f);
            this.imageView.setVisibility(INVISIBLE);
            this.updateSelection(false);
        } catch (Exception ignored) {
        }
        this.selectionOverlay = null;
    }

    public void updateSelection(boolean selected) {
        this.selected = selected;
        if (selected) {
            // The overlay is a translucent black layer with a check icon, laid over the image.
            this.selectionOverlay = new RelativeLayout(getContext());
            this.selectionOverlay.setBackgroundColor(getResources().getColor(R.color.black_transparent));
            ImageView checkIcon = new ImageView(getContext());
            checkIcon.setImageResource(R.drawable.multisel_check);
            LayoutHelper.addLayoutRule(checkIcon, 13);
            LayoutHelper.addViewWithSize(this.selectionOverlay, checkIcon, -999, -999);
            LayoutHelper.addLayoutRule(this.selectionOverlay, 13);
            LayoutHelper.addViewWithSize(this, this.selectionOverlay, -1001, -1001);
            // The image is dimmed to 0.3 alpha under the overlay; deselection restores 1.0.
            this.imageView.setAlpha(0.3f);
        } else {
            // Errors from restoring the alpha or removing the overlay are ignored.
            try {
                this.imageView.setAlpha(1.0f);
                this.removeView(this.selectionOverlay);
            } catch (Exception ignored) {
            }
        }
        // The layout is requested after either branch, so the overlay change is measured again.
        this.requestLayout();
    }

    public static ImageView getImageView(GalleryImageItem item) {
        return item.imageView;
    }
}
