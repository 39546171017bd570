/*
 * Shows the signed-in user's name, a masked user id, a round avatar and a blurred cover built from
 * that avatar, all read from UserSession. The avatar comes from a local file through
 * loadCachedAvatar, or from the server through a ProfileImageTask whose outcome returns here
 * through onComplete and onFailure. setDefaultAvatar is the fallback whenever no image can be
 * shown. Tapping the avatar opens a dialog to take, upload or remove a photo when the host is
 * UserProfileActivity, and opens that activity otherwise. Removal goes through HealthApi and is
 * answered by photoCallback.
 */
package com.hh.healthhub.new_activity.views;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.UserProfileActivity;

import java.io.File;

import unnamed.HealthHubAnalytics;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.BlurBuilder;
import unnamed.UploadCallback;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.HealthApi;
import unnamed.PermissionUtils;
import unnamed.AppPrefs;
import unnamed.ProfileActionListener;
import unnamed.ProfileImageTask;
import unnamed.RequestCodes;
import unnamed.Consent;
import unnamed.UserSession;

/**
 * Profile card showing the user's name, a masked user id, the avatar and a blurred cover. It
 * receives ProfileImageTask results through UploadCallback, and forwards taps on the action
 * button to actionListener.
 */
public class ProfileCardView extends FrameLayout implements UploadCallback, View.OnClickListener {

    /**
     * Receives taps on actionButtonLayout from onClick, together with actionData.
     */
    public ProfileActionListener actionListener;
    /**
     * Id passed back to actionListener; set together with the icon by setActionImage.
     */
    public String actionData;
    public ImageView actionImage;
    public ImageView eyeIcon;

    public ImageView coverImage, avatarView;

    /**
     * Cast to Activity by showProgress, hideProgress and the camera flow, so the host is expected
     * to be an Activity.
     */
    public Context hostContext;                               // Parent activity context
    public LinearLayout actionButtonLayout;
    public final LoadingDialog progressDialog;
    public TextView userNameView, userIdPlaceholderView, userIdView;
    /**
     * Created anew by each showPhotoDialog call; its row handlers dismiss it before acting.
     */
    public Dialog photoDialog;


