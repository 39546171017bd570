/*
 * Callbacks the locality presenter drives on its screen: a location lookup with a timeout to start
 * and cancel, a Play services Status to resolve, separate failures for disabled location, missing
 * Play services and no network, a loading dialog, recent locations, and the city list, whose
 * adapter is created, bound and refreshed through separate calls.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * The locality selection screen as its presenter sees it.
 */
public interface LocalityView {
    Context getContext();

    Context getAppContext();

    void onLocationResolved(double latitude, double longitude);

    void resolveLocationStatus(Status status);

    void startLocationTimeout();

    void cancelLocationTimeout();

    void onLocationServiceDisabled(Context context);

    void onPlayServicesUnavailable(Context context);

    void onNetworkUnavailable();

    void onRetryRequested();

    void showErrorMessage(String message);

    void showDialog();

    void showLoadingDialog();

    void hideLoadingDialog();

    void onRecentLocationsLoaded(List<City> cities);

    void hideRecentSection();

    void createCityAdapter(List<City> cities);

    void bindCityAdapter();

    void bindCityClickListener();

    void refreshCityList();

    void setPopularCityVisibility(int visibility);

    void navigateToPopularPackage(City city);

    void onCitySelected(City city);
}
