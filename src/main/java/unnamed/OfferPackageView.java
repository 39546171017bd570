package unnamed;

/**
 * The offer package booking screen as its presenter drives it: loading, payment pages, and the
 * internet-error / main-container states. The current page's input is checked by isBackAllowed.
 */
public interface OfferPackageView extends AnalyticsView {
    void showLoading();

    void hideLoading();

    boolean isBackAllowed();

    void openJioMoneyPayment(String url);

    void openPayByCash(String url);

    void refreshFragments();

    void showMessageOnUiThread(String message);

    void onServerErrorRequested();

    void onShowInternetErrorRequested();

    void onHideInternetErrorRequested();

    void onHideMainContainerRequested();

    void onShowMainContainerRequested();
}
