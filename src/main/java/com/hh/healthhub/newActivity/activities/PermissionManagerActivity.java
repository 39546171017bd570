/*
 * Drives the startup permission screen: it lays out localized permission descriptions, hands
 * clicks to a PermissionHelper, and answers the helper's callbacks by issuing runtime permission
 * requests. Results for request code 100 lead to a permanent-denial settings dialog, a storage
 * rationale, an exit, or the denial path. Granted flows continue into StartUpActivity or
 * PDFUploadActivity by reusing the launching intent. The settingsPending flag and the helper's
 * flow-active state are read together by onDestroy and the denial dialog callback to decide
 * whether to clear the flow.
 */
package com.hh.healthhub.newActivity.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.activities.startup.StartUpActivity;

import java.util.HashMap;

import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DialogCallback;
import unnamed.DialogUtils;
import unnamed.LocalizedStrings;
import unnamed.PermissionCallbacks;
import unnamed.PermissionDialogUtils;
import unnamed.PermissionHelper;
import unnamed.PermissionHelperImpl;
import unnamed.PermissionType;
import unnamed.PermissionUtils;
import unnamed.PushTopicManager;
import unnamed.ScreenTracker;
import unnamed.StringUtils2;

public class PermissionManagerActivity extends BaseActivity implements PermissionCallbacks,View.OnClickListener {
    public TextView proceedButton;
    public TextView skipButton;
    /**
     * Reset to false in onCreate and read together with permissionHelper.isFlowActive in onDestroy
     * and PermissionDeniedDialogCallback.onPositive.
     */
    public boolean settingsPending;
    /**
     * Built in onCreate from this activity and initialized there; every permission step of this
     * screen goes through it.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the pending-launch flag on entry; openNextScreen clears it again before leaving.
        ScreenTracker.isLaunchPending = false;
        settingsPending = false;
        // The helper must exist before initPermissionHelper calls initialize on it with this
        // activity as the context.
        permissionHelper =new PermissionHelperImpl(this);
        AppUtils.initActivity(this);
        initPermissionHelper(getContext());
    }

    @Override
    public void initLayout() {
            setContentView(R.layout.activity_permission_manager_consolidated);
            // The proceed view is wired through onProceedClicked, which passes the clicked view to
            // the helper, not through this activity's onClick.
            findViewById(R.id.permission_btn_proceed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProceedClicked(v);
                }
            });
            // Labels are bound only after setContentView, because bindLabels looks up views in
            // this layout.
            bindLabels();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks DialogUtils to dismiss this activity's dialogs whenever the screen stops.
        DialogUtils.dismissDialogs(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a settings visit is pending and the helper's flow is still active, the flow is
        // turned off as the activity is destroyed.
        if (settingsPending && permissionHelper.isFlowActive(this)) {
            permissionHelper.setFlowActive(this, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with the stored buttons; a view matching neither does nothing.
        if (v.equals(proceedButton)) {
            permissionHelper.onProceed();
        } else if (v.equals(skipButton)) {
            permissionHelper.onSkip();
        }
    }

    public void onProceedClicked(View view) {
        permissionHelper.onProceedClicked(view);
    }

    @Override
    public void onExit() {
            finishAffinity();
    }

    @Override
    public void onPermissionsGranted() {
        openNextScreen();
    }

    @Override
    public void onPermissionRationale(int code, String permission) {
        // A code of -1 or an empty permission name means there is nothing to request. Fine
        // location is requested under code 101 and every other permission under 100, and the
        // helper is told of the request afterwards.
        if(code != -1 && StringUtils2.isNotEmpty(permission)) {
            if (code == PermissionType.PERMISSION_ACCESS_FINE_LOCATION.getCode()) {
                PermissionUtils.requestPermission(this,permission,101);
            }else {
                PermissionUtils.requestPermission(this, permission, 100);
            }
            permissionHelper.onPermissionRequested(code, permission);
        }
    }

    @Override
    public void onRequestPermissions(String[] permissions) {
        // Null or empty arrays are ignored; the batch is requested under code 100, the code
        // onRequestPermissionsResult handles.
        if(permissions != null && permissions.length > 0) {
            PermissionUtils.requestPermissions(this, permissions, 100);
        }
    }

    public final void initPermissionHelper(Context context) {
        permissionHelper.initialize(context);
    }

    /**
     * Logs the denial without a parameter, opens the next screen, and then finishes every activity
     * in this task's affinity.
     */
    public final void onPermissionsDenied(int[] grantResults, String[] permissions) {
        trackEvent(AppConstants.EVENT_PERMISSION_DENIED, "");
        launchNext(this);
        finishAffinity();
    }

