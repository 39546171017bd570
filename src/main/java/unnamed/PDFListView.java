package unnamed;

/** The PDF list screen (PDFListActivity) as its presenter drives it. */
public interface PDFListView {
    void showProgress();

    void hideProgress();

    void onFilesLoaded(java.util.List<PdfFile> files);

    void sortFiles();
}
