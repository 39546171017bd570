package unnamed;

import java.util.List;

/**
 * Every request starts a new, unpooled thread, so callbacks run on that thread, not the caller's.
 */
public class ThreadedQueryRunner implements ReportRequestSink {
    public final SearchApi engine;

    public ThreadedQueryRunner() {
        engine = new SearchApiImpl(new CacheQueryAdapter());
    }

    private void searchSync(String query, List<Integer> p1, List<Long> p2, List<Integer> p3, List<Integer> p4, List<Integer> p5, Long n1, Long n2, List<Integer> p8, List<Integer> p9, List<Integer> p10, boolean p11, boolean p12, PositionCallback callback) {
        int count = this.engine.getCount(query, p1, p2, p3, p4, p5, n1, n2, p8, p9, p10, p11, p12);
        // A null callback is allowed; the count is then computed and discarded.
        if (callback != null) callback.onPosition(count);
    }

    private void countSync(int start, int end, String query, List<Integer> p3, List<Long> p4, List<Integer> p5, List<Integer> p6, List<Integer> p7, Long n1, Long n2, List<Integer> p9, List<Integer> p10, List<Integer> p11, boolean p12, boolean p13, ItemsCallback callback) {
        List<ImageListItem> items = this.engine.getItems(start, end, query, p3, p4, p5, p6, p7, n1, n2, p9, p10, p11, p12, p13);
        // Any non-null list, even an empty one, goes to onItems; only a null result reports
        // onComplete, never both.
        if (items != null) {
            if (callback != null) callback.onItems(items);
            return;
        }
        if (callback != null) callback.onComplete();
    }

    @Override
    public void requestItems(String query, List<Integer> p1, List<Long> p2, List<Integer> p3, List<Integer> p4, List<Integer> p5, Long n1, Long n2, List<Integer> p8, List<Integer> p9, List<Integer> p10, boolean p11, boolean p12, PositionCallback callback) {
        // Returns at once; the result of getCount arrives later through onPosition.
        Thread t = new Thread(new SearchRunnable(this, query, p1, p2, p3, p4, p5, n1, n2, p8, p9, p10, p11, p12, callback));
        t.start();
    }

    @Override
    public void requestItemsWithCallback(int start, int end, String query, List<Integer> p3, List<Long> p4, List<Integer> p5, List<Integer> p6, List<Integer> p7, Long n1, Long n2, List<Integer> p9, List<Integer> p10, List<Integer> p11, boolean p12, boolean p13, ItemsCallback callback) {
        // Fetches the start..end range through getItems; nothing limits how many such threads run
        // at once.
        Thread t = new Thread(new CountRunnable(this, start, end, query, p3, p4, p5, p6, p7, n1, n2, p9, p10, p11, p12, p13, callback));
        t.start();
    }

    // Entry point used by the background runnable
    public static void countOnThread(ThreadedQueryRunner runner, int start, int end, String query, List p3, List p4, List p5, List p6, List p7, Long n1, Long n2, List p9, List p10, List p11, boolean p12, boolean p13, ItemsCallback callback) {
        runner.countSync(start, end, query, p3, p4, p5, p6, p7, n1, n2, p9, p10, p11, p12, p13, callback);
    }

    // Entry point used by the background runnable
    public static void searchOnThread(ThreadedQueryRunner runner, String query, List p1, List p2, List p3, List p4, List p5, Long n1, Long n2, List p8, List p9, List p10, boolean p11, boolean p12, PositionCallback callback) {
        runner.searchSync(query, p1, p2, p3, p4, p5, n1, n2, p8, p9, p10, p11, p12, callback);
    }
}
