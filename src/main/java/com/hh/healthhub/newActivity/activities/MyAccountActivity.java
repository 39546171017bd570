/*
 * Settings screen that builds its option rows from resource arrays and handles taps by matching
 * each row's title against localized strings. Logout is a chain: a confirm dialog,
 * onDialogConfirm, beginLogout, a local database sync in requestLogout, a 10 second delay in
 * logoutAfterDelay, then LogoutTask and LogoutCallback. The switchingUser and showDialogOnStart
 * fields are shared with those helper classes through static accessors. While logout is in flight,
 * showDialogOnStart keeps the progress dialog up across onStop and onStart. The contact address
 * for feedback comes back from the presenter through sendFeedback.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.changenumber.ui.ChangeNumberUserConsentActivity;
import com.hh.healthhub.myconsult.ui.whatsupconsent.WhatsUpNotificationSettingActivity;
import com.hh.healthhub.myorder.ui.orderActivity.view.MyOrderActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;
import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;
import com.hh.healthhub.settings.pin.ui.MpinSettingActivity;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;
import com.hh.integration.data.base.PullDiagnosticDataWorker;

import unnamed.ApiCallback;
import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.ConnectivityView;
import unnamed.DeviceUtils;
import unnamed.EventNames;
import unnamed.IntentKeys;
import unnamed.AuthRequester;
import unnamed.LoadingDialog;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.MyAccountContract;
import unnamed.MyAccountPresenter;
import unnamed.MyAccountPresenterImpl;
import unnamed.OrderCallback;
import unnamed.OrderChecker;
import unnamed.PaddingUtils;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;
import unnamed.Tracker;

/**
 * Settings screen listing the account options.
 */
public class MyAccountActivity extends NewAbstractBaseActivity implements ConnectivityView, View.OnClickListener, MyAccountContract {
    /**
     * Parent of the rows that populateSettingItems adds; initViews looks it up before filling it.
     */
    public LinearLayout settingsContainer;
    public Toolbar toolbar;
    public MyAccountPresenter presenter;
    /**
     * Created in initViews; dismissProgressDialog and showProgressDialog check for null, so calls
     * made before then do nothing.
     */
    public LoadingDialog progressDialog;
    /**
     * Set true by the switch-user row and false by the Logout row and by onDialogCancel;
     * LogoutCallback reads it to choose how user data is cleared and whether the login screen gets
     * isSwitchUser.
     */
    public boolean switchingUser = false;
    /**
     * Set true in beginLogout and back to false on every logout failure, error or success path;
     * while it is true, onStart shows the dialog again and onStop leaves it open.
     */
    public boolean showDialogOnStart = false;

    /**
     * These static accessors let LogoutTask, LogoutCallback and the runnables reach this
     * instance's fields and dialog, with the activity passed in.
     */
    public static boolean isSwitchingUser(MyAccountActivity activity) {
        return activity.switchingUser;
    }

    /**
     * Returns the value it stored, so a caller can use the call as an expression.
     */
    public static boolean setShowDialogOnStart(MyAccountActivity activity, boolean showDialogOnStart) {
        activity.showDialogOnStart = showDialogOnStart;
        return showDialogOnStart;
    }

