package unnamed;

import android.content.Context;

/** The pharmacy detail screen as its presenter sees it. */
public interface PharmacyDetailView {

    void showDetails(ServiceListItem detail);

    void showConnectivityError();

    void showEmptyState();

    void showServiceError();

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    Context getContext();

    boolean isConnected();
}
