package unnamed;

import android.content.Context;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

import java.util.List;

/**
 * A screen that shows second-opinion partners: the partner search screen (suggestions) or the
 * partner list (pages of partners). The presenter calls what its screen shows; each screen
 * overrides the calls it handles, the others do nothing there.
 */
public interface PartnerListView {
    default Context getAppContext() {
        return null;
    }

    default boolean isInternetAvailable() {
        return isNetworkAvailable();
    }

    default boolean isNetworkAvailable() {
        return false;
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void dismissProgressDialog() {
    }

    default void hideProgressDialog() {
    }

    default void showError(String message) {
    }

    default void onLoadError(String message) {
    }

    default void showConnectivityError() {
    }

    default void onConnectionError() {
    }

    default void showToast(String message) {
    }

    default void showSuggestions(List<SuggestionItem> suggestions) {
    }

    default void showCancelIcon() {
    }

    default void hideCancelIcon() {
    }

    default void onTitleReceived(String title) {
    }

    default void onPartnersLoaded(List<PartnerBean> partners) {
    }

    default void setVisibleThreshold(int visibleThreshold) {
    }
}
