package unnamed;

import java.util.List;

/**
 * Presenter of a health-parameter chart: loads the readings of two parameter types for the chart,
 * deletes readings, and sends the summary. Implemented by {@link HealthDataPresenter}.
 */
public interface ChartPresenter {
    void requestData(int[] ids, ChartValue chartValue);

    void requestHealthChart(Integer firstType, Integer secondType);

    void requestSummary(String summary);

    /** The name {@link HealthChartView} uses for {@link #requestHealthChart}. */
    default void requestValues(int firstType, int secondType) {
        requestHealthChart(firstType, secondType);
    }

    interface DataCallback {
        void onSuccess();

        void onError(String message);

        void onFailure(String message, Exception e);
    }

    interface ChartCallback {
        void onSuccess(List<AttachmentItem> items);

        void onConnectivityError();
    }

    interface SummaryCallback {
        void onSuccess();

        void onError(String message);

        void onFailure(String message, Exception e);
    }
}
