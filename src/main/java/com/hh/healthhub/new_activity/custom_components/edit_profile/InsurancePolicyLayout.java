/*
 * Manages the insurance-policy image on a profile: the user can view it, replace it with a camera
 * shot or a gallery pick, or remove it. setProfileDto must run first, because the click listeners
 * and showPolicyDetails read profileDto. The static policyOperation records the pending action: 2
 * for add or change, 1 for remove. onUploadSuccess reads it to choose between the empty view and
 * the uploaded view. Removal runs from removePolicy through a confirm dialog to
 * removePolicyOnline, whose ApiRequest2 reports back through onSuccess, onStatus or onFailure.
 * showPolicyImageDialog shows a local cached copy first and falls back to the server URL, caching
 * what it downloads.
 */
package com.hh.healthhub.new_activity.custom_components.edit_profile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.components.gesture_imageview.GestureImageView;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;
import com.hh.healthhub.utils.common.JProgressBar2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityCallback;
import unnamed.ApiEndpoints;
import unnamed.ApiRequest2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.ActivityCallbackAdapter;
import unnamed.AuthRequest;
import unnamed.Callbacks;
import unnamed.CategoryConstants;
import unnamed.Consent;
import unnamed.ConfirmDialog;
import unnamed.GravityLayoutHelper;
import unnamed.HealthDateFormatter;
import unnamed.HealthHubAnalytics;
import unnamed.ImageCryptoUtil;
import unnamed.ImageLoaderHelper;
import unnamed.LayoutUtils;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils2;
import unnamed.PolicyChangedListener;
import unnamed.ProfileDto;
import unnamed.StringBytesProvider;
import unnamed.UserSession;
import androidx.fragment.app.FragmentActivity;

/**
 * Implements Consent because removePolicyOnline passes this object to ApiRequest2. The server
 * reply therefore arrives in onSuccess, onStatus or onFailure below.
 */
public class InsurancePolicyLayout extends RelativeLayout implements Consent {
    public final Context context;

    public RelativeLayout policyInfoPanel;
    public ImageView policyIcon;
    public TextView uploadTimeView, removePolicyView, changePolicyView, uploadedLabel;
    public LinearLayout policyOptionPanel;
    public FrameLayout policyViewPanel;
    public PolicyChangedListener onPolicyChangedListener;
    /**
     * insurancePolicyUrl is only stored and returned by its accessors. currentPolicyUrl is a copy
     * taken in showPolicyDetails, and the error handlers write it back into the profile.
     */
    public String insurancePolicyUrl, currentPolicyUrl = "";
    /**
     * Copy of the upload time, taken in removePolicy just before the profile's time is cleared.
     * The error handlers use it to restore the time.
     */
    private String currentUploadTime = "";
    public ProfileDto profileDto;
    public TextView policyUpdateStatus;
    /**
     * Copied from profileDto in showPolicyDetails and set again by onUploadSuccess. It decides
     * whether a tap on the icon opens the viewer or the add flow.
     */
    public boolean hasInsurancePolicy = false;
    public final boolean editable = true;
    /**
     * Time, in elapsedRealtime milliseconds, of the last icon tap that got past the debounce
     * check.
     */
    public long lastClickTime = 0;
    /**
     * Static, so every instance shares it. It must be set before the action starts: 2 before
     * showPhotoDialog, 1 in removePolicy.
     */
    public static int policyOperation;
    public boolean imageLoaded = false;
    /**
     * Absolute path of the most recent file made by createImageFile. It is also saved to encrypted
     * prefs under "insurancePolicyPath".
     */
    public static String capturedImagePath;
    /**
     * May be null. onStop fires before a removal request, onStart after a successful reply, and
     * onDestroy after a status or failure reply.
     */
    public Callbacks insurancePolicyListener;

    public final View.OnClickListener policyIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops taps that come within 1000 ms of the last accepted one. Example: taps at 5000
            // ms and 5600 ms give a gap of 600, so the second is ignored and lastClickTime stays
            // 5000.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }

