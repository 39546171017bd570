/*
 * Permission screen that explains each permission, requests the required set and, once granted,
 * forwards the incoming intent to the next screen. The presenter is built in onCreate and
 * initialised with this activity; initViews and requestPermissions are the view-side hooks of
 * PermissionView, and the proceed button hands control back to presenter.onProceed.
 * onRequestPermissionsResult then picks one path: a settings dialog for permanent denial, a
 * rationale dialog that can retry through the presenter, the next screen when all are granted and
 * the presenter agrees, or closing the task with finishAffinity.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;

import java.util.HashMap;

import unnamed.AlertDialogUtils;
import unnamed.ActivityCallback;
import unnamed.Analytics2;
import unnamed.HealthHubAnalytics;
import unnamed.ConfirmDialog;
import unnamed.LockState;
import unnamed.PermissionPresenter;
import unnamed.PermissionPresenterImpl;
import unnamed.PermissionView;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.PermissionUtils2;
import unnamed.StringUtils;

public class PermissionManagerActivity extends AppCompatActivity implements PermissionView {

  /**
   * Created in onCreate just before initPresenter, so it is null until then.
   */
  public PermissionPresenter presenter;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cleared before the presenter starts, and again in launchNextScreen before the next screen
    // opens.
    LockState.lockEnabled = false;
    ScreenNames.Companion.logScreen(90);
    presenter = new PermissionPresenterImpl(this);
    initPresenter(getContext());
  }

  // posts the settings dialog to the main thread's message queue
  public final void showSettingsDialogDelayed(final Context context) {
    if (context != null) {
      // Posting defers the dialog until the current callback, such as onRequestPermissionsResult,
      // has returned; only the null check uses the context.
      new Handler().post(() -> showSettingsDialog());
    }
  }

  // show dialog which takes user to app settings on failure of permission request
  private void showSettingsDialog() {
    // Made non-cancelable at the end, so only the buttons close it, and both end the task: Cancel
    // through finishAffinity, Settings through openAppSettings.
    AlertDialogUtils.showAlertDialogWithIcon(this, new ActivityCallback() {
      @Override public void onPositiveClick() {
        openSettingsFromDialog(PermissionManagerActivity.this);
      }

      @Override public void onNeutralClick() {

      }

      @Override public void onNegativeClick() {
        finishAffinity();
      }

      @Override
      public void onDismiss() {

      }

    }, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("PERMISSION_REQUIRED"),
        LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_MULTIPLE"), LocalizedStrings.getInstance().getString("SETTINGS"),
        LocalizedStrings.getInstance().getString("CANCEL")).setCancelable(false);
  }

  // this is a helper method that takes user to the systems app settings
  private void openSettingsFromDialog(PermissionManagerActivity instance) {
    instance.openAppSettings();
  }

  // sets the localized strings onto the respective permission screen elements
  public final void bindPermissionTexts() {
    // These seven views are used without null checks, so the layout must contain them; the rows
    // looked up after them are optional.
    TextView title = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_title_info_title);
    TextView subTitle = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_title_info_desc);
    TextView mediaTitle = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_media_info_title);
    TextView mediaSubTitle = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_media_info_desc);
    TextView proceed = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_btn_proceed);
    TextView callTitle = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_call_info_title);
    TextView callSubTitle = (TextView) PermissionManagerActivity.this
        .findViewById(R.id.permission_call_info_desc);
    title.setText(LocalizedStrings.getInstance().getString("WELCOME_JIOHEALTHHUB"));
    subTitle.setText(LocalizedStrings.getInstance().getString("WELCOME_JIOHEALTHHUB_SUBTEXT"));
    mediaTitle.setText(LocalizedStrings.getInstance().getString("MEDIA_FILES"));
    mediaSubTitle.setText(LocalizedStrings.getInstance().getString("MEDIA_FILES_DESCRIPTION"));
    proceed.setText(LocalizedStrings.getInstance().getString("PROCEED"));
    callTitle.setText(LocalizedStrings.getInstance().getString("CALL"));
    callSubTitle.setText(LocalizedStrings.getInstance().getString("PERMISSION_CALL_DESC"));

    // These rows may be absent from the inflated layout, hence each view is null-checked before
    // its text is set.
    TextView storageTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_storage_info_title);
    TextView storageSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_storage_info_desc);
    if (storageTitle != null) {
      storageTitle.setText(LocalizedStrings.getInstance().getString("STORAGE"));
    }
    if (storageSubTitle != null) {
      storageSubTitle.setText(LocalizedStrings.getInstance().getString("STORAGE_DESCRIPTION"));
    }
    TextView locationTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_location_info_title);
    TextView locationSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_location_info_desc);
    if (locationTitle != null) {
      locationTitle.setText(LocalizedStrings.getInstance().getString("LOCATION"));
    }
    if (locationSubTitle != null) {
      locationSubTitle.setText(LocalizedStrings.getInstance().getString("LOCATION_DESCRIPTION"));
    }
    TextView bluetoothTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_bluetooth_info_title);
    TextView bluetoothSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_bluetooth_info_desc);
    if (bluetoothTitle != null) {
      bluetoothTitle.setText(LocalizedStrings.getInstance().getString("BLUETOOTH"));
    }
    if (bluetoothSubTitle != null) {
      bluetoothSubTitle.setText(LocalizedStrings.getInstance().getString("BLUETOOTH_DESCRIPTION"));
    }
    TextView cameraTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_camera_info_title);
    TextView cameraSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_camera_info_desc);
    if (cameraTitle != null) {
      cameraTitle.setText(LocalizedStrings.getInstance().getString("CAMERA"));
    }
    if (cameraSubTitle != null) {
      cameraSubTitle.setText(LocalizedStrings.getInstance().getString("CAMERA_DESCRIPTION"));
    }
    TextView contactListTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_contact_info_title);
    TextView contactListSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_contact_info_desc);
    if (contactListTitle != null) {
      contactListTitle.setText(LocalizedStrings.getInstance().getString("CONTACT_LIST"));
    }
    if (contactListSubTitle != null) {
      contactListSubTitle.setText(LocalizedStrings.getInstance().getString("CONTACT_LIST_DESCRIPTION"));
    }
    TextView phoneListTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_phone_info_title);
    TextView phoneListSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_phone_info_desc);
    if (phoneListTitle != null) {
      phoneListTitle.setText(LocalizedStrings.getInstance().getString("PHONE"));
    }
    if (phoneListSubTitle != null) {
      phoneListSubTitle.setText(LocalizedStrings.getInstance().getString("PHONE_DESCRIPTION"));
    }
    TextView audioListTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_audio_info_title);
    TextView audioListSubTitle = (TextView) PermissionManagerActivity.this
            .findViewById(R.id.permission_audio_info_desc);
    if (audioListTitle != null) {
      audioListTitle.setText(LocalizedStrings.getInstance().getString("AUDIO"));
    }
    if (audioListSubTitle != null) {
      audioListSubTitle.setText(LocalizedStrings.getInstance().getString("AUDIO_DESCRIPTION"));
    }
    RelativeLayout mediaView = (RelativeLayout) PermissionManagerActivity.this
            .findViewById(R.id.permission_media_info_view);
    // The media row is hidden on every call even though its texts were set above.
    mediaView.setVisibility(View.GONE);
  }

  // helper method that takes user to the systems app settings
  public final void openAppSettings() {
    Intent intent = new Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null));
    // The settings screen starts in its own task, then finishAffinity closes this activity and
    // those below it in the task with the same affinity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finishAffinity();
  }

  // request permissions from the android system based on the current sdk version
  @Override public void requestPermissions(String[] permissions) {
    // From API 33 the caller's list is replaced by PermissionUtils.TIRAMISU_PERMISSIONS and code
    // 112 is used, otherwise code 100; a null or empty list requests nothing, so no result
    // callback follows.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissions = PermissionUtils.TIRAMISU_PERMISSIONS;
    }
    if (permissions != null && permissions.length > 0) {
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionUtils2.requestPermissions(this, permissions,
            112);
      } else {
        PermissionUtils2.requestPermissions(this, permissions,
            100);
      }
    }
  }

  // method that handles the onclick for proceed cta
  public void onProceedClicked(View v) {
    Analytics2.logClickEvent("Permission info Continue", "Permission info");
    presenter.onProceed(v);
  }

  // initialises the screen
  @Override public void initViews() {
    setContentView(R.layout.activity_permission_manager_consolidated);
    findViewById(R.id.permission_btn_proceed).setOnClickListener( this::onProceedClicked);
    bindPermissionTexts();
  }

  // method whose lifecyle is used to check for the status of permissions
  @Override public void onRequestPermissionsResult(final int requestCode,
      final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The flag comes from different checks by version: from API 33 it is a permanent-denial test
    // on the whole TIRAMISU set, below that the rationale check for WRITE_EXTERNAL_STORAGE.
    boolean rationale;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      rationale = PermissionUtils.isPermanentlyDenied(this, PermissionUtils.TIRAMISU_PERMISSIONS);
    } else {
      rationale = PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    // The 112 and 100 branches are identical; order matters, as a permanent denial of the returned
    // permissions wins over the rationale flag, which wins over the grant check.
    if (requestCode == 112) {
      if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
        showSettingsDialogDelayed(this);
        trackPermissionEvent("Mandatory Permission Denied", "");
      } else if (rationale) {
        trackPermissionEvent("Mandatory Permission Denied", "");
        showPermissionRationale(getResources().getString(R.string.media_msg));
      } else {
        if (PermissionUtils.isAllGranted(grantResults)) {
          // Even when every result is granted, the presenter has the final say; if it returns
          // false nothing further happens and the screen stays open.
          if (presenter.hasMandatoryPermissions(this)) {
            onMandatoryPermissionsGranted(grantResults, permissions);
          }
        } else {
          trackPermissionEvent("Mandatory Permission Denied", "");
          // A denial that is neither permanent nor rationale-worthy closes the task.
          finishAffinity();
        }
      }
    } else if (requestCode == 100) {
      if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
        showSettingsDialogDelayed(this);
        trackPermissionEvent("Mandatory Permission Denied", "");
      } else if (rationale) {
        trackPermissionEvent("Mandatory Permission Denied", "");
        showPermissionRationale(getResources().getString(R.string.media_msg));
      } else {
        if (PermissionUtils.isAllGranted(grantResults)) {
          if (presenter.hasMandatoryPermissions(this)) {
            onMandatoryPermissionsGranted(grantResults, permissions);
          }
        } else {
          trackPermissionEvent("Mandatory Permission Denied", "");
          finishAffinity();
        }
      }
    }
  }

  // it shows the permissions rationale dialog
  public void showPermissionRationale(final String permission) {
    // Positive retries the presenter's proceed flow with no view; negative closes the task;
    // neutral and dismiss do nothing.
    ConfirmDialog.show(this, new ActivityCallback() {
      @Override public void onPositiveClick() {
        presenter.onProceed(null);
      }

      @Override public void onNeutralClick() {

      }

      @Override public void onNegativeClick() {
        finishAffinity();
      }

      @Override
      public void onDismiss() {

      }

    }, 58, permission);
  }

  /**
   * Records the grant, starts the next screen (which also finishes this activity), then closes the
   * rest of the task with finishAffinity.
   */
  public final void onMandatoryPermissionsGranted(final int[] grantResults,
      final String[] permissions) {
    trackPermissionEvent("Mandatory Permission Allowed", "");
    proceedToNextScreen(this);
    finishAffinity();
  }

  // it navigates to the following screen
  public final void proceedToNextScreen(final Context context) {
    // Delegates to launchNextScreen.
    launchNextScreen();
  }

  // it launches the next screen based on the intent extras
  public final void launchNextScreen() {
    LockState.lockEnabled = false;
    Intent intent = getIntent();
    // The incoming intent is reused with all its extras and only its target changed: PDFUPLOAD
    // true goes to the PDF upload screen, anything else to the token web view, with SSO_TYPE 100
    // added. A null intent starts nothing.
    if (intent != null) {
      if (intent.hasExtra("PDFUPLOAD") && intent
          .getBooleanExtra("PDFUPLOAD", false)) {
        intent.setClass(PermissionManagerActivity.this, PDFUploadActivity.class);
      } else {
        intent.setClass(PermissionManagerActivity.this, WeCareTokenWebViewActivity.class);
      }
      intent.putExtra("SSO_TYPE", 100);
      startActivity(intent);
      finish();
    }
  }

  // method that records analytics
  public final void trackPermissionEvent(String permissionEvent, String event) {
    // A non-blank event is sent as the EVENT_VALUE parameter; every call in this class passes an
    // empty string, so the named-event path runs.
    if (StringUtils.hasText(event)) {
      HashMap<String, String> params = new HashMap<>();
      params.put(StringConstants2.EVENT_VALUE, event);
      HealthHubAnalytics.getInstance().recordEvent(permissionEvent, params);
    } else
      HealthHubAnalytics.getInstance().recordNamedEvent(permissionEvent);
  }

  /**
   * Returns the activity itself, which onCreate hands to the presenter as its context.
   */
  public Context getContext() {
    return this;
  }

  // lets the presenter initialise with the given context
  public final void initPresenter(Context context) {
    presenter.init(context);
  }

  @Override public void onStop() {
    super.onStop();
    // Drops any dialog that AlertDialogUtils still shows, so none remains after the screen stops.
    AlertDialogUtils.dismissAlertDialog(PermissionManagerActivity.this);
  }

  @Override public void onResume() {
    super.onResume();
    // Logged on each resume, not once in onCreate, so returning to the screen counts again.
    Analytics2.logScreenView("Permission info");
  }
}
