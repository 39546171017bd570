package unnamed;

import android.content.Context;

import java.util.List;

/** A record screen as its list controller drives it (results may arrive off the UI thread). */
public interface RecordLoadCallback {

    void onRecordsLoaded(List<Record2> items, List<PdfUploadStatus> pendingUploads);

    void onMoreRecordsLoaded(List<Record2> items);

    void onShowProgress();

    void onHideProgress();

    Context getContext();
}
