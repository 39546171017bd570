/*
 * Entry activity for view intents carrying a deep link: it reads the link from the intent and,
 * when the app language is the default one, passes it to a DefaultDeepLinkHandler; otherwise it
 * stores the link as pending in HealthHubApplication and sends the user to
 * LanguageSelectionActivity in a fresh task. As the IntentRedirector it launches a given
 * destination flagged as coming from a deep link and closes itself.
 */
package com.hh.healthhub.cleverTap.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;

import unnamed.DeepLinkConstants;
import unnamed.DefaultDeepLinkHandler;
import unnamed.DeepLinkHandler;
import unnamed.DeviceUtils;
import unnamed.IntentRedirector;
import unnamed.LanguageState;

public class CleverTapDeepLinkingActivity extends NewAbstractBaseActivity implements IntentRedirector {

    public Uri deepLink;
    public DeepLinkHandler deepLinkHandler;

    public final void readIntentData(){
        Intent intent = getIntent();
        // Only ACTION_VIEW intents with data update deepLink; any other intent leaves the previous
        // value in place.
        if(Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null){
            deepLink = intent.getData();

        }
    }

    public final void initDeepLinkHandler(){
        deepLinkHandler = new DefaultDeepLinkHandler(this);
    }

    public final void handleDeepLink() {
        if (deepLink != null) {
            if(LanguageState.getCurrentLanguage() == LanguageState.DEFAULT_LANGUAGE) {
                deepLinkHandler.handle(this, deepLink);
            } else {
                HealthHubApplication.savePendingDeepLink(deepLink.toString());
            }
        }
    }

    public final void redirectToLanguageSelection(){
        if (LanguageState.getCurrentLanguage() != LanguageState.DEFAULT_LANGUAGE) {
            DeviceUtils.markLanguageSelectionPending(this, true);
            Intent intent = new Intent(CleverTapDeepLinkingActivity.this, LanguageSelectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clever_tap_deep_linking);
        initDeepLinkHandler();
        readIntentData();
        handleDeepLink();
        // Runs after handleDeepLink so that, for a non-default language, the pending link is
        // already saved before this activity finishes.
        redirectToLanguageSelection();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntentData() reads getIntent(), so the new intent must replace the old one.
        setIntent(intent);
        readIntentData();
        handleDeepLink();
    }

    @Override
    public void redirectWithIntent(Intent destIntent) {
        // A null destination is ignored and the activity stays open.
        if(destIntent != null) {
            destIntent.putExtra(DeepLinkConstants.EXTRA_FROM_DEEP_LINK, true);
            destIntent.putExtra("is_from_notification", true);
            // NEW_TASK with CLEAR_TASK makes the destination the root of a new task, removing this
            // activity and anything stacked below it.
            destIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(destIntent);
            finish();
        }
    }
}
