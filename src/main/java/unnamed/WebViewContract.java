package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import com.hh.core.shared.localization.config.ConfigCRMEmailsData;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.apache.http.util.EncodingUtils;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import unnamed.WebViewContract;
import unnamed.DashboardPresenter;
import unnamed.DashboardPresenterImpl;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.DeviceUtils;
import unnamed.ImageUrlBuilder;
import unnamed.JsCallbackInterface;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.UrlConstants;
import unnamed.VideoChromeClient;
import timber.log.Timber;

/**
 * The article web page (WebViewFragment) as its presenter drives it: session token, consultation\nand profile data for the page, progress and errors.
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
