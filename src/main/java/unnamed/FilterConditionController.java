package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What the package filter screen asks of its filter type list (price, conditions, provider).
 */
public interface FilterConditionController {
    void reset();

    void selectCondition(int providerId);

    void refreshConditions();

    void showFilterOptions();

    void hideFilterOptions();

    void selectAll();

    void clearAll();

    void clearFilters();

    void setSelectedFilters(Map<String, List<Integer>> filters);

    boolean hasSelection(Map<String, List<Integer>> filters);

    void resetSelection();
}
