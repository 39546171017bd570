package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.Set;

/** The value list of the service-list filter screen, as the filter activity drives it. */
public interface ValueListView {

    void setFilter(ServiceFilter filter, Set<Integer> selectedIds);

    boolean isSelected(Integer filterId);

    void clearAll();

    Set<Integer> getSelectedIds();
}
