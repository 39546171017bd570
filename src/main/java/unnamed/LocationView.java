package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import java.util.List;

/**
 * A pharmacy screen that needs the user's location: the city selection screen (cities, recent
 * searches, coordinates) or the pharmacy map (detected city, location timeouts and settings
 * results). The location presenter calls what its screen shows; each screen overrides the calls
 * it handles, the others do nothing there.
 */
public interface LocationView {
    boolean isNetworkAvailable();

    void resolveLocationSettings(Status status);

    void showLoading();

    void hideLoading();

    default Context getViewContext() {
        return null;
    }

    default Context getContext() {
        return getViewContext();
    }

    default void onCoordinatesFound(double latitude, double longitude) {
    }

    /** The city found at the user's location; the selection screen selects it. */
    default void onCityDetected(City2 city) {
        onCitySelected(city);
    }

    default void onLocationCleared() {
    }

    default void onLocationSettingsResult(int requestCode) {
    }

    default void startTimeout() {
    }

    default void startLocationTimeout() {
    }

    default void cancelLocationTimeout() {
    }

    default void setCities(List<? extends City2> cities) {
    }

    default void setPopularCitiesVisibility(int visibility) {
    }

    default void refreshCities() {
    }

    default void onCitySelected(City2 city) {
    }

    default void showRecentSearches(List<City2> cities) {
    }

    default void hideRecentSearches() {
    }

    default void showToast(String message) {
    }

    default void showMessage(String message) {
    }

    default void showNoInternet() {
    }

    /** The cities loaded, so the no-internet notice goes. */
    default void hideNoInternet() {
    }
}
