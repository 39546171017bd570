package unnamed;

/**
 * The package filter screen as seen by its lists and request helper: chips to add or remove,
 * options to show, load or apply, and selection commands.
 */
public interface FilterSelectionListener {
    void onFilterSelected(ErrorInfo filter);

    void onRemoveFilter(ErrorInfo filter);

    void onShowFilterOptions();

    void onHideFilterOptions();

    void onRefreshOptions();

    void onOptionsRequested();

    void onSelectAll(ErrorInfo filter);

    void onClearAll(ErrorInfo filter);

    void onClearFilters(ErrorInfo filter);

    void onRefreshPresenter();

    void onApplyRequested();

    void onResetRequested();

    void onConnectivityError();
}
