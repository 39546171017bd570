/*
 * Stand-in for Google Analytics v4's CampaignTrackingReceiver (its implementation is not served
 * here): on the Play Store's INSTALL_REFERRER broadcast it keeps the "referrer" extra (the install
 * campaign) in the app's preferences.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    static final String PREFS = "google_analytics_campaign";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
