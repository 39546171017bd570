/*
 * Receives broadcasts and takes no action on any of them.
 */
package com.hh.healthhub.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneCallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
