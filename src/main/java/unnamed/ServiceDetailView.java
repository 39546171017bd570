package unnamed;

import android.content.Context;

/** The service detail screen as its presenter sees it. */
public interface ServiceDetailView {

    void showServiceDetail(ServiceListing serviceListing);

    boolean isNetworkAvailable();

    void showMessage(String message);

    Context getViewContext();

    void showProgress();

    void hideProgress();

    void showConnectivityError();

    void showNetworkError();
}
