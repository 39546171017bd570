package unnamed;

import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

/**
 * Host of the service listing filter lists: told which filter type was picked, which value was
 * clicked or changed, and whether a type still has selected values.
 */
public interface FilterCallback {
    void onFilterSelected(ServiceFilter filter);

    void onContentClicked(FilterContent content);

    void onContentUpdated(FilterContent content);

    void onSelectionNotEmpty(int filterId);

    void onSelectionEmpty(int filterId);
}
