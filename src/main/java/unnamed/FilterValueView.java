package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.Set;

/**
 * The pharmacy filter value list. The screen's calls are served by the list's own operations:
 * showing a type binds it, a reset clears the selection, a removed option is deselected.
 */
public interface FilterValueView {
    void bindFilter(ServiceFilter filter, Set<Integer> selectedContentIds);

    void onContentSelected(FilterContent content);

    void onContentDeselected(FilterContent content);

    boolean isContentSelected(Integer filterId);

    void clearSelections();

    Set<Integer> getSelectedIds();

    default void reset() {
        clearSelections();
    }

    default void showOptions(ServiceFilter filter, Set<Integer> selectedContentIds) {
        bindFilter(filter, selectedContentIds);
    }

    default boolean isShowingFilterType(Integer filterTypeId) {
        return isContentSelected(filterTypeId);
    }

    default Set<Integer> getSelectedOptions() {
        return getSelectedIds();
    }

    default void removeOption(FilterContent option) {
        onContentDeselected(option);
    }
}
