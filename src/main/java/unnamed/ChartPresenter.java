package unnamed;

import java.util.List;

/**
 * Presenter of a health parameter's entry screen: sends a reading, loads the parameter's chart and
 * saves a summary (the readings as JSON); results go to its ActivityView.
 */
public interface ChartPresenter {

    void requestData(int[] parameterIds, ChartValue chartValue);

    void requestHealthChart(Integer parameterId, Integer groupId);

    void requestSummary(String json);

    /** Loads the chart of a parameter pair, as requestHealthChart. */
    default void requestValues(int firstType, int secondType) {
        requestHealthChart(firstType, secondType);
    }

    /** Saves the readings given as JSON: the summary request. */
    default void saveValues(String json) {
        requestSummary(json);
    }

    interface DataCallback {
        void onError(String message);

        void onFailure(String message, Exception exception);

        void onSuccess();
    }

    interface ChartCallback {
        void onConnectivityError();

        void onSuccess(List<AttachmentItem> items);
    }

    interface SummaryCallback {
        void onError(String message);

        void onFailure(String message, Exception exception);

        void onSuccess();
    }
}
