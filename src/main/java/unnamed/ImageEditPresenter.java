package unnamed;

import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Presenter of the record-image editor: the images, the page and image being edited, the tool tabs
 * and page swipes it hears, and saving every page's edits.
 */
public interface ImageEditPresenter extends TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    void attachView(ImageEditView view);

    void loadImages();

    void setImageUri(Uri uri);

    void setPosition(int position);

    int getPosition();

    /** The position of the image being edited among the images. */
    int getSelectedIndex();

    void saveEdits(PhotoPagerAdapter pagerAdapter);
}
