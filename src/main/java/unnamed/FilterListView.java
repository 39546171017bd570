/*
 * Declares what a filter list view takes: filters to show, selected and total counts, a state
 * code, clearing, and selections as integer sets keyed by integer.
 */
package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface FilterListView {

    void showFilters(List<ServiceFilter> list);

    int getSelectedCount();

    void setSelectedCount(int selectedCount);

    void setTotalCount(int totalCount);

    void setFilterState(int errorState);

    void clearFilters();

    void setSelections(HashMap<Integer, HashSet<Integer>> selections);
}
