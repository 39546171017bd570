/*
 * Starts a video consultation from its launch intent and handles what comes back during and after
 * the call. onCreate reads the "bundle" extra, then either closes at once when the video details,
 * id or room pin are missing, or starts the SDK manager and the ongoing conference service and
 * hands off to LorlaNiaVidyoActivityKT. A ConsultationDetailsViewModel does the network work, and
 * its LiveData observers turn results into toasts, record refreshes and the end-of-call exit. A
 * popup menu and the share sheet callbacks open web, terms and feedback screens. The calls in
 * onCreate must keep their order: injection fills viewModelFactory, initViewModel builds the view
 * model, and observeViewModel subscribes to it.
 */
package com.hh.healthhub.video;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.model.ConsultationDataModel;
import com.hh.healthhub.myconsult.model.RecordModel;
import com.hh.healthhub.myconsult.model.VideoDetails;
import com.hh.healthhub.myconsult.model.VideoEndCallDetails;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;
import com.hh.integration.healthpatri.TermsAndConditionsActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager;

import unnamed.ActivityModule3;
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.ConsultationDetailsViewModel;
import unnamed.ErrorMessages;
import unnamed.HealthPatriShareSheet;
import unnamed.InjectorBuilder;
import unnamed.LoadingDialog;
import unnamed.LoadingState;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ProgressView;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ConsultViewModelFactory;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LorlaNiaVidyoActivity extends NewAbstractBaseActivity implements PopupMenu.OnMenuItemClickListener, ProgressView, HealthPatriShareSheet.ShareHealthPatriCallback {

    /**
     * Null until injectDependencies runs, so initViewModel must not be called before it.
     */
    @Inject
    public ConsultViewModelFactory viewModelFactory;
    public LorlaNiaSdkManager sdkManager = null;

    /**
     * -1 means no appointment; readIntentData keeps -1 when the bundle has no "appointment_id".
     */
    public int appointmentId = -1;
    /**
     * Holds the int value of the consultation's appointment status, not a separate type code.
     */
    public int consultationType = 0;

    /**
     * Filled from consultationData.getDoctorId() as a decimal string, e.g. 42 becomes "42"; stays
     * "" when no consultation data arrives.
     */
    public String consultationId = "";

    public ImageView moreOptionsView;

    public ConsultationDataModel consultationData = null;
    /**
     * Replaced as a whole by setRecords each time the view model's record list emits.
     */
    public List<RecordModel> records = new ArrayList<>();
    public VideoDetails videoDetails = null;
    public LoadingDialog progressDialog = null;

    public HealthPatriShareSheet meetingDialog = null;
    /**
     * When true, the fourth popup item is hidden. readIntentData sets it from the consultation's
     * share state, and showToastError forces it to true on any non-empty share message.
     */
    public boolean hideShareHp = false;

    /**
     * Launchers are registered as field initialisers because the Activity Result API only accepts
     * registration before the activity reaches STARTED. A selection is linked only on RESULT_OK
     * with a "recordsIdArray" extra.
     */
    public final ActivityResultLauncher<Intent> recordsLauncher = registerForActivityResult(new StartActivityForResult(), result -> onRecordsSelected(result));
    /**
     * The result is ignored; this launcher only serves to open the web view pages from the menu.
     */
    public ActivityResultLauncher<Intent> webViewLauncher =  registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {

        }
    });

    public ConsultationDetailsViewModel videoViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the screen on and showing over the keyguard lets a call come up on a locked
        // device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lorlania_vidyo);

        moreOptionsView = findViewById(R.id.moreOptionsView);

        progressDialog = new LoadingDialog(this);

        injectDependencies(this);
        initViewModel();
        observeViewModel();

        // Runs after moreOptionsView is found, because readIntentData sets that view's visibility.
        readIntentData();

        // Without the video details, an id or a room pin the call cannot start. When this screen
        // is the task root, finishAndRemoveTask is used so no empty task remains in recents.
        if (videoDetails == null || videoDetails.getLorlaniaId() == null || videoDetails.getRoomPin() == null) {

            if (isTaskRoot()) {
                finishAndRemoveTask();
            } else {
                finish();
            }

        } else {
            initSdkManager();
            startVideoScreen();
            // Passes the notification icon name and two colour strings to the conference service,
            // which resetData stops again.
            JitsiMeetOngoingConferenceService.start(this, "small_notification_icon", "#FFFFFF", "#00897B");

        }

        // Created on both paths, so onResume's isShowing check never reads a null field.
        meetingDialog = new HealthPatriShareSheet(LorlaNiaVidyoActivity.this, LorlaNiaVidyoActivity.this, "");

    }

    /**
     * The call itself is the consultation screen LorlaNiaVidyoActivityKT (its compose call UI): it
     * gets this screen's extras, and its result goes back to this screen's caller.
     */
    public final void startVideoScreen() {

        Logger3.log("LorlaNiaVidyoActivity " + "startVideoScreen");
        // Copying the current intent and only changing its class carries every extra and flag over
        // to the call screen.
        Intent intent = new Intent(getIntent()).setClass(this, LorlaNiaVidyoActivityKT.class);
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A local "VIDEO_END" broadcast ends this screen with RESULT_OK through finishWithResult.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(videoEndReceiver, new IntentFilter("VIDEO_END"));

        // Registered in onStart and unregistered in onStop, so report toasts appear only while the
        // screen is visible.
        registerReportReceiver();

    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(reportSharedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, for example from the terms screen opened by onShareChecked, the confirm
        // button is reset while consent has not been given.
        if (meetingDialog.isShowing() && !UserSession.healthPatriConsent) {
            meetingDialog.resetConfirmButton();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A null intent leaves the current one in place; readIntentData then re-reads whichever
        // intent is current.
        if (intent != null) {
            setIntent(intent);
        }
        readIntentData();
        super.onNewIntent(intent);
    }

    public final BroadcastReceiver videoEndReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishWithResult();
        }
    };

    public final BroadcastReceiver reportSharedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The text is fixed and does not come from LocalizedStrings.
            AppUtils2.showShortToast(LorlaNiaVidyoActivity.this, "Report(s) received");
        }
    };

    public final void registerReportReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("report_shared_by_doctor");

        registerReceiver(reportSharedReceiver, filter);
    }

    public final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Leaves every field unchanged when the intent or its bundle is missing. When consultation
     * data is present, it must carry an appointment status and share details, because both are
     * dereferenced directly.
     */
    public final void readIntentData() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }

        appointmentId = bundle.getInt("appointment_id", -1);

        videoDetails = bundle.getParcelable("video_data");

        consultationData = bundle.getParcelable("my_consult_data");
        if(consultationData != null){
            consultationId = String.valueOf(consultationData.getDoctorId());

            consultationType = consultationData.getAppointmentStatus().getValue();

            hideShareHp = consultationData.getHealthPatriDetails().isShared();

            // The more-options button is shown only for consultations that need a companion.
            if(consultationData.isCompanionRequired()){
                moreOptionsView.setVisibility(View.VISIBLE);
            }else{
                moreOptionsView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Titles are set by position 0 to 3, so the item order in popup_menu must match these four
     * keys. Item 3 is the one hidden when hideShareHp is true.
     */
    public void onClickedMore(View view) {
        Context contextThemeWrapper = new ContextThemeWrapper(this, R.style.VideoScreenPopupMenu);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, view);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(this);

        popup.getMenu().getItem(0).setTitle(LocalizedStrings.getInstance().getString("VIEW_QUERY"));
        popup.getMenu().getItem(1).setTitle(LocalizedStrings.getInstance().getString("SHARED_REPORTS"));
        popup.getMenu().getItem(2).setTitle(LocalizedStrings.getInstance().getString("MY_REPORTS"));
        popup.getMenu().getItem(3).setTitle(LocalizedStrings.getInstance().getString("SHARE_HEALTHPATRI"));
        if(hideShareHp)
            popup.getMenu().getItem(3).setVisible(false);

        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Handled ids return true; any other id returns false so the event is not consumed.
        switch (menuItem.getItemId()) {
            case R.id.view_query: {
                openQuery();
                return true;
            }
            case R.id.shared_records: {
                openSharedReports();
                return true;
            }

            case R.id.my_records: {
                openMyReports();
                return true;
            }

            case R.id.share_hp: {
                // Like openQuery, openMyReports and openSharedReports, this opens the same web
                // view screen with SSO_TYPE 4 and one boolean extra that picks the page.
                Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("SSO_TYPE", 4);
                intent.putExtra("OPEN_HEALTH_PATRI", true);
                webViewLauncher.launch(intent);
                return true;
            }
            default:
                return false;
        }
    }

    public void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }


    public final void openQuery() {
        Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SSO_TYPE", 4);
        intent.putExtra("OPEN_QUERY", true);
        webViewLauncher.launch(intent);
    }
    public final void openMyReports() {
        Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SSO_TYPE", 4);
        intent.putExtra("OPEN_MY_REPORTS", true);
        webViewLauncher.launch(intent);
    }

    public final void openSharedReports() {
        Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("SSO_TYPE", 4);
        intent.putExtra("OPEN_SHARED_REPORTS", true);
        webViewLauncher.launch(intent);
    }

    public final void initSdkManager() {
        Logger3.log("LorlaNiaVidyoActivity registerLorlaNiaSdkManager");

        sdkManager = LorlaNiaSdkManager.getInstance();

    }

    @Override
    public void onShareChecked() {
        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
        intent.putExtra("FOR_SHARE_HP",true);
        startActivity(intent);
    }

    @Override
    public void onShareConfirmed(@NotNull String consentType) {
        // Needs consultationData to be non-null. The outcome comes back through getShareMessage to
        // showToastError.
        videoViewModel.shareRecord(consultationData.getWaitTimeMinutes(), consultationData.getQueueLength(), consentType);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onSkipSelected() {
    }

    @Override
    public void onTermsClicked() {
        startActivity(new Intent(this, TermsAndConditionActivity.class));
    }

    /**
     * After the toast, records for the current appointment are fetched again, so a newly linked
     * record shows up in the list.
     */
    private void showMessage(String message) {
        AppUtils2.showShortToast(LorlaNiaVidyoActivity.this, message);
        videoViewModel.fetchRecords(appointmentId, true, false);
    }

    /**
     * The order message is observed, but nothing is done with it.
     */
    public static void onMessageUpdate(String message) {
    }

    private void setRecords(List<RecordModel> recordsList) {
        records = recordsList;
    }

    /**
     * The ids are joined into one string by AppUtils2.joinIntsWithTilde and sent with the
     * appointment id; the reply arrives in showMessage.
     */
    public final void linkRecords(int[] recordIdsArray) {
        String recordsId = AppUtils2.joinIntsWithTilde(recordIdsArray);
        videoViewModel.fetchRecordsMessage(appointmentId, recordsId);
    }

    public final void resetData() {
        // cancelAll removes every notification this app has posted, not only the call's, before
        // the conference service is stopped.
        NotificationManager mNotificationManager = (NotificationManager) LorlaNiaVidyoActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
        JitsiMeetOngoingConferenceService.stop(this);

        Logger3.log("LorlaNiaVidyoActivity " + "resetData done: ");
    }

    @Override
    public void onDestroy() {
        Logger3.log("LorlaNiaVidyoActivity " + "onDestroy");
        resetData();
        super.onDestroy();
    }

    /**
     * Shows the server message, opens feedback only when isEnded() is false, and then always
     * leaves the screen. A non-root screen returns RESULT_OK.
     */
    private void onVideoEndCall(VideoEndCallDetails endCallDetails) {
        Logger3.log("LorlaNiaVidyoActivity inside getMEndVideoCallMessage: " + endCallDetails);
        dismissProgressDialogOnUi();

        Toast.makeText(LorlaNiaVidyoActivity.this, endCallDetails.getMessage(), Toast.LENGTH_LONG).show();

        Logger3.log("LorlaNiaVidyoActivity " + "isTaskRoot " + isTaskRoot());
        if (!endCallDetails.isEnded()) {

            openFeedback(endCallDetails);
        }
        if (isTaskRoot()) {
            finishAndRemoveTask();
        } else {
            this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public final void dismissProgressDialogOnUi() {
        runOnUiThread(new Thread(() -> dismissProgressDialog()));
    }

    private void onRecordsSelected(ActivityResult result) {
        // Only an OK result that carries the extra is linked; the analytics event is logged before
        // linking starts.
        if (result.getResultCode() == RESULT_OK && result.getData().hasExtra("recordsIdArray")) {
            int[] recordIdsArray = result.getData().getIntArrayExtra("recordsIdArray");
            Analytics2.logEvent("Record Added", "Booking Form");
            linkRecords(recordIdsArray);
        }
    }

    private void handleConnectionState(LoadingState state) {
        // Only NO_INTERNET is shown to the user; every other loading state is ignored here.
        if (state == LoadingState.NO_INTERNET) {
            AppUtils2.showShortToast(LorlaNiaVidyoActivity.this, ErrorMessages.NO_INTERNET);
        }
    }

    public final void openFeedback(VideoEndCallDetails endCallDetails) {
        Intent intent = new Intent(this, VideoFeedbackActivity.class);
        // The feedback screen receives just the appointment id, which it adds to its request when
        // the id is positive.
        intent.putExtra("appointment_id", appointmentId);
        startActivity(intent);
    }

    private void showToastError(String message) {
        // Null or empty messages are ignored. Any text shows a long toast and also hides the share
        // item the next time the menu opens.
        if(StringUtils.hasText(message)){
            hideShareHp = true;
            Toast.makeText(this,message,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The cast requires the application object to be a HealthHubApplication.
     */
    public final void injectDependencies(Activity activity) {
        InjectorBuilder.builder()
                .appComponent(((HealthHubApplication) activity.getApplication()).getAppComponent())
                .activityModule(new ActivityModule3(this))
                .build()
                .inject(this);
    }

    public final void initViewModel() {
        videoViewModel = new ViewModelProvider(this, viewModelFactory).get(ConsultationDetailsViewModel.class);
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it fires only while the activity is
     * started and stops at destroy.
     */
    public final void observeViewModel() {
        videoViewModel.getRecordList().observe(this, this::setRecords);
        videoViewModel.getRecordsMessage().observe(this, this::showMessage);
        videoViewModel.getVideoEndCallDetails().observe(this, this::onVideoEndCall);
        videoViewModel.getOrderMessage().observe(this, LorlaNiaVidyoActivity::onMessageUpdate);
        videoViewModel.getLoadingState().observe(this, this::handleConnectionState);
        videoViewModel.getShareMessage().observe(this, this::showToastError);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.video_container);
        if (fragment != null && fragment.isAdded()) {
            return super.dispatchKeyEvent(event);

        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.video_container);
        if (fragment != null && fragment.isAdded()) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
