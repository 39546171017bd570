/*
 * Handles SMS Retriever broadcasts. When retrieval succeeded and the message contains HealthHub or
 * MPIN, it extracts the first standalone number and rebroadcasts it locally as an OtpReceived
 * intent carrying the code under OTP. Only instances built with otpEnabled true rebroadcast; the
 * no-argument constructor turns that off.
 */
package com.hh.healthhub.new_activity.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SmsReceiver extends BroadcastReceiver {
    public boolean otpEnabled;
    public Context context;
    public SmsReceiver(boolean otpEnabled) {
        this.otpEnabled=otpEnabled;
    }

    public SmsReceiver() {
        this.otpEnabled=false;
    }


    @Override
    public void onReceive(Context context, Intent intent) {


        this.context=context;
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {

            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Statuses other than SUCCESS, such as a retrieval timeout, are ignored.
            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String sms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    // Both keyword checks are case-sensitive substring matches.
                    if (StringUtils.hasText(sms) && (sms.contains("HealthHub") || sms.contains("MPIN") )) {


                        String otp = extractOtp(sms);
                        if(!otp.equalsIgnoreCase("") && otpEnabled) {
                            Intent otpIntent = new Intent("OtpReceived")
                                    .putExtra("OTP", otp);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

/**
 * Finds the first run of digits that has whitespace before it and whitespace or a period after it:
 * "Your HealthHub OTP is 482913. Thanks" gives 482913. A number at the very end of the message
 * with nothing after it does not match, and the result is then the empty string.
 */
public String extractOtp(String message){

    Pattern pattern = Pattern.compile("\\s(\\d+)(\\s|[.])");
    Matcher matcher = pattern.matcher(message);
    if(matcher.find())
        return matcher.group(1);
    else return "";

}



}
