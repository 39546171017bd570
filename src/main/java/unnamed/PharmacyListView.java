package unnamed;

import android.content.Context;

import java.util.List;

/** The pharmacy list screen as its presenter sees it. */
public interface PharmacyListView {

    void showPharmacies(List<ServiceListItem> pharmacies);

    void updateCity(City2 city);

    void loadPharmacies();

    void searchPharmacies(String query);

    void updateFilterCount();

    void openLocationSelection(boolean changeCity);

    void showProgress();

    void hideProgress();

    Context getAppContext();

    boolean isConnected();

    String getSearchText();

    void setSearchText(String text);

    /** The loaded content changed: the visible list or map redraws it. */
    void onRefresh();
}
