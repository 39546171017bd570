package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The filter type list fragment. The screen's controller calls are served by the list's own
 * operations: a reset resets the list, a condition is selected at its type's position,
 * refreshing reloads the types, and a filter map is restored and checked for selections.
 */
public interface FilterOptionsView extends FilterConditionController {
    void selectFilter(int position);

    void updateFilterItems(List<ProviderType> items);

    void resetFilters();

    void refreshPresenter();

    void restoreFilters(Map<String, List<Integer>> selectedFilters);

    boolean hasActiveFilters(Map<String, List<Integer>> selectedFilters);

    void onApplyClicked();

    void onResetClicked();

    @Override
    default void reset() {
        resetFilters();
    }

    @Override
    default void selectCondition(int providerId) {
        for (ProviderType type : ProviderType.values()) {
            if (type.getId() == providerId) {
                selectFilter(type.getPosition());
                return;
            }
        }
    }

    @Override
    default void refreshConditions() {
        refreshPresenter();
    }

    @Override
    default void setSelectedFilters(Map<String, List<Integer>> filters) {
        restoreFilters(filters);
    }

    @Override
    default boolean hasSelection(Map<String, List<Integer>> filters) {
        return hasActiveFilters(filters);
    }
}
