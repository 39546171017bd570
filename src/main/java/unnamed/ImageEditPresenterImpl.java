/*
 * Drives the record-image editor from ImageCaptureHelper's images, rebuilding the list from the
 * helper's snapshot on every call so indexes always match its current order. loadImages shows the
 * images and opens the page chosen by getSelectedIndex, which prefers the image matching the Uri
 * given to setImageUri and otherwise uses the stored position. saveEdits saves each editor page,
 * then forgets the kept edits. Tool tabs go straight to the view, and page swipes go on only when
 * the view also implements ThumbnailListener. attachView must run before loadImages or saveEdits,
 * since both use the view without a null check.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.self_digitization.photo_filter.view.FilteredImageFragment;

import java.util.LinkedList;

/**
 * The editor's presenter over ImageCaptureHelper's images: shows them on the page asked for, passes
 * tool tabs to the screen and swipes to its thumbnail strip, and saves each page (then reloads the
 * images, whose files now hold the edits).
 */
public class ImageEditPresenterImpl implements ImageEditPresenter {

    private ImageEditView view;
    private Uri imageUri;
    private int position;

    @Override
    public void attachView(ImageEditView view) {
        this.view = view;
    }

    /**
     * A fresh list built from the helper's copy, so images added or removed later are not seen
     * until this is called again.
     */
    private LinkedList<ImageItem> images() {
        LinkedList<ImageItem> items = new LinkedList<>();
        for (String path : ImageCaptureHelper.getImages()) {
            items.add(new ImageItem(path));
        }
        return items;
    }

    @Override
    public void loadImages() {
        LinkedList<ImageItem> items = images();
        // When every image has been removed, the screen closes instead of showing an empty pager.
        if (items.isEmpty()) {
            view.finishScreen();
            return;
        }
        view.showImages(items);
        view.selectPage(getSelectedIndex());
    }

    @Override
    public void setImageUri(Uri uri) {
        imageUri = uri;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public int getSelectedIndex() {
        if (imageUri != null) {
            LinkedList<ImageItem> items = images();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPath().equals(imageUri.getPath())) {
                    return i;
                }
            }
        }
        return position;
    }

    @Override
    public void saveEdits(PhotoPagerAdapter pagerAdapter) {
        view.showLoading();
        // Pages are saved one by one on the calling thread between showLoading and hideLoading; a
        // missing page or another fragment type fails the instanceof check and is skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment instanceof FilteredImageFragment) {
                ((FilteredImageFragment) fragment).saveImage();
            }
        }
        // Cleared only after all pages are saved, so the filters, adjustments and transforms are
        // gone by the time onSaveSuccess runs.
        ImageCaptureHelper.clearEdits();
        view.hideLoading();
        view.onSaveSuccess();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        view.onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /** Tapping the tool already shown changes nothing. */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        if (view instanceof ImageThumbnailAdapter.ThumbnailListener) {
            ((ImageThumbnailAdapter.ThumbnailListener) view).onItemSelected(page);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
