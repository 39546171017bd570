/*
 * Sets a location presenter on the pharmacy location selection activity by writing its presenter
 * field directly, replacing any earlier value.
 */
package unnamed;

import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity;

public final class PharmacyLocationSelectionUtils {
  public static void setLocation(PharmacyLocationSelectionActivity pharmacyLocationSelectionActivity, LocationPresenter locationPresenter) {
    pharmacyLocationSelectionActivity.presenter=locationPresenter;
  }
}
