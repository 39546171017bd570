/*
 * Presents health chart data. Each public request shows progress on the view, asks the repository,
 * and gets the outcome through an anonymous callback. Callbacks switch to the UI thread with
 * runOnUiThread on the view's activity context before touching the view, and do nothing when that
 * context is null, which leaves the progress indicator showing. Chart entries become a
 * timestamp-keyed map in which adjacent entries with the same timestamp are merged through
 * toPairedSample. Empty server messages fall back to a localized connectivity string, and summary
 * failures also pass false to the view's setState.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HealthDataPresenter implements ChartPresenter {
    /**
     * Receives every progress, message and result call; the request methods do nothing when it is
     * null.
     */
    public final ActivityView view;
    public final ChartRepository repository;

    public HealthDataPresenter(ActivityView activityView) {
        this.view = activityView;
        this.repository = new DefaultChartRepository();
    }

    /**
     * Hides progress, then shows the server text if it has any, otherwise the localized
     * SERVER_CONNECTIVITY_ERROR string; showMessageOnUi runs it on the UI thread.
     */
    private void showMessage(String message) {
        this.view.hideProgress();
        if (StringUtils.hasText(message)) {
            this.view.showMessage(message);
        } else {
            this.view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Ignores any server text and always shows the localized connectivity message.
     */
    private void showConnectivityError() {
        this.view.hideProgress();
        this.view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * Same as showMessage except that it also passes false to setState before the message is
     * shown.
     */
    private void showFailure(String message) {
        this.view.hideProgress();
        this.view.setState(false);
        if (StringUtils.hasText(message)) {
            this.view.showMessage(message);
        } else {
            this.view.showMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Sends the ids with the view's request params; on success the same ids and chartValue
     * captured here go back to onDataSent, because the success callback itself carries no data.
     */
    @Override // unnamed.ChartPresenter
    public void requestData(final int[] parameterIds, final ChartValue chartValue) {
        ActivityView activityView = this.view;
        if (activityView != null) {
            activityView.showProgress();
            this.repository.requestData(parameterIds, this.view.getRequestParams(), new DataCallback() { // from class: unnamed.HealthDataPresenter.1
                private void deliver(int[] parameterIds, ChartValue chartValue) {
                    HealthDataPresenter.this.view.hideProgress();
                    HealthDataPresenter.this.view.onDataSent(parameterIds, chartValue);
                }

                @Override // unnamed.ChartPresenter.DataCallback
                public void onError(String message) {
                    HealthDataPresenter.this.showMessageOnUi(message);
                }

                // The message and exception are dropped; the user only sees the generic
                // connectivity text.
                @Override // unnamed.ChartPresenter.DataCallback
                public void onFailure(String message, Exception exception) {
                    HealthDataPresenter.this.showConnectivityErrorOnUi();
                }

                @Override // unnamed.ChartPresenter.DataCallback
                public void onSuccess() {
                    // Without an activity context nothing is posted, so progress stays visible and
                    // onDataSent is never called.
                    if (HealthDataPresenter.this.view.getActivityContext() != null) {
                        ((Activity) HealthDataPresenter.this.view.getActivityContext()).runOnUiThread(() -> deliver(parameterIds, chartValue));
                    }
                }
            });
        }
    }

    /**
     * Fetches chart entries for one parameter and group; the map is built on the thread that calls
     * onSuccess, and only the view updates are posted to the UI thread.
     */
    @Override // unnamed.ChartPresenter
    public void requestHealthChart(final Integer parameterId, final Integer groupId) {
        ActivityView activityView = this.view;
        if (activityView != null) {
            activityView.showProgress();
            this.repository.requestHealthChart(parameterId, groupId, new ChartCallback() { // from class: unnamed.HealthDataPresenter.2
                // A null list counts as a failure even though onSuccess was called; the map built
                // from it is empty in that case.
                private void deliver(List<AttachmentItem> list, Map<Long, ChartValue> map) {
                    if (list != null) {
                        HealthDataPresenter.this.view.setHealthChartValues(map);
                        HealthDataPresenter.this.view.hideProgress();
                        return;
                    }
                    HealthDataPresenter.this.showConnectivityErrorOnUi();
                }

                // Walks the list in order and keys each entry by its date in milliseconds. An
                // entry whose next neighbour has the same timestamp is merged with it into one
                // paired ChartValue, and the neighbour is skipped; otherwise the entry becomes a
                // single sample. Null items and items without a date are dropped. Example: dates
                // 100, 100, 200 pair index 0 with 1 under key 100, the loop moves on to index 2,
                // the last entry, stored alone under 200. An entry whose key is already used
                // replaces the earlier value but keeps its first position.
                public final Map<Long, ChartValue> buildChartMap(List<AttachmentItem> list) {
                    LinkedHashMap<Long, ChartValue> linkedHashMap = new LinkedHashMap<>();
                    if (list != null) {
                        int size = list.size();
                        for (int index = 0; index < list.size(); index++) {
                            Logger3.log(" IVALUE IS " + index);
                            AttachmentItem item = list.get(index);
                            int next = index + 1;
                            if (item == null || item.getDate() == null || next >= size) {
                                if (item == null || item.getDate() == null) {
                                    continue;
                                } else {
                                    linkedHashMap.put(Long.valueOf(item.getDate().getTime()), toSingleSample(item, null));
                                }
                            } else {
                                AttachmentItem nextItem = list.get(next);
                                // A neighbour with no date or a different timestamp leaves the
                                // current entry unpaired; the neighbour is then handled in its own
                                // iteration.
                                if (nextItem == null || nextItem.getDate() == null || item.getDate().getTime() != nextItem.getDate().getTime()) {
                                    linkedHashMap.put(Long.valueOf(item.getDate().getTime()), toSingleSample(item, null));
                                } else {
                                    ChartValue pairedSample = toPairedSample(item, nextItem);
                                    if (pairedSample != null) {
                                        linkedHashMap.put(Long.valueOf(item.getDate().getTime()), pairedSample);
                                    }
                                    // Skip the entry that was merged into the pair
                                    index++;
                                }
                            }
                        }
                    }
                    return linkedHashMap;
                }

                @Override // unnamed.ChartPresenter.ChartCallback
                public void onConnectivityError() {
                    HealthDataPresenter.this.showConnectivityErrorOnUi();
                }

                @Override // unnamed.ChartPresenter.ChartCallback
                public void onSuccess(List<AttachmentItem> list) {
                    // If the activity context is gone, the map is not built and progress is not
                    // hidden.
                    if (HealthDataPresenter.this.view.getActivityContext() != null) {
                        Map<Long, ChartValue> chartMap = buildChartMap(list);
                        ((Activity) HealthDataPresenter.this.view.getActivityContext()).runOnUiThread(() -> deliver(list, chartMap));
                    }
                }
            });
        }
    }

    /**
     * Posts the JSON summary with the view's request params; success calls onSummarySent, and both
     * error paths go through showFailureOnUi.
     */
    @Override // unnamed.ChartPresenter
    public void requestSummary(final String json) {
        ActivityView activityView = this.view;
        if (activityView != null) {
            activityView.showProgress();
            this.repository.requestSummary(json, this.view.getRequestParams(), new SummaryCallback() { // from class: unnamed.HealthDataPresenter.3
                private void deliver() {
                    HealthDataPresenter.this.view.hideProgress();
                    HealthDataPresenter.this.view.onSummarySent();
                }

                @Override // unnamed.ChartPresenter.SummaryCallback
                public void onError(String message) {
                    HealthDataPresenter.this.showFailureOnUi(message);
                }

                @Override // unnamed.ChartPresenter.SummaryCallback
                public void onFailure(String message, Exception exception) {
                    // Passing null makes showFailure fall back to the localized connectivity text,
                    // so the exception's message is not shown.
                    HealthDataPresenter.this.showFailureOnUi(null);
                }

                @Override // unnamed.ChartPresenter.SummaryCallback
                public void onSuccess() {
                    if (HealthDataPresenter.this.view.getActivityContext() != null) {
                        ((Activity) HealthDataPresenter.this.view.getActivityContext()).runOnUiThread(() -> deliver());
                    }
                }
            });
        }
    }

    /**
     * Builds one ChartValue from up to two entries. Type 3 fills the primary value and item, type
     * 2 the secondary, and any other type fills neither. Date, category, type and label come from
     * first and are then overwritten by second when second is present. A null type, value or
     * category throws NullPointerException on unboxing. buildChartMap only ever passes null as
     * second.
     */
    public final ChartValue toSingleSample(AttachmentItem first, AttachmentItem second) {
        ChartValue chartValue = new ChartValue();
        if (first != null) {
            if (first.getType().intValue() == 3) {
                chartValue.setPrimaryValue(first.getValue().intValue());
                chartValue.setPrimaryItem(first);
            } else if (first.getType().intValue() == 2) {
                chartValue.setSecondaryValue(first.getValue().intValue());
                chartValue.setSecondaryItem(first);
            }
            chartValue.setDate(first.getDate());
            chartValue.setCategory(first.getCategory().intValue());
            chartValue.setType(first.getType());
            chartValue.setLabel(first.getLabel());
        }
        if (second != null) {
            if (second.getType().intValue() == 3) {
                chartValue.setPrimaryValue(second.getValue().intValue());
                chartValue.setPrimaryItem(second);
            } else if (second.getType().intValue() == 2) {
                chartValue.setSecondaryValue(second.getValue().intValue());
                chartValue.setSecondaryItem(second);
            }
            chartValue.setDate(second.getDate());
            chartValue.setCategory(second.getCategory().intValue());
            chartValue.setType(second.getType());
            chartValue.setLabel(second.getLabel());
        }
        return chartValue;
    }

    /**
     * Gives the same result as toSingleSample, since one type value cannot be both 3 and 2. For a
     * timestamp pair, a type 3 entry and a type 2 entry fill primary and secondary, while two type
     * 3 entries leave only the second in primary.
     */
    public final ChartValue toPairedSample(AttachmentItem first, AttachmentItem second) {
        ChartValue chartValue = new ChartValue();
        if (first != null) {
            if (first.getType().intValue() == 3) {
                chartValue.setPrimaryValue(first.getValue().intValue());
                chartValue.setPrimaryItem(first);
            }
            if (first.getType().intValue() == 2) {
                chartValue.setSecondaryValue(first.getValue().intValue());
                chartValue.setSecondaryItem(first);
            }
            chartValue.setDate(first.getDate());
            chartValue.setCategory(first.getCategory().intValue());
            chartValue.setType(first.getType());
            chartValue.setLabel(first.getLabel());
        }
        if (second != null) {
            if (second.getType().intValue() == 3) {
                chartValue.setPrimaryValue(second.getValue().intValue());
                chartValue.setPrimaryItem(second);
            }
            if (second.getType().intValue() == 2) {
                chartValue.setSecondaryValue(second.getValue().intValue());
                chartValue.setSecondaryItem(second);
            }
            chartValue.setDate(second.getDate());
            chartValue.setCategory(second.getCategory().intValue());
            chartValue.setType(second.getType());
            chartValue.setLabel(second.getLabel());
        }
        return chartValue;
    }

    /**
     * Posts showConnectivityError to the UI thread, so any thread may call it; does nothing
     * without an activity context.
     */
    public final void showConnectivityErrorOnUi() {
        if (this.view.getActivityContext() != null) {
            ((Activity) this.view.getActivityContext()).runOnUiThread(this::showConnectivityError);
        }
    }

    /**
     * Posts showMessage with the given text to the UI thread, if an activity context exists.
     */
    public final void showMessageOnUi(final String message) {
        if (this.view.getActivityContext() != null) {
            ((Activity) this.view.getActivityContext()).runOnUiThread(new Runnable() { // from class: unnamed.HealthDataPresenter.4
                @Override // java.lang.Runnable
                public void run() {
                    HealthDataPresenter.this.showMessage(message);
                }
            });
        }
    }

    /**
     * Posts showFailure with the given text to the UI thread, if an activity context exists.
     */
    public final void showFailureOnUi(final String message) {
        if (this.view.getActivityContext() != null) {
            ((Activity) this.view.getActivityContext()).runOnUiThread(new Runnable() { // from class: unnamed.HealthDataPresenter.5
                @Override // java.lang.Runnable
                public void run() {
                    HealthDataPresenter.this.showFailure(message);
                }
            });
        }
    }
}