    /**
     * An empty value logs the bare event; otherwise the value goes under AppConstants.KEY_PARAM,
     * so trackEvent(name, "x") sends a one-entry map.
     */
    public final void trackEvent(String eventName, String paramValue) {
        if (StringUtils2.isNotEmpty(paramValue)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(AppConstants.KEY_PARAM, paramValue);
            PushTopicManager.getInstance().logEventWithParams(eventName, params);
        } else {
            PushTopicManager.getInstance().logEvent(eventName);
        }
    }



    /**
     * Shows the storage rationale with the given message. Positive finishes the task stack;
     * negative passes a null view to the helper's onProceedClicked, going through the proceed path
     * again.
     */
    public void showMediaRationale(String permissionRational) {

        PermissionDialogUtils.showPermissionRationale(this,  new DialogCallback() {
            @Override
            public void onPositive() {
                 finishAffinity();
            }

            @Override
            public void onNegative() {
              permissionHelper.onProceedClicked(null);
            }

            @Override
            public void onNeutral() {

            }

            @Override
            public void onDismiss() {

            }
        }, 58, permissionRational);
    }

    /**
     * A null context shows nothing. The dialog task is posted to a Handler on the current thread's
     * looper, so it is shown after the current callback returns rather than from inside it.
     */
    public final void showSettingsDialog(final Context context) {
        if (context != null) {
            new Handler().post(new PermissionDeniedDialogTask(this, context));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 100 has a case; any other code, including the 101 used for fine location,
        // matches nothing here.
        switch (requestCode) {
            case 100: {
                // Branches are checked in order and only the first match runs. A permanent denial
                // shows the settings dialog; else a storage rationale shows the media rationale;
                // else no grant at all finishes the app; else, with some grants, the helper
                // decides whether to take the denial path. For example, two permissions with one
                // granted, neither permanently denied nor needing a rationale, reach
                // canExitOnDenial.
                if (PermissionUtils.isPermanentlyDenied(this,permissions)) {
                    showSettingsDialog(this);
                    trackEvent(AppConstants.EVENT_PERMISSION_DENIED, "");
                } else if (PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    trackEvent(AppConstants.EVENT_PERMISSION_DENIED, "");
                    showMediaRationale(getResources().getString((R.string.media_msg)));
                }
                else if(!PermissionUtils.anyGranted(grantResults)) {
                    trackEvent(AppConstants.EVENT_PERMISSION_DENIED, "");
                    finishAffinity();
                }else if(permissionHelper.canExitOnDenial(this)){
                    onPermissionsDenied(grantResults, permissions);
                }
                break;
            }
        }
    }

    /**
     * Reuses the launching intent so its extras travel on. PDFUPLOAD set to true sends it to
     * PDFUploadActivity; a missing or false extra sends it to StartUpActivity. This activity is
     * not finished here.
     */
    public final void openNextScreen() {
        ScreenTracker.isLaunchPending = false;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("PDFUPLOAD") && intent.getBooleanExtra("PDFUPLOAD", false)) {
                intent.setClass(this, PDFUploadActivity.class);
            } else {
                intent.setClass(this, StartUpActivity.class);
            }
            startActivity(intent);
        }
    }



    /**
     * The context argument is ignored; this always opens the next screen from this activity.
     */
    public final void launchNext(Context context) {
            openNextScreen();
    }



    /**
     * Returns the activity itself, the context onCreate hands to the helper.
     */
    @Override
    public Context getContext() {
        return this;
    }



    /**
     * Title, media, proceed and call views are used without checks, so the layout must contain
     * them. The storage, location, Bluetooth, camera, contact, phone and audio views are optional
     * and skipped when absent. The media row is labelled but then hidden.
     */
    public final void bindLabels() {
        TextView titleLabel = (TextView) findViewById(R.id.permission_title_info_title);
        TextView titleDesc = (TextView) findViewById(R.id.permission_title_info_desc);

        TextView mediaLabel = (TextView) findViewById(R.id.permission_media_info_title);
        TextView mediaDesc = (TextView) findViewById(R.id.permission_media_info_desc);

        TextView proceedLabel = (TextView) findViewById(R.id.permission_btn_proceed);

        TextView callLabel = (TextView) findViewById(R.id.permission_call_info_title);
        TextView callDesc = (TextView) findViewById(R.id.permission_call_info_desc);

        titleLabel.setText(LocalizedStrings.getInstance().getString("WELCOME_JIOHEALTHHUB"));
        titleDesc.setText(LocalizedStrings.getInstance().getString("WELCOME_JIOHEALTHHUB_SUBTEXT"));

        mediaLabel.setText(LocalizedStrings.getInstance().getString("MEDIA_FILES"));
        mediaDesc.setText(LocalizedStrings.getInstance().getString("MEDIA_FILES_DESCRIPTION"));

        proceedLabel.setText(LocalizedStrings.getInstance().getString("PROCEED"));

        callLabel.setText(LocalizedStrings.getInstance().getString("CALL"));
        callDesc.setText(LocalizedStrings.getInstance().getString("PERMISSION_CALL_DESC"));

        TextView storeLabel = (TextView) findViewById(R.id.permission_storage_info_title);
        TextView storeDesc = (TextView) findViewById(R.id.permission_storage_info_desc);
        if(storeLabel != null){ storeLabel.setText(LocalizedStrings.getInstance().getString("STORAGE")); }
        if(storeDesc != null){ storeDesc.setText(LocalizedStrings.getInstance().getString("STORAGE_DESCRIPTION")); }

        TextView locationLabel = (TextView) findViewById(R.id.permission_location_info_title);
        TextView locationDesc = (TextView) findViewById(R.id.permission_location_info_desc);
        if(locationLabel != null){ locationLabel.setText(LocalizedStrings.getInstance().getString("LOCATION")); }
        if(locationDesc != null){ locationDesc.setText(LocalizedStrings.getInstance().getString("LOCATION_DESCRIPTION")); }

        TextView bluetoothLabel = (TextView) findViewById(R.id.permission_bluetooth_info_title);
        TextView bluetoothDesc = (TextView) findViewById(R.id.permission_bluetooth_info_desc);
        if(bluetoothLabel != null){ bluetoothLabel.setText(LocalizedStrings.getInstance().getString("BLUETOOTH")); }
        if(bluetoothDesc != null){ bluetoothDesc.setText(LocalizedStrings.getInstance().getString("BLUETOOTH_DESCRIPTION")); }

        TextView cameraLabel = (TextView) findViewById(R.id.permission_camera_info_title);
        TextView cameraDesc = (TextView) findViewById(R.id.permission_camera_info_desc);
        if(cameraLabel != null){ cameraLabel.setText(LocalizedStrings.getInstance().getString("CAMERA")); }
        if(cameraDesc != null){ cameraDesc.setText(LocalizedStrings.getInstance().getString("CAMERA_DESCRIPTION")); }

        TextView contactLabel = (TextView) findViewById(R.id.permission_contact_info_title);
        TextView contactDesc = (TextView) findViewById(R.id.permission_contact_info_desc);
        if(contactLabel != null){ contactLabel.setText(LocalizedStrings.getInstance().getString("CONTACT_LIST")); }
        if(contactDesc != null){ contactDesc.setText(LocalizedStrings.getInstance().getString("CONTACT_LIST_DESCRIPTION")); }


        TextView phoneLabel = (TextView) findViewById(R.id.permission_phone_info_title);
        TextView phoneDesc = (TextView) findViewById(R.id.permission_phone_info_desc);
        if(phoneLabel != null){ phoneLabel.setText(LocalizedStrings.getInstance().getString("PHONE")); }
        if(phoneDesc != null){ phoneDesc.setText(LocalizedStrings.getInstance().getString("PHONE_DESCRIPTION")); }

        TextView audioLabel = (TextView) findViewById(R.id.permission_audio_info_title);
        TextView audioDesc = (TextView) findViewById(R.id.permission_audio_info_desc);
        if(audioLabel != null){ audioLabel.setText(LocalizedStrings.getInstance().getString("AUDIO")); }
        if(audioDesc != null){ audioDesc.setText(LocalizedStrings.getInstance().getString("AUDIO_DESCRIPTION")); }

        RelativeLayout mediaView = (RelativeLayout) findViewById(R.id.permission_media_info_view);
        mediaView.setVisibility(View.GONE);
    }

    /**
     * Opens this package's system details page in a new task, then finishes every activity in this
     * task's affinity.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }
}
