package unnamed;

/**
 * Host of the filter value list: told about selected and reset values and asked to show the
 * loading, error and offline states.
 */
public interface FilterHostCallback {
    void onPriceFilterReset();

    void onProviderFilterReset();

    void onConditionFilterReset();

    void onPriceSelected(ErrorInfo2 item);

    void onProviderSelected(ErrorInfo2 item);

    void onConditionSelected(ErrorInfo2 item);

    void addSelectedItem(ErrorInfo2 item);

    void removeSelectedItem(ErrorInfo2 item);

    void showLoading();

    void showError(String message);

    void hideLoading();

    void showNoNetwork();
}