    public ProfileCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.hostContext = context;

    }


    public ProfileCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;

        // Inflates into this view, so the findViewById calls in initViews resolve against the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.profile_card_view, this);
        hostContext = context;
        // Runs before progressDialog is assigned; initViews must not call showProgress or
        // hideProgress.
        initViews();
        progressDialog = new LoadingDialog(getContext());
    }

    public ImageView getAvatarImage() {
        return avatarView;
    }

    public final void openGallery() {
        AppUtils2.openGalleryPickerAlternate(hostContext);
    }

    /**
     * Without the camera permission, a request with code 101 is made only when the host is
     * UserProfileActivity; for any other host the tap does nothing.
     */
    private void onTakePhotoClick(View v) {
        if (photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        if (PermissionUtils.hasPermission(hostContext, Manifest.permission.CAMERA)) {
            openCamera();
        } else {
            if (hostContext instanceof UserProfileActivity) {
                PermissionUtils.requestPermission((UserProfileActivity) hostContext, Manifest.permission.CAMERA,
                        101);
            }

        }
    }


    private void onUploadPhotoClick(View v) {
        if (photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        openGallery();
    }


    private void onRemovePhotoClick(View v) {
        if (photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        removeProfileImage();
    }


    /**
     * Inside the profile screen, the dialog opens only when the device is online, since removal
     * needs the server; anywhere else the tap navigates to the profile screen.
     */
    private void onAvatarClick(View v) {
        if (hostContext instanceof UserProfileActivity) {
            if (AppUtils2.isOnlineOrShowError(getContext())) {
                showPhotoDialog();
            }
        } else {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Skips showing when the dialog is already visible or the host activity is finishing.
     */
    public final void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (hostContext != null && !((Activity) hostContext).isFinishing()) {
                progressDialog.show();
            }
        }
    }

    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (hostContext != null && !((Activity) hostContext).isFinishing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * The outcome arrives through one of photoCallback's three methods, each of which ends up
     * hiding the progress dialog.
     */
    public final void removeProfileImage() {
        showProgress();
        HealthApi.fetchConfig(photoCallback);
    }


    public final Consent photoCallback = new Consent() {
        @Override
        public void onSuccess(final Object responseMessage) {
            // Clears both the local and server image paths and persists the session before
            // deleting the stored image, so a later loadAvatar does not find the old picture.
            UserSession.profileImageUrl = "";
            UserSession.serverProfileUrl = "";
            UserSession.saveSession(getContext());
            UserSession.deleteProfileImage();
            // View updates and the toast are posted to the UI thread through avatarView.
            avatarView.post(() -> showRemovedMessage());
            HealthHubAnalytics.getInstance().recordNamedEvent("Photo Removed");
            hideProgress();
        }

        // A status reply is treated as a failed removal; the error path also restores the default
        // avatar if no image remains.
        @Override
        public void onStatus(String error, final Object error_code) {
            ((Activity) getContext()).runOnUiThread(() -> showRemoveError());
        }

        @Override
        public void onError(String error, final Exception exception) {
            ((Activity) getContext()).runOnUiThread(() -> showConnectivityError());
        }

        /**
         * Show removed confirmation
         */
        private void showRemovedMessage() {
            // The URLs were already cleared in onSuccess, so this normally puts the gender default
            // back in place.
            restoreDefaultAvatarIfNeeded();
            AppUtils2.showShortToast(ProfileCardView.this.getContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_REMOVED"));
        }

        /**
         * Show connectivity failure
         */
        private void showConnectivityError() {
            hideProgress();
            restoreDefaultAvatarIfNeeded();
            AppUtils2.showShortToast(ProfileCardView.this.getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

        }


        /**
         * Show remove profile image fail
         */
        private void showRemoveError() {
            hideProgress();
            restoreDefaultAvatarIfNeeded();
            AppUtils2.showShortToast(ProfileCardView.this.getContext(), LocalizedStrings.getInstance().getString("UNABLE_REMOVE_IMAGE"));

        }
    };


    /**
     * Leaves the current image when UserSession still reports a profile image.
     */
    public final void restoreDefaultAvatarIfNeeded() {
        if (!UserSession.hasProfileImage()) {
            setDefaultAvatar();
        }
    }

    /**
     * A null bitmap falls back to the default avatar; an exception is only logged, and both views
     * keep what they showed before.
     */
    public final void loadCachedAvatar() {
        try {
            Bitmap bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);
            if (bitmap != null) {
                avatarView.setImageBitmap(bitmap);
                applyCoverBlur(bitmap);
            } else {
                setDefaultAvatar();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Apply cover image blur effect
     *
     * @param sourceBitmap Original avatar image bitmap
     */
    public final void applyCoverBlur(Bitmap sourceBitmap) {
        // The blurred copy, not the original, goes to coverImage; the avatar bitmap itself is left
        // unchanged.
        BlurBuilder blurFactor = new BlurBuilder(getContext());
        blurFactor.setRadius(10);
        blurFactor.setMaxSize(300.0F);
        Bitmap blurredBitmap = blurFactor.blur(sourceBitmap, true);
        coverImage.setImageBitmap(blurredBitmap);
    }

    public final void showPhotoDialog() {
        photoDialog = new Dialog(getContext());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCancelable(true);
        photoDialog.setContentView(R.layout.photo_dialog);
        // The dialog is shown before its rows are looked up; the rows exist once setContentView
        // has run.
        photoDialog.show();
        RelativeLayout uploadPhotoRL = photoDialog.findViewById(R.id.uploadPhotoRL);
        RelativeLayout takePhotoRL = photoDialog.findViewById(R.id.takePhotoRL);
        View v = photoDialog.findViewById(R.id.photo_dialog_divider);
        RelativeLayout removePhotoRL = photoDialog.findViewById(R.id.removePhotoRL);
        TextView takePhotoText = photoDialog.findViewById(R.id.tvTakePhoto);
        TextView uploadPhotoText = photoDialog.findViewById(R.id.tvUploadPhoto);
        TextView removePhotoText = photoDialog.findViewById(R.id.tvRemovePhoto);

        if (takePhotoText != null) {
            takePhotoText.setText(LocalizedStrings.getInstance().getString("TAKE_PHOTO"));
        }
        if (uploadPhotoText != null) {
            uploadPhotoText.setText(LocalizedStrings.getInstance().getString("UPLOAD_PHOTO"));
        }

        if (removePhotoText != null) {
            removePhotoText.setText(LocalizedStrings.getInstance().getString("REMOVE_PHOTO"));
        }
        AppLogger.debug("ProfileCardView profileImage url is : " + UserSession.profileImageUrl);
        AppLogger.debug("ProfileCardView serverUrl url is : " + UserSession.serverProfileUrl);


        // The remove row is made visible when the user is logged in, or when a local image file
        // exists; otherwise its visibility is left as the layout sets it.
        if (UserSession.isLoggedIn()) {
            removePhotoRL.setVisibility(VISIBLE);
            v.setVisibility(VISIBLE);
        } else if (UserSession.profileImageUrl != null && AppUtils2.fileExists(UserSession.profileImageUrl)) {
            removePhotoRL.setVisibility(VISIBLE);
            v.setVisibility(VISIBLE);
        }


        // The three row layouts are used without null checks, so photo_dialog must contain them.
        takePhotoRL.setOnClickListener(clickedView -> onTakePhotoClick(clickedView));
        uploadPhotoRL.setOnClickListener(clickedView -> onUploadPhotoClick(clickedView));
        removePhotoRL.setOnClickListener(clickedView -> onRemovePhotoClick(clickedView));


    }

    /**
     * Hands the camera a fresh empty file to write into; the photo comes back in the host's
     * onActivityResult under RequestCodes.CAPTURE_IMAGE.
     */
    public void openCamera() {
        try {
            String path;
            File file, fileTemp;

            //create a file path where image will be stored
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //make sure that there is an application that is capable of handling this intent
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                //name of the temporary file
                path = AppPrefs.getTempDir() + File.separator + "profile_tmp.jpg";

                //the directory where we put the file
                file = new File(AppPrefs.getTempDir());

                //if the folder doesn't exist, we create it
                if (!file.isDirectory()) {
                    // mkdir is tried as a second attempt if mkdirs left no directory.
                    file.mkdirs();
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }

                fileTemp = new File(path);
                //if the temporary file exists, we delete it
                if (fileTemp.exists()) {
                    // Any leftover temp file from an earlier capture is deleted, so each capture
                    // starts from an empty file.
                    fileTemp.delete();
                }

                //temporary file is created
                fileTemp.createNewFile();

                AppLogger.debug("****path: " + path + "*** " + "&&&" + "Uri.fromFile(path): " + Uri.fromFile(fileTemp));

                // Continue only if a Uri could be obtained for the file
                Uri photoURI = AppUtils2.getFileUri(getContext(), fileTemp);

                // When no Uri can be made, nothing is launched and no message is shown.
                if (photoURI != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    ((Activity) getContext()).startActivityForResult(takePictureIntent, RequestCodes.CAPTURE_IMAGE);
                }
            } else {
                // No app on the device handles ACTION_IMAGE_CAPTURE.
                AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));

            }
        } catch (Exception e) {
            // Any failure while preparing the file or launching the camera ends here with the same
            // message.
            AppLogger.logException(e);
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));

        }
    }

    /**
     * The first tap reveals the id: setting the password input type in initViews also installs the
     * shared PasswordTransformationMethod instance compared here.
     */
    public final void togglePasswordVisibility(View v) {
        if (userIdView.getTransformationMethod()
                .equals(PasswordTransformationMethod.getInstance())) {
            eyeIcon.setImageResource(R.drawable.visible_eye);
            userIdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            eyeIcon.setImageResource(R.drawable.visibility_off_eye);
            userIdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Looks up every child view and wires the avatar, action button and eye icon listeners; then
     * shows the default avatar if no server image is expected.
     */
    public final void initViews() {
        eyeIcon = findViewById(R.id.idVisible);
        userNameView = findViewById(R.id.userNameTv);
        userIdView = findViewById(R.id.userIdTv);
        userIdPlaceholderView = findViewById(R.id.userIdPlaceholder);
        actionButtonLayout = findViewById(R.id.action_button_llt);
        avatarView = findViewById(R.id.avatarImage);
        avatarView.setOnClickListener(v -> onAvatarClick(v));
        coverImage = findViewById(R.id.cover_img);
        // The action icon is looked up inside the action button layout, not in the whole card.
        actionImage = actionButtonLayout.findViewById(R.id.action_img);
        actionButtonLayout.setOnClickListener(this);
        userIdView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eyeIcon.setOnClickListener(v -> togglePasswordVisibility(v));
        fallbackAvatarIfMissing();
    }

    @Override
    public void onClick(View view) {
        if (actionListener != null) {
            actionListener.onActionClick(this, actionData);
        }
    }

    public void setActionListener(ProfileActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onComplete(Object taskCode) {
        if (UserSession.profileImageUrl != null && AppUtils2.fileExists(UserSession.profileImageUrl)) {
            loadCachedAvatar();
        }
    }

    @Override
    public void onProgressReported(Integer... progress) {
    }

    @Override
    public void onFailure(Object result) {
        try {
            if (avatarView != null) {
                // The default avatar is applied 100 ms later, posted through avatarView.
                avatarView.postDelayed(() -> setDefaultAvatar(), 100);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void onLoadCancelled() {
        try {
            setDefaultAvatar();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * UserSession.name must be non-null, since it is trimmed directly.
     */
    public void updateProfileInfo() {
        userNameView.setText(UserSession.name.trim());
        userIdPlaceholderView.setText(R.string.id);
        userIdView.setText(UserSession.userId);
        // The default avatar is shown first, so something is visible while loadAvatar fetches the
        // server image.
        fallbackAvatarIfMissing();
        loadAvatar();
    }

    public void setProfileImage(Bitmap bitmap) {
        avatarView.setImageBitmap(bitmap);
        applyCoverBlur(bitmap);
    }

    /**
     * Stores the id that onClick will pass to actionListener along with the new icon.
     */
    public void setActionImage(String id, Drawable drawable) {
        actionData = id;
        actionImage.setImageDrawable(drawable);
    }

    /**
     * Set avatar to default gender drawables
     */
    public final void setDefaultAvatar() {
        // The cover is reset as well, so it no longer shows a blur of an older photo.
        coverImage.setImageResource(R.drawable.profile_cover_bg);

        // Set male or female default image
        if (UserSession.gender.equalsIgnoreCase("1")) {
            avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.male_circular));
        } else {
            avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.female_circular));
        }
    }

    /**
     * Set default avatar if server url is missing or points to the placeholder image
     */
    public final void fallbackAvatarIfMissing() {
        // The default avatar is used when the user is logged out or the server URL names
        // "missing.png".
        if (!UserSession.isLoggedIn() || UserSession.getServerProfileUrl().contains("missing.png")) {
            setDefaultAvatar();
        }
    }

    /**
     * Load avatar from local cache or server
     */
    public final void loadAvatar() {

        // Check availability of avatar image
        if (UserSession.isLoggedIn()) {
            if (AppUtils2.fileExists(UserSession.profileImageUrl)) {
                loadCachedAvatar();
            } else {
                // This view is the task's listener, so the result comes back through onComplete,
                // onFailure or onLoadCancelled.
                ProfileImageTask task = new ProfileImageTask(getContext(), avatarView, UserSession.getServerProfileUrl());
                task.setListener(this);
                task.execute();
            }
        }

    }
}
