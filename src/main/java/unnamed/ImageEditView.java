package unnamed;

import java.util.LinkedList;

/**
 * The image-edit screen (ImageEditActivity) as its presenter drives it.
 */
public interface ImageEditView {

    void selectPage(int index);

    void showLoading();

    void showImages(LinkedList<ImageItem> imageItems);

    void hideLoading();

    void finishScreen();

    void onSaveSuccess();


    /** A tool tab (brightness, rotate, filter) was chosen. */
    void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab);
}
