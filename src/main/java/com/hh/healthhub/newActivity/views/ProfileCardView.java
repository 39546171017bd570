/*
 * Shows the user's name, ID and profile picture on a card, and lets the user change or remove that
 * picture. Profile data lives in static fields of AppPaths, which this view reads and writes as
 * state shared with the rest of the app. A picture is shown from the local file at
 * AppPaths.profileImagePath when that file exists. Otherwise ProfileImageDownloadTask fetches it
 * and reports back through the UserProfileListener callbacks, which load the file or fall back to
 * gender-based default images. Tapping the avatar opens a take/upload/remove dialog inside
 * UserProfileActivity, or starts that activity from anywhere else. Removal goes through
 * HealthParameterStore with uploadCallback, behind a progress dialog.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.hh.healthhub.newActivity.activities.UserProfileActivity;

import java.io.File;

import unnamed.AnalyticsKeys;
import unnamed.ApiCallback;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.HealthParameterStore;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PermissionHelper;
import unnamed.PrefKeys;
import unnamed.ProfileActionListener;
import unnamed.ProfileImageDownloadTask;
import unnamed.PushTopicManager;
import unnamed.RoundedBitmapHelper;
import unnamed.SharedPrefs;
import unnamed.UserProfileListener;

/**
 * Acts both as the listener for profile image downloads and as the click listener for the action
 * button area.
 */
public class ProfileCardView extends FrameLayout implements  UserProfileListener, View.OnClickListener {

	public TextView nameText;
	public TextView idText;
	public LinearLayout actionButtonLayout;
	public ImageView avatarImage;
    public ImageView coverImage;

	/**
	 * actionImage shows the icon set by setActionButton; actionData is the value handed to
	 * actionListener when the action area is tapped.
	 */
	public ImageView actionImage;
	public String actionData;
    /**
     * Read by the avatar click handler and the progress dialog methods; the dialog methods cast it
     * to Activity, so this view must be hosted by an Activity.
     */
    public Context context;

	public ProfileActionListener actionListener;
	public LoadingDialog progressDialog;

	/**
	 * Chains down to the three-argument constructor, which does all inflating and setup; the
	 * assignment afterwards repeats what that constructor already did.
	 */
	public ProfileCardView(Context context) {
		this(context, null);
        this.context = context;
	}

