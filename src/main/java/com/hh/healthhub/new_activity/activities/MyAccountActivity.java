/*
 * Builds and runs the settings screen: it fills a list of rows from resource arrays, sends row
 * taps to other screens or actions by matching the row's label text, and drives logout and
 * switch-user. Logout goes from a confirm dialog through onPositiveClick, performLogout,
 * requestLogout (saves consent), scheduleLogout (a 10 s delay) and logoutUser (auth request, clear
 * session, restart). The loggingOut flag ties that chain to onStart and onStop so the progress
 * dialog stays up across screen changes. The switchingUser flag records which dialog was confirmed
 * and is passed on when the session is cleared. Contact-us asks the presenter for an address and
 * then builds a mail chooser from the first CRM email configuration entry.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.Activity;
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

import com.hh.core.shared.localization.config.ConfigCRMEmailsData;
import com.hh.healthhub.R;
import com.hh.healthhub.changenumber.ui.ChangeNumberUserConsentActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.myconsult.ui.whatsupconsent.WhatsUpNotificationSettingActivity;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.outsideappsharing.view.HealthDataSharingActivity;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;
import com.hh.integration.data.base.PullDiagnosticDataWorker;

import java.util.ArrayList;

import unnamed.Analytics2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ActivityCallback;
import unnamed.ConfirmDialog;
import unnamed.ConnectivityPresenter;
import unnamed.ConnectivityPresenterContract;
import unnamed.ConnectivityView;
import unnamed.DeviceUtils;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LoadingDialog;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.NetworkCallback;
import unnamed.NetworkChecker;
import unnamed.ResponseCallback;
import unnamed.ScreenNames;
import unnamed.SosNotificationHelper;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ViewStyles;
import unnamed.AccountRepository;
import androidx.core.app.ActivityCompat;

public class MyAccountActivity extends NewAbstractBaseActivity implements ActivityCallback, View.OnClickListener, ConnectivityView {
    public Toolbar toolbar;
    public LinearLayout settingsContainer;
    /**
     * True only after the switch-user row is tapped; the logout row and onNegativeClick reset it.
     * It is later passed to UserSession.clearSession and added as the "isSwitchUser" extra.
     */
    public boolean switchingUser = false;
    /**
     * Set in performLogout and cleared when either request fails or the auth step ends; onStart
     * and onStop read it to keep the progress dialog visible while logout is in flight.
     */
    public boolean loggingOut = false;
    /**
     * Created in initViews, so it is null before onCreate reaches that call; showProgressDialog
     * and hideProgressDialog check for null.
     */
    public LoadingDialog progressDialog;
    /**
     * Non-null between initPresenter and onDestroy, which sets it to null.
     */
    public ConnectivityPresenterContract presenter;

    public final void setupToolbar() {
        toolbar =  findViewById(R.id.toolbar_actionbar);

        TextView text = toolbar.findViewById(R.id.toolbar_title);
        text.setText(LocalizedStrings.getInstance().getString("SETTINGS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);
    }

    private void onToolbarBackClicked(View v) {
        onBackPressed();
    }


    public final void initViews() {
        settingsContainer =  findViewById(R.id.setting_view);
        progressDialog = new LoadingDialog(this);
        populateSettingItems();
    }

    /**
     * The label array holds localization keys, and the icon array is read in step with it by the
     * same index i. A skipped switch-user row still uses up its icon slot, so the two arrays stay
     * aligned.
     */
    public final void populateSettingItems() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String[] labels = getResources().getStringArray(R.array.setting_items);

        TypedArray icons = getResources().obtainTypedArray(R.array.my_account_setting_icons);
        SettingItem settingItem;

        LinearLayout itemLayout;
        TextView labelView;
        ImageView iconView;
        for (int i = 0; i < labels.length; i++) {
            // The switch-user row is dropped unless the user has linked accounts. The match is
            // case-insensitive and compares the localized label with the string resource, not with
            // another localized key.
            if (LocalizedStrings.getInstance().getString(labels[i]).equalsIgnoreCase(getResources().getString(R.string.setting_list_item_switch_user))) {
                if(!UserSession.hasLinkAccounts())
                    continue;
            }
            settingItem = new SettingItem();
            settingItem.label = LocalizedStrings.getInstance().getString(labels[i]);
            itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.settting_list_item, null, true);
            labelView = itemLayout.findViewById(R.id.setting_item_text_view);
            iconView = itemLayout.findViewById(R.id.setting_item_icon_image);
            // If the icon array is shorter than the label array, the exception is logged and the
            // row is shown without an icon instead of ending the loop.
            try {
                iconView.setImageDrawable(icons.getDrawable(i));
            }catch (ArrayIndexOutOfBoundsException ex){
                Logger3.logException(ex);
            }
            // The PIN and change-number rows are shown only when UserSession.loginType equals the
            // default login type, ignoring case. For any other login type they are still added but
            // set to GONE, so they take no space and cannot be tapped.
            if(settingItem.label.equalsIgnoreCase(LocalizedStrings.getInstance().getString("PIN_SETTING"))){
                if(UserSession.loginType.equalsIgnoreCase(UserSession.defaultLoginType)){
                    itemLayout.setVisibility(View.VISIBLE);
                }else{
                    itemLayout.setVisibility(View.GONE);
                }
            }
            else if(settingItem.label.equalsIgnoreCase(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"))){
                if(UserSession.loginType.equalsIgnoreCase(UserSession.defaultLoginType)){
                    itemLayout.setVisibility(View.VISIBLE);
                }else{
                    itemLayout.setVisibility(View.GONE);
                }
            }else {
                itemLayout.setVisibility(View.VISIBLE);
            }

            ViewStyles.setPaddingDp(itemLayout, 20, 23, 4, 23);
            labelView.setText(settingItem.label);
            // onClick reads this tag back and picks the action by its label alone, so the label
            // text is the only link between a row and its behaviour.
            itemLayout.setTag(settingItem);
            itemLayout.setOnClickListener(this);
            // Each row is wrapped in its own vertical container together with a divider view,
            // which is as tall as the padding_3 dimension in pixels.
            LinearLayout rowContainer = new LinearLayout(this);
            rowContainer.setOrientation(LinearLayout.VERTICAL);
            rowContainer.addView(itemLayout);
            View divider = new View(this);
            int dividerPadding = (int) getResources().getDimension(R.dimen.padding_3);
            ViewGroup.LayoutParams dividerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerPadding);
            divider.setLayoutParams(dividerLayoutParams);
            rowContainer.addView(divider);
            settingsContainer.addView(rowContainer);
        }
        // The TypedArray is released only after the loop, because every pass reads icons from it.
        icons.recycle();
    }

    /**
     * Entry point of the logout chain, reached from onPositiveClick. The flag is set before the
     * dialog is shown so that onStop will not hide the dialog if the screen goes to the background
     * during logout.
     */
    public final void performLogout(final Context context) {
        Analytics2.logEvent(DownloadMessages.LOGOUT_CATEGORY, DownloadMessages.LOGOUT_ACTION, 0);
        loggingOut = true;
        showProgressDialog();
        AppUtils2.cancelAllNotifications(context);
        // Notifications are cancelled before the server call, so they are gone even if the logout
        // request later fails.
        requestLogout(context);
    }

    /**
     * The consent save has to succeed before logout continues. On failure or error the flag is
     * reset, and the dialog is hidden and a toast shown through runOnUiThread, so those views are
     * touched on the main thread.
     */
    public final void requestLogout(final Context context) {
        final ResponseCallback responseCallback = new ResponseCallback() {
            private void showFailure(final Context context, final String message) {
                hideProgressDialog();
                AppUtils2.showShortToast(context, message);
            }

            private void showError(final Context context, final String message) {
                hideProgressDialog();
                AppUtils2.showShortToast(context, message);
            }

            @Override
            public void onSuccess(Object object) {
                // On success the progress dialog is left showing; logoutUser hides nothing itself,
                // and the screen is replaced when the auth step succeeds.
                scheduleLogout(context);
            }

            @Override
            public void onFailure(final String message, Object data) {
                loggingOut = false;
                runOnUiThread(() -> showFailure(context, message));
            }

            @Override
            public void onError(final String message, Exception data) {
                loggingOut = false;
                runOnUiThread(() -> showError(context, message));
            }
        };

        AccountRepository.getCurrentInstance().saveConsent(responseCallback);
    }

    // Stops pulling diagnostic data, then logs out after a delay
    public final void scheduleLogout(final Context context) {
        PullDiagnosticDataWorker.PullDiagnosticDataWorkerCompanion.setTestMode(true);
        // A main-looper Handler makes logoutUser run on the main thread 10000 ms (10 s) later,
        // whatever thread delivered onSuccess.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> logoutUser(context), 10000);
    }

    private void logoutUser(final Context context) {
        // The logged-out preference is written and the device session reset before the auth
        // request, so both hold even if that request fails.
        AppPrefs.putBooleanInContext(this, "has_user_loggedout", true);
        DeviceUtils.resetSession();

        UserSession.sendAuthRequestWithContext(context, new ResponseCallback() {
            private void showFailure(Context context, String message) {
                hideProgressDialog();
                AppUtils2.showShortToast(context, message);
            }

            private void showError(Context context, String message) {
                hideProgressDialog();
                AppUtils2.showShortToast(context, message);
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // clearSession gets the switchingUser flag, so a switch-user logout and a
                    // plain logout both reach the same call and differ only by that argument.
                    UserSession.clearSession(context, switchingUser);
                    SosNotificationHelper.getInstance(MyAccountActivity.this).cancelNotification(MyAccountActivity.this);
                    AppPrefs.stopService(MyAccountActivity.this);
                    Intent intent = new Intent(context, WeCareTokenWebViewActivity.class);
                    intent.putExtra("CLEAR_WEB_VIEW_DATA", true);
                    // The web-view activity is started with CLEAR_TOP and a flag to clear web
                    // data. finishAffinity then closes this activity and the ones below it in the
                    // same task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (switchingUser) {
                        intent.putExtra("isSwitchUser", switchingUser);
                    }
                    loggingOut = false;
                    startActivity(intent);
                    ActivityCompat.finishAffinity(MyAccountActivity.this);
                } finally {
                    loggingOut = false;
                }
            }

            @Override
            public void onFailure(final String message, Object data) {
                loggingOut = false;
                runOnUiThread(() -> showFailure(context, message));
            }

            @Override
            public void onError(final String message, Exception data) {
                loggingOut = false;
                runOnUiThread(() -> showError(context, message));
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shared by both confirm dialogs: id 1 for logout and id 15 for switch user. Both run
     * performLogout, and switchingUser is what tells them apart. Without a network the action is
     * refused with a toast and the flag is left as it is.
     */
    @Override
    public void onPositiveClick() {
        if (AppUtils2.isNetworkAvailable(this)) {
            performLogout(MyAccountActivity.this);
        } else {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Matching uses case-sensitive equals, while populateSettingItems filters rows with
     * equalsIgnoreCase. The switch-user and rate-app rows are compared with Android string
     * resources, and the others with LocalizedStrings keys. A label that matches no branch does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        SettingItem item = (SettingItem) v.getTag();
        if (item.label.equals(LocalizedStrings.getInstance().getString("ABOUT"))) {
            trackEvent("About Us Viewed");
            startActivity(new Intent(MyAccountActivity.this, AboutActivity.class));
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("TERMS_AND_CONDITIONS"))) {
            trackEvent("Settings T&C Viewed");
            TermsAndConditionActivity.launch(this, false);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("LOGOUT"))) {
            trackEvent("Log Out Clicked");
            Analytics2.trackAction(DownloadMessages.LOGOUT_CLICKED, null, 0);
            // Cleared here so that an earlier switch-user choice cannot carry over into a plain
            // logout.
            switchingUser = false;
            ConfirmDialog.show(MyAccountActivity.this, this, 1);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("PRIVACY_POLICY"))) {
            trackEvent("Privacy Policy Viewed");
            PrivacyPolicyActivity.launch(this);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if(item.label.equals(getString(R.string.setting_list_item_switch_user))){
            switchingUser = true;
            // A confirmed dialog 15 comes back through onPositiveClick with switchingUser still
            // true.
            ConfirmDialog.show(this, this, 15);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("PIN_SETTING"))) {
            trackEvent("Change PIN Viewed");
            MyAccountActivity.this.startActivity(new Intent(MyAccountActivity.this, ChangePINActivity.class));
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        }else if (item.label.equals(LocalizedStrings.getInstance().getString("CHANGE_NUMBER"))) {
            MyAccountActivity.this.startActivity(new Intent(MyAccountActivity.this, ChangeNumberUserConsentActivity.class));
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (item.label.equals(getString(R.string.setting_rate_app))) {
            trackEvent("Rate App Clicked");
            AppUtils2.rateApp(MyAccountActivity.this);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("SHARE_APP"))) {
            trackEvent("Share App Clicked");
            shareApp();
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("CONTACT_US"))) {
            trackEvent("Contact Us Clicked");
            onContactUsClicked();
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("HEALTH_WIDGET"))) {
            trackEvent("Widget Settings Viewed");
            startActivity(new Intent(this, SosNotificationSettingsActivity.class));
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (item.label.equals(LocalizedStrings.getInstance().getString("FAQS"))) {
            FAQsActivity.openFaqs(this);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        }else if (item.label.equals(LocalizedStrings.getInstance().getString("HEALTH_ACCOUNTS"))) {
            Intent  mIntent = new Intent(MyAccountActivity.this  , IdWalletActivity.class);
            // NewAbstractBaseActivity.onCreate reads this extra into finishOnBackPress.
            mIntent.putExtra("finishOnBackPress", true);
            MyAccountActivity.this.startActivity(mIntent);
            AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (item.label.equals(LocalizedStrings.getInstance().getString("MY_ORDERS"))) {
            openMyOrders();
        }else if (item.label.equals(LocalizedStrings.getInstance().getString("HEALTH_DATA_SHARE"))) {
            trackEvent("Health Data Sharing Settings Viewed");
            openHealthDataSharing();
        }else if (item.label.equals(LocalizedStrings.getInstance().getString("NOTIFICATIONS"))) {
            openWhatsUpSettings();
        }
    }

    public void openHealthDataSharing() {
        Intent intent = new Intent(MyAccountActivity.this, HealthDataSharingActivity.class);
        MyAccountActivity.this.startActivity(intent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openWhatsUpSettings() {
        Intent intent = new Intent(MyAccountActivity.this, WhatsUpNotificationSettingActivity.class);
        MyAccountActivity.this.startActivity(intent);
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onNegativeClick() {
        // Cancelling either confirm dialog resets the switch-user flag.
        switchingUser = false;
    }

    @Override
    public void onContactEmailReceived(String data) {
        trackSignOut();
        sendContactUsEmail(this, getDisplayInfo(this), data);
    }

    /**
     * Returns silently when context is null, displayInfo or emailAddress is empty, no CRM email
     * config exists, or its first entry is null. Every comma in the body gets two newlines after
     * it, so "Hi,Team" becomes "Hi, \n\nTeam"; then two newlines, the display info, one newline
     * and the disclaimer are appended. If no app can handle the chooser, the exception is
     * swallowed.
     */
    public static void sendContactUsEmail(final Context context, final String displayInfo, final String emailAddress) {
        if (context == null || StringUtils.isEmptyOrNull(displayInfo) || StringUtils.isEmptyOrNull(emailAddress))
            return;
        ArrayList<ConfigCRMEmailsData> emailList = LocalizedStrings.getInstance().getCrmEmails();
        if (emailList == null || emailList.isEmpty())
            return;
        ConfigCRMEmailsData emailContent = emailList.get(0);
        if (emailContent == null)
            return;
        String bodyString = emailContent.getBody();
        bodyString = bodyString.replace(",", ", \n\n");
        bodyString += "\n\n" + displayInfo + "\n" + emailContent.getDisclaimer();
        String subject = emailContent.getSubject();
        String toEmail = emailContent.getHelp_support_email();
        toEmail = emailContent.getContact_us_email();
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        // The subject gets a space and the session's subject suffix appended.
        subject += " " + UserSession.getSubjectSuffix();
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
        i.putExtra(Intent.EXTRA_TEXT, bodyString);  //Body of Emial
        try {
            context.startActivity(Intent.createChooser(i, LocalizedStrings.getInstance().getString("CONTACT_US")));
        } catch (android.content.ActivityNotFoundException ignored) {}
    }

    /**
     * Works like sendContactUsEmail, except that one newline instead of two comes before the
     * display info, the recipient is the help-support address, and the caller supplies the chooser
     * title.
     */
    public static void sendHelpSupportEmail(final Context context, final String displayInfo, final String emailAddress, final String dialogue) {
        if (context == null || StringUtils.isEmptyOrNull(displayInfo) || StringUtils.isEmptyOrNull(emailAddress))
            return;
        ArrayList<ConfigCRMEmailsData> emailList = LocalizedStrings.getInstance().getCrmEmails();
        if (emailList == null || emailList.isEmpty())
            return;
        ConfigCRMEmailsData emailContent = emailList.get(0);
        if (emailContent == null)
            return;
        String bodyString = emailContent.getBody();
        bodyString = bodyString.replace(",", ", \n\n");
        bodyString += "\n" + displayInfo + "\n" + emailContent.getDisclaimer();
        String subject = emailContent.getSubject();
        String toEmail = emailContent.getHelp_support_email();
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:"));
        subject += " " + UserSession.getSubjectSuffix();
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
        i.putExtra(Intent.EXTRA_TEXT, bodyString);  //Body of Emial
        try {
            context.startActivity(Intent.createChooser(i, dialogue));
        } catch (android.content.ActivityNotFoundException ignored) {}
    }

    /**
     * Returns null for a null context. A non-null context must be an Activity, because the cast is
     * needed to reach its WindowManager and read the default display's metrics.
     */
    public static String getDisplayInfo(Context context) {
        String displayInfo = null;
        if (context != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            displayInfo = DeviceUtils.getDisplayInfo(context, displayMetrics);
        }
        return displayInfo;
    }

    /**
     * Records the CONTACT_US_EMAIL action; onContactEmailReceived calls it.
     */
    public static void trackSignOut() {
        Analytics2.trackAction(DownloadMessages.CONTACT_US_EMAIL, null, 0);
    }

    public final void trackEvent(String name) {
        HealthHubAnalytics.getInstance().recordNamedEvent(name);
    }

    public final void shareApp() {
        Analytics2.trackAction(DownloadMessages.SHARE_APP, null, 0);
        String contentToShare = getResources().getString(R.string.content_to_share);
        String subject = getResources().getString(R.string.content_subject);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, contentToShare);
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.setType("text/plain");
        MyAccountActivity.this.startActivity(Intent.createChooser(intent, LocalizedStrings.getInstance().getString("SHARE_APP")));
    }

    /**
     * Skips showing if the dialog is already up or the activity is finishing, so it is safe to
     * call again from onStart during logout.
     */
    public final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Order matters: initViews creates the progress dialog, and the presenter comes after it.
     * handleShareIntent can open the share chooser as soon as the screen is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        setupToolbar();
        initViews();
        initPresenter();
        handleShareIntent();
        Analytics2.trackScreen(DownloadMessages.SETTINGS_VIEWED, null, 0);
        ScreenNames.Companion.logScreen(24);
    }

    public final void onContactUsClicked() {
        // Fails with a NullPointerException if called after onDestroy has cleared the presenter.
        presenter.requestContactEmail();
    }

    public final void initPresenter() {
        presenter = new ConnectivityPresenter(this);
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        AppUtils2.showShortToast(this,message);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public boolean isConnected() {
        return AppUtils2.isNetworkAvailable(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity's window, and then the
        // presenter reference is dropped.
        super.onDestroy();
        hideProgress();
        presenter = null;
    }

    /**
     * Process send specific data
     */
    public final void handleShareIntent() {
        //Load Specific Data if intent has extra
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Only a launch intent with the IS_SHARE extra set to true opens the share chooser; a
            // missing or false extra leaves the screen as it is.
            if (intent.hasExtra(StringConstants2.IS_SHARE)) {
                boolean isShare = getIntent().getBooleanExtra(StringConstants2.IS_SHARE, false);
                if (isShare) {
                    shareApp();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the user comes back while logout is still running, the dialog is shown again.
        if (loggingOut) {
            showProgressDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While logging out, the dialog is kept through onStop so it is still there when the user
        // returns.
        if (!loggingOut) {
            hideProgressDialog();
        }
    }

    public final void openMyOrders() {
        // The connection check gets the application context, and the toast on disconnect uses
        // whatever context the callback receives.
        NetworkChecker.checkConnection(MyAccountActivity.this.getApplicationContext(), new NetworkCallback() {
            @Override
            public void onConnected(Context context) {
                Intent intent = new Intent(MyAccountActivity.this, MyOrderActivity.class);
                MyAccountActivity.this.startActivity(intent);
            }

            @Override
            public void onDisconnected(Context context) {
                AppUtils2.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_SHORT);

            }
        }, false);
    }

    /**
     * Non-static inner class whose only job is to carry a row's label as its view tag.
     */
    public class SettingItem {

        public String label;

    }

}
