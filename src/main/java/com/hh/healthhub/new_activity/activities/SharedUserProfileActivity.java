/*
 * Shows the profile of a user linked to a shared folder. The FOLDER_REF_ID extra selects a
 * VersionedRecord, and its status flag decides how the user info is looked up. The toolbar title
 * is built from that user's first name, and a SharedUserProfileView is added to the layout.
 * restrictedAccess, read from the intent, picks the analytics event and is passed to the view.
 * While the screen is open, a PhoneStateListener keeps the static onCall flag current, and
 * onDestroy unregisters it.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;

import unnamed.Analytics;
import unnamed.AppUtils2;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.HealthHubRepository;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.SharedUserProfileView;
import unnamed.StringUtils;
import unnamed.UserInfo2;
import unnamed.VersionedRecord;

public class SharedUserProfileActivity extends NewAbstractBaseActivity {

    public Toolbar actionBarToolbar;
    public final String logTag = "SharedUserProfileActivity";
    /**
     * Must be read from the intent before init and logProfileViewed, because both use it.
     */
    public boolean restrictedAccess;
    /**
     * -1 when the extra is missing, in which case init adds no profile view and sets no title.
     */
    public int folderRefId;

    public TelephonyManager telephonyManager=null;
    public PhoneStateListener callStateListener=null;
    /**
     * Static, so every instance shares one value. It is true while ringing or off-hook and false
     * when idle, and it keeps the last value after the listener is removed.
     */
    public static Boolean onCall = false;

   /**
    * Uses the first space-separated word of the full name, capitalized, in possessive form: "James
    * Smith" gives "James' " plus PROFILE, and "Anna Lee" gives "Anna's " plus PROFILE. A null
    * profile gives "". Any exception, such as from a null full name, is logged and the title built
    * so far is returned.
    */
   public final String buildProfileTitle(UserInfo2 profile) {

        String profileTitle = "";
        try {
            if (profile != null) {
                String temp = profile.getFullName();
                String[] temp_name;
                temp_name = temp.split(" ");
                profileTitle = temp_name[0];
                if (!StringUtils.isEmptyOrNull(profileTitle)) {
                    profileTitle = AppUtils2.capitalizeWords(profileTitle);
                    if(profileTitle.endsWith("s") || profileTitle.endsWith("S")){
                        profileTitle = profileTitle + "' "+ LocalizedStrings.getInstance().getString("PROFILE");
                    }else {
                        profileTitle = profileTitle + "'s "+LocalizedStrings.getInstance().getString("PROFILE");
                    }
                }
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }

        return profileTitle;
    }

    /**
     * The manager and listener are kept in fields so onDestroy can unregister the same listener.
     */
    public final void startCallStateListener() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if(state==TelephonyManager.CALL_STATE_RINGING){
                    onCall = true;
                    Logger3.logInfo(logTag + " CALL_STATE_RINGING");
                }else if(state==TelephonyManager.CALL_STATE_OFFHOOK){
                    onCall = true;
                    Logger3.logInfo(logTag + " CALL_STATE_OFFHOOK");
                }else if(state==TelephonyManager.CALL_STATE_IDLE){
                    onCall = false;
                    Logger3.logInfo(logTag + " CALL_STATE_IDLE");
                }
            }
        };
        telephonyManager.listen(callStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }

    public final void logProfileViewed(){
        if (restrictedAccess) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Shared By Me User Profile Viewed");
        } else {
            HealthHubAnalytics.getInstance().recordNamedEvent("Shared With Me User Profile Viewed");
        }
    }

    public final void init(){
        actionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final TextView title = (TextView) actionBarToolbar.findViewById(R.id.toolbar_title);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selecting the title is what makes the marquee scroll a long name that does not fit on
        // one line.
        title.setSelected(true);

        actionBarToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(actionBarToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        actionBarToolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));

        LinearLayout layout = (LinearLayout) findViewById(R.id.share_user_profile_main_layout);
        // folder reference id from the launching intent
        folderRefId = getIntent().getIntExtra("FOLDER_REF_ID", -1);
        if (folderRefId != -1) {
            // Get VersionedRecord
            VersionedRecord status = HealthHubRepository.getCurrentInstance().getAccount(folderRefId);
            // A record whose total is 2 skips everything below, so the title and layout stay
            // empty.
            if(status.getTotal() != 2) {
                String profileTitle = null;
                UserInfo2 userInfo = null;
                // With the status flag set, the first provider of the record is used; otherwise
                // the provider is looked up by the record's status.
                if (status.hasStatusFlag()) {
                    userInfo = HealthHubRepository.getCurrentInstance().getFirstProvider(status);
                } else {
                    userInfo = HealthHubRepository.getCurrentInstance().lookupProvider(status.getStatus());
                }

                profileTitle = buildProfileTitle(userInfo);
                title.setText(profileTitle);

                if(userInfo != null) {
                    layout.addView(new SharedUserProfileView(this, userInfo.getAge(), restrictedAccess));
                } else {
                    layout.addView(new SharedUserProfileView(this, 0, restrictedAccess));
                    // Toolbar title for the error case
                    try {
                        if (status.hasStatusFlag()) {
                            title.setText(LocalizedStrings.getInstance().getString("SHARED_BY_ME"));
                        } else {
                            title.setText(LocalizedStrings.getInstance().getString("EMPTY_STATE_SHARED_WITH_ME"));
                        }
                    } catch (Exception e) {
                        Logger3.logException(e);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restrictedAccess = getIntent().getBooleanExtra("SCREEN_RESTRICTED_ACCESS_TYPE", false);
        setContentView(R.layout.shared_user_profile_activity);

        // Called before init, before the layout is filled.
        startSharedDataSync();
        init();

        startCallStateListener();
        logProfileViewed();
        ScreenNames.companion.logScreen(16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LISTEN_NONE stops call-state callbacks, so the listener does not keep running after the
        // activity is gone.
        if (telephonyManager != null)
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Only records an analytics event through Analytics.trackEvent, with three DownloadMessages
     * values and a value of 0L.
     */
    public final void startSharedDataSync() {
        Analytics.trackEvent(DownloadMessages.decodedText16,DownloadMessages.decodedText4,DownloadMessages.decodedText3,0L);
    }

}
