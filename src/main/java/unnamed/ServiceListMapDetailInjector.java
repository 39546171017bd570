/*
 * Member-injection helper that sets the activity's presenter field to the given
 * MapDetailPresenter.
 */
package unnamed;

import com.hh.healthhub.service_listing.blood_bank.ui.map_detail.ServiceListMapDetailActivity;

public final class ServiceListMapDetailInjector {
  public static void injectMember(ServiceListMapDetailActivity activity, MapDetailPresenter presenter) {
    activity.presenter = presenter;
  }
}
