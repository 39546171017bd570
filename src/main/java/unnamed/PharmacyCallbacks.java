package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A pharmacy content fragment (list or map). The screen's content calls are served by the
 * fragment's own operations: pharmacies are shown as data, clearing sets an empty list, and
 * the loading state is the load-more state. Progress and the empty state are shown by the
 * screen, so fragments need not handle them.
 */
public interface PharmacyCallbacks extends PharmacyContent {
    void onPositionSelected(int position);

    void showData(List<ServiceListItem> pharmacies);

    void setServiceList(List<ServiceListItem> pharmacies);

    void setLoadingMore(boolean loadingMore);

    void showLoadMore();

    void hideLoadMore();

    void showError(String message);

    void showConnectivityError();

    void resetSearchView();

    default void showProgress() {
    }

    default void showEmpty() {
    }

    @Override
    default void showPharmacies(List<ServiceListItem> pharmacies) {
        showData(pharmacies);
    }

    @Override
    default void clearPharmacies() {
        setServiceList(new ArrayList<>());
    }

    @Override
    default void clearList() {
        setServiceList(new ArrayList<>());
    }

    /** The location settings result reaches a fragment that uses the location (the map). */
    @Override
    default void onContentResult(int resultCode) {
        if (this instanceof LocationView) {
            ((LocationView) this).onLocationSettingsResult(resultCode);
        }
    }

    @Override
    default void setLoading(boolean loading) {
        setLoadingMore(loading);
    }
}
