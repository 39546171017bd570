/*
 * Declares the members-injection entry points for four listing activities. Each inject call fills
 * that activity's @Inject fields from the component's bindings.
 */
package unnamed;

import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;

/**
 * Dagger component of the blood bank service listing screens (generated implementation:
 * DaggerServiceListingComponent).
 */
public interface ServiceListingComponent {
    /**
     * Call inject before the activity reads any injected field, since those fields stay null until
     * then.
     */
    void inject(ServiceListActivity activity);

    void inject(ServiceListingFilterActivity activity);

    void inject(ServiceListMapDetailActivity activity);

    void inject(ServiceDetailActivity activity);
}
