package unnamed;

import io.reactivex.functions.Consumer;
import com.hh.healthhub.service_listing.pharmacy_listing.model.FilterContent;
import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public interface PharmacyFilterView extends BaseView {


    void setPresenter(FilterPresenter presenter);

    void refresh();

    void getFilters();

    /**
     * Selections map an Integer key to a set of Integer ids, so a repeated id is held only once.
     */
    void showSelectedFilters(HashMap<Integer, HashSet<Integer>> updatedSelectionMap);

    void applySelection(HashMap<Integer, HashSet<Integer>> updatedSelectionMap);

    HashMap<Integer, HashSet<Integer>> buildFilterSelection(List<ServiceFilter> filters, Consumer<FilterContent> consumer, Consumer<Integer> consumer2);

}
