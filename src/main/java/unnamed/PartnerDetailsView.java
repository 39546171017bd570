package unnamed;

import android.content.Context;

import com.hh.healthhub.report_interpretation.model.PartnerBean;

/**
 * The partner details screen as PartnerDetailsPresenter sees it. The presenter's calls are
 * served by the screen's own operations: a loaded partner is shown, hiding progress dismisses
 * the progress dialog, a network error shows the empty state, an auth error its message, and
 * the view counts as active while it is ready (online).
 */
public interface PartnerDetailsView {
    Context getAppContext();

    boolean isReady();

    void onPartnerLoaded(PartnerBean partner);

    void onRefresh();

    void clearItems();

    void onNoData();

    void showError(String reason);

    void showMessage(String message);

    void openUserDetails();

    default Context getContext() {
        return getAppContext();
    }

    default boolean isActive() {
        return isReady();
    }

    default void showPartner(PartnerBean partner) {
        onPartnerLoaded(partner);
    }

    default void hideProgress() {
        clearItems();
    }

    default void showNetworkError() {
        onNoData();
    }

    default void showAuthError(String message) {
        showMessage(message);
    }
}
