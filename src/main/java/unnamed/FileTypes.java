package unnamed;

/**
 * Kinds of file a record holds, as ids: image, PDF and DICOM as in TagDao.FileTypeFilter, and
 * video, whose rows (MyReportListAdapterView, MyReportGridAdapterView) show a play overlay.
 */
public enum FileTypes {
    IMAGE(1), PDF(2), DICOM(3), VIDEO(4);

    private final int value;

    FileTypes(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
