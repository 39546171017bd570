package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * A health chart screen as HealthDataPresenter drives it: progress, messages, the saving state,
 * the readings of the chart, and the results of sending readings and the summary. Its two
 * implementers name some callbacks differently (AddMPHealthParameterEntryActivity:
 * showProgress/hideProgress/showMessage/onDataReceived; HealthChartView: showLoading/
 * dismissLoading/showToast/onDataChanged/onDataCleared); the default methods pass the presenter's
 * names on to whichever the implementer overrides.
 */
public interface ActivityView {

    Context getActivityContext();

    boolean isConnected();

    void setState(boolean saving);

    void setHealthChartValues(Map<Long, ChartValue> chartValues);

    /** The requests are made with the screen's context. */
    default Object getRequestParams() {
        return getActivityContext();
    }

    default void showProgress() {
        showLoading();
    }

    default void hideProgress() {
        dismissLoading();
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void onDataSent(int[] parameterIds, ChartValue value) {
        onDataReceived(parameterIds, value);
    }

    default void onSummarySent() {
        onDataCleared();
    }

    default void showLoading() {
    }

    default void dismissLoading() {
    }

    default void showToast(String message) {
    }

    default void onDataReceived(int[] parameterIds, ChartValue value) {
        onDataChanged(parameterIds, value);
    }

    default void onDataChanged(int[] parameterIds, ChartValue value) {
    }

    default void onDataCleared() {
    }
}
