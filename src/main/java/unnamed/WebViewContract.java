package unnamed;

import android.content.Context;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;

/**
 * The article web page (WebViewFragment) as its presenter drives it: session token, consultation
 * and profile data for the page, progress and errors.
 */
public interface WebViewContract {

    void onStatusResult(boolean result);

    void onRequestSuccess();

    void onCheckResult(boolean result);

    void onConsultationListReceived(ConsultationListResponse response);

    void onLinkedProfileReceived(LinkedProfileModel response);

    void onIndexPageReceived(GetIndexPageResponse response);

    void onActionReceived(String actionType);

    void onSessionExpired(Context context);

    void hideProgress();

    void onApiError(String apiName);

    void showMessage(String message);

    void onRequestFailure();

    void showProgress();

    void onUpdateRequired(Context context);

    void onSessionTokenReceived(String token, String error);

}
