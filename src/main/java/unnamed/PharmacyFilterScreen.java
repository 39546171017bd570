package unnamed;

import android.content.Context;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import java.util.List;

/** The pharmacy filter screen as its presenter sees it. */
public interface PharmacyFilterScreen {

    void onFiltersLoaded(List<ServiceFilter> filters);

    void showError(String message);

    void showNoInternet();

    String getNoInternetMessage();

    boolean isNetworkAvailable();

    Context getViewContext();

    void showProgress();

    void hideProgress();

    /** The selection was applied (or was empty): the screen returns it. */
    void onFiltersApplied();
}
