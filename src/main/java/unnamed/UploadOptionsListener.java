package unnamed;

/** Where a record added to a screen comes from, as chosen in {@link UploadOptionsDialog}. */
public interface UploadOptionsListener {

    /** The scan option. Screens implement this or onScanSelected (the name the shared-records screen uses). */
    default void onScanRecordSelected() {
        onScanSelected();
    }

    default void onScanSelected() {
    }

    void onGallerySelected();

    void onPdfUploadSelected();

    /** Adding records already saved. Screens implement this or onExistingRecordSelected (the shared-records screen's name). */
    default void onAddDetailsSelected() {
        onExistingRecordSelected();
    }

    default void onExistingRecordSelected() {
    }
}
