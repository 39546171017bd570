/*
 * Routes a notification tap, an SOS widget action or a shared-article deep link to the right
 * screen, then closes itself. onCreate checks the launching intent in a fixed order: the SOS extra
 * first, then the article deep link, then the download and upload failure markers, then whether
 * the session is ready, then whether an app update is running. Only when none of these applies
 * does it show a blank white view and forward to the intent that NotificationIntentHelper
 * resolves. Throughout, the session type decides between the ready path and language selection.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;
import com.hh.healthhub.new_activity.utils.Downloader;
import com.hh.healthhub.pdf.PDFUploader;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;

import unnamed.DeviceUtils;
import unnamed.HealthHubAnalytics;
import unnamed.LocalizedStrings;
import unnamed.NotificationHelper;
import unnamed.NotificationIntentHelper;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.PinEncoder;
import unnamed.SessionTypeHelper;
import unnamed.SharedArticleParser;
import unnamed.SosNotificationHelper;
import unnamed.StringUtils;

public class NotificationProcessorActivity extends StartUpAbstractBaseActivity {

    /**
     * Data URI of the launching intent, set only when the intent carries data.
     */
    public Uri deepLinkUri;
    public LinearLayout llMainView;


    /**
     * Parses the activity's current intent with SharedArticleParser, using the argument only as a
     * null guard; returns null when the argument is null, else whatever the parser yields.
     */
    public final String getSharedArticleId( Intent intent) {
        String sharedArticleId = null;
        SharedArticleParser sharedArticleParser = new SharedArticleParser(this);

        if (intent != null) {
            sharedArticleId = sharedArticleParser.parse(getIntent());
            if (StringUtils.hasText(sharedArticleId)) {
                return sharedArticleId;
            }
        }

        return sharedArticleId;
    }

    /**
     * With a ready session the article opens in the web view; otherwise the id is stored and
     * language selection runs first. This activity finishes in both cases.
     */
    public final void goHome( String sharedArticleId) {
        if (SessionTypeHelper.getSessionType() == SessionTypeHelper.READY_SESSION_TYPE) {
            openArticleWebView(sharedArticleId);
        } else {
            openLanguageSelection(sharedArticleId);
        }

        finish();
    }


    /**
     * NEW_TASK together with CLEAR_TASK replaces the whole task with the start-up screen.
     */
    public final void openStartUp() {
        Intent startUpIntent = new Intent(this, StartUpActivity.class);
        startUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startUpIntent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The SOS extra is checked before anything else, so SOS intents never reach the deep-link
        // or session checks, and handleSosNotification does its own finish.
        if (getIntent() != null && getIntent().getExtras() != null &&
                getIntent().hasExtra("fromSosNotification")) {
            handleSosNotification();
            return;
        }

        if (getIntent() != null && getIntent().getData() != null) {
            deepLinkUri = getIntent().getData();
            // The path is compared case-insensitively with the configured article deep-link path;
            // when no article id can be parsed, handling falls through to the checks below.
            if (deepLinkUri != null && deepLinkUri.getPath() != null && deepLinkUri.getPath().equalsIgnoreCase(getString(R.string.contentsharing_articles_deeplink))) {
                String sharedArticleId = getSharedArticleId(getIntent());
                if (StringUtils.hasText(sharedArticleId)) {
                    goHome(sharedArticleId);
                    return;
                }
            }
        }
        // The download- and upload-failure toasts finish the activity and return.
        if (getIntent().getExtras() != null) {
            // Only the exact value "downloadFailed" under Downloader.extraKey triggers this toast;
            // any other value continues.
            if (getIntent().getStringExtra(Downloader.extraKey)!= null && getIntent().getStringExtra(Downloader.extraKey).equals("downloadFailed")) {
                Toast.makeText(this, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"),Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        if (getIntent().getExtras() != null) {
            // Same pattern for the PDF upload status extra, matching only "uploadFailed".
            if (getIntent().getStringExtra(PDFUploader.statusExtraName)!= null && getIntent().getStringExtra(PDFUploader.statusExtraName).equals("uploadFailed")) {
                Toast.makeText(this, getString(R.string.pdf_upload_failed),Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // Without a ready session the notification is not processed at all; the user is sent to
        // language selection.
        if (SessionTypeHelper.getSessionType() != SessionTypeHelper.READY_SESSION_TYPE) {
            startActivity(new Intent(this, LanguageSelectionActivity.class));
            finish();
            return;
        }

        // The session is known to be ready at this point, so only the update check decides; while
        // an update runs the user is sent back to start-up.
        if(DeviceUtils.isAppUpdateInProgress(this) && (SessionTypeHelper.getSessionType() == SessionTypeHelper.READY_SESSION_TYPE)){
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("APP_UPDATE_IN_PROGRESS"));
            startActivity(new Intent(this,StartUpActivity.class));
            finish();
            return;
        }

        displayPlaceholder();
    }


    /**
     * Sets a plain white, centred layout as the content, so something is shown while proceedToMain
     * starts the target screen.
     */
    public final void displayPlaceholder() {

        llMainView = new LinearLayout( this );
        llMainView.setGravity( Gravity.CENTER );
        llMainView.setBackgroundColor( Color.WHITE );
        setContentView( llMainView );
         proceedToMain();
    }

    /**
     * Resolves the target intent first, then clears shown notifications and stores
     * "isNotificationProcessed" as true before starting it and closing every open activity.
     */
    public final void proceedToMain(){
        Intent notificationIntent = NotificationIntentHelper.resolveNotificationIntent(this);
        NotificationHelper.getInstance().clearNotifications();
        AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(),"isNotificationProcessed",true);
        startActivity( notificationIntent );
        finishAllActivities();
    }


    /**
     * Recognises four values of the "fromSosNotification" extra; any other value does nothing but
     * finish. For the login value, start-up opens only when isAutoLoginNeeded returns false. For
     * health tip and settings, that same condition only sets the pin-verify flag, and the screen
     * opens either way. The cancel value removes the SOS notification and shows the
     * widget-disabled toast.
     */
    public final void handleSosNotification(){

        if (getIntent() != null && getIntent().getExtras() != null) {

           if (getIntent().getStringExtra("fromSosNotification").equals("sosLoginIntent")){
               /* Open the start-up screen if this activity is not already running */
               if (!AppUtils2.isAutoLoginNeeded(this,NotificationProcessorActivity.class.getName()))
                   openStartUp();

           }else if (getIntent().getStringExtra("fromSosNotification").equals("sosHealthTipIntent")){
                /* Set pin required */
               if (!AppUtils2.isAutoLoginNeeded(this,NotificationProcessorActivity.class.getName()))
                   PinEncoder.setPinVerifyRequired(this, true);

                openHealthTipWebView();

           }else if (getIntent().getStringExtra("fromSosNotification").equals(
                   "SOS_SETTING_ACTIVITY_INTENT")){
                /* Open sos setting screen*/
                if (!AppUtils2.isAutoLoginNeeded(this,NotificationProcessorActivity.class.getName()))
                    PinEncoder.setPinVerifyRequired(this, true);
                openSosSettings();
           }else if (getIntent().getStringExtra("fromSosNotification").equals(
                    "SOS_LOGIN_CANCEL_BUTTON_INTENT")){

                SosNotificationHelper.getInstance(this).cancelNotification(this);
                showWidgetDisabledMessage();
            }

        }
        finish();
    }

    /**
     * Forwards health_tip_id, which becomes 0 when the extra is absent; CLEAR_TOP with SINGLE_TOP
     * reuses a running web view instance instead of stacking a new one.
     */
    public final void openHealthTipWebView(){
        Intent intent = new Intent(this, WeCareTokenWebViewActivity.class);
        intent.putExtra("from_health_widget", true);
        intent.putExtra("health_tip_id",getIntent().
                getIntExtra("health_tip_id",0));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public final void openArticleWebView(String sharedArticleId) {
        // The article id is handed over through HealthHubApplication rather than as an intent
        // extra.
        HealthHubApplication.setSharedArticleId(sharedArticleId);
        Intent newsFeedIntent = new Intent(this, WeCareTokenWebViewActivity.class);
        newsFeedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(newsFeedIntent);
    }

    /**
     * Stores the id the same way, then starts language selection in a cleared task.
     */
    public final void openLanguageSelection(String sharedArticleId) {
        HealthHubApplication.setSharedArticleId(sharedArticleId);
        Intent newsFeedIntent = new Intent(this, LanguageSelectionActivity.class);
        newsFeedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(newsFeedIntent);
    }

    /**
     * Records the widget analytics event before opening settings, and marks the launch as coming
     * from the health widget.
     */
    public final void openSosSettings(){
        HealthHubAnalytics.getInstance().recordNamedEvent("Widget Profile Area Clicked");
        Intent intent = new Intent(this, SosNotificationSettingsActivity.class);
        intent.putExtra("SETTING_START_FROM_HEALTH_WIDGET", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    public final void showWidgetDisabledMessage(){
        AppUtils2.showShortToast(this,
                LocalizedStrings.getInstance().getString("HEALTH_WIDGET_DISABLE_MSG"));
    }
}
