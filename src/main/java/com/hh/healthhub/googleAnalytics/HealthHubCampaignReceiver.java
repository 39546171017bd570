/*
 * Receives install broadcasts. For a Play Store install-referrer intent it passes the intent's
 * data URI, as a string, to InstallReferrerTracker. It then hands every intent, referrer or not,
 * to the Google Analytics CampaignTrackingReceiver with the same context.
 */
package com.hh.healthhub.googleAnalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import unnamed.InstallReferrerTracker;

public class HealthHubCampaignReceiver extends BroadcastReceiver {

    public void handleReferrerIntent(Intent intent) {
        if (null == intent) {
            return;
        }

        String action = intent.getAction();
        if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
            Uri uri = intent.getData();
            // A referrer intent without a data URI is not tracked here, but it still reaches the
            // campaign receiver in onReceive.
            if (null != uri) {
                InstallReferrerTracker.trackReferrer(uri.toString());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleReferrerIntent(intent);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
