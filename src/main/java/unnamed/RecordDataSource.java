package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a record screen (AbstractContainerActivity) takes its records from, page by page (page 0
 * first), with the pending PDF uploads it shows alongside the first page.
 */
public interface RecordDataSource {

    List<Record2> loadPage(Context context, int page);

    /** None by default: only screens that upload show pending uploads. */
    default List<PdfUploadStatus> loadPendingUploads(Context context) {
        return new ArrayList<>();
    }
}
