package unnamed;

import android.text.Spannable;
import java.util.List;

/**
 * Presenter of the pharmacy details (opening hours) screen. Implemented by
 * {@link OpeningHoursPresenter}.
 */
public interface OpeningHoursContract {
    void attachView(PharmacyDetailView view);

    void detach();

    void fetchData(String branchId, City2 branchCity);

    Spannable formatOpeningHours(ServiceListItem openingHoursListItem);

    int findTodayIndex(List<String> daysList);

    ServiceInfo getLocation();

    void setLocation(ServiceInfo location);
}
