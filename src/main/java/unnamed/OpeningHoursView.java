package unnamed;

import android.content.Context;

/**
 * The pharmacy details screen as {@link OpeningHoursPresenter} drives it.
 */
public interface OpeningHoursView {
    Context getContext();

    boolean isNetworkAvailable();

    void showLoading();

    void hideLoading();

    void showOpeningHours(ServiceListItem openingHoursListItem);

    void showErrorState();

    void showError(String message);

    void showNoNetwork();

    void showGenericError();
}
