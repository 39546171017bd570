package unnamed;

import android.content.Context;

/**
 * Presenter of the locality (city) selection screen: finds the current location and its
 * locality, keeps recent cities and the selected one, and holds the deep link state the screen
 * was opened with (the "expanded" flag of SettingsStore2 marks a deep link).
 */
public interface LocalityPresenter extends SettingsStore2 {
    void attachView(LocalityView view);

    void init();

    void loadData();

    void trackEvent(String eventName);

    void fetchCurrentLocation(Context context);

    void fetchLocality(Context context, double latitude, double longitude, String address, boolean fromSearch);

    void onLocationSettingsDenied(Context context);

    void clearLocationRequest();

    void retry();

    void saveCity(City city);

    void selectCity(City city);

    void setSelectedCity(City city);

    void setPackageId(int packageId);

    int getPackageId();

    default boolean isDeepLink() {
        return isExpanded();
    }
}
