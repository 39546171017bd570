/*
 * LocationPresenterImpl shows loading, then popular cities with a refresh and visibility change,
 * then hides loading, or reports showNoInternet or showError; location requests start the timeout
 * before a fix reaches onLocationChanged or a Status reaches resolveLocationSettings.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * The service listing's city selection screen as its location presenter sees it.
 */
public interface LocationSelectionView {
    Context getContext();

    boolean isNetworkAvailable();

    void onLocationChanged(double latitude, double longitude);

    void resolveLocationSettings(Status status);

    void startTimeout();

    void showPopularCities(List<? extends City3> cities);

    void setPopularCitiesVisibility(int visibility);

    void refreshCities();

    void onCitySelected(City3 city);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showNoInternet();
}
