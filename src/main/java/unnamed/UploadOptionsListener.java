package unnamed;

/** Where a record added to a consult comes from, as chosen in {@link UploadOptionsDialog}. */
public interface UploadOptionsListener {

    void onScanRecordSelected();

    void onGallerySelected();

    void onPdfUploadSelected();

    void onAddDetailsSelected();
}
