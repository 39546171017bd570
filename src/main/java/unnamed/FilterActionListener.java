package unnamed;

/**
 * Host of the filter type list: told which filter type was picked and when apply or reset is
 * pressed.
 */
public interface FilterActionListener {
    void onPriceFilterSelected();

    void onConditionFilterSelected();

    void onProviderFilterSelected();

    void onApplyFilters();

    void onResetFilters();
}
