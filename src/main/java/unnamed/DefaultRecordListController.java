/*
 * Every load and loadMore task runs on one worker thread in the order submitted, so nextPage and
 * lastPageReached are read and written only there. load restarts at page 0, fetches pending
 * uploads with it and clears the end flag. Each loadMore then asks for nextPage. release drops the
 * callback, so tasks still queued return without calling the screen.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a record screen's pages from its data source on a worker thread, one load at a time, and
 * hands each page to the screen. A page that comes back empty ends loadMore.
 */
public class DefaultRecordListController implements RecordListController {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final RecordDataSource source;
    /**
     * Volatile so that release, called from another thread, is seen by the worker.
     */
    private volatile RecordLoadCallback callback;
    private int nextPage;
    private boolean lastPageReached;

    public DefaultRecordListController(RecordLoadCallback callback, RecordDataSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void load() {
        executor.execute(() -> {
            // Read once into a local so a release in mid-task can't null the callback between the
            // check and the call.
            RecordLoadCallback target = callback;
            if (target == null || source == null) {
                return;
            }
            List<Record2> records = source.loadPage(target.getContext(), 0);
            List<PdfUploadStatus> uploads = source.loadPendingUploads(target.getContext());
            // After page 0 the next loadMore asks for page 1; a load followed by two loadMore
            // calls that return data requests pages 0, 1 and 2.
            nextPage = 1;
            lastPageReached = records == null || records.isEmpty();
            target.onRecordsLoaded(records, uploads);
        });
    }

    @Override
    public void loadMore() {
        executor.execute(() -> {
            RecordLoadCallback target = callback;
            if (target == null || source == null || lastPageReached) {
                return;
            }
            List<Record2> records = source.loadPage(target.getContext(), nextPage);
            if (records == null || records.isEmpty()) {
                // nextPage stays unchanged here, and later loadMore calls do nothing until load
                // resets the flag.
                lastPageReached = true;
                return;
            }
            nextPage++;
            target.onMoreRecordsLoaded(records);
        });
    }

    @Override
    public void release() {
        callback = null;
        // shutdownNow interrupts a running task and drops queued ones; the executor rejects any
        // load or loadMore submitted after this.
        executor.shutdownNow();
    }
}
