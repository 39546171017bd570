/*
 * Receives install-referrer broadcasts and sends the referrer URI to the app's own analytics. It
 * then hands the same intent to Google's CampaignTrackingReceiver, so that campaign tracking also
 * sees it.
 */
package com.hh.healthhub.google_analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import unnamed.Analytics;

public class HealthHubCampaignReceiver extends BroadcastReceiver {

	public void handleReferrer(Intent intent) {
		if(intent != null) {
			String action = intent.getAction();

			// Other actions and intents without data are ignored, and only the data URI is
			// reported, not the extras.
			if("com.android.vending.INSTALL_REFERRER".equals(action)) {
				Uri referrerUri = intent.getData();
				if(referrerUri != null) {
					Analytics.trackHit(referrerUri.toString());
				}
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// capture referrer data right here
		handleReferrer(intent);
		// pass the broadcast on to Google's campaign tracking receiver
		CampaignTrackingReceiver googleReferrer = new CampaignTrackingReceiver();
		googleReferrer.onReceive(context, intent);
	}
}
