package unnamed;

/** The add-record (or add-image) menu: where the new images or file come from. */
public interface ShuffleImageCallback {

    void onCameraSelected();

    void onGallerySelected();

    /** A PDF or other file; menus that offer no file option leave it alone. */
    default void onFileSelected() {
    }
}
