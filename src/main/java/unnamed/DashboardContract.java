/*
 * Declares the calls a home-screen presenter makes on its view: show and hide loading, deliver the
 * index page, consultations and profile results, show messages, and handle session or login
 * changes.
 */
package unnamed;

import android.content.Context;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;

/**
 * The home screen (DashboardActivity) as its presenter drives it.
 */
public interface DashboardContract {

    void redirectToLogin();

    void refreshHome();

    void onIndexPageLoaded(GetIndexPageResponse getIndexPageResponse);

    void onReportCategoryConfig(String message);

    void onProfileChanged(LinkedProfileModel linkedProfile);

    void showToast(String message);

    void showAlert(String message);

    void showLoading(Context context);

    void hideLoading(Context context);

    void onConsultationsLoaded(ConsultationListResponse consultationListResponse);

    void onAlertStateChanged(boolean visible);

    void onActionResult(String firstName, String lastName);

    void onSessionExpired();

    /**
     * The notification dot takes no argument; showing and hiding are separate calls, each setting
     * one state.
     */
    void hideNotificationDot();

    void showNotificationDot();

    void showUpdateCompleteDialog();

}
