/*
 * Profile widget that displays, opens, replaces and removes the user's insurance policy photo. A
 * host must call setProfileDto before any click, because initView2 fills the panel from that
 * UserInfo and records the path used for rollback. Icon taps open either a viewer or a
 * camera/gallery chooser; the viewer tries the cached local file before the network URL. Removal
 * asks for a permission, clears the policy in profileDto before the server answers, and sends a
 * request whose ApiCallback results return here. The static policyState, shared by all instances,
 * tells onPolicyUploaded whether the finished request removed (1) or added (2) a policy.
 */
package com.hh.healthhub.newActivity.customComponents.EditProfile;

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
import com.hh.healthhub.components.gestureImageView.GestureImageView;
import com.hh.healthhub.newActivity.activities.EditProfileActivity;
import com.hh.healthhub.utils.common.JProgressBar2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiRegisterTask;
import unnamed.ApiRequest;
import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.ImageDefaults;
import unnamed.ImageLoader2;
import unnamed.ImageUtils;
import unnamed.InsurancePolicyListener;
import unnamed.LocalizedStrings;
import unnamed.OnInsurancePolicyChangedListener;
import unnamed.PermissionCallback;
import unnamed.PermissionHost;
import unnamed.PermissionRequestHelper;
import unnamed.PermissionUtils;
import unnamed.PrefKeys;
import unnamed.PushEvent;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.UserInfo;
import unnamed.ViewStyler;
import unnamed.ViewUtils;

/**
 * Acts as its own ApiCallback, so the removal request started by removePolicyOnline reports back
 * to onSuccess, onError or onException on this same instance.
 */
public class InsurancePolicyLayout extends RelativeLayout implements ApiCallback {


    //captured picture path of insurance Policy
    public static String lastPhotoPath;
    // 1 = policy removed, 2 = policy photo being added
    public static int policyState;
    /**
     * Whether the viewer dialog has an image; showPolicyImageDialog resets it to false and then
     * uses it to decide whether to fall back to the network.
     */
    public boolean imageLoaded = false;
    public InsurancePolicyListener insurancePolicyListener;
    /**
     * Policy path as it was when initView2 last ran; onError and onException write it back into
     * profileDto after a failed removal.
     */
    public String savedPolicyPath = "";
    // Upload time captured in removePolicy(), restored with savedPolicyPath on failure.
    private String savedUploadTime = "";
    /**
     * True once a policy is known to exist, either from initView2 or after a successful
     * non-removal request; the icon listener uses it to choose between the viewer and the photo
     * chooser, both online and offline.
     */
    public boolean hasUploadedPolicy = false;
    public Context context;
    /**
     * Checked only by the icon listener; when false, icon taps do nothing while the Change and
     * Remove links still work.
     */
    public boolean clickEnabled = true;
    public Dialog photoDialog;
    /**
     * Elapsed-realtime milliseconds of the last icon tap that passed the one-second guard.
     */
    public long lastClickTime = 0;

    /**
     * Listener for insurance policy changes.
     */
    public OnInsurancePolicyChangedListener policyChangedListener;
    public FrameLayout policyViewPanel;
    public ImageView policyIcon;
    public RelativeLayout policyInfoPanel;
    public TextView policyUploadTimeView;
    /**
     * Only stored and returned by its setter and getter; the viewer loads from
     * profileDto.getPolicyUrl() instead.
     */
    public String insurancePolicyUrl ;

    public TextView uploadedLabel;
    public TextView changePolicyView;
    public TextView removePolicyView;
    public LinearLayout policyOptionPanel;
    /**
     * Source of the policy path, URL and upload time; set through setProfileDto and read directly
     * by the viewer, the removal and the callbacks, so it must be set before any of them run.
     */
    public UserInfo profileDto;

    //This textview is shown while the policy is being removed
   public TextView policyUpdateStatus;


