package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The pharmacy filter type list. The screen's calls are served by the list's own operations:
 * types are shown, restored selections and highlighted types are marked, and a reset clears the
 * marks.
 */
public interface FilterTypeView {
    void showFilters(List<ServiceFilter> filters);

    void restoreSelections(HashMap<Integer, HashSet<Integer>> allSelections);

    void setScrollPosition(int scrollPosition);

    void setSelection(int selectedPosition);

    void clearSelection();

    void addSelectedId(int filterTypeId);

    int getSelectedPosition();

    void unmarkFilterType(int filterTypeId);

    default void reset() {
        clearSelection();
    }

    default void setFilterTypes(List<ServiceFilter> filters) {
        showFilters(filters);
    }

    default void markFilterType(int filterTypeId) {
        addSelectedId(filterTypeId);
    }

    default void highlightFilterType(int filterTypeId) {
        addSelectedId(filterTypeId);
    }

    default void setSelectedFilters(HashMap<Integer, HashSet<Integer>> selectedFilters) {
        restoreSelections(selectedFilters);
    }
}
