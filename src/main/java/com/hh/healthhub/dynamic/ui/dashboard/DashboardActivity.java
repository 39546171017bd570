/*
 * Hosts the dashboard screen: one fragment container switched by a bottom navigation bar, a home
 * toolbar with avatar and notification bell, and a sliding panel for family profiles. Startup runs
 * onCreate, then initDashboard, either at once or after the user session is loaded on a background
 * thread; initDashboard picks the first screen from a pending fragment link, intent extras, a
 * pending default module, or tab 0. Each module item, whether tapped, deep-linked or chosen from
 * the bar, goes through onItemClicked, which routes it by type to a web view, a native fragment or
 * activity, an outside app, or logout, then selects its tab. Presenter callbacks push results into
 * whatever fragment is current, looked up on every call by the container id. The shared
 * menuPosition field ties back handling, toolbar layout and tab selection together, and several
 * routes change a tab item's URL for a moment and then put it back.
 */
package com.hh.healthhub.dynamic.ui.dashboard;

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

import unnamed.HealthHubAnalytics;
import unnamed.AlertDialogUtils;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.ImageLoaderHelper;
import unnamed.AppSessionState;
import unnamed.AppUpdateManager;
import unnamed.AppUtils;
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
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.ActivityCallback;
import unnamed.HealthTipData;
import unnamed.DeviceUtils;
import unnamed.WhatsAppSupportKt;
import unnamed.SosNotificationHelper;
import unnamed.HealthTipRepository;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.ScreenNames;
import unnamed.ServiceInfo;
import unnamed.SessionInitializer;
import unnamed.ProfileActionListeners;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.AppPrefs;
import timber.log.Timber;

/**
 * Implements many listener contracts, so fragments, the side menu, the family member sheet, the
 * bottom bar and the presenter all call back into this one activity instead of talking to each
 * other.
 */
