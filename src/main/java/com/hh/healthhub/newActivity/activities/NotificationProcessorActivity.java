/*
 * Entry screen for notification and deep-link intents; it picks a destination and then finishes or
 * hands over. onCreate checks, in order: SOS extras go to handleSosNotification. An articles deep
 * link is resolved and routed by app mode. A failed download or PDF upload shows a toast. An idle
 * user stops there. A non-ready mode opens language selection. An update in progress opens
 * start-up. Otherwise showBlankScreen sets a white view and launchNextScreen starts the screen
 * from NavigationHelper. Deep links are stored on the application before their target screen is
 * started.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.newActivity.activities.startup.StartUpActivity;
import com.hh.healthhub.newActivity.utils.Downloader;
import com.hh.healthhub.pdf.PDFUploader;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;

import unnamed.AnalyticsEvents;
import unnamed.AppMode;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.IntentExtras;
import unnamed.LocalizedStrings;
import unnamed.NavigationHelper;
import unnamed.NotificationLinkResolver;
import unnamed.NotificationStore;
import unnamed.PinManager;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.SosSessionManager;
import unnamed.StringUtils2;
import unnamed.ThemedBaseActivity;

/**
 * Activity that is used for processing the notifications based on their type.
 */
public class NotificationProcessorActivity extends ThemedBaseActivity {
    /**
     * White, centered layout that showBlankScreen sets as the content view while the next screen
     * launches.
     */
    public LinearLayout rootLayout;
    /**
     * Data URI of the launching intent, stored once onCreate finds one.
     */
    public Uri deepLinkUri;