	public ProfileCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
        this.context = context;

	}

	/**
	 * Inflating must come before initViews, because initViews looks up child views in the inflated
	 * layout; context is set first so the avatar click handler created there can test it.
	 */
	public ProfileCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		LayoutInflater.from(context).inflate(R.layout.profile_card_view, this);
        this.context = context;
		initViews();
		progressDialog = new LoadingDialog(getContext());
	}
	
	/**
	 * coverImage is looked up before showDefaultIfNoProfile runs at the end, because
	 * setDefaultImages writes to it.
	 */
	public final void initViews() {
		nameText = (TextView) findViewById(R.id.userNameTv);
		idText = (TextView) findViewById(R.id.userIdTv);

		actionButtonLayout = (LinearLayout) findViewById(R.id.action_button_llt);
		avatarImage = (ImageView) findViewById(R.id.avatarImage);

		avatarImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Inside the profile screen a tap edits the photo; on any other screen it
                // navigates to the profile screen instead.
                if(context instanceof UserProfileActivity){

                    if (AppUtils.canOpenPhotoDialog(getContext())) {
                        showPhotoDialog();
                    }
                }else {
                    Intent intent = new Intent(getContext(), UserProfileActivity.class);
                    getContext().startActivity(intent);
                }
			}

		});
        coverImage = (ImageView) findViewById(R.id.cover_img);

		actionImage = (ImageView) actionButtonLayout.findViewById(R.id.action_img);
		actionButtonLayout.setOnClickListener(this);
        showDefaultIfNoProfile();
	}

    public Dialog photoDialog;

    /**
     * Hands the camera app a fresh empty file to write the photo into, then starts it for a result
     * on the hosting Activity with CAMERA_REQUEST_CODE; that Activity handles the result.
     */
    public void launchCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app can capture images, which leads
            // to the "unable to open camera" toast.
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                String imageFileName = PrefKeys.PROFILE_IMAGE_FILE_NAME;
                String imageFilePath = SharedPrefs.getImageDirectory() + imageFileName;
                File imageFileDir = new File(SharedPrefs.getImageDirectory());
                if (!imageFileDir.isDirectory()) {
                    imageFileDir.mkdirs();
                    if (!imageFileDir.exists()) {
                        imageFileDir.mkdir();
                    }
                }

                File imageFile = new File(imageFilePath);
                // An earlier photo under the same name is deleted, so the camera writes into a new
                // empty file.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                imageFile.createNewFile();
                AppLogger.log("****path: " + imageFilePath + "***" + " &&&Uri.fromFile(path): " + Uri.fromFile(imageFile));

                // If AppUtils.getFileUri returns null, the camera is not started and no message is
                // shown.
                Uri photoURI = AppUtils.getFileUri(getContext(),imageFile);
                if(photoURI != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    ((Activity)getContext()).startActivityForResult(takePictureIntent, PrefKeys.CAMERA_REQUEST_CODE.intValue());
                }
            } else{
                AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
            }
        }catch(Exception e){
            AppLogger.logException(e);
            AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
        }

    }

    /**
     * A new dialog is built on every call and kept in photoDialog, so each option handler can
     * dismiss it before acting.
     */
    public final void showPhotoDialog() {
        photoDialog = new Dialog(getContext());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCancelable(true);
        photoDialog.setContentView(R.layout.photo_dialog);
        photoDialog.show();

        // The views are looked up after setContentView, because findViewById on the dialog
        // searches the content set there.
        RelativeLayout uploadPhotoLayout = (RelativeLayout) photoDialog.findViewById(R.id.uploadPhotoRL);
        RelativeLayout takePhotoLayout = (RelativeLayout) photoDialog.findViewById(R.id.takePhotoRL);

        View div = ((View) photoDialog.findViewById(R.id.photo_dialog_divider));
        RelativeLayout removePhotoLayout = (RelativeLayout) photoDialog.findViewById(R.id.removePhotoRL);
        TextView tvTakePhoto = (TextView) photoDialog.findViewById(R.id.tvTakePhoto);
        TextView tvUploadPhoto = (TextView) photoDialog.findViewById(R.id.tvUploadPhoto);
        TextView tvRemovePhoto = (TextView) photoDialog.findViewById(R.id.tvRemovePhoto);

        if(tvTakePhoto != null) {
            tvTakePhoto.setText(LocalizedStrings.getInstance().getString("TAKE_PHOTO"));
        }
        if(tvUploadPhoto != null) {
            tvUploadPhoto.setText(LocalizedStrings.getInstance().getString("UPLOAD_PHOTO"));
        }
        if(tvRemovePhoto != null) {
            tvRemovePhoto.setText(LocalizedStrings.getInstance().getString("REMOVE_PHOTO"));
        }
        AppLogger.log("ProfileCardView profileImage url is : " + AppPaths.profileImagePath);
        AppLogger.log("ProfileCardView serverUrl url is : " + AppPaths.serverUrl);
        // The remove option is only offered when there is a photo to remove
        if(AppPaths.hasProfileImageUrl()) {
            removePhotoLayout.setVisibility(VISIBLE);
            div.setVisibility(VISIBLE);
        }else if(AppPaths.profileImagePath != null && AppUtils.fileExists(AppPaths.profileImagePath)){
            removePhotoLayout.setVisibility(VISIBLE);
            div.setVisibility(VISIBLE);
        }

        // Each option closes the dialog first, then acts.
        takePhotoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                // Launch camera if we have permission
                if (PermissionHelper.hasPermission(context, android.Manifest.permission.CAMERA)) {
                    launchCamera();
                } else {
                    // Request camera permission
                    if(context instanceof UserProfileActivity) {
                        // The permission request, with request code 101, is only issued when
                        // hosted by UserProfileActivity, so elsewhere a missing camera permission
                        // ends the tap here.
                        PermissionHelper.requestPermission((UserProfileActivity) context, android.Manifest.permission.CAMERA,
                            101);
                    }
                }

            }

        });

        uploadPhotoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                clearProfileImageCache();
            }

        });

        removePhotoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(photoDialog.isShowing()) {
                    photoDialog.dismiss();
                }
                beginRemovePhoto();
            }
        });
    }


    /**
     * Only calls AppUtils.openGallery with the stored context; the upload option relies on this
     * call.
     */
    public final void clearProfileImageCache() {
           AppUtils.openGallery(context);
    }

    /**
     * Decodes the local file at profileImagePath; a null bitmap falls back to the default images,
     * while an exception is only logged and leaves the current images in place.
     */
    public final void loadProfileImage() {
        try {
            Bitmap bitmap = AppUtils.decodeBitmap(AppPaths.profileImagePath);
            if (bitmap != null) {
                avatarImage.setImageBitmap(bitmap);
                setRoundedCover(bitmap);
            } else {
                setDefaultImages();
            }
        }catch(Exception e){
            AppLogger.logException(e);
        }
    }

	@Override
	public void onProgressUpdate(Integer... progress) {
	}

	/**
	 * The fallback is posted to the avatar view, so it runs on the UI thread about 100 ms later;
	 * nothing happens if avatarImage is null.
	 */
	@Override
	public void onDownloadFailed(Object obj) {
		try {
            if (avatarImage != null) {
                avatarImage.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        setDefaultImages();
                    }
                }, 100);

            }
        }catch(Exception e){
            AppLogger.logException(e);
        }

	}

	/**
	 * Cancellation shows the default images straight away, on whichever thread delivers this call.
	 */
	@Override
	public void onDownloadCancelled() {
        try{
            setDefaultImages();
        }catch (Exception e){
            AppLogger.logException(e);
        }


	}

	/**
	 * The result code is not checked; success is judged only by whether the file now exists at
	 * profileImagePath.
	 */
	@Override
	public void onDownloadComplete(Integer result) {
        if(AppPaths.profileImagePath != null && AppUtils.fileExists(AppPaths.profileImagePath)) {
            loadProfileImage();
        }
	}

    public ImageView getAvatarImage() {
        return avatarImage;
    }

    /**
     * The cover gets a rounded copy of the bitmap with border size 10 and radius 300, while the
     * avatar keeps the original bitmap.
     */
    public final void setRoundedCover(Bitmap bitmap){

        RoundedBitmapHelper helper = new RoundedBitmapHelper(getContext());
        int borderSizeDp = 10;
        helper.setBorderSize(borderSizeDp);
        helper.setRadius(300.0F);
        Bitmap roundBitmap = helper.getRoundedBitmap(bitmap, true);
        coverImage.setImageBitmap(roundBitmap);
    }

	/**
	 * Nothing happens without a profile image URL. With one, a cached local file is used;
	 * otherwise a download starts with this view as listener, and one of the onDownload callbacks
	 * finishes the job.
	 */
	public final void loadProfileFromServer() {
		if (AppPaths.hasProfileImageUrl()) {
            if( AppUtils.fileExists(AppPaths.profileImagePath)){
                loadProfileImage();
            }else {
                ProfileImageDownloadTask task = new ProfileImageDownloadTask(getContext(), avatarImage, AppPaths.getProfileImageUrl());
                task.setListener(this);
                task.execute();
            }
		}
	}

    /**
     * The name is trimmed and the ID is prefixed, e.g. "ID: 1042". Defaults are applied before
     * loading, so a placeholder stays up while any download runs.
     */
    public void refreshProfile() {
		nameText.setText(AppPaths.userName.trim());
        idText.setText("ID: " + AppPaths.userId);
        showDefaultIfNoProfile();
		loadProfileFromServer();
	}

    /**
     * A URL containing "missing.png" is treated the same as having no URL, so both show the
     * default images.
     */
    public final void showDefaultIfNoProfile() {
        if (!AppPaths.hasProfileImageUrl() || (AppPaths.hasProfileImageUrl() && AppPaths.getProfileImageUrl().contains("missing.png"))) {
            setDefaultImages();
        }
    }

    /**
     * On success the stored image path and server URL are blanked and saved, so later checks find
     * no picture. The UI work is then posted to the avatar view. The error paths instead reach the
     * UI thread through the host, which they cast to Activity.
     */
    public ApiCallback uploadCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object arg) {
            AppPaths.profileImagePath ="";
            AppPaths.serverUrl ="";
            AppPaths.saveProfile(getContext());
            AppPaths.notifyProfileUpdated();
            avatarImage.post(new Runnable() {
                public void run() {
                    // Since the fields were just blanked, this normally shows the defaults unless
                    // AppPaths.hasProfileImage still reports an image.
                    setDefaultIfNoServerImage();
                    AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_REMOVED"));
                }
            });
            PushTopicManager.getInstance().trackAction(AnalyticsKeys.PROFILE_IMAGE_REMOVED);
            dismissProgressDialog();
        }
        @Override
        public void onException(String response, Exception e) {
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    dismissProgressDialog();
                    // On failure the stored fields are untouched, so defaults appear only if there
                    // was no image before.
                    setDefaultIfNoServerImage();
                    AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }
            });
        }
        @Override
        public void onError(String errorCode, Object errorMsg) {
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                public void run() {
                    dismissProgressDialog();
                    setDefaultIfNoServerImage();
                    AppUtils.showToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_REMOVE_IMAGE"));
                }
            });
        }
    };

    /**
     * The dialog is shown first, and whichever uploadCallback method runs dismisses it.
     */
    public final void beginRemovePhoto() {
        showProgressDialog();
        HealthParameterStore.removeProfileImage(uploadCallback);
    }

    /**
     * The stored value is what onClick later passes to actionListener.
     */
    public void setActionButton(String actionData1,Drawable icon){
        actionData = actionData1;
        actionImage.setImageDrawable(icon);
    }

	/**
	 * Fires for taps on actionButtonLayout; with no listener set the tap is ignored.
	 */
	@Override
	public void onClick(View v) {

        if(actionListener!=null) {
            actionListener.onActionClicked(this,actionData);
        }
	}

	/**
	 * The cover is reset to a fixed background. A gender value of "1" selects the male avatar
	 * drawable, and any other value selects the female one.
	 */
	public final void setDefaultImages() {
        coverImage.setImageResource(R.drawable.profile_cover_bg);
        if(AppPaths.gender.equalsIgnoreCase("1")){
            avatarImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.male_circular));
        }else{
            avatarImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.female_circular));
        }

	}

	public void setActionListener(ProfileActionListener actionListener) {
		this.actionListener = actionListener;
	}

    /**
     * Gives the same display as a successful local load, for a bitmap the caller already holds.
     */
    public void setProfileImage(Bitmap bitmap){
        avatarImage.setImageBitmap(bitmap);
        setRoundedCover(bitmap);
    }

	/**
	 * Shows only when the dialog is not already up and the host Activity is not finishing.
	 */
	public final void showProgressDialog() {
		if (progressDialog != null) {
			if (!progressDialog.isShowing()) {
                if(null != context) {
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.show();
                    }
                }
			}
		}
	}

	/**
	 * Mirrors showProgressDialog: a dialog whose Activity is finishing is left alone.
	 */
	public final void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
                if(null != context) {
                    if (!((Activity) context).isFinishing()) {
                        progressDialog.dismiss();
                    }
                }
			}
		}
	}

    /**
     * Used after a remove attempt, so an image that is still stored is not replaced by the
     * defaults.
     */
    public final void setDefaultIfNoServerImage(){
        if(!AppPaths.hasProfileImage()) {
            setDefaultImages();
        }
    }

}
