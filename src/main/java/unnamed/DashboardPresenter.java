package unnamed;

import android.content.Context;

/**
 * What the home screen (DashboardActivity) and its article page (WebViewFragment) ask of their
 * presenter: the backend loads behind the home screen, feedback, logout and the web page's
 * session token.
 */
public interface DashboardPresenter {

    void attachView(DashboardContract view);

    void detachView();

    void loadCategories(Context context);

    void loadHomeData();

    void fetchConsultations(Context context, ConsultationListRequest request);

    void loadLinkedProfile(String jioId, String authKey);

    void loadIndexPage(Context context);

    void loadReports(Context context);

    void loadAdditional(Context context);

    void startListening(Context context);

    void logout(Context context);

    void sendFeedback(Context context, ConsultationFeedbackRequest request);

    void cancelRequests();

    void fetchSessionToken(String type);
}
