/*
 * Carries one page request's full set of filters across to a worker thread: bounds, search text,
 * status, id, type, group, kind, label and flag lists, a date range and two sort switches. run
 * passes them unchanged, in the same order, to ThreadedQueryRunner.countOnThread together with the
 * runner and the callback. The constructor's parameter order must therefore stay in step with that
 * method's.
 */
package unnamed;

import java.util.List;

/**
 * Loads one page of matching records on a worker thread for {@link ThreadedQueryRunner#requestItemsWithCallback}.
 */
public class CountRunnable implements Runnable {
    private final ThreadedQueryRunner runner;
    /**
     * start and end bound the requested page; what the range includes is decided by countOnThread.
     */
    private final int start;
    private final int end;
    private final String query;
    private final List<Integer> statuses;
    private final List<Long> ids;
    private final List<Integer> types;
    private final List<Integer> groups;
    private final List<Integer> kinds;
    /**
     * Boxed Long, so either date bound can be null; how null is treated is up to countOnThread.
     */
    private final Long startDate;
    private final Long endDate;
    private final List<Integer> labels;
    private final List<Integer> labelIds;
    private final List<Integer> flags;
    private final boolean sortByDate;
    private final boolean sortByName;
    /**
     * Receives the loaded items; which thread calls it is countOnThread's choice.
     */
    private final ReportRequestSink.ItemsCallback callback;

    public CountRunnable(ThreadedQueryRunner runner, int start, int end, String query, List<Integer> statuses, List<Long> ids, List<Integer> types, List<Integer> groups, List<Integer> kinds, Long startDate, Long endDate, List<Integer> labels, List<Integer> labelIds, List<Integer> flags, boolean sortByDate, boolean sortByName, ReportRequestSink.ItemsCallback callback) {
        this.runner = runner;
        this.start = start;
        this.end = end;
        this.query = query;
        this.statuses = statuses;
        this.ids = ids;
        this.types = types;
        this.groups = groups;
        this.kinds = kinds;
        this.startDate = startDate;
        this.endDate = endDate;
        this.labels = labels;
        this.labelIds = labelIds;
        this.flags = flags;
        this.sortByDate = sortByDate;
        this.sortByName = sortByName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // All inputs are final fields, so every run forwards exactly the values given to the
        // constructor.
        ThreadedQueryRunner.countOnThread(runner, start, end, query, statuses, ids, types, groups, kinds, startDate, endDate, labels, labelIds, flags, sortByDate, sortByName, callback);
    }
}
