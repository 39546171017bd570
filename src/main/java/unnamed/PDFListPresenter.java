/*
 * Recursively walks shared storage for PDF files and hands them to the view in one list, between
 * showProgress and hideProgress, all on the calling thread.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Finds the PDF files in the device's shared storage for PDFListActivity. */
public class PDFListPresenter {
    public PDFListPresenter(Context context) {
    }

    public void attachView(PDFListView view) {
        view.showProgress();
        List<PdfFile> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        view.onFilesLoaded(files);
        view.hideProgress();
    }

    private void collect(File dir, List<PdfFile> files) {
        File[] children = dir.listFiles();
        // listFiles gives null for a folder it cannot read, which is then skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Dot-named folders are skipped with their contents; file names match
                // case-insensitively, so "Report.PDF" counts.
                if (!child.getName().startsWith(".")) {
                    collect(child, files);
                }
            } else if (child.getName().toLowerCase().endsWith(".pdf")) {
                files.add(new PdfFile(child));
            }
        }
    }
}