            lastClickTime = SystemClock.elapsedRealtime();
            // When offline, the viewer opens only if a policy is known and a local copy exists.
            // There is nothing to download and no upload is possible.
            if (!AppUtils2.isNetworkAvailable(context)) {
                if (hasInsurancePolicy && AppUtils2.fileExists(AppPrefs.getMedicalInsurancePath())) {
                    showPolicyImageDialog();
                } else {
                    ((Activity) context).runOnUiThread(this::showConnectivityError);
                }
                return;
            }
            // When online with no policy, a leftover local file is still shown. Only when that
            // file is also absent does the add flow start, with policyOperation set to 2.
            if (!hasInsurancePolicy) {
                if (AppUtils2.fileExists(AppPrefs.getMedicalInsurancePath())) {
                    showPolicyImageDialog();
                } else {
                    policyOperation = 2;
                    showPhotoDialog();
                }
            } else {
                showPolicyImageDialog();
            }
        }

        private void showConnectivityError() {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    };

    public final View.OnClickListener changePolicyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Change needs the network but has no tap debounce. Each tap that gets through builds
            // a new photo dialog.
            if (!AppUtils2.isNetworkAvailable(context)) {
                ((Activity) context).runOnUiThread(this::showConnectivityError);
                return;
            }
            policyOperation = 2;
            showPhotoDialog();
        }

        private void showConnectivityError() {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    };

    public final View.OnClickListener removePolicyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Remove only checks the network here. The confirmation, the profile edits and the
            // request all happen in removePolicy.
            if (!AppUtils2.isNetworkAvailable(context)) {
                ((Activity) context).runOnUiThread(this::showConnectivityError);
                return;
            }
            removePolicy();
        }

        private void showConnectivityError() {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    };

    /**
     * Rebuilt on every showPhotoDialog call. The two click handlers that dismiss it are attached
     * only inside it, so it is set whenever they run.
     */
    public Dialog photoDialog;

    public InsurancePolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.insurance_policy_layout, this, true);
        // getViews must run before setClickListeners, because the listeners attach to the views it
        // looks up.
        getViews();
        setClickListeners();
    }

    // Open camera in form of dialog and ask to take photo
    private void onTakePhotoClick(View view) {
        if (photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        // Without the CAMERA permission, a request with code 103 is made only when the host is an
        // EditProfileActivity. Either way, the camera does not open on this call.
        if (!PermissionUtils2.hasPermission(context, Manifest.permission.CAMERA)) {
            if (context instanceof EditProfileActivity) {
                PermissionUtils2.requestPermission((EditProfileActivity) context, Manifest.permission.CAMERA, 103);
            }
        } else {
            openCamera();
        }
    }

    // Dismiss the dialog and open the photo picker
    private void onUploadPhotoClick(View view) {
        if (photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        // openSettings passes straight to AppUtils2.openGalleryPicker, so this branch picks from
        // the gallery.
        openSettings();
    }

    /**
     * Reverts after a failed reply. It restores the URL captured in showPolicyDetails and saves it, then
     * shows the info panel only if the profile still has a policy.
     */
    private void showServerError() {
        AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_ERROR"));
        profileDto.setCurrentPolicyUrl(currentPolicyUrl);
        profileDto.setUploadTime(currentUploadTime);
        profileDto.saveProfile(context);
        if (profileDto.hasInsurancePolicy()) {
            Logger3.logInfo("Inside exception " + profileDto.getInsurancePolicyUrl());
            policyInfoPanel.setVisibility(View.VISIBLE);
        } else {
            Logger3.logInfo("Inside exception else");
            policyInfoPanel.setVisibility(View.GONE);
        }
        // The icon comes back and the status text is hidden whatever the policy state, the same as
        // stopLoading.
        policyIcon.setVisibility(VISIBLE);
        policyUpdateStatus.setVisibility(GONE);
    }

    /** Ends the upload status shown while a policy uploads: the icon shows again. */
    public void stopLoading() {
        policyIcon.setVisibility(VISIBLE);
        policyUpdateStatus.setVisibility(GONE);
    }

    /**
     * Does the same revert as showServerError but shows the SERVER_EXCEPTION message; onFailure
     * runs it on the UI thread.
     */
    private void showServerException() {
        AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_EXCEPTION"));
        profileDto.setCurrentPolicyUrl(currentPolicyUrl);
        profileDto.setUploadTime(currentUploadTime);
        profileDto.saveProfile(context);
        if (profileDto.hasInsurancePolicy()) {
            Logger3.logInfo("Inside exception " + profileDto.getInsurancePolicyUrl());
            policyInfoPanel.setVisibility(View.VISIBLE);
        } else {
            Logger3.logInfo("Inside exception else");
            policyInfoPanel.setVisibility(View.GONE);
        }
        policyIcon.setVisibility(VISIBLE);
        policyUpdateStatus.setVisibility(GONE);
    }

    /**
     * Chooses the message and analytics event from profileDto.hasInsurancePolicy() as it stands
     * after the operation. After a removal the URL was cleared in removePolicy.
     */
    private void notifyPolicyChanged() {
        if (profileDto.hasInsurancePolicy()) {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("INSURANCE_UPADATED"));
            HealthHubAnalytics.getInstance().recordNamedEvent("Insurance Policy Updated");
        } else {
            AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("INSURANCE_REMOVED"));
            HealthHubAnalytics.getInstance().recordNamedEvent("Insurance Policy Removed");
        }
    }

    /**
     * Returns the view to its empty state and deletes the cached local image. Otherwise the icon's
     * click path would still find the file and show the removed policy.
     */
    private void resetPolicyView() {
        policyInfoPanel.setVisibility(GONE);
        policyIcon.setImageResource(R.drawable.add_profile);
        policyUpdateStatus.setVisibility(GONE);
        AppUtils2.deleteFile(AppPrefs.getMedicalInsurancePath());
    }

    private void showUploadedPolicy(String strUploadTime) {
        policyIcon.setImageResource(R.drawable.uploaded_policy_icon);
        this.policyInfoPanel.setVisibility(View.VISIBLE);
        policyIcon.setVisibility(VISIBLE);
        // Concatenating with "" turns a null time into the text "null" instead of passing null to
        // setText.
        this.uploadTimeView.setText("" + strUploadTime);
    }

    private void getViews() {
        policyViewPanel = (FrameLayout) findViewById(R.id.policy_view_panel);
        policyIcon = (ImageView) findViewById(R.id.policy_icon);
        policyInfoPanel = (RelativeLayout) findViewById(R.id.policy_info_panel);
        uploadTimeView = (TextView) findViewById(R.id.policy_upload_time_view);
        uploadedLabel = (TextView) findViewById(R.id.uploaded_label);
        changePolicyView = (TextView) findViewById(R.id.change_policy_view);
        removePolicyView = (TextView) findViewById(R.id.remove_policy_view);
        policyOptionPanel = (LinearLayout) findViewById(R.id.policy_option_panel);
        policyUpdateStatus = (TextView) findViewById(R.id.policy_update_status);
        // The label is localized here once. The change and remove texts are set in
        // showPolicyDetails.
        uploadedLabel.setText(LocalizedStrings.getInstance().get("UPLOADED_ON"));
    }

    // Show policy details from profile dto
    public final void showPolicyDetails() {
        // Taken before any removal clears the URL, so showServerError and showServerException can
        // put it back.
        currentPolicyUrl = profileDto.getCurrentPolicyUrl();
        if (profileDto.hasInsurancePolicy()) {
            Logger3.logInfo("Inside initView() insurancePolicy url is not null and empty");
            hasInsurancePolicy = true;
            // An empty upload time shows the add icon and "NA", even when the profile reports a
            // policy.
            if (profileDto.getUploadTime().length() > 0) {
                policyIcon.setImageResource(R.drawable.uploaded_policy_icon);
                uploadTimeView.setText(profileDto.getUploadTime());
            } else {
                policyIcon.setImageResource(R.drawable.add_profile);
                uploadTimeView.setText("NA");
            }
        } else {
            Logger3.logInfo("Inside initView() insurancePolicy url is null or empty");
            hasInsurancePolicy = false;
            // Only the info panel is hidden in the no-policy case; the icon keeps whatever image
            // it already had.
            policyInfoPanel.setVisibility(View.GONE);
        }
        // OR-ing the underline flag into the current flags keeps any flags already set. Calling
        // this again does no harm.
        changePolicyView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | changePolicyView.getPaintFlags());
        removePolicyView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | removePolicyView.getPaintFlags());
        changePolicyView.setText(LocalizedStrings.getInstance().get("CHANGE") + " ");
        removePolicyView.setText(LocalizedStrings.getInstance().get("REMOVE") + " ");
    }

    /**
     * Remove insurance policy on server
     */
    public void removePolicyOnline() {
        String removePolicyUrl = ApiEndpoints.removePolicyPath;
        Logger3.logInfo("Inside removeInsurancePolicyOnline insurance policy is " + profileDto.getInsurancePolicyUrl());
        Map<String, String> params = new HashMap<String, String>();
        UserSession.addAuthDetails(params);
        // Sends the auth params with an empty insurance_profile_image_path. The reply is routed to
        // this view's Consent methods.
        params.put("insurance_profile_image_path", "");
        new ApiRequest2(this).execute(new AuthRequest(removePolicyUrl, params));
    }

    public final void showPolicyImageDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_image);
        FrameLayout frame = dialog.findViewById(R.id.dialog_view);
        // Add progress bar for displaying progress on downloading or loading local image
        JProgressBar2 progressBar = new JProgressBar2(getContext(), Color.argb(255, 175, 175, 175));
        LayoutUtils.applyStyle(progressBar, 13);
        FrameLayout.LayoutParams params = GravityLayoutHelper.createLayoutParams(progressBar);
        params.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(params);
        GravityLayoutHelper.addCenteredChild(frame, progressBar, 50, 50);
        Logger3.logInfo("inside show policy url is " + profileDto.getInsurancePolicyUrl());
        GestureImageView imgSrc = (GestureImageView) dialog.findViewById(R.id.dialogImg);
        String medicalInsurancePath = AppPrefs.getMedicalInsurancePath();
        // Reset before each attempt. The server branch below runs whenever this is still false
        // after the local attempt.
        imageLoaded = false;
        if (AppUtils2.fileExists(medicalInsurancePath)) {
            try {
                Logger3.logInfo("Inside InsurancePolicyLayout local file exists: ");
                ImageLoaderHelper.getLoader(getContext()).displayImage("file://" + medicalInsurancePath, imgSrc, ImageLoaderHelper.getDisplayOptions(6), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // If a local file exists but cannot be decoded, this dismisses the dialog,
                        // deletes the file and calls showPolicyImageDialog again. On that second
                        // call fileExists is false, so the image comes from the server instead.
                        progressBar.setVisibility(View.GONE);
                        imageLoaded = false;
                        dialog.dismiss();
                        AppUtils2.deleteFile(medicalInsurancePath);
                        showPolicyImageDialog();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        imageLoaded = true;
                        progressBar.setVisibility(View.GONE);
                    }
                }, (imageUri, view, current, total) -> updateLocalImageProgress(progressBar, imageUri, view, current, total));
                // Set as soon as displayImage returns without throwing. If the local load later
                // fails, the listener deletes the file and reopens the dialog from the server.
                imageLoaded = true;
            } catch (Exception e) {
                Logger3.logException(e);
                imageLoaded = false;
            }
        }
        // If local file is not saved or unable to open file download from server or replace local file
        if (!imageLoaded) {
            Logger3.logInfo("Inside InsurancePolicyLayout local file does not exists: ");
            ImageLoaderHelper.loadBitmap(profileDto.getInsurancePolicyUrl(), imgSrc, 1, new SimpleImageLoadingListener() {
                                             @Override
                                             public void onLoadingStarted(String imageUri, View view) {

                                             }

                                             @Override
                                             public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                                 progressBar.setVisibility(View.GONE);
                                             }

                                             @Override
                                             public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                                 // A downloaded bitmap is saved encrypted to the
                                                 // medical-insurance path, so the next open takes the
                                                 // local branch.
                                                 if (loadedImage != null) {
                                                     ImageCryptoUtil.saveEncryptedBitmap(loadedImage,
                                                             AppPrefs.getMedicalInsurancePath(),
                                                             StringBytesProvider.getInstance());
                                                 }
                                                 progressBar.setVisibility(View.GONE);
                                             }
                                         }
                    , (imageUri, view, current, total) -> updateRemoteImageProgress(progressBar, imageUri, view, current, total));
        }
        // The dialog is shown at once. Both loaders fill the image view and hide the progress bar
        // in their callbacks.
        dialog.show();
    }

    public static void updateLocalImageProgress(JProgressBar2 progressBar, String imageUri, View view, int current, int total) {
        // Converts bytes to a whole percent: 512 of 2048 gives 25. With a total of 0, a positive
        // current gives infinity, which Math.round turns into Integer.MAX_VALUE. Zero over zero
        // gives NaN, which rounds to 0.
        float progress = 100f * current / total;
        progressBar.setProgress(Math.round(progress));
    }

    /**
     * Uses the same percent formula as updateLocalImageProgress, applied to the server download.
     */
    public static void updateRemoteImageProgress(JProgressBar2 progressBar, String imageUri, View view, int current, int total) {
        float progress = 100f * current / total;
        progressBar.setProgress(Math.round(progress));
    }

    /**
     * Stamps the current time as the upload time and saves the profile, even after a removal,
     * where the time had been cleared. View changes are posted with runOnUiThread, while
     * hasInsurancePolicy is set right away on the calling thread.
     */
    public void onUploadSuccess() {
        Date date = new Date();
        String strUploadTime = HealthDateFormatter.getInstance().formatDateTimeAmPm(date);
        profileDto.setUploadTime(strUploadTime);
        profileDto.saveProfile(context);
        ((Activity) context).runOnUiThread(this::notifyPolicyChanged);
        // A value of 1 marks a removal, so the panel is reset. Any other value, such as 2, shows
        // the uploaded icon and time.
        if (policyOperation == 1) {
            ((Activity) context).runOnUiThread(this::resetPolicyView);
            hasInsurancePolicy = false;
        } else {
            ((Activity) context).runOnUiThread(() -> showUploadedPolicy(strUploadTime));
            hasInsurancePolicy = true;
        }
        // The listener learns of success only after the profile is saved and the view updates are
        // queued.
        if (insurancePolicyListener != null) {
            insurancePolicyListener.onStart();
        }
    }

    @Override
    public void onSuccess(Object data) {
        onUploadSuccess();
    }

    @Override
    public void onStatus(String path, Object data) {
        ((Activity) context).runOnUiThread(this::showServerError);
        if (insurancePolicyListener != null) {
            insurancePolicyListener.onDestroy();
        }
    }

    @Override
    public void onFailure(String path, Exception exception) {
        ((Activity) context).runOnUiThread(this::showServerException);
        if (insurancePolicyListener != null) {
            insurancePolicyListener.onDestroy();
        }
    }

    public void setInsurancePolicyListener(Callbacks listener) {
        insurancePolicyListener = listener;
    }

    public String getInsurancePolicyUrl() {
        return this.insurancePolicyUrl;
    }

    /**
     * Only stores and logs the value. It changes neither profileDto nor the views.
     */
    public void setInsurancePolicyUrl(String policyUrl) {
        this.insurancePolicyUrl = policyUrl;
        Logger3.logInfo("Inside setInsurancePolicyUrl policyUrl is : " + policyUrl);
    }

    public ImageView getPolicyIcon() {
        return this.policyIcon;
    }

    /**
     * Must be called before any click handler runs. It also refreshes every view from the new
     * profile.
     */
    public void setProfileDto(ProfileDto profileDto) {
        this.profileDto = profileDto;
        showPolicyDetails();
    }

    public final void setClickListeners() {
        policyIcon.setOnClickListener(policyIconClickListener);
        changePolicyView.setOnClickListener(changePolicyClickListener);
        removePolicyView.setOnClickListener(removePolicyClickListener);
    }

    public void setOnInsurancePolicyChangedListener(PolicyChangedListener policyChangedListener) {
        onPolicyChangedListener = policyChangedListener;
    }

    public void openCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture. The output file is made first so the
        // camera writes the full image to that URI.
        if (takePhotoIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Logger3.logException(ex);
            }
            if (photoFile != null) {
                Uri photoURI = AppUtils2.getFileUri(getContext(), photoFile);
                // If making the file or getting its URI fails, no camera is launched. The result
                // of a launch returns to the host Activity with code REQUEST_INSURANCE_CAPTURE.
                if (photoURI != null) {
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    ((Activity) context).startActivityForResult(takePhotoIntent, CategoryConstants.REQUEST_INSURANCE_CAPTURE);
                }
            }
        }
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_InsurancePolicy_" + timeStamp + "_";
        // A Pictures subfolder under the app's internal files directory, made on first use.
        File storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        capturedImagePath = image.getAbsolutePath();
        Logger3.logInfo("inside createFileForNewRecordImage " + capturedImagePath);
        AppPrefs.saveEncrypted(context, "insurancePolicyPath", capturedImagePath);
        return image;
    }

    /**
     * Builds a new dialog on every call and replaces the photoDialog reference, which the two
     * option handlers dismiss.
     */
    public final void showPhotoDialog() {
        photoDialog = new Dialog(context);
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCancelable(true);
        photoDialog.setContentView(R.layout.photo_dialog);
        photoDialog.show();
        RelativeLayout uploadPhotoRL = photoDialog.findViewById(R.id.uploadPhotoRL);
        RelativeLayout takePhotoRL = photoDialog.findViewById(R.id.takePhotoRL);
        TextView tvTakePhoto = photoDialog
                .findViewById(R.id.tvTakePhoto);
        TextView tvUploadPhoto = photoDialog.findViewById(R.id.tvUploadPhoto);
        // The two text views are null-checked, but the two row layouts are used without a check.
        if (tvTakePhoto != null) {
            tvTakePhoto.setText(LocalizedStrings.getInstance().get("TAKE_PHOTO"));
        }
        if (tvUploadPhoto != null) {
            tvUploadPhoto.setText(LocalizedStrings.getInstance().get("UPLOAD_PHOTO"));
        }
        takePhotoRL.setOnClickListener(this::onTakePhotoClick);
        uploadPhotoRL.setOnClickListener(this::onUploadPhotoClick);
    }

    public void openSettings() {
        AppUtils2.openGalleryPicker(getContext());
    }

    public void showPolicyIcon() {
        this.policyIcon.setVisibility(VISIBLE);
    }

    public final void removePolicy() {
        // A confirmation dialog with code 11; only onComplete acts, so dismissing or cancelling
        // leaves the policy as it is.
        ConfirmDialog.show((FragmentActivity) context, new ActivityCallbackAdapter() {
            @Override
            public void onComplete() {
                // The network is checked again on confirmation, because it may have changed while
                // the dialog was open.
                if (AppUtils2.isNetworkAvailable(context)) {
                    if (insurancePolicyListener != null) {
                        insurancePolicyListener.onStop();
                    }
                    // The profile is cleared before the request is sent. showServerError and
                    // showServerException restore currentPolicyUrl from the copy taken in
                    // showPolicyDetails, and the upload time from the copy taken here.
                    currentUploadTime = profileDto.getUploadTime();
                    profileDto.setCurrentPolicyUrl("");
                    profileDto.setUploadTime("");
                    // Tells onUploadSuccess to reset the view to empty when the server confirms.
                    policyOperation = 1;
                    ((Activity) context).runOnUiThread(this::showRemovedState);
                    // Hides the info panel and shows the status text until the reply arrives, then
                    // sends the request.
                    removePolicyOnline();
                } else {
                    ((Activity) context).runOnUiThread(this::showConnectivityError);
                }
            }

            private void showConnectivityError() {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
            }

            private void showRemovedState() {
                policyInfoPanel.setVisibility(GONE);
                policyUpdateStatus.setVisibility(VISIBLE);
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }
        }, 11);
    }
}
