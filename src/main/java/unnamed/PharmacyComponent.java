/*
 * Declares the member-injection entry points for the pharmacy listing activities and the map
 * fragment. Each inject call fills that object's @Inject members from the component's graph.
 */
package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.PharmacyListingFilterActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.map_detail.PharmacyListMapDetailActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_detail.PharmacyDetailActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyMapFragment;

/**
 * Dagger component of the pharmacy listing screens (generated implementation:
 * PharmacyListingComponent.PharmacyListingComponentImpl).
 */
public interface PharmacyComponent {
    /**
     * Dagger picks the overload by the argument's static type. A subclass passed as one of these
     * types gets only that type's members injected.
     */
    void inject(PharmacyDetailActivity activity);

    void inject(PharmacyLocationSelectionActivity activity);

    void inject(PharmacyListingFilterActivity activity);

    void inject(PharmacyListMapDetailActivity activity);

    void inject(PharmacyListActivity activity);

    void inject(PharmacyMapFragment fragment);
}