public class DashboardActivity extends NewAbstractBaseActivity implements BaseFragment.ItemActionListener, SideNavigation.ItemClickListener, DashboardContract,
        WebViewFragment.FragmentCallbacks, View.OnClickListener, ProfileActionListeners.ProfileActionListener, com.hh.healthhub.familyprofile.ui.view.FamilyMemberBottomSheet.FamilyMemberListener, DashboardHomeFragment.DashboardHomeListener, DashboardNavigator {

    /**
     * Index of the selected bottom tab. Tab 0 is home: its toolbar layout is hidden and the avatar
     * and profile panel are shown. Any other value makes Back return to tab 0 before the exit
     * logic runs.
     */
    public int menuPosition = 0;
    /**
     * Double-back-to-exit flag. The first Back on the home tab sets it, and a handler clears it
     * 3000 ms later, so only a second press inside that window exits.
     */
    public boolean backPressedOnce = false;

    /**
     * Filled from the "doctor_name" extra, and read only when the launching intent sets
     * IS_DOC_REQUEST_HP to true.
     */
    public String doctorName = "";
    /**
     * Localized alert text chosen in onIndexPageLoaded. An empty string means no alert, and
     * updateGreeting then hides the alert on the home fragment.
     */
    public String alertMessage = "";
    public DashboardPresenter presenter;
    public LinearLayout toolBarLayout, mainContainer, profileViewLayout;
    public ImageView notificationBell, addProfileImage, profileSettingsImage, slideUpImage, slideDownImage, notificationUpdateDot;
    public UbuntuLightTextView addMemberText, manageProfileText, editProfileText;
    public UbuntuMediumTextView addProfileLimitText, selectProfileText, addProfileButtonText;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout greetingLayout;
    public UbuntuBlackTextView greetingText;
    public CircleImageView avatarImage;
    public Toolbar toolbar;
    public TextView toolbarTitle, toolbarTitleLeft;
    public LoadingDialog loadingDialog;
    public ArrayList<FamilyRelationshipModel> familyMembers;
    public BottomNavigationBar bottomBar;
    /**
     * Static, so it is shared by every instance of this activity. onDestroy clears it and onResume
     * builds a new one bound to the live activity when it is null.
     */
    public static AppUpdateManager appUpdateManager;
    /**
     * Stays -1 unless the launching intent is a doctor request that carries "hp". It is passed as
     * the third argument of the feedback request in submitFeedback.
     */
    public int hpRequest = -1;
    public boolean isDoctorRequest = false;
    public FamilyMemberBottomSheet memberBottomSheet = null;
    public final String bottomSheetTag = "FamilyMemberBottomSheet";
    /**
     * Static flag read by refreshDashboardData, which passes its negation as the alert visibility
     * to updateGreeting.
     */
    public static boolean isUserSwitching;
    /**
     * First upcoming consultation from the last fetch. It is null when the list was empty or after
     * onConsultationToggle turned the card off, and a non-null value lets refreshDashboardData
     * skip the network fetch.
     */
    public ConsultationDataModel consultation = null;
    public int consultationCount = 0;
    /**
     * Cached index page result, so a MyRecordsFragment that becomes current after the response
     * arrived still gets its consent data through refreshRecordsFragment.
     */
    public GetIndexPageResponse indexPageResponse = null;

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. switchProfile launches it for request code 1001, and RESULT_OK
     * then opens the add-family-profile screen.
     */
    public final ActivityResultLauncher<Intent> addProfileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onAddProfileResult
    );

    /**
     * Counterpart of addProfileLauncher for request code 1002. RESULT_OK opens the manage-profile
     * screen after the switch screen returns.
     */
    public final ActivityResultLauncher<Intent> manageProfileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onManageProfileResult
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyStatusBarStyle(getApplicationContext(), this);
        // Resets the stored cancel flag to false and turns the widget user-detail flag on every
        // time the activity is created.
        AppPrefs.putBooleanInContext(this, "SOS_LOGIN_NOTIFICATION_REMOVED_FROM_CANCEL", false);
        AppPrefs.putBooleanInContext(this, "SHOW_WIDGET_WITH_USER_DETAIL", true);

        //Initialize In app Update Manager
        if(AppUpdateManager.updateState.isInAppUpdateSupported()) {
            // Builds the shared update manager early only when in-app updates are supported.
            // Otherwise onResume creates it on demand.
            initUpdateManager();
        }

        // The presenter must exist before initDashboard or any lifecycle callback uses it, but the
        // view is attached only in onResume.
        presenter = new DashboardPresenterImpl(this);
        readIntentExtras();

        // The layout must be set before bindViews, because every findViewById lookup there returns
        // null without it.
        setContentView(R.layout.activity_dynamic_dash_board);

        bindViews();

        // With no user id in the session, the dashboard content is hidden behind a progress layout
        // until the session has been loaded off the main thread. Otherwise it is built right away.
        if (!UserSession.hasUserId()) {
            showProgressUntilReady(this);
        } else {
            initDashboard();
        }

        ScreenNames.Companion.logScreen(42);

        // A local broadcast with no extras. LocalBroadcastManager delivers it only to receivers
        // registered inside this app process.
        final Intent intentDeviceInteractionReceiver = new Intent("com.hh.integration.device.interaction.receiver");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentDeviceInteractionReceiver);

        // Triggers onPrepareOptionsMenu, which wires the slide-down action view and applies the
        // toolbar layout for the current tab.
        invalidateOptionsMenu();
    }

    /**
     * Reads launch extras: the starting tab index, an error text shown as a long toast, and the
     * doctor-request fields. The doctor name and hp value are read only when IS_DOC_REQUEST_HP is
     * true. A missing hp keeps -1 and a missing tab index keeps 0.
     */
    public final void readIntentExtras() {
        Intent intentForMenu = getIntent();
        if (intentForMenu != null && intentForMenu.hasExtra("dashBoardMenuPosition")) {
            menuPosition = intentForMenu.getIntExtra("dashBoardMenuPosition", 0);
        }

        if (intentForMenu != null && intentForMenu.hasExtra("we_care_api_error")) {
            Toast.makeText(this, intentForMenu.getStringExtra("we_care_api_error"), Toast.LENGTH_LONG).show();

        }
        if (intentForMenu != null && intentForMenu.hasExtra("IS_DOC_REQUEST_HP")) {
            isDoctorRequest = intentForMenu.getBooleanExtra("IS_DOC_REQUEST_HP", false);
            if (isDoctorRequest) {
                if (intentForMenu.hasExtra("doctor_name")) {
                    this.doctorName = intentForMenu.getStringExtra("doctor_name");
                }

                if (intentForMenu.hasExtra("hp")) {
                    hpRequest = intentForMenu.getIntExtra("hp", -1);
                }

            }
        }
    }

    /**
     * Posted 100 ms after openFragmentTarget replaces the fragment, so every lookup here sees the
     * new fragment. The consultation card reuses the cached consultation when there is one.
     * Otherwise, when online, it asks the presenter for upcoming consultations, and the card
     * updates later in onConsultationsLoaded.
     */
    private void refreshDashboardData() {
        notifyFragmentOfProfile();
        updateHomeProfile(getCurrentLinkedProfile());

        if (consultation != null) {
            updateConsultationCard(true, consultation);
        } else if (AppUtils2.isNetworkAvailable(this)) {
            ConsultationListRequest consultationListRequest = new ConsultationListRequest("upcoming", "", "", 1, 1);
            presenter.fetchConsultations(DashboardActivity.this, consultationListRequest);
        }
        updateGreeting(!isUserSwitching, alertMessage);
        refreshRecordsFragment();
    }

    /**
     * Reads the linked profile from preferences on every call, with no in-memory copy.
     */
    public final LinkedProfileModel getCurrentLinkedProfile() {
        return AppPrefs.getLinkedProfile(this);
    }

    /**
     * Static accessor used from the anonymous image-loading callback to reach this instance's
     * avatar view.
     */
    public static CircleImageView getAvatarImage(DashboardActivity dashboardActivity) {
        return dashboardActivity.avatarImage;
    }

    /**
     * Every field is null-checked because bindViews calls this before onPrepareOptionsMenu has set
     * slideDownImage. Besides restoring the toolbar colour it also collapses the profile panel.
     */
    public final void resetToolbarStyle() {
        if (slideDownImage != null) {
            slideDownImage.setVisibility(View.GONE);
        }

        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_1ECCB0));
        }

        if (toolBarLayout != null) {
            toolBarLayout.setBackgroundColor(getResources().getColor(R.color.color_1ECCB0));
        }

        if (slidingPanel != null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Back is handled in priority order: an expanded or anchored panel collapses; a web view with
     * history steps back; a non-home tab returns to tab 0; on home the first press shows a toast
     * and a second press within 3 s calls finishAffinity. In lock task mode the exit is replaced
     * by an unpin hint.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel != null && (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            if (isWebViewShowing() && canGoBackInWebView()) {
                refreshWebViewFragment();
            } else if (menuPosition != 0) {
                openMenuItem(0);
            } else {
                if (!isLockTaskMode()) {
                    if (backPressedOnce) {
                        this.finishAffinity();
                    } else {
                        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getLocalizedString("PRESS_BACK"));
                        backPressedOnce = true;
                        // The no-argument Handler binds to the calling thread's looper, the main
                        // thread here, so the reset runs on the UI thread.
                        new Handler().postDelayed(this::resetBackPressed, 3000L);
                    }
                } else if (isLockTaskMode()) {
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getLocalizedString("To unpin this app, touch and hold Back and Overview buttons."));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view by reference with the views bound in bindViews.
        // Both the manage text and the settings icon lead to the same manage-profile flow.
        if (view == manageProfileText || view == profileSettingsImage) {
            onManageProfileTapped();
        } else if (view == notificationBell) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Notifications Bell Clicked");
            AnalyticsEvents.sendCustomEvent("Dashboard Profile", "Profile Notification");
            openNotifications();
        } else if (view == slideUpImage) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (view == editProfileText) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Handles intents delivered to a running instance. The same precedence as initDashboard
     * applies: a pending fragment link wins over the widget, chart-group and menu-override extras.
     * Each handler reads from the passed intent, and getIntent keeps returning the launching one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        if (hasPendingFragmentLink()) {
            handleAppDeeplink();
        } else if (intent.getBooleanExtra("from_health_widget", false)) {
            handleHealthWidget(intent);
        } else if (intent.getBooleanExtra("from_health_chart_group", false)) {
            handleFragmentDeeplinkIntent(intent);
        } else if (intent.getBooleanExtra("override_menu_index", false)) {
            restoreMenuPosition(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);

        return true;
    }

    /**
     * True while the application holds a non-empty pending fragment link. openFragmentByUrl clears
     * it after use, so it is acted on once.
     */
    public final boolean hasPendingFragmentLink() {
        return StringUtils.isNotEmpty(HealthHubApplication.getPendingFragmentLink());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The slide-down action item only collapses the profile panel. Every other item falls
        // through to the base class.
        if (id == R.id.slide_down_menu) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Teardown order: detach the presenter so late callbacks stop reaching this view, leave
        // the SDK download manager (any exception from that is swallowed), remove the local
        // health-tip receiver, and drop the static update manager.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        try {
            DynamicSDKDownloadManager.getDynamicSDKDownloadManagerinstance().unregisterReceiver(this);
        } catch (Exception e) {
        }
        unregisterHealthTipReceiver();
        appUpdateManager = null;
        ImageLoaderHelper.onActivityDestroy(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after every invalidateOptionsMenu. It caches the slide-down image from the action
        // view, routes its taps through onOptionsItemSelected, and cancels the presenter's
        // requests before re-applying the tab layout.
        MenuItem item = menu.findItem(R.id.slide_down_menu);
        item.setTitle(LocalizedStrings.getInstance().getLocalizedString("SLIDE_DOWN"));
        View menuActionView = item.getActionView();
        slideDownImage = (ImageView) menuActionView.findViewById(R.id.slide_down_image_menu);
        slideDownImage.setOnClickListener(v -> onSlideDownMenuClicked(item, v));

        clearPresenterTasks();

        // Toolbar behaviours
        updateUiForMenu(menuPosition);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        // Coming back from the stopped state, the toolbar style is reset and the bottom bar tab is
        // resolved again from the current user id.
        super.onRestart();
        resetToolbarStyle();
        reloadBottomBar();
    }

    @Override
    public void onResume() {
        // Every resume rebuilds state: update check, localized labels, avatar, menu, and presenter
        // attach, all before the loads so callbacks reach this view. Categories load only when the
        // registry is empty. Network-only work fetches consultations and the linked profile, the
        // index page and reports only while the session state is not initialized, and additional
        // data only when session items exist.
        super.onResume();
        resetToolbarStyle();

        // The null check lets a resume after onDestroy, or a device without in-app update support,
        // still create a manager before checking for updates.
        if (DashboardActivity.appUpdateManager == null) {
            DashboardActivity.appUpdateManager = new AppUpdateManager(this, this);
        }

        if (DashboardActivity.appUpdateManager != null) {
            DashboardActivity.appUpdateManager.checkForUpdates();
        }

        setLocalizedLabels();

        loadAvatarImage();
        invalidateOptionsMenu();
        presenter.attachView(this);

        if (CategoryManager.registry.getCategories().isEmpty()) {
            presenter.loadCategories(this);
        }
        presenter.loadHomeData();

        if (AppUtils2.isNetworkAvailable(this)) {
            ConsultationListRequest consultationListRequest = new ConsultationListRequest("upcoming", "", "", 1, 1);
            presenter.fetchConsultations(DashboardActivity.this, consultationListRequest);

            presenter.loadLinkedProfile(UserSession.jioId, UserSession.authKey);
            if (!AppSessionState.Companion.isInitialized()) {
                presenter.loadIndexPage(this);
                presenter.loadReports(this);
            }
            if (!AppSessionState.Companion.getSessionItems().isEmpty()) {
                presenter.loadAdditional(this);
            }
        }
    }

    @Override
    public void onStart() {
        // The session initializer runs only when it is not ready yet. Partner filters and the
        // pending doctor list id (set to -1) are cleared on every start.
        super.onStart();

        if (!SessionInitializer.isReady()) {
                SessionInitializer.initialize();
        }

        DoctorListingListActivity.Companion.clearPartnerFilters();
        HealthHubApplication.setPendingDoctorListId(-1);
        if (presenter != null) {
            Timber.i(" >>>>>>>>> onstart called ");
            presenter.startListening(this);
        }

        // Paired with the unregister in onStop, so the bell receiver is active only while the
        // activity is started.
        registerShakeReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();

        unregisterReceiver(shakeBellReceiver);
    }

    @Override
    public void redirectToLogin() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task to the front and
        // finishes the activities above it.
        Intent goToLoginIntent = new Intent(DashboardActivity.this, LoginActivity.class);
        goToLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToLoginIntent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onItemClicked(DashboardModuleItem dashboardItem) {
        // Central router. The item is first resolved by DeepLinkRouter, then dispatched by type:
        // InAppWeb, Native and OutsideApp have their own handlers, and any other type goes to
        // handleLogoutDeeplink, which acts only on the logout path. Finally the item's position
        // selects the tab, and -1 leaves the tab alone. For example, a Native item with a
        // "Fragment" URL and position 2 shows its fragment and highlights tab 2.
        if (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getType())) {
            dashboardItem = DeepLinkRouter.resolveModuleItem(this, dashboardItem);

            switch (dashboardItem.getType()) {
                // Process in app web view
                case "InAppWeb":
                    // Failures while opening an in-app web item are logged, so tab selection below
                    // still runs.
                    try {
                        openInAppWeb(dashboardItem);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    break;

                case "Native":
                    openNativeDeeplink(dashboardItem);
                    break;

                // Open outside the app
                case "OutsideApp":
                    openExternalLink(dashboardItem);
                    break;
                // Process <Logout> deep link in Apps
                default:
                    handleLogoutDeeplink(dashboardItem);
            }
            setMenuPosition(dashboardItem.getPosition());
        }
    }

    /**
     * Reached from the positive button of the logout confirmation. It does nothing when the
     * presenter is missing.
     */
    public void logoutUser(Context context) {
        if (presenter != null) {
            presenter.logout(context);
        }
    }

    @Override
    public void onFamilyListLoaded(ArrayList<FamilyRelationshipModel> familyMemberList) {
        // Empties the previous list object, then swaps in the loaded one. familyMembers must
        // already exist, which bindViews ensures.
        familyMembers.clear();
        familyMembers = familyMemberList;
    }

    /**
     * Returns the text before the first space. "first last" gives "first", a single word comes
     * back whole, and null or empty gives "". A leading space makes the first split part empty, so
     * " first" also gives "".
     */
    public final String getFirstName(String name) {
        String firstName = "";
        if (StringUtils.isNotEmpty(name)) {
            if (!name.contains(" ")) {
                return name;
            }
            String[] parts = name.split(" ");
            if (StringUtils.isNotEmpty(parts[0])) {
                firstName = parts[0];
            }
        }
        return firstName;
    }

    @Override
    public void onIndexPageLoaded(GetIndexPageResponse getIndexPageResponse) {
        boolean showHpAlert = false;
        // Picks the alert text from two signals: a non-empty attention list and an expired-report
        // count string other than "0". For example, two attention items with count "3" give the
        // combined message, two items with count "0" give the attention-only message, and no items
        // with count "0" give "" and a hidden alert.
        if (getIndexPageResponse.getContents().getAttention_needed().size() > 0 && ((!getIndexPageResponse.getContents().getExpired_reports_count().equals("0")))) {
            alertMessage = LocalizedStrings.getInstance().getLocalizedString("DASHBOARD_HP_ALERT_FOR_ATTENTION_EXPIRED");
            showHpAlert = true;
        } else if ((getIndexPageResponse.getContents().getAttention_needed().size() > 0)) {
            alertMessage = LocalizedStrings.getInstance().getLocalizedString("DASHBOARD_HP_ALERT_FOR_ATTENTION");
            showHpAlert = true;
        } else if ((!getIndexPageResponse.getContents().getExpired_reports_count().equals("0"))) {
            alertMessage = LocalizedStrings.getInstance().getLocalizedString("DASHBOARD_HP_ALERT_FOR_EXPIRED");
            showHpAlert = true;
        } else {
            alertMessage = "";
        }

        updateGreeting(showHpAlert, alertMessage);
        // The response is cached after the greeting is updated, so refreshRecordsFragment below
        // and any later refresh can pass it to a records fragment.
        indexPageResponse = getIndexPageResponse;
        refreshRecordsFragment();
    }

    /**
     * Acts only when both a cached index response and a current MyRecordsFragment exist. It is
     * called from onIndexPageLoaded and from refreshDashboardData, so whichever of the two arrives
     * last delivers the data.
     */
    public final void refreshRecordsFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());
        if (indexPageResponse != null && currentFragment != null && currentFragment instanceof MyRecordsFragment) {
            MyRecordsFragment myRecordsFragment = (MyRecordsFragment) currentFragment;
            myRecordsFragment.setConsentData(indexPageResponse);
        }
    }

    @Override
    public void onFamilyMemberSelected(FamilyRelationshipModel familyRelationshipModel) {

        // Picking the signed-in user's own entry (ids compared ignoring case) opens the profile
        // module instead of switching. Any other member starts a plain switch with no follow-up
        // screen and request code -1.
        if (familyRelationshipModel.getJio_id().equalsIgnoreCase(UserSession.jioId)) {
            onDismiss();
            return;
        }

        onActionClick(familyRelationshipModel.getName(), familyRelationshipModel.getUser_id() + "", familyRelationshipModel.getJio_id(), false, -1);
    }

    @Override
    public void openTermsAndConditions() {
        startActivity(new Intent(this, TermsAndConditionActivity.class));
    }

    @Override
    public void openShareHealthProfile() {
        // Opens the terms screen in share-health-profile mode through the FOR_SHARE_HP extra.
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        intent.putExtra("FOR_SHARE_HP", true);
        startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // Logs the profile-photo analytics, then routes the profile module item through
        // onItemClicked like any other tap. The toolbar avatar click lands here as well.
        AnalyticsEvents.sendEvent(AnalyticsConstants.EVENT_PROFILE_PHOTO_CLICK, null, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Home Profile Photo Clicked");
        onItemClicked(DeepLinkRouter.getProfileModuleItem(this));
    }

    @Override
    public void onItemPositionChanged(DashboardModuleItem moduleItem, int position) {
        onModuleItemSelected(moduleItem, position);
    }

    public void onDismiss2() {

    }

    @Override
    public void onCancel() {
        // Cancelling refreshes the health offers on the home fragment when it is current.
        refreshHome();
    }

    @Override
    public void onFullscreenEnter() {
        // Hides the bottom bar while a fragment is in fullscreen. onFullscreenExit shows it again.
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFullscreenExit() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submitFeedback(@NotNull String feedback) {
        // Feedback is sent only when online, using hpRequest from the launch extras, which stays
        // -1 for launches without a doctor request. Offline, a connectivity toast is shown.
        if (AppUtils2.isNetworkAvailable(this)) {
            ConsultationFeedbackRequest request = new ConsultationFeedbackRequest(1, feedback, getHpRequest());
            presenter.sendFeedback(DashboardActivity.this, request);
        } else {
            AppUtils2.showToast(DashboardActivity.this, LocalizedStrings.getInstance().getLocalizedString("SERVER_CONNECTIVITY_ERROR"), 1);
        }
    }

    @Override
    public void onReportCategoryConfig(String message) {
        // The config is stored encrypted under "report_category_config" before the category
        // registry is reloaded.
        AppPrefs.saveEncrypted(this, "report_category_config", message);
        CategoryManager.registry.loadCategories();
    }

    @Override
    public void onProfileChanged(LinkedProfileModel linkedProfile) {
        // Re-registers this activity as the current fragment's listener, pushes the new profile
        // into the home fragment, then refreshes its offers.
        notifyFragmentOfProfile();
        updateHomeProfile(linkedProfile);
        refreshHome();
    }

    @Override
    public void refreshHome() {
        refreshHomeFragment();
    }

    @Override
    public void onAddNew() {
        onManageProfileTapped();
    }

    @Override
    public void onRefresh() {
        AnalyticsEvents.sendCustomEvent("Dashboard Profile", "Profile Add");

        // The primary user goes straight to adding a member. A switched-in profile first goes
        // through the switch screen with its own ids and request code 1001, and on RESULT_OK
        // addProfileLauncher opens the add screen.
        if (UserSession.userId.equalsIgnoreCase(UserSession.primaryUserId)) {
            openAddFamilyProfile();
        } else {
            onActionClick(UserSession.name, UserSession.userId, UserSession.jioId, true, 1001);
        }
    }

    @Override
    public void onRetry() {
        // The sheet is created once and reused. Each call sets it cancelable and hands it the
        // latest family list.
        if (memberBottomSheet == null) {
            memberBottomSheet = new FamilyMemberBottomSheet(this, this, familyMembers);
        }

        memberBottomSheet.setCancelable(true);
        if (memberBottomSheet != null) {
            memberBottomSheet.setModels(familyMembers);
        }

        // When the sheet is still attached, it is removed with state loss allowed and shown again,
        // and any exception is logged instead of crashing.
        if (memberBottomSheet.isAdded()) {
            try {
                getSupportFragmentManager().beginTransaction().remove(memberBottomSheet).commitAllowingStateLoss();
                memberBottomSheet.show(getSupportFragmentManager(), bottomSheetTag);
            } catch (Exception exception) {
                Timber.e(exception);
            }
        } else {
            memberBottomSheet.show(getSupportFragmentManager(), bottomSheetTag);
        }
    }

    @Override
    public void onConsultationToggle(boolean addConsultation) {
        // Turning the card off also drops the cached consultation, so a later refreshDashboardData
        // fetches again instead of showing stale data.
        if (!addConsultation) {
            consultation = null;
        }
        updateConsultationCard(addConsultation, consultation);
    }

    /**
     * Lookups follow the view hierarchy: the greeting view and add text come from their parent
     * layouts, and the title and avatar views from the toolbar, so those parents must be found
     * first. familyMembers is created here, which onFamilyListLoaded depends on.
     */
    public final void bindViews() {
        profileViewLayout = findViewById(R.id.profileViewLayout);
        greetingLayout = findViewById(R.id.greetingLayout);
        notificationBell = findViewById(R.id.notificationBellImageView);
        notificationBell.setOnClickListener(this);
        notificationUpdateDot = findViewById(R.id.notificationBellUpdatesView);
        greetingText = greetingLayout.findViewById(R.id.greetingView);
        addProfileButtonText = profileViewLayout.findViewById(R.id.addProfileText);
        toolBarLayout = findViewById(R.id.toolBarLayout);
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitleLeft = toolbar.findViewById(R.id.toolbar_title_left);
        avatarImage = toolbar.findViewById(R.id.avatarImage);
        avatarImage.setBorderColor(Color.parseColor("#323232"));
        mainContainer = findViewById(R.id.main_container);
        bottomBar = findViewById(R.id.bottom_bar);
        setAvatarPlaceholder();

        slidingPanel = findViewById(R.id.sliding_layout);
        RecyclerView profileListRecycler = findViewById(R.id.profileListRecyclerView);
        addMemberText = findViewById(R.id.addMemberProfile);
        manageProfileText = findViewById(R.id.manageProfileSettings);
        editProfileText = findViewById(R.id.edit);
        addProfileImage = findViewById(R.id.addProfile);
        profileSettingsImage = findViewById(R.id.profileSettings);
        LinearLayout slidingBottomMainLayout = findViewById(R.id.slidingBottomMainLayout);
        slideUpImage = findViewById(R.id.slide_up);
        resetToolbarStyle();
        addProfileLimitText = findViewById(R.id.addProfileLimitText);
        selectProfileText = findViewById(R.id.selectText);
        addMemberText.setOnClickListener(this);
        manageProfileText.setOnClickListener(this);
        addProfileImage.setOnClickListener(this);
        profileSettingsImage.setOnClickListener(this);
        slideUpImage.setOnClickListener(this);
        editProfileText.setOnClickListener(this);
        // Tapping the faded area outside the panel collapses it, as does the slide-down view
        // below.
        slidingPanel.setFadeOnClickListener(this::collapsePanelOnFade);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        ImageView slideDownView = findViewById(R.id.slideDownView);
        slideDownView.setOnClickListener(this::collapsePanelOnSlideDown);

        familyMembers = new ArrayList<>();
    }

    /**
     * Runs on every resume, so labels follow the current language of LocalizedStrings. Each view
     * is null-checked before its text is set.
     */
    public final void setLocalizedLabels() {
        if (addMemberText != null) {
            addMemberText.setText(LocalizedStrings.getInstance().getLocalizedString("ADD_MEMBER"));
        }
        if (manageProfileText != null) {
            manageProfileText.setText(LocalizedStrings.getInstance().getLocalizedString("MANAGE"));
        }
        if (editProfileText != null) {
            editProfileText.setText(LocalizedStrings.getInstance().getLocalizedString("EDIT"));
        }
        if (addMemberText != null) {
            addProfileLimitText.setText(LocalizedStrings.getInstance().getLocalizedString("FAMILY_MEMBER_ADD_LIMIT"));
        }
        if (selectProfileText != null) {
            selectProfileText.setText(LocalizedStrings.getInstance().getLocalizedString("SELECT_ADD_FAMILY_PROFILE"));
        }
        if (addProfileButtonText != null) {
            addProfileButtonText.setText(LocalizedStrings.getInstance().getLocalizedString("ADD"));
        }
    }

    public final void loadAvatarImage(){
        // Only the completion callback does work: it adds a border of the margin_3 dimension and,
        // when a colour indicator is stored for the primary user, paints the border with it.
        AppUtils.loadImage(this, avatarImage, new AppUtils.ImageLoadingCallback() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                getAvatarImage(DashboardActivity.this).setBorderWidth(getResources().getDimensionPixelSize(R.dimen.margin_3));
                if (StringUtils.isNotEmpty(UserSession.primaryUserColorIndicator)) {
                    getAvatarImage(DashboardActivity.this).setBorderColor(Color.parseColor(UserSession.primaryUserColorIndicator));
                }
            }

            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {

            }
        });
    }

    private void collapsePanelOnFade(View v) {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private void collapsePanelOnSlideDown(View v) {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public final void setupActionBar() {
        // Makes the toolbar the action bar so menu_dashboard inflates into it, then wires the
        // avatar click.
        setSupportActionBar(toolbar);
        bindAvatarClick();
    }

    public final void setAvatarPlaceholder() {
        if (avatarImage != null) {
            // Gender "1" selects the male placeholder and any other value the female one. The real
            // photo later replaces it in loadAvatarImage.
            if (UserSession.gender.equalsIgnoreCase("1"))
                avatarImage.setImageResource(R.drawable.male_circular);
            else
                avatarImage.setImageResource(R.drawable.female_circular);
        }
    }

    @Override
    public void showToast(String message) {
        // Empty or null messages are ignored, so callers can pass optional text.
        if (StringUtils.isNotEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showAlert(String message) {
        AppUtils2.showToast(this, message, 1);
    }

    @Override
    public void showLoading(Context context) {
        // loadingDialog is created in initDashboard, so calls before that, or while finishing, do
        // nothing.
        if (context != null && loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.show();
        }
    }

    @Override
    public void hideLoading(Context context) {
        // Dismissal is skipped when the dialog is not showing, and any exception thrown by dismiss
        // is logged.
        try {
            if (context != null && loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Timber.i(e.getMessage());
        }
    }

    @Override
    public void onConsultationsLoaded(ConsultationListResponse consultationListResponse) {
        // The count covers the whole returned list, and only the first entry is shown. For
        // example, three upcoming consultations give count 3 with the first one on the card, and
        // an empty list hides the card.
        consultationCount = consultationListResponse.getConsultations().size();
        if (consultationListResponse.getConsultations().size() > 0) {
            consultation = (ConsultationDataModel) consultationListResponse.getConsultations().get(0);
            updateConsultationCard(true, consultation);
        } else {
            consultation = null;
            updateConsultationCard(false, consultation);
        }
    }

    public final int getHpRequest() {
        return hpRequest;
    }

    public final void setMenuPosition(int newMenuPosition) {
        // -1 is the sentinel for items with no tab, so the current tab stays selected.
        if (newMenuPosition == -1) {
            return;
        }

        this.menuPosition = newMenuPosition;
        applyMenuPosition(newMenuPosition);
    }

    public final void updateDeeplinkUrl(DashboardModuleItem dashboardItem, String linkUrl) {
        // Used to put a tab's original URL back. An empty saved URL is not written.
        if (dashboardItem != null && StringUtils.isNotEmpty(linkUrl)) {
            dashboardItem.setUrl(linkUrl);
        }
    }

    /**
     * True only when the current fragment is a WebViewFragment that reports back history.
     */
    public final boolean canGoBackInWebView() {
        boolean canGoBack = false;

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (currentFragment instanceof WebViewFragment) {
            canGoBack = ((WebViewFragment) currentFragment).canGoBack();
        }

        return canGoBack;
    }

    /**
     * Despite the refresh wording, this steps the current WebViewFragment back one page, as
     * onBackPressed expects.
     */
    public final void refreshWebViewFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (currentFragment instanceof WebViewFragment) {
            ((WebViewFragment) currentFragment).goBack();
        }
    }

    public final boolean isWebViewShowing() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());
        return currentFragment instanceof WebViewFragment;
    }

    public final void hideAvatar() {
        if (avatarImage != null) {
            avatarImage.setVisibility(View.GONE);
        }
    }

    public final void showAvatar() {
        if (avatarImage != null) {
            avatarImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bottom bar selection callback. The tab name is ignored and the position and item go to
     * selectIndexAndOpen.
     */
    private void selectBottomItem(int position, String name, DashboardModuleItem selection) {
        selectIndexAndOpen(position, selection);
    }

    /**
     * Highlights the tab first, then routes the item. onItemClicked may then move the selection
     * again to the item's own position.
     */
    public final void selectIndexAndOpen(int position, DashboardModuleItem dashboardSelection) {
        this.menuPosition = position;
        applyMenuPosition(menuPosition);
        if (dashboardSelection != null) {
            onItemClicked(dashboardSelection);
        }
    }

    public final void selectBottomTab(int position) {
        if (bottomBar != null) {
            bottomBar.selectTab(position,false);
        }
    }

    /**
     * Stores the position, highlights the bar tab and updates the toolbar layout. No item is
     * opened here.
     */
    public final void applyMenuPosition(int position) {
        menuPosition = position;
        selectBottomTab(position);
        updateUiForMenu(menuPosition);
    }

    /**
     * Reports pinned and locked task modes alike. The state can only be queried from API 23, so
     * older devices always report false.
     */
    public boolean isLockTaskMode() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The lock task state is only read on API 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activityManager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only the home fragment has a consultation card. A null consultation hides the card whatever
     * showConsultation says.
     */
    public final void updateConsultationCard(Boolean showConsultation, ConsultationDataModel consultationDataModel) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (consultationDataModel != null) {
            if (currentFragment != null && currentFragment instanceof DashboardHomeFragment) {
                DashboardHomeFragment dashboardHomeFragment = (DashboardHomeFragment) currentFragment;
                dashboardHomeFragment.setConsultationVisible(showConsultation);
                dashboardHomeFragment.setConsultationData(consultationDataModel, consultationCount);
            }
        } else if (currentFragment instanceof DashboardHomeFragment) {
            ((DashboardHomeFragment) currentFragment).setConsultationVisible(Boolean.FALSE);
        }
    }

    /**
     * An empty text always hides the alert, for example updateGreeting(true, "") hides it. A
     * non-empty text is set and its visibility follows showAlert. Only the home fragment is
     * affected.
     */
    public final void updateGreeting(Boolean showAlert, String greetingText) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (!greetingText.isEmpty()) {
            if (currentFragment != null && currentFragment instanceof DashboardHomeFragment) {
                DashboardHomeFragment dashboardHomeFragment = (DashboardHomeFragment) currentFragment;
                dashboardHomeFragment.setAlertVisible(showAlert);
                dashboardHomeFragment.setAlertMessage(greetingText);
            }
        } else if (currentFragment instanceof DashboardHomeFragment) {
            ((DashboardHomeFragment) currentFragment).setAlertVisible(Boolean.FALSE);
        }
    }

    @Override
    public void onMessage(String name) {
        // The greeting "HI" plus the first name is written to the activity's greeting view, and
        // only while the home fragment is current.
        String userName = getFirstName(name);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (currentFragment != null && currentFragment instanceof DashboardHomeFragment) {
            greetingText.setText(LocalizedStrings.getInstance().getLocalizedString("HI") + " " + userName);
        }
    }

    @Override
    public void onAlertStateChanged(boolean visible) {
        // Reuses the last alert text chosen in onIndexPageLoaded, so the fragment only toggles
        // visibility.
        updateGreeting(visible, alertMessage);
    }

    @Override
    public void onLayoutRefresh() {
        // Hides the whole toolbar layout, while onContentUpdate below hides only the toolbar.
        if (toolBarLayout != null) {
            toolBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentUpdate() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Fragments are replaced often, so the listener is bound again to whichever home or more
     * fragment is current at the time of the call.
     */
    public final void notifyFragmentOfProfile() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());
        if (currentFragment != null) {
            if (currentFragment instanceof DashboardHomeFragment) {
                DashboardHomeFragment homeFragment = (DashboardHomeFragment) currentFragment;
                homeFragment.setListener(this);
            } else if (currentFragment instanceof MoreFragment) {
                MoreFragment moreFragment = (MoreFragment) currentFragment;
                moreFragment.setHomeCallback(this);
            }
        }
    }

    public final void updateHomeProfile(LinkedProfileModel linkedProfileModel) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        // A null profile or a non-home fragment leaves the screen unchanged.
        if (linkedProfileModel != null && currentFragment != null && currentFragment instanceof DashboardHomeFragment) {
            DashboardHomeFragment dashboardHomeFragment = (DashboardHomeFragment) currentFragment;
            dashboardHomeFragment.setLinkedProfile(linkedProfileModel);
        }
    }

    public final void refreshHomeFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

        if (currentFragment != null) {
            if (currentFragment instanceof DashboardHomeFragment) {
                DashboardHomeFragment dashboardHomeFragment = (DashboardHomeFragment) currentFragment;
                dashboardHomeFragment.refreshHealthOffers();
            }
        }
    }

    public final void loadBottomBar(String baseUrl) {
        // Does nothing without a non-empty argument. Callers pass the user id, from which the bar
        // resolves its tab. Reselecting a tab is a no-op, and a new selection goes to
        // selectBottomItem.
        if (StringUtils.isNotEmpty(baseUrl) && bottomBar != null) {
            bottomBar.setOnSelectListener((position, name, selection) -> selectBottomItem(position, name, selection));
            bottomBar.setOnReselectListener((position, name) -> {
            });
            bottomBar.setLoadSuccessCallBack(new BottomBarLoadCallback.LoadSuccessListener() {
            });
            BottomBarTab bottomBarUrl = bottomBar.resolveTab(this, baseUrl);

            loadBottomBarItem(bottomBarUrl);

        }
    }

    public final void loadBottomBarItem(BottomBarTab bottomBarUrl) {
        // The stored menuPosition is applied only after the bar reports that it selected the
        // resolved tab.
        if (bottomBarUrl != null && bottomBar.selectBottomBarItem(bottomBarUrl)) {
            applyMenuPosition(menuPosition);
        }
    }

    public final void reloadBottomBar() {
        // Resolves the tab again from the current user id, for example after a profile switch
        // while stopped.
        if (bottomBar != null) {
            Timber.i("On loadBottomBarItem >>> ");
            loadBottomBarItem(bottomBar.resolveTab(this, UserSession.userId));
        }
    }

    public final void clearPresenterTasks() {
        // Called from onPrepareOptionsMenu, so the presenter's outstanding requests are cancelled
        // on every menu refresh.
        presenter.cancelRequests();
    }

    @Override
    public List<DashboardModuleItem> getItems() {
        // Never returns null: an empty list when the bar is missing or has no items, otherwise the
        // bar's module list. Several callers change an item's URL for a moment and restore it
        // afterwards.
        List<DashboardModuleItem> bottomBarUrls = new ArrayList<>();
        if (bottomBar != null && !bottomBar.getModuleItemList().isEmpty()) {
            bottomBarUrls = bottomBar.getModuleItemList();
        }
        return bottomBarUrls;
    }

    public final void initDashboard() {
        // The loading dialog and action bar are set up before any routing, since routed screens
        // may show the dialog.
        loadingDialog = new LoadingDialog(this);

        setupActionBar();

        HealthTipRepository.getInstance().addObserver(this);
        loadHealthTip();

        // Startup routing precedence: a pending fragment link (openFragmentByUrl loads the bar
        // itself), then a FRAGMENT_DEEPLINK extra, then the health widget extra, then a pending
        // default module, and finally tab 0. Every branch except the first loads the bottom bar
        // before routing, because getItems is empty until it has loaded.
        if (hasPendingFragmentLink()) {
            handleAppDeeplink();
            // Handle general deep link
        } else if (getIntent() != null && getIntent().hasExtra("FRAGMENT_DEEPLINK")) {
            loadBottomBar(UserSession.userId);
            handleFragmentDeeplinkIntent(getIntent());
        } else if (getIntent() != null && getIntent().getBooleanExtra("from_health_widget", false)) {
            loadBottomBar(UserSession.userId);
            handleHealthWidgetIntent(getIntent());
        } else if (HealthHubApplication.isDefaultModulePending()) {
            loadBottomBar(UserSession.userId);
            openDefaultModule();
            // The pending flag is cleared right after use, so the default module opens only once.
            HealthHubApplication.setDefaultModulePending(false);
        } else {
            loadBottomBar(UserSession.userId);
            openMenuItem(0);
        }

        registerHealthTipReceiver();
        downloadSdLibraryIfNeeded();
        registerTipListener();
        // Runs last because a pending external link starts another activity and finishes this one.
        handleCleverTapLink();
    }

    public final void handleCleverTapLink() {
        // A non-empty pending link is opened with ACTION_VIEW in the deep-link activity. The
        // pending link is then cleared and this dashboard finishes.
        String cleverTapLink = HealthHubApplication.getPendingCleverTapLink();
        if (StringUtils.isNotEmpty(cleverTapLink)) {
            Uri uri = Uri.parse(cleverTapLink);
            Intent handleDeepLink = new Intent(this, CleverTapDeepLinkingActivity.class);
            handleDeepLink.setAction(Intent.ACTION_VIEW);
            handleDeepLink.setData(uri);
            startActivity(handleDeepLink);
            HealthHubApplication.setPendingLink(null);
            finish();
        }
    }

    public final void handleHealthWidgetIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra("from_health_widget", false)) {
            handleHealthWidget(intent);
        }
    }

    public final void handleLogoutDeeplink(DashboardModuleItem dashboardUrlModel) {
        // Reached for any unrecognised item type. The logout confirmation appears only when the
        // URL path equals the logout deep-link path, and anything else is ignored.
        if (dashboardUrlModel != null && StringUtils.isNotEmpty(dashboardUrlModel.getUrl())) {
            Uri uri = Uri.parse(dashboardUrlModel.getUrl());
            if (uri.getPath().equals(getString(R.string.deeplink_logout))) {
                confirmLogout(this);
            }
        }
    }

    public final void onManageProfileTapped() {
        AnalyticsEvents.sendCustomEvent("Dashboard Profile", "Profile Manage");

        // The primary user opens manage-profile directly. A switched-in profile first goes through
        // the switch screen with request code 1002, and manageProfileLauncher opens the manage
        // screen on RESULT_OK.
        if (UserSession.userId.equalsIgnoreCase(UserSession.primaryUserId)) {
            openManageProfile();
        } else {
            onActionClick(UserSession.name, UserSession.userId, UserSession.jioId, true, 1002);
        }
    }

    @Override
    public void onActionResult(String firstName, String lastName) {

    }

    @Override
    public void onActionClick(String name, String userId, String jioId, boolean openAction, int reqCode) {
        // Online only: shows the loading dialog, turns on the worker's test mode, and waits 10000
        // ms on the main looper before switchProfile runs. Offline, a connectivity toast is shown
        // instead.
        if (AppUtils2.isNetworkAvailable(this)) {
            showLoading(this);
            PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion.setTestMode(true);
            new Handler().postDelayed(() -> switchProfile(userId, jioId, name, openAction, reqCode), 10000L);
        } else {
            AppUtils2.showToast(this, LocalizedStrings.getInstance().getLocalizedString("SERVER_CONNECTIVITY_ERROR"), 1);
        }
    }

    private void switchProfile(String userId, String jioId, String profileName, boolean openAction, int reqCode) {
        // Marks a user switch in preferences and cancels every notification posted by this app
        // before handing over to the switch screen.
        AppPrefs.putBooleanInContext(this, "is_switch_user", true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Intent switchProfileIntent = new Intent(this, SwitchUserProfileActivity.class);
        switchProfileIntent.putExtra("deviceUserId", userId);
        switchProfileIntent.putExtra("deviceJioId", jioId);
        switchProfileIntent.putExtra("user_profile_name", profileName);
        switchProfileIntent.putExtra("from_dashboard", true);

        // The dialog is hidden before launching. openAction with code 1001 or 1002 uses the
        // matching launcher so the follow-up screen opens on success. openAction with any other
        // code launches nothing, and a plain switch starts the screen directly with analytics.
        hideLoading(this);
        if (openAction) {
            if (reqCode == 1001) {
              addProfileLauncher.launch(switchProfileIntent);
            } else if (reqCode == 1002) {
                manageProfileLauncher.launch(switchProfileIntent);
            }
        } else {
            AnalyticsEvents.sendCustomEvent("Dashboard Profile", "Profile Switch");
            this.startActivity(switchProfileIntent);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public final void openAddFamilyProfile(){
        Intent addMembersIntent = new Intent(this, AddFamilyProfileActivity.class);
        this.startActivity(addMembersIntent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void openManageProfile(){
        Intent intent = new Intent(this, ManageProfileActivity.class);
        this.startActivity(intent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Follow-up after the switch screen: RESULT_OK opens the add-family screen, and any other
     * result stays on the dashboard.
     */
    private void onAddProfileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            openAddFamilyProfile();
        }
    }

    private void onManageProfileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            openManageProfile();
        }
    }

    public final void openInAppWeb(DashboardModuleItem dashboardItem) {
        // A URL containing "Fragment" anywhere is shown in a WebViewFragment inside the dashboard.
        // Any other URL opens InAppWebActivity with the item's flags and its HTML title turned
        // into plain text.
        if (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getUrl())) {
            Uri uri = Uri.parse(dashboardItem.getUrl());
            String weBUrl = uri.toString();

            if (StringUtils.isNotEmpty(weBUrl) && weBUrl.contains("Fragment")) {
                openWebViewFragment(weBUrl, dashboardItem);
            } else {
                Intent inAppWebIntent = new Intent(this, InAppWebActivity.class);
                inAppWebIntent.putExtra("IN_APP_WEB_LINK", uri.toString());
                inAppWebIntent.putExtra("IN_APP_BROWSER_TITLE", DeviceUtils.fromHtml(dashboardItem.getTitle()).toString());
                inAppWebIntent.putExtra("IS_SEND_USER_DETAILS", dashboardItem.isSendUserDetails());
                inAppWebIntent.putExtra("isCacheEnabled", dashboardItem.isCacheEnabled());
                inAppWebIntent.putExtra("sendGetRequest", dashboardItem.isSendGetRequest());
                startActivity(inAppWebIntent);
            }
        }
    }

    public final void openMenuItem(int menuPosition) {
        // The position is stored even when no items exist. Otherwise the item at that index is
        // routed, so the index must be within the bar's list.
        this.menuPosition = menuPosition;
        if (getItems() != null && !getItems().isEmpty()) {
            DashboardModuleItem dashboardUrlModel = getItems().get(menuPosition);
            onItemClicked(dashboardUrlModel);
        }
    }

    @Override
    public void onModuleItemSelected(DashboardModuleItem dashboardItem, int position) {
        // Items without a URL are ignored.
        if (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getUrl())) {
            onItemClicked(dashboardItem);
        }
    }

    private void onSlideDownMenuClicked(MenuItem menuItem, View view) {
        onOptionsItemSelected(menuItem);
    }

    private void onProfileAvatarClicked(View view) {
        onDismiss();
    }

    public final void setToolbarTitle(String title) {
        // The centred title is cleared and the left title gets the HTML-converted plain text. Both
        // views must exist.
        if (toolbarTitle != null && toolbarTitleLeft != null) {
            toolbarTitle.setText("");
            toolbarTitleLeft.setText(DeviceUtils.fromHtml(title).toString());
        }
    }

    public final void openNativeDeeplink(DashboardModuleItem dashboardItem) {
        // Fragment URLs open inside the container. Other URLs are turned into an activity intent
        // by DeepLinkRouter, with path-specific extras added. A URI the router cannot handle leads
        // to the update-required dialog, and encoding or deep-link errors are logged.
        if (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getUrl())) {
            Uri uri = Uri.parse(dashboardItem.getUrl());
            String uriName = uri.toString();
            if (StringUtils.isNotEmpty(uriName) && uriName.contains("Fragment")) {
                openFragmentDeeplink(uriName, dashboardItem);
            } else {
                if (DeepLinkRouter.canHandleUri(this, uri)) {
                    try {
                        Intent intent = DeepLinkRouter.resolveDeepLink(this, uri);
                        putDeeplinkExtras(uri, dashboardItem, intent);

                        if (intent != null) {
                            startActivity(intent);
                            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    } catch (UnsupportedEncodingException | DeepLinkException e) {
                        Timber.e(e);
                    }
                } else {
                    showUpdateRequired();
                }
            }
        }
    }

    public final void putDeeplinkExtras(Uri uri, DashboardModuleItem dashboardItem, Intent intent) {
        // Adds extras by URI path: the my-order path asks the target to return to its previous
        // state; the service and pharmacy listing paths get a ServiceInfo built from the item's
        // service id, name and coordinates; the dynamic-screen path gets the item itself. An empty
        // path adds nothing.
        String path = uri.getPath();

        if (StringUtils.isNotEmpty(path)) {
            if (path.equals(getString(R.string.deeplink_booktest_myorder))) {
                intent.putExtra("redirect_previous_state", true);
            }

            // Put <ServiceId> and <ServiceName> in extras for the listing screens
            if ((path.equals(getString(R.string.deeplink_service_listing)) || path.equals(getString(R.string.deeplink_pharmacy_listing))) && (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getServiceId()) && StringUtils.isNotEmpty(dashboardItem.getServiceName()))) {
                ServiceInfo info = new ServiceInfo();
                info.setTypeName(dashboardItem.getServiceId());
                info.setTitle(dashboardItem.getServiceName());

                info.setLongitude(dashboardItem.getLongitude());
                info.setLatitude(dashboardItem.getLatitude());

                intent.putExtra("SERVICE_INFO", info);
            }

            if (path.equals(getString(R.string.deeplink_dynamic_screen))) {
                if (dashboardItem != null) {
                    intent.putExtra("DYNAMIC_MODULE_ITEM", dashboardItem);
                }
            }
        }
    }

    public final void openExternalLink(DashboardModuleItem dashboardItem) {
        // Two configured URLs get special handling: the email one opens a support email carrying
        // device display info, and the messaging one opens a chat through WhatsAppSupportKt. Any
        // other URL opens with ACTION_VIEW, and a toast appears when no app can handle it.
        if (dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getUrl())) {
            if (dashboardItem.getUrl().equals(getString(R.string.deeplink_email))) {
                MyAccountActivity.sendHelpSupportEmail(this, "\n" + MyAccountActivity.getDisplayInfo(this) + "\n", "care@mail.example", LocalizedStrings.getInstance().getLocalizedString("SELECT_EMAIL_CLIENT"));
            } else if (dashboardItem.getUrl().equals(getString(R.string.deeplink_whatsapp))) {
                WhatsAppSupportKt.openWhatsApp(this, "");
            } else {
                Uri uri = Uri.parse(dashboardItem.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getLocalizedString("ERROR_NO_APPLICATION"));
                }
            }
        }
    }

    public final void updateUiForMenu(int position) {
        // Tab 0 hides the toolbar layout and shows the avatar and profile panel. The articles tab
        // hides both the layout and the toolbar. Other tabs show the toolbar with the bar's
        // current tab name. When no articles tab exists, findArticleTabIndex returns 0, so every
        // non-zero tab takes the visible-toolbar branch.
        if (position == 0) {
            toolBarLayout.setVisibility(View.GONE);
            resetToolbarStyle();
            showAvatar();
            showSlidingBottomLayout();
        } else {
            if (position == findArticleTabIndex()) {
                toolBarLayout.setVisibility(View.GONE);
                onContentUpdate();
            } else {
                toolBarLayout.setVisibility(View.VISIBLE);
                showToolbar();
            }

            resetToolbarStyle();
            hideAvatar();
            setToolbarTitle(bottomBar.getCurrentTabName());
            hideSlidingBottomLayout();
        }

        // Checks the menuPosition field rather than the parameter. The reference-data service
        // starts only on the home tab when the feature flag allows it.
        if (AppUtils2.isFeatureEnabled() && menuPosition == 0) {
            startService(new Intent(getApplicationContext(), com.hh.healthhub.dynamic.ui.services.RefDataFetchIntentService.class));
        }
    }

    public final void handleAppDeeplink() {
        // Delegates a non-empty application-level pending link to handleFragmentDeeplink.
        String pendingFragmentLink = HealthHubApplication.getPendingFragmentLink();
        if (StringUtils.isNotEmpty(pendingFragmentLink)) {
            handleFragmentDeeplink(pendingFragmentLink);
        }
    }

    /**
     * Opens the pending fragment deep link kept by the application.
     *
     * @param fragmentDeepLink the fragment deep link
     */
    public final void handleFragmentDeeplink(String fragmentDeepLink) {
        if (StringUtils.isNotEmpty(fragmentDeepLink)) {
            openFragmentByUrl(fragmentDeepLink);
        }
    }

    public final void openDefaultModule() {
        // Opens the articles tab, or tab 0 when none matches. The found position is used as a list
        // index, so item positions must match their order in the bar's list.
        if (!getItems().isEmpty()) {

            menuPosition = findArticleTabIndex();
            DashboardModuleItem item = (DashboardModuleItem) bottomBar.getModuleItemList().get(menuPosition);

            onItemClicked(item);
            applyMenuPosition(menuPosition);
        }
    }

    public final int findArticleTabIndex() {

        // Splits the articles deep-link resource on "/" and matches on its second segment, so the
        // resource must contain at least one "/". For a resource shaped "a/b/c" the key is "b".
        // The first item whose URL contains that key or "healthfeed" wins, and its position is
        // returned, defaulting to 0.
        int tabIndex = 0;
        // Find Articles bottom tab index
        if (getItems() != null && !getItems().isEmpty()) {
            String defeaultBottomTab = getString(R.string.contentsharing_articles_deeplink);
            String[] tabOptions = defeaultBottomTab.split("/");
            for (DashboardModuleItem item : getItems()) {
                if (item.getUrl().contains(tabOptions[1])
                        || item.getUrl().contains("healthfeed")) {
                    tabIndex = item.getPosition();
                    break;
                }
            }
        }

        return tabIndex;
    }

    public final void bindAvatarClick() {
        // Avatar taps go through onDismiss, which opens the profile module.
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this::onProfileAvatarClicked);
        }
    }

    public final String prefixFragmentLink(String linkUrl) {
        // Marks a link for fragment handling: "x" becomes "Fragment~x". Null or empty input is
        // returned unchanged.
        if (StringUtils.isNotEmpty(linkUrl)) {
            return "Fragment~" + linkUrl;
        }
        return linkUrl;
    }

    public final String stripFragmentPrefix(String linkUrl) {
        // Returns the text after the first "~": "Fragment~x" gives "x". Anything after a second
        // "~" is dropped, so "a~b~c" gives "b". Text without "~" is returned unchanged.
        if (StringUtils.isNotEmpty(linkUrl) && linkUrl.contains("~")) {
            String[] parts = linkUrl.split("~");
            return parts[1];
        }
        return linkUrl;
    }

    public final void loadHealthTip() {
        // Applies the repository's stored tip when there is one. With no tip, nothing changes.
        HealthTipRepository repository = HealthTipRepository.getInstance();
        HealthTipData tipData = null;
        if (repository != null) {
            tipData = repository.getHealthTip();
            if (tipData != null) {
                attachHealthTip(tipData);
            }
        }
    }

    public final void attachHealthTip(HealthTipData tipData) {
        // Passes the tip to the notification helper with the final flag true. Missing helper or
        // tip data skips it.
        SosNotificationHelper tipManager = SosNotificationHelper.getInstance(this);
        if (tipManager != null && tipData != null) {
            tipManager.refreshProfile(this, tipData, true);
        }
    }

    @Override
    public void onSessionExpired() {
    }

    @Override
    public void onSwitchProfile() {
    }

    public final void refreshAfterHealthTip() {
        // After a widget tip is chosen, the default articles module opens and the dashboard-open
        // event is logged.
        openDefaultModule();
        trackDashboardOpen();
    }

    public final void registerTipListener() {
        // Registers this activity with the tip repository's observers.
        HealthTipRepository.getInstance().addObserver(this);
    }

    public final void trackDashboardOpen() {
        Analytics.trackEvent(AnalyticsConstants.SCREEN_DASHBOARD,
                AnalyticsConstants.EVENT_DASHBOARD_OPEN, null, 0L);
    }

    public final void registerHealthTipReceiver() {
        // Uses the local broadcast manager, so only "UPDATE_HEALTH_TIP" broadcasts from inside
        // this process arrive. onDestroy unregisters it.
        if (healthTipReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_HEALTH_TIP");
            LocalBroadcastManager.getInstance(this).registerReceiver(healthTipReceiver, intentFilter);
        }
    }

    public final void unregisterHealthTipReceiver() {
        if (healthTipReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(healthTipReceiver);
        }
    }

    public final void handleHealthWidget(Intent intent) {
        // A widget launch without a tip id defaults to 0 and is accepted. Negative ids are
        // ignored.
        if (intent != null && intent.getBooleanExtra("from_health_widget", false)) {
            int tipId = intent.getIntExtra("health_tip_id", 0);
            if (tipId >= 0) {
                HealthTipRepository.getInstance().setSelectedTipId(tipId);
                refreshAfterHealthTip();
            }
        }
    }

    /**
     * Ignores the intent's data and reads the repository's current tip, refreshing the helper the
     * same way attachHealthTip does.
     */
    public final BroadcastReceiver healthTipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("UPDATE_HEALTH_TIP")) {
                SosNotificationHelper tipManager = SosNotificationHelper.getInstance(DashboardActivity.this);
                HealthTipData tipData = HealthTipRepository.getInstance().getCurrentTip();
                if (tipManager != null && tipData != null) {
                    tipManager.refreshProfile(DashboardActivity.this, tipData, true);
                }
            }
        }
    };

    public final void openWebViewFragment(String uriName, DashboardModuleItem dashboardItem) {
        // Sets the item's tab position before onItemClicked selects it, strips the "Fragment~"
        // prefix, and replaces the container with a WebViewFragment carrying the link and cache
        // flags. The commit is asynchronous and allows state loss, so it also works after state is
        // saved.
        if (StringUtils.isNotEmpty(uriName) && dashboardItem != null) {
            resolveModuleTarget(dashboardItem);
            String stripFragmentLiteral = stripFragmentPrefix(uriName);

            Fragment fragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("IN_APP_WEB_LINK", stripFragmentLiteral);
            bundle.putBoolean("IS_SEND_USER_DETAILS", dashboardItem.isSendUserDetails());
            bundle.putBoolean("isCacheEnabled", dashboardItem.isCacheEnabled());
            fragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(mainContainer.getId(), fragment);

            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }


    public final void openFragmentTarget(String stripFragmentLiteral) {
        // Skipped while finishing. Only links the router recognises as fragment deep links replace
        // the container, and the commit is synchronous so the new fragment is current when
        // refreshDashboardData runs 100 ms later. The refresh is posted even when no fragment was
        // replaced.
        if (!isFinishing()) {
            Fragment fragment;
            if (stripFragmentLiteral != null && DeepLinkRouter.isFragmentDeeplink(this, stripFragmentLiteral)) {
                fragment = DeepLinkRouter.createFragment(this, stripFragmentLiteral);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(mainContainer.getId(), fragment);

                try {
                    fragmentTransaction.commitNowAllowingStateLoss();
                } catch (Exception e) {
                    Timber.e(e);
                }

            }
            new Handler().postDelayed(this::refreshDashboardData, 100L);
        }
    }

    public final void resolveModuleTarget(DashboardModuleItem dashboardItem) {
        // Copies a configured tab position onto the item so the right tab is highlighted: InAppWeb
        // items take the articles tab, and others take the tab with the same URL, falling back to
        // the first tab. Nothing changes without items, URL or type.
        if (getItems() != null && !getItems().isEmpty() && dashboardItem != null && StringUtils.isNotEmpty(dashboardItem.getUrl())
                && StringUtils.isNotEmpty(dashboardItem.getType())) {
            DashboardModuleItem configuredItem;
            if (dashboardItem.getType().equals("InAppWeb")) {
                configuredItem = getItems().get(findArticleTabIndex());
            } else {
                configuredItem = findModuleByLink(dashboardItem.getUrl());
            }
            if (configuredItem != null) {
                dashboardItem.setPosition(configuredItem.getPosition());
            }
        }
    }

    public final DashboardModuleItem findModuleByLink(String baseUrl) {
        // Exact URL match over the bar's items, falling back to the first item. It is null only
        // when the bar has no items.
        DashboardModuleItem result = null;

        if (getItems() != null && !getItems().isEmpty()) {
            for (DashboardModuleItem tmp : getItems()) {
                if (tmp.getUrl().equals(baseUrl)) {
                    result = tmp;
                    break;
                }
            }

            if (result == null) {
                result = getItems().get(0);
            }
        }

        return result;
    }

    public final void handleFragmentDeeplinkIntent(Intent intent) {
        // Two modes. With FRAGMENT_WEB_URL, the articles tab item is given that URL, with
        // "Fragment~" added unless already present, routed, then restored. Otherwise
        // FRAGMENT_DEEPLINK is prefixed and matched exactly against tab URLs, falling back to the
        // first tab. For example, FRAGMENT_WEB_URL "page" becomes "Fragment~page", and the router
        // strips it back to "page".
        if (intent != null && intent.hasExtra("FRAGMENT_DEEPLINK") && (getItems() != null && !getItems().isEmpty())) {
            DashboardModuleItem bottomBarUrl = null;
            boolean isFragmentWebUrl = intent.hasExtra("FRAGMENT_WEB_URL");
            String oldUrl = null;

            if (isFragmentWebUrl) {
                int articleTabIndex = findArticleTabIndex();
                if (articleTabIndex != -1 && getItems().size() > 0) {
                    bottomBarUrl = getItems().get(articleTabIndex);
                    oldUrl = bottomBarUrl.getUrl();
                    String intentDeepLink = intent.getStringExtra("FRAGMENT_WEB_URL");

                    if (StringUtils.isNotEmpty(intentDeepLink)) {
                        String deepLink;


                        if (intentDeepLink.contains("Fragment~")) {
                            deepLink = intentDeepLink;
                        } else {
                            deepLink = prefixFragmentLink(intentDeepLink);
                        }
                        bottomBarUrl.setUrl(deepLink);
                    }
                }
            } else {
                String fragmentDeeplink = prefixFragmentLink(intent.getStringExtra("FRAGMENT_DEEPLINK"));

                bottomBarUrl = findModuleByLink(fragmentDeeplink);

                if (bottomBarUrl != null) {
                    oldUrl = bottomBarUrl.getUrl();
                }
            }
            onItemClicked(bottomBarUrl);
            // restore original URL back
            if (bottomBarUrl != null && StringUtils.isNotEmpty(oldUrl)) {
                bottomBarUrl.setUrl(oldUrl);
            }
        }
    }

    public final void openFragmentDeeplink(final String uriName, DashboardModuleItem dashboardItem) {
        // Fixes the tab position on the item, then opens the fragment for the unprefixed link.
        if (StringUtils.isNotEmpty(uriName) && dashboardItem != null) {
            // Resolve and attach available position to module item
            resolveModuleTarget(dashboardItem);

            final String stripFragmentLiteral = stripFragmentPrefix(uriName);

            openFragmentTarget(stripFragmentLiteral);
        }
    }

    public final void openFragmentByUrl(String fragmentDeepLink) {
        // Loads the bar, then gives the articles tab item the prefixed link, routes it and
        // highlights the tab. The original URL is then restored and the pending link cleared, so
        // neither initDashboard nor onNewIntent opens it again.
        if (StringUtils.isNotEmpty(fragmentDeepLink)) {
            loadBottomBar(UserSession.userId);
            menuPosition = findArticleTabIndex();

            DashboardModuleItem bottomBarUrl = (DashboardModuleItem) bottomBar.getModuleItemList().get(menuPosition);

            if (bottomBarUrl != null) {
                String oldUrl = bottomBarUrl.getUrl();

                bottomBarUrl.setUrl("Fragment~" + fragmentDeepLink);
                onItemClicked(bottomBarUrl);
                applyMenuPosition(menuPosition);
                updateDeeplinkUrl(bottomBarUrl, oldUrl);
                HealthHubApplication.setPendingFragmentLink(null);
            }
        }
    }

    public final void registerShakeReceiver() {
        // Registered with the activity context rather than LocalBroadcastManager, between onStart
        // and onStop. Any "shake_bell_icon" broadcast shows the unread dot on the bell.
        IntentFilter shakeFilter = new IntentFilter();
        shakeFilter.addAction("shake_bell_icon");
        registerReceiver(shakeBellReceiver, shakeFilter);
    }

    public final BroadcastReceiver shakeBellReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showNotificationDot();
        }
    };

    @Override
    public void hideNotificationDot() {
        // The dot view comes from bindViews, so these presenter calls must not arrive before it
        // ran.
        notificationUpdateDot.setVisibility(View.GONE);
    }

    @Override
    public void showNotificationDot() {
        notificationUpdateDot.setVisibility(View.VISIBLE);
    }

    /**
     * Re-opens the current menu item when the intent carries a different menu position.
     *
     * @param intent the intent carrying the menu position
     */
    public final void restoreMenuPosition(Intent intent) {
        // A missing extra gives -1 and nothing happens. For example, with current tab 2 an extra
        // of 0 calls openMenuItem(2), while an extra of 2 does nothing.
        int originallySelectedIndex = intent.getIntExtra("dashBoardMenuPosition", -1);

        if (originallySelectedIndex >= 0) {
            if (menuPosition != originallySelectedIndex) {
                openMenuItem(menuPosition);
            }
        }
    }


    public final void openNotifications() {
        // Opens notifications with a top-to-bottom slide instead of the side slide used for other
        // screens.
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivity(intent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    public void showSlidingBottomLayout() {
        // The profile panel layout is visible only on the home tab, as set by updateUiForMenu.
        if (profileViewLayout != null) {
            profileViewLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideSlidingBottomLayout() {
        if (profileViewLayout != null) {
            profileViewLayout.setVisibility(View.GONE);
        }
    }

    public void showToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public final void downloadSdLibraryIfNeeded(){
        // Queues DownloadSoService only when the needed native library files are not present yet.
        // Otherwise it just logs.
        if (!AppUtils2.areSoFilesAvailable(this)) {
            startService(new Intent(this, DownloadSoService.class));
            Timber.i("Download of SD library queued");
        } else {
            Timber.i("SD library already downloaded");
        }
    }

    /**
     * Update In App related methods
     */

    public void initUpdateManager() {
        // Replaces the shared static manager with one bound to this activity and starts the update
        // check. onResume later calls checkForUpdates on the same instance.
        appUpdateManager = new AppUpdateManager(this, this);
        appUpdateManager.startUpdateCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result for request code 100 clears the in-app-update-requested flag in the
        // shared update state.
        if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            AppUpdateManager.updateState.setInAppUpdateRequested(false);
        }


        // Forward the result to the WebView fragment
        if (mainContainer != null) {
            // Results come back to the activity, so they are passed to the current
            // WebViewFragment, which cannot receive them directly here.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(mainContainer.getId());

            if (currentFragment instanceof WebViewFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showUpdateCompleteDialog() {
        // A non-cancelable dialog built from the update-complete layout. It is shown only when not
        // finishing. The restart button dismisses it and finishes the update through the static
        // manager when that manager still exists.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.complete_update_popup, null);
        final AlertDialog downloadCompletedDialog = new AlertDialog.Builder(this, R.style.AppUpdateDialog).setView(dialogView).create();
        if (!this.isFinishing()) {
            downloadCompletedDialog.show();
        }
        downloadCompletedDialog.setCancelable(false);

        TextView downloadHeading = dialogView.findViewById(R.id.jhh_download_txt);
        downloadHeading.setText(LocalizedStrings.getInstance().getLocalizedString("JIOHEALTHHUB_DOWNLOADED"));

        TextView downloadMessage = dialogView.findViewById(R.id.jhh_restart_message_txt);
        downloadMessage.setText(LocalizedStrings.getInstance().getLocalizedString("APP_RESTART_MESSAGE"));

        TextView restartButton = dialogView.findViewById(R.id.updateButton);
        restartButton.setText(LocalizedStrings.getInstance().getLocalizedString("RESTART"));

        restartButton.setOnClickListener(view -> {
            downloadCompletedDialog.dismiss();
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
    }

    public final void showUpdateRequired() {
        // Only the positive button acts: it restarts the app and finishes this activity. The
        // dialog is non-cancelable, so the user must pick a button.
        ActivityCallback callback = new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                AppUtils.restartApp(DashboardActivity.this);
                DashboardActivity.this.finish();
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        };

        AlertDialogUtils.showConfirmationDialog(this, callback, R.drawable.dialog_alert, LocalizedStrings.getInstance().getLocalizedString("MESSAGE_NEW_VERSION_AVAILABLE"), LocalizedStrings.getInstance().getLocalizedString("UPDATE"), LocalizedStrings.getInstance().getLocalizedString("LATER")).setCancelable(false);
    }

    public void confirmLogout(Context context) {
        // Returns early on a null context. Otherwise it logs the click and asks for confirmation,
        // and only the positive answer logs the user out through the presenter.
        if (context == null) {
            return;
        }
        logEvent("Log Out Clicked");

        ConfirmDialog.show(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                logoutUser(context);
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        }, 1);
    }

    public final void logEvent(String eventName) {
        HealthHubAnalytics.getInstance().recordNamedEvent(eventName);
    }

    public final void showProgressUntilReady(final Context context) {
        // Needs both the progress and main container views. If either is missing, or the context
        // is null, nothing is shown and initDashboard is not reached by this path.
        View progressLayout = findViewById(R.id.dashboard_progress_layout);
        View mainView = findViewById(R.id.dashboard_view_container_layout);

        if (progressLayout != null && context != null && mainView != null) {
            mainView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);

            // The session loads on a new plain thread, keeping that work off the main thread.
            new Thread(() -> finishProgressLoad(context, mainView, progressLayout)).start();
        }
    }

    private void finishProgressLoad(Context context, View view, View progressLayout) {
        // A failed session load is only logged. The dashboard is still built, on the UI thread
        // because it touches views.
        try {
            UserSession.loadSession(context);
        } catch (Exception e) {
            Timber.e(e);
        }
        runOnUiThread(() -> showDashboardContent(view, progressLayout));
    }

    private void showDashboardContent(View mainView, View progressLayout) {
        // Builds the dashboard before revealing the main view, so the first visible frame already
        // has its content routed.
        initDashboard();
        mainView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }
}