    /**
     * Clear-top with single-top brings an existing dashboard forward and delivers this intent to
     * it instead of creating a second one. health_tip_id defaults to 0 when absent.
     */
    private void openDashboardWithHealthTip() {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra(IntentExtras.EXTRA_HEALTH_TIP, true);
        intent.putExtra("health_tip_id", getIntent().getIntExtra("health_tip_id",0));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /**
     * Resolves the link for the action value from the received intent and returns
     * the link url
     *
     * @param intent An Intent that carries the action and the link url
     */
    public final String resolveLinkExtra(Intent intent) {
        // The argument only gates the lookup; the resolver reads the activity's own intent. Null
        // is returned for a null argument, and an empty or null resolver result is returned
        // unchanged.
        NotificationLinkResolver linkResolver = new NotificationLinkResolver(this);
        String link = null;
        if(intent != null) {
            link = linkResolver.resolveLink(getIntent());
            if(StringUtils2.isNotEmpty(link))
                return link;
        }
        return link;
    }

    /**
     * Routes the deep link url to the respective screens based on the current mode
     *
     * @param deepLink the deep link url to be redirected
     */
    public final void routeDeepLink(String deepLink) {
        // Ready mode goes straight to the dashboard; any other mode goes to language selection in
        // a cleared task. Both targets store the link first, and this screen always finishes.
        if (AppMode.getCurrentMode() == AppMode.MODE_READY.intValue()) {
            openDashboardForLink(deepLink);
        } else {
            openLanguageSelection(deepLink);
        }
        finish();
    }

    /**
     * Launches the expected next screen for normal flow operation of the app. Also updates the
     * processed flag in the SharedPrefs.
     */
    public final void launchNextScreen() {
        // Pending notifications are cleared and isNotificationProcessed is set before the next
        // screen starts.
        Intent launchIntent = NavigationHelper.getNextIntent(this);
        NotificationStore.getInstance().clearAll();
        SharedPrefs.putBoolean(HealthHubApplication.getAppContext(), "isNotificationProcessed", true);
        startActivity(launchIntent);
        closeScreen();
    }

    /**
     * Displays a blank view while the next screen is being loaded or processed.
     */
    public final void showBlankScreen() {
        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setBackgroundColor(Color.WHITE);
        setContentView(rootLayout);
        launchNextScreen();
    }

    /**
     * Dispatches on the fromSosNotification value. Login opens start-up only when this activity is
     * not already running. The health-tip and settings cases set the start-from-notification flag
     * only in that case, and always open their screens. The cancel case dismisses the login
     * notification and shows a toast. Every path finishes this screen, including an unmatched
     * value.
     */
    public final void handleSosNotification() {

        if (getIntent()!=null && getIntent().getExtras()!=null )
        {
            if(getIntent().getStringExtra("fromSosNotification").equals("sosLoginIntent"))
            {
                if(!AppUtils.isActivityRunning(this,NotificationProcessorActivity.class.getName()))
                {
                        openStartUp();
                }
            }
            else if(getIntent().getStringExtra("fromSosNotification").equals("sosHealthTipIntent"))
           {
                    if(!AppUtils.isActivityRunning(this,NotificationProcessorActivity.class.getName()))
                    {
                        PinManager.setStartFromNotification(this,true);
                    }

                    openDashboardWithHealthTip();

            }
            else if (getIntent().getStringExtra("fromSosNotification").equals("SOS_SETTING_ACTIVITY_INTENT")){
                if (!AppUtils.isActivityRunning(this, NotificationProcessorActivity.class.getName())) {
                    PinManager.setStartFromNotification(this, true);
                }

                openSosSettings();
            }
            else if (getIntent().getStringExtra("fromSosNotification").equals("SOS_LOGIN_CANCEL_BUTTON_INTENT")){
                SosSessionManager manager = SosSessionManager.getInstance(this);
                manager.cancelLoginNotification(this);
                showWidgetDisabledMessage();
            }
        }
        finish();
    }

    public final void showWidgetDisabledMessage() {

        AppUtils.showToast(this, LocalizedStrings.getInstance().getString("HEALTH_WIDGET_DISABLE_MSG"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SOS launches bypass the deep-link, status, idle, mode and update checks below.
        if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().hasExtra("fromSosNotification") )
        {
            handleSosNotification();
            return;
        }

        //check if we have a link intent ready
        if(getIntent() != null && getIntent().getData() != null) {
            deepLinkUri = getIntent().getData();
            // Only the articles path from resources is resolved; other URIs, or an empty resolved
            // link, fall through to the checks below.
            if(deepLinkUri != null && deepLinkUri.getPath() != null 
                   && deepLinkUri.getPath().equalsIgnoreCase(getString(R.string.contentsharing_articles_deeplink))) {
                String link = resolveLinkExtra(getIntent());
                if (StringUtils2.isNotEmpty(link)) {
                    routeDeepLink(link);
                    return;
                }
            }
        }

        // A failed download or a failed PDF upload ends here with a long toast and no navigation.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra(Downloader.EXTRA_DOWNLOAD_STATUS) != null && getIntent().getStringExtra(Downloader.EXTRA_DOWNLOAD_STATUS).equals(Downloader.STATUS_FAILED)) {
                Toast.makeText(this, LocalizedStrings.getInstance().getString("FAILED_DOWNLOADED"), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            if (getIntent().getStringExtra(PDFUploader.EXTRA_UPLOAD_STATUS) != null && getIntent().getStringExtra(PDFUploader.EXTRA_UPLOAD_STATUS).equals(PDFUploader.STATUS_FAILED)) {
                Toast.makeText(this, getString(R.string.pdf_upload_failed), Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // For an idle user, onCreate stops here without navigating or finishing.
        if (PinManager.isUserIdle(this))
            return;

        //check if the user has already loaded the language selection, if not, load it first and then handle navigation
        if (AppMode.getCurrentMode() != AppMode.MODE_READY.intValue()) {
            Intent startupIntent = new Intent(this, LanguageSelectionActivity.class);
            startActivity(startupIntent);
            finish();
            return;
        }

        // Update in progress, redirect to the start-up screen
        if (DeviceUtils.isUpdateInProgress(this)
                && AppMode.getCurrentMode() == AppMode.MODE_READY.intValue()) {
            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("APP_UPDATE_IN_PROGRESS"));
            Intent startupIntent = new Intent(this, StartUpActivity.class);
            startActivity(startupIntent);
            finish();
            return;
        }

        showBlankScreen();
    }

    /**
     * Opens Dashboard with the deep link
     *
     * @param deepLink deep link url to be stored
     */
    public final void openDashboardForLink(String deepLink) {
        // The link is stored before the dashboard starts; clear-top with single-top reuses an
        // existing dashboard.
        HealthHubApplication.storeDeepLink(deepLink);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Opens Language Selection Activity with the deep link
     *
     * @param deepLink deep link url to be stored
     */
    public final void openLanguageSelection(String deepLink) {
        HealthHubApplication.storeDeepLink(deepLink);
        // New-task with clear-task leaves language selection as the only activity in a fresh task.
        Intent intent = new Intent(this, LanguageSelectionActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    public final void openStartUp() {
        // Same flags as language selection, so start-up replaces the whole task.
        Intent intent = new Intent(this, StartUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void openSosSettings(){
        // The event is tracked before launch, and the extra marks the intent as a request to open
        // the SOS settings.
        PushTopicManager.getInstance().trackEvent(AnalyticsEvents.SOS_SETTINGS_EVENT);
        Intent intent = new Intent(this, SosNotificationSettingsActivity.class);
        intent.putExtra(IntentExtras.EXTRA_OPEN_SOS_SETTINGS,true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
