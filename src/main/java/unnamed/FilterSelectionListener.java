package unnamed;

/**
 * The package filter screen as seen by its lists and request helper: chips to add or remove,
 * options to show, load or apply, and selection commands.
 */
public interface FilterSelectionListener {
    void onFilterSelected(ErrorInfo2 filter);

    void onRemoveFilter(ErrorInfo2 filter);

    void onShowFilterOptions();

    void onHideFilterOptions();

    void onRefreshOptions();

    void onOptionsRequested();

    void onSelectAll(ErrorInfo2 filter);

    void onClearAll(ErrorInfo2 filter);

    void onClearFilters(ErrorInfo2 filter);

    void onRefreshPresenter();

    void onApplyRequested();

    void onResetRequested();

    void onConnectivityError();
}
