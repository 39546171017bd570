/*
 * Handles a deep-link launch: it loads the user session, creates a CleverTapDeepLinkHandler
 * (passing itself), then reads the VIEW data URI and an optional notification payload from the
 * current intent and passes them to the handler. When the handler calls back with a resolved
 * intent, the activity starts it in a fresh task and finishes. A relaunch through onNewIntent
 * repeats the read and open steps.
 */
package com.hh.healthhub.clever_tap.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;

import unnamed.CleverTapDeepLinkHandler;
import unnamed.DeepLinkHandler;
import unnamed.DeepLinkListener;
import unnamed.StringConstants2;
import unnamed.UserSession;

public class CleverTapDeepLinkingActivity extends NewAbstractBaseActivity implements DeepLinkListener {

    public Uri deepLinkUri;
    public DeepLinkHandler deepLinkHandler;
    /**
     * Stays empty when no payload extra is present, so the handler gets an empty string rather
     * than null.
     */
    public String notificationPayload = "";

    @Override
    public void onDeepLinkResolved(Intent intent) {
        // A null intent leaves this activity open.
        if (intent != null) {
            intent.putExtra(StringConstants2.constant00, true);
            intent.putExtra("is_from_notification", true);
            // CLEAR_TASK with NEW_TASK clears the current task, so Back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    public final void parseIntent(){
        Intent intent = getIntent();
        if(Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null){
            deepLinkUri = intent.getData();
        }
        if(getIntent().hasExtra("pnp_notification_payload") &&
                getIntent().getStringExtra("pnp_notification_payload") != null){
            notificationPayload = getIntent().getStringExtra("pnp_notification_payload");
        }
    }

    public final void openDeepLink(){
        if(deepLinkUri != null) {
            deepLinkHandler.handleDeepLink(this, deepLinkUri, notificationPayload);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clever_tap_deep_linking);
        UserSession.loadSession(HealthHubApplication.getAppContext());
        // Must run before openDeepLink, which dereferences deepLinkHandler.
        initDeepLinkHandler();
        parseIntent();
        openDeepLink();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // parseIntent() reads getIntent(), so the new intent must replace the old one
        setIntent(intent);
        parseIntent();
        openDeepLink();
    }

    public final void initDeepLinkHandler(){
        deepLinkHandler = new CleverTapDeepLinkHandler(this);
    }
}
