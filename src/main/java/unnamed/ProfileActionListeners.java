package unnamed;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.clever_tap.ui.CleverTapDeepLinkingActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.dynamic.ui.dashboard.articles.WebViewFragment;
import com.hh.healthhub.dynamic.ui.dashboard.bottombar.BottomNavigationBar;
import com.hh.healthhub.dynamic.ui.inappwebview.InAppWebActivity;
import com.hh.healthhub.dynamic.ui.sidemenu.SideNavigation;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.FamilyMemberBottomSheet;
import com.hh.healthhub.familyprofile.ui.view.ManageProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.ConsultationListResponse;
import com.hh.healthhub.new_activity.activities.LoginActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;
import com.hh.healthhub.new_activity.views.CircleImageView;
import com.hh.healthhub.new_activity.views.UbuntuBlackTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.notification.ui.view.NotificationActivity;
import com.hh.healthhub.self_digitization.download_so.DownloadSoService;
import com.hh.integration.data.base.PullDiagnosticDataWorker;
import com.hh.integration.healthpatri.TermsAndConditionsActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.downloadSDK.DynamicSDKDownloadManager;
import unnamed.AlertDialogUtils;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.ActivityTransitions;
import unnamed.ImageLoaderHelper;
import unnamed.AppConfig;
import unnamed.AppSessionState;
import unnamed.AppUpdateManager;
import unnamed.AppUtils;
import unnamed.BottomBarItem;
import unnamed.BottomBarLoadCallback;
import unnamed.BottomBarTab;
import unnamed.CategoryManager;
import unnamed.ConsultationFeedbackRequest;
import unnamed.ConsultationListRequest;
import unnamed.DashboardContract;
import unnamed.DashboardModuleItem;
import unnamed.DashboardNavigator;
import unnamed.DashboardPresenter;
import unnamed.DashboardPresenterImpl;
import unnamed.DashboardSelection;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.ActivityCallback;
import unnamed.FeatureFlags;
import unnamed.HealthTipData;
import unnamed.DeviceUtils;
import unnamed.WhatsAppSupportKt;
import unnamed.HealthTipManager;
import unnamed.HealthTipRepository;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.ScreenTracker;
import unnamed.ServiceInfo;
import unnamed.ServiceStarter;
import unnamed.SessionInitializer;
import unnamed.ProfileActionListeners;
import unnamed.ReportConfigStore;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.AppPrefs;
import timber.log.Timber;

/**
 * Actions offered on the profile panel of the home screen.
 */
public final class ProfileActionListeners {

    private ProfileActionListeners() {
    }

    public interface ProfileActionListener {

        void openTermsAndConditions();

        void openShareHealthProfile();

        void submitFeedback(String feedback);

    }
}
