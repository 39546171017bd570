/*
 * Runs search queries off the calling thread: each request starts a new Thread with a runnable,
 * which calls a static entry point that runs the query against a SearchApiImpl built over a
 * CacheQueryAdapter. requestItems gets a count and reports it through a PositionCallback.
 * requestItemsWithCallback gets a range of items and reports them, or calls onComplete when the
 * engine returns null. Callbacks run on the worker thread, and threads are neither pooled nor
 * tracked, so overlapping requests may finish in any order.
 */
package unnamed;

import java.util.List;

public class ThreadedQueryRunner implements ReportRequestSink {
    /**
     * One instance is shared by every worker thread, so overlapping requests call it at the same
     * time.
     */
    public final SearchApi engine;

    public ThreadedQueryRunner() {
        engine = new SearchApiImpl(new CacheQueryAdapter());
    }

    /**
     * Although it is named as a search, it fetches a count and sends it as a position; with a null
     * callback the count is thrown away.
     */
    private void searchSync(String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName, PositionCallback callback) {
        int count = this.engine.getCount(query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName);
        if (callback != null) callback.onPosition(count);
    }

    /**
     * A non-null list, even an empty one, goes to onItems, and only a null result gives
     * onComplete, so onComplete is not a general end-of-request signal.
     */
    private void countSync(int start, int end, String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName, ItemsCallback callback) {
        List<ImageListItem> items = this.engine.getItems(start, end, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName);
        if (items != null) {
            if (callback != null) callback.onItems(items);
            return;
        }
        if (callback != null) callback.onComplete();
    }

    @Override
    public void requestItems(String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName, PositionCallback callback) {
        // A fresh thread per request; if the engine throws, that thread ends and no callback
        // fires.
        Thread t = new Thread(new SearchRunnable(this, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName, callback));
        t.start();
    }

    @Override
    public void requestItemsWithCallback(int start, int end, String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName, ItemsCallback callback) {
        Thread t = new Thread(new CountRunnable(this, start, end, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName, callback));
        t.start();
    }

    // Entry point used by the background runnable
    public static void countOnThread(ThreadedQueryRunner runner, int start, int end, String query, List statuses, List ids, List types, List groups, List kinds, Long startDate, Long endDate, List labels, List labelIds, List flags, boolean sortByDate, boolean sortByName, ItemsCallback callback) {
        runner.countSync(start, end, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName, callback);
    }

    // Entry point used by the background runnable
    public static void searchOnThread(ThreadedQueryRunner runner, String query, List statuses, List ids, List types, List groups, List kinds, Long startDate, Long endDate, List labels, List labelIds, List flags, boolean sortByDate, boolean sortByName, PositionCallback callback) {
        runner.searchSync(query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName, callback);
    }
}