    public static void dismissProgressDialogFrom(MyAccountActivity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Goes straight to the delayed LogoutTask, without the database sync that requestLogout does
     * first.
     */
    public static void scheduleLogout(MyAccountActivity activity, Context context) {
        activity.logoutAfterDelay(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // setContentView must come first: the toolbar, settingsContainer and the rows built in
        // initViews are all looked up in that layout.
        setupToolbar();
        initViews();
        initPresenter();
        handleShareRequest();
        Analytics.logScreenEvent(EventNames.SETTINGS_OPENED, null, 0L);
        Tracker.Companion.trackScreen(24);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog before the presenter is dropped, so the dialog does not outlive the
        // activity.
        hideProgress();
        presenter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // If a logout is still pending when the user comes back to the screen, the progress dialog
        // is shown again.
        if (showDialogOnStart) {
            showProgressDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // During a logout the dialog stays open through onStop; otherwise it is closed when the
        // screen leaves view.
        if (!showDialogOnStart) {
            dismissProgressDialog();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public boolean isConnected() {
        return AppUtils.isOnline(this);
    }

    @Override
    public void onResetRequested() {
        //no-op
    }

    /**
     * Initialize view components
     */
    public final void initViews() {
        settingsContainer = (LinearLayout) findViewById(R.id.setting_view);
        progressDialog = new LoadingDialog(MyAccountActivity.this);
        populateSettingItems();

    }


    public final void initPresenter() {
        presenter = new MyAccountPresenterImpl(this);
    }

    @Override
    public void resetViewsCallback() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // startFromIntentFlag comes from the base activity: when it is set the screen just closes,
        // otherwise SharedPrefs.openHome takes the user to home.
        if (startFromIntentFlag) {
            finish();
        } else {
            SharedPrefs.openHome(this, true, 0);
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void showError(String errorMessage) {
        AppUtils.showMessage(this, errorMessage);
    }

    @Override
    public void onClick(View view) {
        // Each row's tag is the SettingItem made in populateSettingItems, and rows are told apart
        // by comparing its title with the current localized string. For example, the LOGOUT row
        // clears switchingUser and opens confirm dialog 1, while the switch-user row sets it and
        // opens dialog 15; both confirmations reach onDialogConfirm.
        SettingItem settingItem = (SettingItem) view.getTag();
        if (settingItem.title.equals(LocalizedStrings.getInstance().getString("ABOUT"))) {
            trackScreen(AppConstants.SCREEN_ABOUT);
            startActivity(new Intent(this, AboutActivity.class));
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"))) {
            trackScreen(AppConstants.SCREEN_TNC);
            TermsAndConditionActivity.launchTermsScreen(this, false);
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("LOGOUT"))) {
            trackScreen(AppConstants.SCREEN_LOGOUT);
            trackLogoutEvent();
            // Cleared so that LogoutCallback treats this as a plain logout, even if an earlier
            // switch-user attempt left the flag set.
            switchingUser = false;
            AuthRequester.showConfirmDialog(this, this, 1);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("PRIVACY_POLICY"))) {
            trackScreen(AppConstants.SCREEN_PRIVACY);
            PrivacyPolicyActivity.launch(this);
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(getString(R.string.setting_list_item_switch_user))) {
            switchingUser = true;
            AuthRequester.showConfirmDialog(this, this, 15);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("PIN_SETTING"))) {
            trackScreen(AppConstants.SCREEN_PIN_SETTING);
            startActivity(new Intent(this, MpinSettingActivity.class));
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"))) {
            startActivity(new Intent(this, ChangeNumberUserConsentActivity.class));
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(getString(R.string.setting_rate_app))) {
            trackScreen(AppConstants.SCREEN_RATE);
            AppUtils.rateApp(this);
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("SHARE_APP"))) {
            trackScreen(AppConstants.SCREEN_SHARE_APP);
            shareApp();
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("CONTACT_US"))) {
            trackScreen(AppConstants.SCREEN_CONTACT);
            contactUs();
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("HEALTH_WIDGET"))) {
            trackScreen(AppConstants.SCREEN_HEALTH_WIDGET);
            startActivity(new Intent(this, SosNotificationSettingsActivity.class));
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("FAQS"))) {
            FAQsActivity.openFaqs(this);
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("HEALTH_ACCOUNTS"))) {
            Intent intent = new Intent(this, IdWalletActivity.class);
            intent.putExtra(IntentKeys.Companion.getFromSettings(), true);
            startActivity(intent);
            AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("MY_ORDERS"))) {
            openMyOrders();
        } else if (settingItem.title.equals(LocalizedStrings.getInstance().getString("HEALTH_DATA_SHARE"))) {
            trackScreen(AppConstants.SCREEN_HEALTH_OUTSIDE_APP_SHARE);
            openHealthDataSharing();
        }else if(settingItem.title.equals(LocalizedStrings.getInstance().getString("NOTIFICATIONS"))){
            openNotificationSettings();
        }
    }

    public final void openMyOrders() {

        // OrderChecker decides whether the orders screen may open: onAllowed starts
        // MyOrderActivity, and onBlocked shows a short connectivity toast.
        OrderChecker.check(getApplicationContext(), new OrderCallback() {
            @Override
            public void onAllowed(Context context) {
                Intent intent = new Intent(MyAccountActivity.this, MyOrderActivity.class);
                startActivity(intent);
            }

            @Override
            public void onBlocked(Context context) {
                AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_SHORT);
            }
        }, false);
    }

    public void openHealthDataSharing() {

        startActivity(new Intent(this, HealthDataSharingActivity.class));
        AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openNotificationSettings() {
        startActivity(new Intent(this, WhatsUpNotificationSettingActivity.class));
        AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void onDialogConfirm() {
        // The logout and switch-user confirmations both arrive here; switchingUser, set in
        // onClick, is what later tells them apart. With no network nothing starts, and
        // switchingUser keeps its value.
        if (AppUtils.isNetworkAvailable(this)) {
            beginLogout(this);
        } else {
            AppUtils.showMessage(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onDialogCancel() {
        switchingUser = false;
    }

    /**
     * Starts the logout operation.
     *
     * @param context App Context
     */
    public final void beginLogout(final Context context) {
        Analytics.logCategoryEvent(EventNames.ACCOUNT, EventNames.LOGOUT_CONFIRMED, 0L);
        // The flag is set before the dialog opens, so if the activity stops during the sync or the
        // delay, onStop keeps the dialog and onStart brings it back.
        showDialogOnStart = true;
        showProgressDialog();
        AppUtils.prepareLogout(context);
        requestLogout(context);
    }


    public final void handleShareRequest() {
        // The share chooser opens at once only when the launching intent carries EXTRA_SHARE_APP
        // set to true; a missing extra or false does nothing.
        if (getIntent() != null && getIntent().hasExtra(AppConstants.EXTRA_SHARE_APP) && getIntent().getBooleanExtra(AppConstants.EXTRA_SHARE_APP, false)) {
            shareApp();
        }
    }

    @Override
    public void sendFeedback(String emailAddress) {
        trackSettingsEvent();
        sendEmail(this, getDeviceInfo(this), emailAddress);
    }

    public static String getDeviceInfo(Context context) {
        String deviceInfo;
        // Returns null for a null context. A non-null context is cast to Activity to read the
        // display metrics that DeviceUtils.buildDeviceInfo uses.
        if (context != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            deviceInfo = DeviceUtils.buildDeviceInfo(context, metrics);
        } else {
            deviceInfo = null;
        }
        return deviceInfo;
    }

    public static void sendEmail(Context context, String body, String emailAddress) {
        // Does nothing if the context is null or the body or address is empty, so a null from
        // getDeviceInfo means no email. ACTION_SENDTO with a mailto: URI limits the chooser to
        // mail apps; if none is present the exception is ignored.
        if (context != null && !StringUtils2.isEmpty(body) && !StringUtils2.isEmpty(emailAddress)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            try {
                context.startActivity(Intent.createChooser(intent, LocalizedStrings.getInstance().getString("CONTACT_US")));
            } catch (ActivityNotFoundException ignored) {
                // No mail app available; nothing to do.
            }
        }
    }

    /**
     * Works the same as sendEmail, but the caller supplies the chooser title instead of the
     * localized CONTACT_US string.
     */
    public static void sendEmailWithTitle(Context context, String body, String emailAddress, String chooserTitle) {
        if (context != null && !StringUtils2.isEmpty(body) && !StringUtils2.isEmpty(emailAddress)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            try {
                context.startActivity(Intent.createChooser(intent, chooserTitle));
            } catch (ActivityNotFoundException ignored) {
                // No mail app available; nothing to do.
            }
        }
    }

    public final void requestLogout(final Context context) {
        // The local database is synced before logging out, and only a successful sync leads on to
        // logoutAfterDelay. Failure and error clear showDialogOnStart at once, then use
        // runOnUiThread so the dialog is closed and the message shown on the main thread.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                logoutAfterDelay(context);
            }

            @Override
            public void onFailure(final String message, Object obj) {
                showDialogOnStart = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showMessage(context, message);
                    }
                });

            }

            @Override
            public void onError(final String errorMessage, Exception e) {
                showDialogOnStart = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        AppUtils.showMessage(context, errorMessage);
                    }
                });
            }
        };
        LocalDatabase.getInstance().syncBeforeLogout(callback);
    }

    public final void logoutAfterDelay(Context context) {
        // Marks a logout as pending on PullDiagnosticDataWorker before the wait starts. A Handler
        // on the main looper then runs LogoutTask after 10000 ms, and it keeps a reference to this
        // activity until then.
        PullDiagnosticDataWorker.Companion.setLogoutPending(true);
        // The logout itself runs after a 10 second delay.
        new Handler(Looper.getMainLooper()).postDelayed(new LogoutTask(this, context), 10000L);
    }


    /**
     * Builds one row for each entry of R.array.setting_items, taking the icon at the same index
     * from R.array.my_account_setting_icons. The index i walks the whole array even when the
     * switch-user row is skipped, so titles and icons stay paired. If reading an icon throws
     * ArrayIndexOutOfBoundsException, the error is logged and that row gets no icon.
     */
    public final void populateSettingItems() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String[] settingsItems = getResources().getStringArray(R.array.setting_items);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.my_account_setting_icons);
        for (int i = 0; i < settingsItems.length; i++) {
            // The switch-user row is left out when AppPaths.isSwitchUserEnabled() is false; its
            // localized title is compared case-insensitively with the Android string resource.
            if(LocalizedStrings.getInstance().getString(settingsItems[i])
                    .equalsIgnoreCase(getResources().getString(R.string.setting_list_item_switch_user))){
                if (!AppPaths.isSwitchUserEnabled()) {
                    continue;
                }
            }
            SettingItem item = new SettingItem();
            item.title = LocalizedStrings.getInstance().getString(settingsItems[i]);
            final LinearLayout settingItemView = (LinearLayout) layoutInflater.inflate(R.layout.settting_list_item, null, true);
            TextView textView = (UbuntuRegularTextView) settingItemView.findViewById(R.id.setting_item_text_view);
            ImageView imageView = (ImageView) settingItemView.findViewById(R.id.setting_item_icon_image);
            try {
                imageView.setImageDrawable(typedArray.getDrawable(i));
            } catch (ArrayIndexOutOfBoundsException e) {
                AppLogger.logException(e);
            }
            // Handle visibility of PIN setting and change number.
            if (item.title.equalsIgnoreCase(LocalizedStrings.getInstance().getString("PIN_SETTING"))) {
                if (!AppPaths.loginType.equalsIgnoreCase(AppPaths.mobileLoginType)) {
                    if (AppPaths.pinType.equalsIgnoreCase(AppPaths.noPinType)) {
                        settingItemView.setVisibility(View.GONE);
                    }
                } else {
                    settingItemView.setVisibility(View.VISIBLE);
                }

            } else if (item.title.equalsIgnoreCase(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"))) {
                if (AppPaths.loginType.equalsIgnoreCase(AppPaths.mobileLoginType)) {
                    settingItemView.setVisibility(View.VISIBLE);
                } else {
                    settingItemView.setVisibility(View.GONE);
                }
            } else {
                settingItemView.setVisibility(View.VISIBLE);
            }
            PaddingUtils.applyPadding(settingItemView, 20, 23, 4, 23);
            textView.setText(item.title);
            settingItemView.setTag(item);
            settingItemView.setOnClickListener(this);
            // Each row is wrapped in a vertical LinearLayout, followed by an empty View of height
            // padding_3 that acts as a gap between rows.
            LinearLayout layoutParent = new LinearLayout(this);
            layoutParent.setOrientation(LinearLayout.VERTICAL);
            layoutParent.addView(settingItemView);
            int mPadding = (int) getResources().getDimension(R.dimen.padding_3);
            View separator = new View(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPadding);
            separator.setLayoutParams(params);
            layoutParent.addView(separator);
            settingsContainer.addView(layoutParent);
        }
        // Recycled once after the loop, when every row's icon has been read.
        typedArray.recycle();
    }

    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(LocalizedStrings.getInstance().getString("SETTINGS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The navigation icon goes through onBackPressed, so it acts the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void shareApp() {
        // Track Event
        trackShareAppEvent();
        // Sends plain text built from content_to_share and content_subject through the system
        // chooser, titled with the localized SHARE_APP string.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content_to_share));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.content_subject));
        shareIntent.setType("text/plain");
        // Launch sharing dialog
        startActivity(Intent.createChooser(shareIntent, LocalizedStrings.getInstance().getString("SHARE_APP")));
    }

    public final void contactUs() {
        // The presenter holds this activity as MyAccountContract, and sendFeedback is the callback
        // through which the loaded address opens an email.
        presenter.loadContactEmail();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void trackSettingsEvent() {
        Analytics.logEvent(EventNames.SEND_FEEDBACK, null, 0L);
    }

    /**
     * Reports the screen name to PushTopicManager, which is separate from the Analytics events the
     * track*Event helpers log.
     */
    public final void trackScreen(String screenName) {
        PushTopicManager.getInstance().onScreenVisited(screenName);
    }

    private void trackShareAppEvent() {
        Analytics.logEvent(EventNames.SHARE_APP, null, 0L);
    }

    private void trackLogoutEvent() {
        Analytics.logEvent(EventNames.LOGOUT_CLICKED, null, 0L);
    }

    public final void showProgressDialog() {
        // Shows the dialog only if it is not already showing and the activity is not finishing, so
        // repeated calls from beginLogout and onStart do not stack.
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public static void launchScreen(Context context) {
        // Starts this screen with a plain intent and no extras, so handleShareRequest does nothing
        // for this kind of launch.
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    /**
     * Its title is both the text shown on the row and the key that onClick matches; the item is
     * stored as the row view's tag.
     */
    public class SettingItem {
        public String title;
    }
}
