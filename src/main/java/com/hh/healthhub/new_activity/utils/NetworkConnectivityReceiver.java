/*
 * Handles connectivity broadcasts: when either the Wi-Fi or the mobile network reports connected,
 * it sets the preference flag that asks for the record queue to start; otherwise it only logs. Any
 * exception, including a null NetworkInfo for a network type the device lacks, is caught and
 * logged.
 */
package com.hh.healthhub.new_activity.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AppPrefs;
import unnamed.Logger3;

public class NetworkConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNWInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNWInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either transport is enough; losing the connection never clears the flag here.
            if (wifiNWInfo.isConnected() || mobileNWInfo.isConnected()) {
                AppPrefs.setStartRecordQueueRequired(true);
            } else {
                Logger3.debug("inside internet not connected ");
            }
        } catch (Exception e) {
            Logger3.error(e);
        }
    }
}
