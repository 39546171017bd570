package unnamed;

/**
 * Data behind {@link HealthDataPresenter}: chart readings of two parameter types, deletion of
 * readings and the summary request, each reported through its callback.
 */
public interface ChartRepository {
    void requestData(int[] ids, Object requestParams, ChartPresenter.DataCallback callback);

    void requestHealthChart(Integer firstType, Integer secondType, ChartPresenter.ChartCallback callback);

    void requestSummary(String summary, Object requestParams, ChartPresenter.SummaryCallback callback);
}
