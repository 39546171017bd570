package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart data behind HealthDataPresenter, through ChartRecordRepository on the stored readings and
 * the records server side. Each request runs on its own thread; the callbacks arrive there.
 * A server reply that is not a success reaches onError with its message, any other failure
 * onFailure.
 */
public class DefaultChartRepository implements ChartRepository {

    private final ChartRecordRepository repository = new ChartRecordRepository(new DefaultChartRecordStore(), new DefaultChartStyle());

    /** Deletes the readings of those ids on the server, then marks them locally. */
    @Override
    public void requestData(final int[] ids, Object requestParams, final ChartPresenter.DataCallback callback) {
        new Thread(() -> {
            try {
                repository.syncMarkedRecords(ids);
                callback.onSuccess();
            } catch (ResponseException e) {
                callback.onError(e.getMessage());
            } catch (Exception e) {
                callback.onFailure(e.getMessage(), e);
            }
        }).start();
    }

    /**
     * The stored readings of the two parameter types, by time, so the two readings of one
     * measurement (same time) lie next to each other.
     */
    @Override
    public void requestHealthChart(final Integer firstType, final Integer secondType, final ChartPresenter.ChartCallback callback) {
        new Thread(() -> {
            List<AttachmentItem> items = new ArrayList<>(repository.loadRecords(firstType));
            if (!secondType.equals(firstType)) {
                items.addAll(repository.loadRecords(secondType));
            }
            items.sort((a, b) -> Long.compare(a.getDate() == null ? 0 : a.getDate().getTime(),
                    b.getDate() == null ? 0 : b.getDate().getTime()));
            callback.onSuccess(items);
        }).start();
    }

    /** Sends the readings (JSON) and stores the readings the server answers with. */
    @Override
    public void requestSummary(final String summary, Object requestParams, final ChartPresenter.SummaryCallback callback) {
        new Thread(() -> {
            try {
                repository.importRecords(summary);
                callback.onSuccess();
            } catch (ResponseException e) {
                callback.onError(e.getMessage());
            } catch (Exception e) {
                callback.onFailure(e.getMessage(), e);
            }
        }).start();
    }
}
