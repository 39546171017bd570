/*
 * Shows the profile of the other party of a shared folder, chosen by the FOLDER_REF_ID extra, and
 * titles the toolbar from that profile's name. onCreate reads SCREEN_RESTRICTED_ACCESS_TYPE into
 * sharedByMe before initToolbar, which passes it to the profile view. It then registers a
 * call-state listener, which keeps the static callInProgress flag updated until onDestroy
 * unregisters it. Back navigation does not just pop this screen. It starts the shared-folder list
 * or the folder details screen, brought to the front with the folder id and an onBackPressed flag,
 * and then closes this screen.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedFoldersListActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;

import unnamed.AnalyticsActions;
import unnamed.AnalyticsEvents;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.InstallReferrerTracker;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.PushTopicManager;
import unnamed.RestrictedUserData;
import unnamed.SharedFolderData;
import unnamed.StringUtils2;
import unnamed.UserProfileData;
import unnamed.UserProfileView;
import unnamed.Tracker;

public class SharedUserProfileActivity extends NewAbstractBaseActivity {

    public final String logTag = "SharedUserProfileActivity";
    public Toolbar toolbar;
    public boolean sharedByMe;
    public int folderRefId;
    public TelephonyManager telephonyManager = null;
    public PhoneStateListener phoneStateListener = null;
    /**
     * The flag is static, so it is shared by all instances and keeps its value after this activity
     * is destroyed. Only the call-state listener writes it.
     */
    public static Boolean callInProgress = Boolean.FALSE;

    /**
     * Builds the profile title from the first word of the user's name.
     */
    public final String buildProfileTitle(RestrictedUserData restrictedUserData) {
        // A null argument yields an empty title.
        String userName = "";
        if (restrictedUserData != null) {
            try {
                userName = restrictedUserData.getName();
                // Only the first space-separated word is used. For example, "James Smith" gives
                // "James' " plus the PROFILE text, and "Anna Lee" gives "Anna's " plus the PROFILE
                // text. A blank first word is returned as it is. Any exception is logged and the
                // value built so far is returned.
                userName = userName.split(" ")[0];
                if (!StringUtils2.isBlank(userName)) {
                    userName = AppUtils.formatName(userName);
                    if (userName.endsWith("s") || userName.endsWith("S")) {
                        userName = userName + "' " +
                                LocalizedStrings.getInstance().getString("PROFILE");
                    } else {
                        userName = userName + "'s " +
                                LocalizedStrings.getInstance().getString("PROFILE");
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        return userName;
    }

    /**
     * init toolbar
     */
    public final void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv.setSelected(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // set profile view
        LinearLayout profileViewLinearLayout = (LinearLayout) findViewById(R.id.share_user_profile_main_layout);

        // -1 means the extra is missing. In that case no profile view is added and the toolbar
        // title keeps its layout default.
        folderRefId = getIntent().getIntExtra("FOLDER_REF_ID", -1);

        if (folderRefId != -1) {
            String nameText = "";
            SharedFolderData sharedFolder = LocalDatabase.getInstance().getSharedFolder(folderRefId);

            // A folder of type 2 shows a full UserProfileData profile, but only when the owner's
            // profile exists and has type 1. Otherwise the method returns early, before any
            // profile view or title text is set.
            if (sharedFolder.getFolderType() == 2) {
                UserProfileData userProfileData = LocalDatabase.getInstance().getUserProfile(sharedFolder.getOwnerRefId());
                if (userProfileData == null || userProfileData.getType() != 1) {
                    return;
                }
                // This branch uses the full name and always appends "'s ". For example, "James
                // Smith" gives "James Smith's " plus the PROFILE text.
                nameText = userProfileData.getName() + "'s " + LocalizedStrings.getInstance().getString("PROFILE");
                profileViewLinearLayout.addView(new UserProfileView(this, userProfileData));


            } else {


                RestrictedUserData restrictedUserData =null;

                // For folders shared by me, the restricted user is looked up from the folder
                // itself. Otherwise it is looked up by the folder's user ref id.
                if(sharedFolder.isSharedByMe()){
                    restrictedUserData = LocalDatabase.getInstance().getRestrictedUser(sharedFolder);
                }else{
                    restrictedUserData = LocalDatabase.getInstance().getRestrictedUserById(sharedFolder.getUserRefId());
                }

                // The title is built before the null check. With no user it is "", and the else
                // branch below replaces it.
                nameText = buildProfileTitle(restrictedUserData);

                if (restrictedUserData != null) {
                    profileViewLinearLayout.addView(new UserProfileView(this, restrictedUserData.getId(), sharedByMe));
                } else {
                    // When no restricted user is found, the profile view gets id 0. The title then
                    // falls back to the SHARED_BY_ME or EMPTY_STATE_SHARED_WITH_ME text, depending
                    // on the folder's direction.
                    profileViewLinearLayout.addView(new UserProfileView(this, 0, sharedByMe));
                    try {
                        if (sharedFolder.isSharedByMe()) {
                            nameText = LocalizedStrings.getInstance().getString("SHARED_BY_ME");
                        } else {
                            nameText = LocalizedStrings.getInstance().getString("EMPTY_STATE_SHARED_WITH_ME");
                        }
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                }
            }
            tv.setText(nameText);
        }
    }

    /**
     * This method is used to register call state changed/idle listener
     */
    public final void registerCallStateListener() {
        // Get the telephony manager
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Create a new call state listener
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and off-hook both set the flag to true, idle sets it to false, and any
                // other state leaves it unchanged.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // phone ringing
                    callInProgress = Boolean.TRUE;
                    AppLogger.logInfo(logTag + " CALL_STATE_RINGING");
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // active
                    callInProgress = Boolean.TRUE;
                    AppLogger.logInfo(logTag + " CALL_STATE_OFFHOOK");
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // no call
                    callInProgress = Boolean.FALSE;
                    AppLogger.logInfo(logTag + " CALL_STATE_IDLE");
                }
            }
        };
        // Register the call back for listening to call state events
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * This method is used to track screen view according to the screen user sees. Screen can be either shared by user or shared with user
     */
    public final void trackScreenView() {
        // sharedByMe is set from the intent in onCreate before this runs, so the event logged
        // matches the screen's direction.
        if (sharedByMe) {
            PushTopicManager.getInstance().logEvent(AnalyticsEvents.PROFILE_VIEW_SHARED_BY_ME);
        } else {
            PushTopicManager.getInstance().logEvent(AnalyticsEvents.PROFILE_VIEW_SHARED_WITH_ME);
        }
    }

    /**
     * This method is used to create event on when user open profile screen.
     */
    public final void logScreenOpened() {
        InstallReferrerTracker.track(AnalyticsActions.ACTION_PROFILE, AnalyticsActions.ACTION_CATEGORY, AnalyticsActions.ACTION_NAME, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be read before initToolbar, because the profile views built there receive
        // sharedByMe.
        sharedByMe = getIntent().getBooleanExtra("SCREEN_RESTRICTED_ACCESS_TYPE", false);
        setContentView(R.layout.shared_user_profile_activity);
        logScreenOpened();
        initToolbar();
        registerCallStateListener();
        trackScreenView();
        Tracker.INSTANCE.trackScreen(16);
    }

    @Override
    public void onBackPressed() {
        Intent intent;

        // The fromFolderList extra picks the destination. The list screen receives "Shared With
        // Me" as the opposite of sharedByMe, while the details screens receive the folder id.
        if (getIntent().getBooleanExtra("fromFolderList", false)) {
            intent = new Intent(SharedUserProfileActivity.this, SharedFoldersListActivity.class);
            intent.putExtra("Shared With Me", !sharedByMe);
        } else {
            if (sharedByMe) {
                intent = new Intent(SharedUserProfileActivity.this, SharedByMeFolderDetailsActivity.class);
            } else {
                intent = new Intent(SharedUserProfileActivity.this, SharedWithMeFolderDetailsActivity.class);
            }
            // If the FOLDER_REF_ID extra was absent, this passes -1.
            intent.putExtra("folderId", folderRefId);
        }
        intent.putExtra("onBackPressed", true);
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        closeScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // telephonyManager is null only if registerCallStateListener never ran. LISTEN_NONE stops
        // all further callbacks to the listener.
        if (telephonyManager != null) {
            // Unregister listener for call back
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
