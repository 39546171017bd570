/*
 * On any broadcast it receives, it starts FCM token setup through FcmTokenService with EMPTY_TAG
 * and ignores the intent's contents.
 */
package com.hh.healthhub.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.FcmTokenService;

public class AppStartupIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FcmTokenService.initFcmVarargs(context, FcmTokenService.EMPTY_TAG);
    }
}
