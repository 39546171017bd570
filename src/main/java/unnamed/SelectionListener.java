package unnamed;

/**
 * Told how many items are selected each time the selection of a picker (the gallery grid of
 * CustomGalleryActivity) changes.
 */
public interface SelectionListener {

    void onSelectionChanged(int count);
}
