/*
 * IntentService subclass whose worker thread, named by the string passed to super, receives each
 * queued intent in onHandleIntent.
 */
package com.hh.healthhub.dynamic.ui.services;

import android.app.IntentService;
import android.content.Intent;

public class RefDataFetchIntentService extends IntentService {


    public RefDataFetchIntentService() {
        super("RefDataFetchIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }
}
