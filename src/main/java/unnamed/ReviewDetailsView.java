package unnamed;

/** The review-details step of an expert-opinion request, as its presenter sees it. */
public interface ReviewDetailsView {

    void clearReports();

    void showDuplicateAlert(String message);

    void hideLoading();

    void onNoInternet();

    boolean isNetworkAvailable();

    void onSubmitFailed(String message);

    void onOpinionSubmitted(OrderUpdate alert);
}
