package unnamed;

import java.util.List;

/**
 * One page of a service listing (blood banks, pharmacies...): the total the server reports
 * (services_listing_count) and the listings of this page.
 */
public class ServiceListingResult {
    public int count;
    public List<ServiceListing> serviceListings;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ServiceListing> getServiceListings() {
        return serviceListings;
    }

    public void setServiceListings(List<ServiceListing> serviceListings) {
        this.serviceListings = serviceListings;
    }
}