    /**
     * Inflates the layout into this view as root, so findViewById in getViews resolves the
     * inflated children; listeners are wired here, but profileDto stays null until setProfileDto
     * is called.
     */
    public InsurancePolicyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.insurance_policy_layout, this, true);
        getViews();
        setClickListeners();
    }

    /**
     * Get references to all the views
     */
    private void getViews() {
        policyViewPanel = (FrameLayout) findViewById(R.id.policy_view_panel);
        policyIcon = (ImageView) findViewById(R.id.policy_icon);
        policyInfoPanel = (RelativeLayout) findViewById(R.id.policy_info_panel);
        policyUploadTimeView = (TextView) findViewById(R.id.policy_upload_time_view);
        uploadedLabel = (TextView) findViewById(R.id.uploaded_label);
        changePolicyView = (TextView) findViewById(R.id.change_policy_view);
        removePolicyView = (TextView) findViewById(R.id.remove_policy_view);
        policyOptionPanel = (LinearLayout) findViewById(R.id.policy_option_panel);
        policyUpdateStatus = (TextView)findViewById(R.id.policy_update_status);
        uploadedLabel.setText(LocalizedStrings.getInstance().getString("UPLOADED_ON"));
    }

    /**
     * Assigns actions for different buttons
     */
    public final void  setClickListeners() {


        // The three listener fields are declared below, but instance field initializers run before
        // the constructor body, so they are already non-null when this is called from the
        // constructor.
        policyIcon.setOnClickListener(iconClickListener);
        changePolicyView.setOnClickListener(changeClickListener);
        removePolicyView.setOnClickListener(removeClickListener);
    }

    public View.OnClickListener iconClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // Ignores taps within 1000 ms of the last accepted one: a tap at 5000 ms followed by
            // one at 5600 ms gives 600 < 1000, so the second is dropped. The time is recorded even
            // when clickEnabled is false.
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (clickEnabled) {
                // Offline, the viewer opens only if a policy exists and its cached file is
                // present, because the network fallback could not succeed; otherwise a
                // connectivity toast is shown.
                if (!AppUtils.isNetworkAvailable(context)) {

                    if (hasUploadedPolicy && AppUtils.isFileExists(SharedPrefs.getInsurancePolicyPath())) {


                        showPolicyImageDialog();

                    } else {

                        ((Activity) (context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                            }
                        });

                    }


                } else {

                    // Online, an uploaded policy always opens the viewer, which can fetch the
                    // image from the URL if no cache exists.
                    if (hasUploadedPolicy ) {

                        showPolicyImageDialog();
                    } else {

                        // Without a known upload, a cached file still opens the viewer, but only
                        // if it exists and is not zero bytes; otherwise there is nothing to show
                        // and the user is offered a new photo.
                        if(AppUtils.isFileExists(SharedPrefs.getInsurancePolicyPath())
                                && new File(SharedPrefs.getInsurancePolicyPath()).length() > 0){
                            showPolicyImageDialog();

                        }else {

                            // Marks the next completed request as an addition before offering
                            // camera or gallery.
                            policyState = 2;
                            showPhotoDialog();
                        }


                    }


                }
            }
        }
    };
    public View.OnClickListener changeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Replacing a policy needs the network; state 2 makes onPolicyUploaded show the
            // uploaded icon and timestamp afterwards.
            if (AppUtils.isNetworkAvailable(context)) {
                policyState = 2;
                showPhotoDialog();
            } else {
                ((Activity) (context)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });


            }
        }
    };
    public View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Checked here and again inside removePolicy's permission callback, since the grant
            // may arrive later.
            if (AppUtils.isNetworkAvailable(context)) {


                removePolicy();
            } else {

                ((Activity) (context)).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                    }
                });


            }


        }
    };




    /**
     * Builds a new untitled dialog on each call, with a centred 50x50 progress bar layered over
     * the gesture image view, and shows it at the end whichever image source is used.
     */
    public final void showPolicyImageDialog() {

        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_image);

        FrameLayout dialogLayout = (FrameLayout)dialog.findViewById(R.id.dialog_view);


        final JProgressBar2 progressBar = new JProgressBar2(getContext(), Color.argb(255, 175, 175, 175));
        ViewStyler.applyStyle(progressBar, 13);
        FrameLayout.LayoutParams layoutParams = ViewUtils.createLayoutParams(progressBar);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        ViewUtils.addViewWithSize(dialogLayout, progressBar, 50, 50);

        // Reads profileDto, so calling this before setProfileDto throws.
        AppLogger.debug("inside show policy url is "+profileDto.getPolicyUrl());

        final GestureImageView gestureImageView = (GestureImageView) dialog.findViewById(R.id.dialogImg);

        final String localPath = SharedPrefs.getInsurancePolicyPath();
        // Reset so that a result from an earlier dialog does not skip the network fallback below.
        imageLoaded = false;

        if (AppUtils.isFileExists(localPath)) {
            try {
                AppLogger.debug("Inside InsurancePolicyLayout local file exists: ");

                ImageLoader2.getInstance(getContext()).displayImage(
                        "file://" + localPath,
                        gestureImageView,
                        ImageLoader2.getDisplayOptions(6),
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressBar.setVisibility(View.GONE);
                                imageLoaded = false;
                                loadPolicyFromNetwork(gestureImageView, progressBar);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                imageLoaded = true;
                                progressBar.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current,
                                                         int total) {
                                // Computed in float so the division does not truncate: current 30
                                // of total 120 gives 100 * 30 / 120 = 25.
                                float percentage = 100;
                                percentage *= current;
                                percentage /= total;
                                progressBar.setProgress(Math.round(percentage));
                            }
                        }
                );

                // Set right after displayImage returns, without waiting for its listener. The
                // network fallback below runs when that call throws; an asynchronous failure
                // starts it from onLoadingFailed.
                imageLoaded=true;
            } catch (Exception e) {

                AppLogger.logError(e);
                imageLoaded = false;
            }
        }

        // Else load from network
        if (!imageLoaded) {

            AppLogger.debug("Inside InsurancePolicyLayout local file does not exists: ");

            loadPolicyFromNetwork(gestureImageView, progressBar);
        }

        dialog.show();
    }

    /**
     * Fetches profileDto.getPolicyUrl() into the given view. On success the bitmap is written to
     * the cached-policy path, so later views, including offline ones, can use the local branch.
     */
    private void loadPolicyFromNetwork(GestureImageView imageView, final JProgressBar2 progressBar) {
        ImageLoader2.loadImage(
                profileDto.getPolicyUrl(),
                imageView,
                1,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Save image to file
                        if (loadedImage != null) {
                            ImageUtils.saveBitmap(loadedImage, SharedPrefs.getInsurancePolicyPath(), ImageDefaults.getDefaultFormat());
                        }
                        // The bar is hidden even when loadedImage is null and nothing was saved.
                        progressBar.setVisibility(View.GONE);
                    }
                },
                new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        float percentage = 100;
                        percentage *= current;
                        percentage /= total;
                        progressBar.setProgress(Math.round(percentage));
                    }

                }
        );
    }


    /**
     * Asks the host, which must implement PermissionHost, for the permission tied to request code
     * 11, and does all its work in onGranted. onDenied, onRationale and onComplete do nothing, so
     * a refusal leaves the policy and the panel untouched.
     */
    public final void removePolicy() {

        PermissionCallback callBack = new PermissionCallback() {
            @Override
            public void onGranted() {
                if (AppUtils.isNetworkAvailable(context)) {

                    // Lets the host show a busy state before the panel is hidden.
                    if (insurancePolicyListener != null) {
                        insurancePolicyListener.onUpdateStarted();
                    }

                    // profileDto is cleared before the server confirms. onError and onException
                    // restore the path from savedPolicyPath and the upload time from savedUploadTime.
                    savedUploadTime = profileDto.getUploadTime();
                    profileDto.setPolicyPath("");
                    profileDto.setUploadTime("");

                    // Marks this request as a removal so that onPolicyUploaded resets the icon and
                    // deletes the cached file.
                    policyState = 1;
                    ((Activity) (context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            policyInfoPanel.setVisibility(View.GONE);
                            policyUpdateStatus.setVisibility(VISIBLE);

                        }
                    });
                    // Sent on the thread that delivered the grant; if that is not the UI thread,
                    // the posted panel change above may run after the request starts.
                    removePolicyOnline();
                } else {
                    ((Activity) (context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    });

                }

            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onRationale() {

            }

            @Override
            public void onComplete() {

            }
        };

        PermissionRequestHelper.request((PermissionHost) this.context, callBack, 11);


    }


    /**
     * Completes any successful request: it stamps the current date as the upload time, persists
     * profileDto, and shows a toast and posts a push event chosen by whether a policy remains. It
     * then updates the panel according to policyState. UI work is posted through runOnUiThread, so
     * this can be called from a background callback.
     */
    public void onPolicyUploaded() {


        final String timeStamp = DateUtils.formatDate(new Date());

        profileDto.setUploadTime(timeStamp);
        profileDto.save(context);

        ((Activity) (context)).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //If user has policy then show 'insurance updated' notification else show insurance removed.

                if(profileDto.hasPolicy()){
                    AppUtils.showToast(context, LocalizedStrings.getInstance().getString("INSURANCE_UPADATED"));
                   PushTopicManager.getInstance().post(PushEvent.INSURANCE_UPDATED);
                }else{
                    AppUtils.showToast(context, LocalizedStrings.getInstance().getString("INSURANCE_REMOVED"));
                   PushTopicManager.getInstance().post(PushEvent.INSURANCE_REMOVED);



                }
            }
        });


        // State 1 (removal) clears the panel and deletes the cached file on the UI thread. Any
        // other value, including the initial 0, is handled as an addition.
        if (policyState == 1) {
            ((Activity) (context)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    policyInfoPanel.setVisibility(View.GONE);
                    policyIcon.setImageResource(R.drawable.add_profile);
                    policyUpdateStatus.setVisibility(GONE);
                    AppUtils.deleteFile(SharedPrefs.getInsurancePolicyPath());
                }
            });

            hasUploadedPolicy = false;
        } else {


            ((Activity) (context)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    policyIcon.setImageResource(R.drawable.uploaded_policy_icon);
                  policyInfoPanel.setVisibility(View.VISIBLE);
                    policyIcon.setVisibility(VISIBLE);

                        policyUploadTimeView.setText( "" + timeStamp);

                }
            });

            hasUploadedPolicy = true;
        }

        if (insurancePolicyListener != null) {
            /**
             * Notify host about the action performed.
             */
            insurancePolicyListener.onSuccess();
        }


    }



    /**
     * Runs when the request failed with an exception; apart from the toast text, it does the same
     * as onError.
     */
    @Override
    public void onException(String requestTag, Exception exception) {



        ((Activity) (context)).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_EXCEPTION"));

                // Rolls profileDto back to the path captured in initView2() and the upload time
                // captured in removePolicy(), and persists it.
                profileDto.setPolicyPath(savedPolicyPath);
                profileDto.setUploadTime(savedUploadTime);
                profileDto.save(context);
                // Panel visibility follows the restored data: a restored path shows the info
                // panel, and an empty one (no policy before the removal) keeps it hidden.
                if(profileDto.hasPolicy()){

                    AppLogger.debug("Inside exception "+profileDto.getPolicyUrl());
                    policyInfoPanel.setVisibility(View.VISIBLE);

                }else{
                    AppLogger.debug("Inside exception else");
                    policyInfoPanel.setVisibility(View.GONE);
                }
                policyIcon.setVisibility(View.VISIBLE);
                policyUpdateStatus.setVisibility(GONE);

            }
        });

        if (insurancePolicyListener != null) {
            /**
             * Notify host about the action performed.
             */
            insurancePolicyListener.onFailure();
        }

    }

    public String getInsurancePolicyUrl() {
        return insurancePolicyUrl;
    }

    public ImageView getPolicyIcon() {
        return policyIcon;
    }

    /**
     * Called when the server answers with an error. It restores the path saved in initView2 and
     * the upload time saved in removePolicy, persists them, and resets the panel as onException
     * does.
     */
    @Override
    public void onError(String requestTag, Object errorObject) {


        ((Activity) (context)).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(context, LocalizedStrings.getInstance().getString("SERVER_ERROR"));
                profileDto.setPolicyPath(savedPolicyPath);
                profileDto.setUploadTime(savedUploadTime);
                profileDto.save(context);
                if(profileDto.hasPolicy()){
                    AppLogger.debug("Inside exception "+profileDto.getPolicyUrl());
                    policyInfoPanel.setVisibility(View.VISIBLE);

                }else{
                    AppLogger.debug("Inside exception else");
                    policyInfoPanel.setVisibility(View.GONE);
                }
                policyIcon.setVisibility(View.VISIBLE);
                policyUpdateStatus.setVisibility(GONE);

            }
        });


        if (insurancePolicyListener != null) {
            /**
             * Notify host about the action performed.
             */
            insurancePolicyListener.onFailure();
        }


    }

    /**
     * Every successful response, removal or addition, goes through onPolicyUploaded; the result
     * object is not read.
     */
    @Override
    public void onSuccess(Object result) {
        onPolicyUploaded();
    }

    /**
     * Set listener for actions specific to insurance policy.
     *
     * @param listener Instance of {@link InsurancePolicyListener}.
     */
    public void setInsurancePolicyListener(InsurancePolicyListener listener) {


        this.insurancePolicyListener = listener;
    }

    /**
     * Launches the camera only if some app handles ACTION_IMAGE_CAPTURE, a temp file could be
     * created and a URI was obtained for it; any failing step ends the method without feedback.
     * The result arrives in the host activity's onActivityResult under CAMERA_REQUEST_CODE.
     */
    public void takePhoto() {
        /**
         * Start image capture activity with intent.
         */
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            /**
             * Create a file to store the image.
             */
            File photoFile = null;
            try {
                photoFile = createPolicyImageFile();
            } catch (IOException ex) {
                AppLogger.logError(ex);
            }

            /**
             * Proceed only if a file has been created.
             */
            if (photoFile != null) {
                // The camera app writes the photo to this URI; a null URI cancels the capture.
                Uri photoURI = AppUtils.getFileUri(getContext(), photoFile);
                if (photoURI != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                    ((Activity) context).startActivityForResult(takePictureIntent, PrefKeys.CAMERA_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Creates a temporary file to hold captured image.
     *
     * @throws IOException If could not create/ access file.
     */
    public final File createPolicyImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts random digits between this prefix and the .jpg suffix, so two
        // files made in the same second still get distinct names.
        String imageFileName = "JPEG_" + "InsurancePolicy_" + timeStamp + "_";
        // Files go under the app's private files directory, in a Pictures subfolder. mkdirs
        // creates it on first use and its result is not checked, so a failure shows up as the
        // IOException from createTempFile.
        File storageDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists())

        {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                imageFileName,   /* prefix */
                ".jpg",          /* suffix */
                storageDir       /* directory */
        );

        /**
         * Remember the path of the captured image.
         */
        lastPhotoPath = image.getAbsolutePath();

        AppLogger.debug("inside createFileForNewRecordImage " + lastPhotoPath);
        // Stores the path under the key insurancePolicyPath in addition to the static field.
        SharedPrefs.putString(context, "insurancePolicyPath", lastPhotoPath);


        return image;
    }

    /**
     * Shows a cancelable chooser with camera and gallery options; either choice first dismisses
     * the dialog.
     */
    public final void showPhotoDialog() {
        photoDialog = new Dialog(context);
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCancelable(true);
        photoDialog.setContentView(R.layout.photo_dialog);
        photoDialog.show();

        RelativeLayout uploadPhotoLayout = (RelativeLayout) photoDialog.findViewById(R.id.uploadPhotoRL);
        RelativeLayout takePhotoLayout = (RelativeLayout) photoDialog.findViewById(R.id.takePhotoRL);
        TextView takePhotoTextView = (TextView) photoDialog.findViewById(R.id.tvTakePhoto);
        TextView uploadPhotoTextView = (TextView) photoDialog.findViewById(R.id.tvUploadPhoto);
        if (takePhotoTextView != null)
            takePhotoTextView.setText(LocalizedStrings.getInstance().getString("TAKE_PHOTO"));

        if (uploadPhotoTextView != null)
            uploadPhotoTextView.setText(LocalizedStrings.getInstance().getString("UPLOAD_PHOTO"));

        takePhotoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                // Without camera permission, the request (code 103) is made only when the host is
                // EditProfileActivity; any other host gets neither a prompt nor a photo.
                if (PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                    takePhoto();
                } else {
                    if (context instanceof EditProfileActivity) {
                        EditProfileActivity activity = (EditProfileActivity) context;
                        PermissionUtils.requestPermission(activity, Manifest.permission.CAMERA, 103);
                    }
                }
            }
        });

        uploadPhotoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                // The gallery path makes no permission check here; AppUtils starts the picker from
                // this view's context.
                openGallery();


            }
        });
    }


    /**
     * Initialize all view elements.
     */
    public final void initView2() {
        // Captured on every call, so the rollback value reflects the profile last passed to
        // setProfileDto.
        savedPolicyPath = profileDto.getPolicyPath();


            if (profileDto.hasPolicy()) {


                AppLogger.debug("Inside initView() insurancePolicy url is not null and empty");
                hasUploadedPolicy = true;

                // A policy with no recorded upload time shows the add icon and NA instead of a
                // timestamp, while hasUploadedPolicy stays true.
                if (profileDto.getUploadTime().length() > 0) {
                    policyIcon.setImageResource(R.drawable.uploaded_policy_icon);
                    policyUploadTimeView.setText(profileDto.getUploadTime());
                } else {
                    policyIcon.setImageResource(R.drawable.add_profile);
                    policyUploadTimeView.setText("NA");
                }

            } else {
                AppLogger.debug("Inside initView() insurancePolicy url is null or empty");
                hasUploadedPolicy = false;
                // The other branch never sets the panel visible, so once hidden here it appears
                // again only through onPolicyUploaded or a failed-removal rollback.
                policyInfoPanel.setVisibility(View.GONE);
            }



        // OR-ing keeps any paint flags already set while adding the underline.
        changePolicyView.setPaintFlags(changePolicyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        removePolicyView.setPaintFlags(removePolicyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        changePolicyView.setText(LocalizedStrings.getInstance().getString("CHANGE")+" ");

        removePolicyView.setText(LocalizedStrings.getInstance().getString("REMOVE")+" ");




    }


    public void openGallery() {

        AppUtils.pickImageFromGallery(getContext());


    }

    public void showPolicyIcon() {

        policyIcon.setVisibility(VISIBLE);
    }

    /**
     * Replaces profileDto and re-renders at once through initView2, which also resets the rollback
     * path.
     */
    public void setProfileDto(UserInfo profileDto) {
        this.profileDto = profileDto;
        initView2();
    }

    /**
     * Set listener for changes of the insurance policy.
     *
     * @param listener Instance of {@link OnInsurancePolicyChangedListener}.
     */
    public void setOnInsurancePolicyChangedListener(OnInsurancePolicyChangedListener listener) {
        this.policyChangedListener = listener;

    }

       /**
        * Sends the removal as a request tagged with the REMOVE_INSURANCE_POLICY URL, carrying the
        * common headers plus an empty insurance_profile_image_path; the task reports back to this
        * view's ApiCallback methods.
        */
       public void removePolicyOnline(){


        String tag = ApiUrls.REMOVE_INSURANCE_POLICY;

           AppLogger.debug("Inside removeInsurancePolicyOnline insurance policy is "+profileDto.getPolicyUrl());


           Map<String, String> params = new HashMap<>();
           AppPaths.addHeaders(params);
           params.put("insurance_profile_image_path", "");



           ApiRegisterTask registerationTask = new ApiRegisterTask(this);
           registerationTask.execute(new ApiRequest(tag,params));





    }

    //This method set url of policy image
    public void setInsurancePolicyUrl(String insurancePolicyUrl) {
        this.insurancePolicyUrl = insurancePolicyUrl;

        AppLogger.debug("Inside setInsurancePolicyUrl policyUrl is : "+insurancePolicyUrl);

    }


}
