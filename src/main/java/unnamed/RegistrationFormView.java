/*
 * Builds the registration form screen as a LinearLayout that inflates its card layout, wires the
 * name, email, date-of-birth, gender and consent inputs, and drives both profile submission and
 * profile-photo handling. Tapping Next validates the form, checks connectivity and sends the
 * profile through HealthApi.updateProfile with this view as the callback; onSubmit then stores the
 * values in UserSession and starts the connectivity and version check, while onFailure and onError
 * post a toast and a screen state. Photo changes go through a bottom sheet to the camera, the
 * gallery picker, or removal through responseCallback, and upload progress arrives through the
 * UploadCallback methods. UserSession is the state both flows share: its fields seed the form and
 * decide which upload icon shows. initView must run before the other members, because the handlers
 * read the views it assigns.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.utils.CircleFillProgress;
import com.hh.healthhub.new_activity.custom_components.ProfileCircleImageView;
import com.hh.healthhub.new_activity.views.GenderRadioGroup;
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import androidx.fragment.app.FragmentActivity;

/**
 * This is the View for User Registration Form Page.
 */
public class RegistrationFormView extends LinearLayout implements ResponseCallback, UploadCallback, FormUpdateListener, ActivityCallback
{
	
	public GenderRadioGroup genderGroup;
	public TextView nextButton;
	public DatePickerHelper datePicker;
	public LinearLayout contentLayout;
	public LoadingDialog loadingDialog;
	public CheckBox consentCheckBox;
	public RelativeLayout consentLayout;
	/**
	 * Last age in whole years from DateUtils3.yearsBetween; it is set on date selection and
	 * recomputed on Next, where a value under 18 becomes the minor flag 1.
	 */
	public int age;
	public ImageView uploadSmallIcon;
	public ImageView uploadBigIcon;
	public TextView createAccountText;
	public TextView consentText;
	public UbuntuRegularEditText nameEdit;
	public UbuntuRegularEditText dobEdit;
	public UbuntuRegularEditText emailEdit;
	public final FragmentActivity activity;
	public final ScreenController screenController;
	/**
	 * Set true when uploadBitmap starts a task, and set back to false by upload success, upload
	 * error, photo removal and the image loaders.
	 */
	public boolean uploadPending = false;
	/**
	 * Uri of the picked or captured image handed to uploadBitmap; onPhotoSaved returns at once
	 * while it is null.
	 */
	public Uri imageUri;
	/**
	 * True after takePhoto and false after chooseFromGallery, so onPhotoSaved deletes the original
	 * image only when the camera produced it.
	 */
	public boolean deleteCapturedFile = false;
	public CircleFillProgress profileProgress;
	public ProfileCircleImageView profileImageView;
	
	/**
	 * The activity serves both as this view's Context and as the host for dialogs, permissions and
	 * runOnUiThread. Field initializers such as responseCallback have already run before initView
	 * is called here.
	 */
	public RegistrationFormView(final FragmentActivity activity, final ScreenController screenController)
	{
		super(activity);
		this.activity = activity;
		this.screenController = screenController;
		initView();
	}
	
	private void navigateToScreen(int screenState)
	{
		screenController.setScreenAndViewState(screenState);
	}
	
	private void showErrorToast(String message)
	{
		AppUtils2.showShortToast(activity, message);
	}
	
	/**
	 * Returning true consumes every touch, so the date field never takes focus; each touch event,
	 * including move and up, calls show.
	 */
	private boolean onDobTouch(View v, MotionEvent event)
	{
		datePicker.show();
		return true;
	}
	
	private void onConsentChecked(CompoundButton buttonView, boolean isChecked)
	{
		setConsentGiven(isChecked);
	}
	
	private void onProfilePicClick(View v)
	{
		showPhotoOptionsIfConnected();
	}
	
	private void onBigIconClick(View v)
	{
		showPhotoOptionsIfConnected();
	}
	
	private void onSmallIconClick(View v)
	{
		showPhotoOptionsIfConnected();
	}
	
	/**
	 * Tapping anywhere on the consent row toggles the box, which fires the checked listener and so
	 * enables or disables Next.
	 */
	private void onConsentLayoutClick(View v)
	{
		consentCheckBox.setChecked(!consentCheckBox.isChecked());
	}
	
	/**
	 * The sheet is dismissed in every case. With network and camera permission the camera opens;
	 * without permission only the request is made, with code 101, and the camera does not open
	 * within this call.
	 */
	private void onTakePhotoClicked(Dialog dialogSheet, View v)
	{
		if (dialogSheet.isShowing()) dialogSheet.dismiss();
		if (AppUtils2.isNetworkAvailable(activity))
		{
			if (PermissionUtils2.hasPermission(activity, Manifest.permission.CAMERA)) {
				takePhoto();
		    }
			else {
		        PermissionUtils2.requestPermission(activity, Manifest.permission.CAMERA, 101);
		    }
		}
		else
		{
			AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	}
	
	private void onChooseFromLibraryClicked(Dialog dialogSheet, View v)
	{
		if (dialogSheet.isShowing()) dialogSheet.dismiss();
		if (AppUtils2.isNetworkAvailable(activity))
		{
			chooseFromGallery();
		}
		else
		{
			AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	}
	
	/**
	 * Removal needs the network; offline it reports form error 13 through FormErrorNotifier
	 * instead of the connectivity toast the other options use.
	 */
	private void onRemovePhotoClicked(Dialog dialogSheet, View v)
	{
		if (dialogSheet.isShowing()) dialogSheet.dismiss();
		if (AppUtils2.isNetworkAvailable(activity))
		{
			uploadProfilePhoto();
		}
		else
		{
			FormErrorNotifier.showFormError(activity, this, 13);
		}
	}
	
	/**
	 * Opens the system camera with a fixed temp file as its output target. If no app handles the
	 * capture intent, or any step throws, the user gets the unable-to-open-camera toast.
	 */
	public void openCamera()
	{
		try
		{
			Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (takePicture.resolveActivity(getContext().getPackageManager()) != null)
			{
				// Create the File where the photo should go
				String path = AppPrefs.getTempDir() + "/profile_tmp.jpg";
				File tempDir = new File(AppPrefs.getTempDir());
				// mkdirs creates missing parents; the mkdir call runs only if the directory still
				// does not exist afterwards.
				if (!tempDir.isDirectory()) {
					tempDir.mkdirs();
					if(!tempDir.exists())tempDir.mkdir();
				}
				File file = new File(path);
				// Deleting and recreating the file means an earlier capture at this path is not
				// kept.
				if(file.exists())file.delete();
				file.createNewFile();
				Logger3.info("****path: "+path+ "*** &&&Uri.fromFile(path): "+Uri.fromFile(file));
				// A content Uri from AppUtils2.getFileUri is passed as EXTRA_OUTPUT; when it is
				// null the method ends with no camera and no toast. getContext() is cast to
				// Activity because the view was built with the activity as its context.
				Uri fileProvider = AppUtils2.getFileUri(getContext(), file);
				if(fileProvider != null)
				{
					takePicture.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
					((Activity) getContext()).startActivityForResult(takePicture, CategoryConstants.IMAGE_CAPTURE_REQUEST.intValue());
				}
			}
			else
				AppUtils2.showShortToast(getContext(),  LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
		}
		catch (Exception exception)
		{
			Logger3.logException(exception);
			AppUtils2.showShortToast(getContext(),  LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
		}
	}
	
	public void takePhoto()
	{
		deleteCapturedFile = true;
		openCamera();
	}
	
	public final void chooseFromGallery()
	{
		deleteCapturedFile = false;
		AppUtils2.openPhotoPickerSecond(getContext());
	}
	
	/**
	 * This method initializes all components & add listeners for the View
	 */
	public void initView()
	{
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);
		// Inflation comes first because every setup step looks up its views inside contentLayout.
		inflateContentLayout();
		setupProfilePicViews();
		setupFields();
		setupConsentViews();
		setupGenderGroup();
		setupNextButton();
		
		addView(contentLayout);
		
		// Instantiate a new instance of our loading dialog.
		loadingDialog = new LoadingDialog(getContext());
		
		// Runs after setupFields, since it writes into createAccountText and emailEdit, which that
		// step finds.
		setupLabels();
	}
	
	public final void inflateContentLayout()
	{
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root's layout attributes are not applied and
		// MATCH_PARENT params are set by hand below.
		contentLayout = (LinearLayout) inflater.inflate(R.layout.card_view_login_user_details, null);
		final LinearLayout.LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(contentLayoutParams);
	}
	
	public final void setupLabels() {
		createAccountText.setText(LocalizedStrings.getInstance().getString("CREATE_YOUR_ACCOUNT"));
		emailEdit.setHint(LocalizedStrings.getInstance().getString("EMAIL"));
	}

	public final void setupProfilePicViews()
	{
		profileProgress = (CircleFillProgress) contentLayout.findViewById(R.id.profile_pic_circle_progress);
		profileImageView = (ProfileCircleImageView)contentLayout.findViewById(R.id.profile_pic_image_view);
		profileImageView.setOnClickListener(this::onProfilePicClick);
		
		uploadBigIcon = (ImageView) contentLayout.findViewById(R.id.upload_profile_pic_big);
		uploadBigIcon.setOnClickListener(this::onBigIconClick);
		
		uploadSmallIcon = (ImageView) contentLayout.findViewById(R.id.upload_profile_pic_small);
		uploadSmallIcon.setOnClickListener(this::onSmallIconClick);
		
		refreshProfilePic();
	}
	
	/**
	 * Chooses the icons from whether the local image file exists. With no file the big upload icon
	 * shows and the image view is disabled, so taps go through the big icon; with a file the small
	 * icon shows and the image itself is tappable.
	 */
	public final void refreshProfilePic()
	{
		if (!AppUtils2.fileExists(UserSession.profileImageUrl))
		{
			setUploadBigIconVisibility(View.VISIBLE);
			setUploadSmallIconVisibility(View.GONE);
			setProfilePicClickable(false);
		}
		else
		{
			setUploadBigIconVisibility(View.GONE);
			setUploadSmallIconVisibility(View.VISIBLE);
			setProfilePicClickable(true);
		}
	}
	
	public final void updateProfilePicState()
	{
		refreshProfilePic();
	}
	
	private void setProfilePicClickable(boolean clickable)
	{
		if(profileImageView != null)profileImageView.setEnabled(clickable);
	}
	
	public final void setupFields()
	{
		createAccountText = (TextView) contentLayout.findViewById(R.id.createAccountTv);
		nameEdit = (UbuntuRegularEditText) contentLayout.findViewById(R.id.nameET);
		// The red asterisk marks name and date of birth as required; the email hint has none,
		// matching validateForm, which treats email as optional.
		nameEdit.setHint(AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("FULL_NAME"), activity));
		nameEdit.setText(UserSession.name.trim());
        emailEdit = (UbuntuRegularEditText) contentLayout.findViewById(R.id.emailET);
        // The email field is prefilled only when the session email is non-empty.
        if(!StringUtils.isEmptyOrNull(UserSession.email))if(UserSession.email!=null)emailEdit.setText(UserSession.email.trim());
        
        // set max. name field length to 40 characters
        InputUtils.setMaxLength(nameEdit, 40);
        
        // set accepted characters for name field
		InputUtils.setAcceptedCharsAndInputType(nameEdit, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103);
		
		addNameTextWatcher();
		
		// set accepted characters for email field
		InputUtils.setAcceptedCharsAndInputType(emailEdit, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.", 101);
		
		// set max. email field length to 70 characters
        InputUtils.setMaxLength(emailEdit, 70);
        
        dobEdit = (UbuntuRegularEditText) contentLayout.findViewById(R.id.dobET);
        dobEdit.setHint(AppUtils2.appendRedAsterisk(LocalizedStrings.getInstance().getString("DOB_DD_MM_YYYY"), activity));
        dobEdit.setText(UserSession.dob);
		// With no key listener the field cannot be typed into, so a date can only come from the
		// picker.
		dobEdit.setKeyListener(null); // Disable the keyboard
		datePicker = new DatePickerHelper(activity);
		datePicker.setListener(this);
		// The picker opens on the stored birth date, or on today when none is stored.
		if(StringUtils.isEmptyOrNull(UserSession.dob)) datePicker.setDate(DateUtils3.today());
		else datePicker.setDate(UserSession.dob);
		dobEdit.setOnTouchListener(this::onDobTouch);
		// This untrimmed value replaces the trimmed name set earlier in this method.
		nameEdit.setText(UserSession.name);
	}
	
	public final void setupGenderGroup()
	{
		genderGroup = (GenderRadioGroup) contentLayout.findViewById(R.id.profile_gender_group);
		genderGroup.setSelectedGender(UserSession.getGenderCode());
		genderGroup.restoreSelectedGender();
	}
	
	public final void setupConsentViews()
	{
		consentLayout = (RelativeLayout) contentLayout.findViewById(R.id.userConsentCheckboxLayout);
		consentCheckBox = (CheckBox) contentLayout.findViewById(R.id.userConsentCheckbox);
		consentText = (TextView) consentLayout.findViewById(R.id.userConsentTextView);
		if(consentText!=null)consentText.setText(LocalizedStrings.getInstance().getString("CONSENT_USER_GUARDIAN_ACCOUNT"));
		consentLayout.setOnClickListener(this::onConsentLayoutClick);
		// Consent drives the Next button: any change of the box calls setConsentGiven.
		consentCheckBox.setOnCheckedChangeListener(createConsentListener());
	}
	
	public final CompoundButton.OnCheckedChangeListener createConsentListener()
	{
		return (buttonView, isChecked) -> onConsentChecked(buttonView, isChecked);
	}
	
	public final void setupNextButton()
	{
		nextButton = (TextView) contentLayout.findViewById(R.id.profile_next_button);
		nextButton.setText(LocalizedStrings.getInstance().getString("NEXT"));
		// Next starts enabled; it is disabled only when the consent box is unchecked.
		nextButton.setOnClickListener(new NextClickListener());
	}
	
	@Override
	public void onDateSelected(String dateSelected)
	{
		// Parses the picked dd/MM/yyyy text with the US locale. The start of the chosen day is
		// compared with now, so today is accepted and tomorrow is rejected with a toast while the
		// picker stays open.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		Date dobDate = DateUtils3.startOfDay(HealthDateFormatter.parseStrict(sdf, dateSelected));
		final Date currentDate = new Date();
		if (dobDate.after(currentDate))
		{
			final String errorMessage = LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE");
			showToast(errorMessage);
		}
		else
		{
			dobEdit.setText(dateSelected);
			datePicker.dismiss();
			
			// Calculate user age, and set the details accordingly
			age = DateUtils3.yearsBetween(HealthDateFormatter.parseStrict(sdf, dateSelected), new Date());
			onAgeCalculated(age);
		}
	}
	
	@Override
	public void onDatePickerDismissed()
	{
		datePicker.dismiss();
	}
	
	/**
	 * For age 17 the consent row appears and the box is checked; a box that is already checked
	 * fires no listener, so Next keeps its current state. For age 18 the row is hidden and consent
	 * is given directly, which enables Next.
	 */
	public final void onAgeCalculated(int age)
	{
		if (age < 18)
		{
			consentLayout.setVisibility(View.VISIBLE);
			consentCheckBox.setChecked(true);
		}
		else
		{
			consentLayout.setVisibility(View.GONE);
			setConsentGiven(true);
		}
	}
	
	/**
	 * Any true value, including the one onAgeCalculated passes for adults, records the consent
	 * event and enables Next; false disables it.
	 */
	public final void setConsentGiven(boolean isChecked)
	{
		if (isChecked)
		{
			HealthHubAnalytics.getInstance().recordNamedEvent("Registration Under 18 Consent Accepted");
			enableNextButton();
		}
		else
		{
			disableNextButton();
		}
	}
	
	/**
	 * A fresh listener is attached because disableNextButton clears it.
	 */
	public final void enableNextButton()
	{
		nextButton.setClickable(true);
		nextButton.setEnabled(true);
		nextButton.setOnClickListener(new NextClickListener());
		nextButton.setTextColor(getResources().getColor(R.color.white));
	}
	
	public final void disableNextButton()
	{
		nextButton.setClickable(false);
		nextButton.setEnabled(false);
		nextButton.setOnClickListener(null);
		nextButton.setTextColor(getResources().getColor(R.color.text_color_gray_dark));
	}
	
	/**
	 * Handles Next: records the click, hides the keyboard, validates, and sends the profile only
	 * when the network check reports internet.
	 */
	public class NextClickListener implements View.OnClickListener
	{
		public NextClickListener()
		{
		}

		@Override
		public void onClick(View v)
		{
			HealthHubAnalytics.getInstance().recordNamedEvent("Registration Form Next Clicked");
			// hide keyboard before performing any actions
			if (activity != null && activity.getCurrentFocus() != null)
			{
				AppUtils2.hideKeyboard(activity, activity.getCurrentFocus());
			}
			// validateForm has already shown the error for the first failing field.
			if (!validateForm())
			{
				return;
			}

			// Only the available branch sends the request; the other two branches show the
			// connectivity toast and leave the screen state unchanged.
			NetworkChecker.checkConnection(getContext(), new NetworkCallback() {
				@Override
				public void onInternetAvailable(Context context) {
					Logger3.info("internetAvailable");
					setScreenViewState(100);
					// age is recomputed here from the date field, so the minor flag (1 when under
					// 18) reflects the date being submitted. Screen state 100 is posted
					// before the request, and 101 on failure.
					age = DateUtils3.yearsBetween(HealthDateFormatter.parseStrict(new SimpleDateFormat("dd/MM/yyyy", Locale.US), getSelectedDate()), new Date());
					// The name goes through the same trim and capitalizeWords steps that onSubmit
					// stores, so the saved session matches what was sent.
					HealthApi.updateProfile(AppUtils2.capitalizeWords(nameEdit.getText().toString().trim()), getSelectedDate(), genderGroup.getSelectedGender(), (age < 18) ? 1 : 0,
							emailEdit.getText().toString().trim(), RegistrationFormView.this);
				}

				@Override
				public void onServerUnreachable(Context context) {
					Logger3.info("serverUnreachable");
					AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
				}

				@Override
				public void onNoInternet(Context context) {
					Logger3.info("noInternetConnectivity");
					AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
				}
			}, false);
		}
	}
	
	/**
	 * Success callback of updateProfile: it copies the submitted fields into UserSession and saves
	 * them, then records analytics and starts the version sync.
	 */
	@Override
	public void onSubmit(final Object data)
	{
		// Set the local user's name, dob, gender and email, and save them
		UserSession.name = AppUtils2.capitalizeWords(nameEdit.getText().toString().trim());
		UserSession.dob = getSelectedDate();
		UserSession.gender = "" + genderGroup.getSelectedGender();
		UserSession.email = emailEdit.getText().toString().trim();
		UserSession.saveSession(getContext());
		
		// Posted to the main thread after 50 ms; the verify-email message shows only when an email
		// was entered.
		new Handler(Looper.getMainLooper()).postDelayed(() -> showEmailVerifyMessage(), 50);

		// Analytics
		logRegistrationEvent();
		HealthHubAnalytics.getInstance().refreshProfileOnResume(activity);

		checkInternetAndSync();
	}


	private void showEmailVerifyMessage(){
		if(StringUtils.hasText(emailEdit.getText().toString())) {
			AppUtils2.showToastCentered(activity, LocalizedStrings.getInstance().getString("EMAIL_VERIFY_MSG"), Toast.LENGTH_LONG);
		}
	}


	/**
	 * Registers a version callback, then starts the token service. An empty error, or one not
	 * starting with "Version Not Supported", shows the retry dialog on the UI thread; only that
	 * prefix suppresses it.
	 */
	public final void checkAppVersion()
	{

		FcmTokenService.setCallback(new VersionCallback()
		{
			@Override
			public void onVersionError(String errorMessage) {
				Logger3.info("inside error while sync");
				if (!StringUtils.hasText(errorMessage) || !errorMessage.startsWith("Version Not Supported")) {
					activity.runOnUiThread(() -> showRetryDialog());
				}

			}
		});
		FcmTokenService.initFcmVarargs(activity, FcmTokenService.EMPTY_TAG);
	}

	/**
	 * Failure of updateProfile: the message toast and screen state 101 are both posted to the main
	 * thread after 50 ms, so this may be called from any thread.
	 */
	@Override
	public void onFailure(String response, Object errorCode)
	{
		showErrorDelayed(response);
		setScreenViewState(101);
	}
	
	@Override
	public void onError(String error, Exception exception)
	{
		showErrorDelayed(error);
		setScreenViewState(101);
	}
	
	/**
	 * Reached from the Remove Photo option. It shows the loader and calls HealthApi.fetchConfig,
	 * whose success path in responseCallback clears the stored image.
	 */
	public final void uploadProfilePhoto()
	{
		showLoading();
		HealthApi.fetchConfig(responseCallback);
	}
	
	/**
	 * Handles the removal request. Success clears both image paths to empty, saves the session and
	 * deletes the image before updating the UI; failure and error hide the loader on the UI thread
	 * and show their own toasts.
	 */
	public final ResponseCallback responseCallback = new ResponseCallback()
	{
		
		@Override
		public void onSubmit(Object data)
		{
			UserSession.profileImageUrl = "";
			UserSession.serverProfileUrl  = "";
			UserSession.saveSession(getContext());
			UserSession.deleteProfileImage();
			// Posted to the progress view's queue so the icon refresh and toast run on the UI
			// thread.
			profileProgress.post(this::onImageRemoved);
			hideLoading();
		}
		
		private void onImageRemoved()
		{
			updateProfilePicState();
			AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_REMOVED"));
			uploadPending = false;
		}
		
		@Override
		public void onFailure(final String response, Object errorCode)
		{
			activity.runOnUiThread(this::showRemoveError);
		}
		
		private void showRemoveError()
		{
			hideLoading();
			updateProfilePicState();
			AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_REMOVE_IMAGE"));
		}
		
		@Override
		public void onError(String error, Exception exception)
		{
			activity.runOnUiThread(this::showConnectivityError);
		}
		
		private void showConnectivityError()
		{
			hideLoading();
			updateProfilePicState();
			AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	};

	/**
	 * Retry reruns checkInternetAndSync, which can show this dialog again; Cancel ends the process
	 * with status 1. Being non-cancelable, the dialog can only close through one of its buttons.
	 */
	public void showRetryDialog(){
		AlertDialogUtils.showAlertDialogWithSubtitle(activity, new ActivityCallback()
		{
			@Override
			public void onPositive() {
				checkInternetAndSync();
			}

			@Override
			public void onNegative() {
				System.exit(1);
			}

			@Override
			public void onNeutral()
			{

			}

			@Override
			public void onDismiss() {

			}
		},
				R.drawable.dialog_alert,
				LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"),
				LocalizedStrings.getInstance().getString("RETRY"),
				LocalizedStrings.getInstance().getString("CANCEL")).setCancelable(false);
	}

	/**
	 * Shows the loader only when it is not already showing and the activity is not finishing;
	 * hideLoading applies the same guards.
	 */
	public void showLoading()
	{
		Dialog dialog = loadingDialog;
		if (dialog != null && !dialog.isShowing())
		{
			Activity hostActivity = activity;
			if (hostActivity != null && !hostActivity.isFinishing())
			{
				loadingDialog.show();
			}
		}
	}

	public void hideLoading()
	{
		Dialog dialog = loadingDialog;
		if (dialog != null && dialog.isShowing())
		{
			Activity hostActivity = activity;
			if (hostActivity != null && !hostActivity.isFinishing())
			{
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onSuccess(final Object response)
	{
		response.toString();
		activity.runOnUiThread(this::onUploadSucceeded);
	}
	
	/**
	 * Runs on the UI thread: it fills the ring to 100, hides it, refreshes the icons from the
	 * local file and deletes the temp image.
	 */
	private void onUploadSucceeded()
	{
		nextButton.setClickable(true);
		profileProgress.setProgress(100);
		updateProfilePicState();
		uploadPending = false;
		profileProgress.setVisibility(View.GONE);
		UserSession.deleteProfileTmpImage();
	}
	
	/**
	 * While an upload runs, both icons hide and the image is not tappable, so no second photo
	 * action can start.
	 */
	@Override
	public void onUploadStarted()
	{
		profileProgress.setVisibility(View.VISIBLE);
		setUploadBigIconVisibility(View.GONE);
		setUploadSmallIconVisibility(View.GONE);
		setProfilePicClickable(false);
	}
	
	private void setUploadSmallIconVisibility(int visibility)
	{
		if(uploadSmallIcon != null)uploadSmallIcon.setVisibility(visibility);
	}
	
	private void setUploadBigIconVisibility(int visibility)
	{
		if(uploadBigIcon != null)uploadBigIcon.setVisibility(visibility);
	}
	
	/**
	 * Only the first value is read. For 40 the ring stays visible and the image stays disabled;
	 * for 100 or more the ring hides, the small icon shows and the image becomes tappable again.
	 */
	@Override
	public void onUploadProgress(Integer... progresses)
	{
		if(profileProgress != null)
		{
			profileProgress.setVisibility(View.VISIBLE);
			profileProgress.setProgress(progresses[0]);
			if(progresses[0] >= 100)
			{
				profileProgress.setVisibility(View.GONE);
				setUploadBigIconVisibility(View.GONE);
				setUploadSmallIconVisibility(View.VISIBLE);
				setProfilePicClickable(true);
			}
			else
			{
				profileProgress.setVisibility(View.VISIBLE);
				setUploadBigIconVisibility(View.GONE);
				setUploadSmallIconVisibility(View.GONE);
				setProfilePicClickable(false);
			}
		}
	}
	
	/**
	 * Removes leftover image files, then refreshes the icons even when deletion fails, since
	 * exceptions are only logged.
	 */
	@Override
	public void onPhotoSaved(Integer result) {
		if(imageUri == null) {
			return;
		}
		try {
			HealthHubAnalytics.getInstance().recordNamedEvent("Registration Form Profile Picture Uploaded");
			String mediaPath = FileUtils.getPathFromUri(getContext(), imageUri);
			File f = new File(mediaPath);
			// For "/d/img.JPG" the name is "img", the extension "JPG", and the sibling path
			// "/d/img~2.jpg", which is deleted for both camera and gallery images.
			String fileName = f.getName().substring(0, f.getName().lastIndexOf('.'));
			String fileExt = f.getName().substring(f.getName().lastIndexOf('.') + 1);
			String fileName2 = f.getParentFile().getAbsolutePath() + "/" + fileName + "~2." + fileExt.toLowerCase();
			if (deleteCapturedFile) {
				FileUtils.deleteMediaUri(getContext(), imageUri);
			}
			FileUtils.deleteMediaFile(getContext(), fileName2);
			Logger3.info("****************File deleted successfully : " + fileName2);
			if (deleteCapturedFile) {
				FileUtils.deleteMediaFile(getContext(), mediaPath);
				Logger3.info("****************Captured Original File deleted successfully@@@@@@@@@@@ : " + mediaPath);
			}
		} catch (Exception e) {
			Logger3.logException(e);
		}
		refreshProfilePic();
	}
	
	@Override
	public void onDismiss()
	{
	}
	
	/**
	 * Saves the bitmap to the temp path, shows it as a preview, and starts a
	 * ProfileImageUploadTask sized to the profile icon dimensions with this view as its callback.
	 * A failed save or any exception ends in showUploadError.
	 */
	public void uploadBitmap(Bitmap bitmap, Uri imageUri)
	{
		this.imageUri = imageUri;
		try
		{
			if(AppUtils2.saveBitmap(bitmap, AppPrefs.getTempDir() + "/profile_tmp.jpg", true))
			{
				uploadPending = true;
				ProfileImageUploadTask uploadTask = new ProfileImageUploadTask(activity);
				uploadTask.setWidth((int) getResources().getDimension(R.dimen.new_profile_icon_width));
				uploadTask.setHeight((int) getResources().getDimension(R.dimen.new_profile_icon_height));
				uploadTask.setCallback(this);
				setProfileImage(bitmap);
				uploadTask.execute();
			}
			else
			{
				showUploadError();
			}
		}
		catch (Exception exception)
		{
			Logger3.logException(exception);
			showUploadError();
		}
	}
	
	public void setProfileImage(final Bitmap bitmap)
	{
		profileImageView.setImageBitmap(bitmap);
		HealthHubAnalytics.getInstance().recordNamedEvent("Registration Form Profile Picture Uploaded");
	}
	
	public void setProfileImage(final String uri)
	{
		profileImageView.loadImage(uri, activity);
	}
	
	/**
	 * Chooses the icons from whether the image view holds a drawable: with a previous or preview
	 * image the small icon shows, otherwise the big one.
	 */
	public final void showUploadError()
	{
		AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_UPLOAD_IMAGE"));
		uploadPending = false;
		profileProgress.setVisibility(View.GONE);
		
		if(profileImageView != null && profileImageView.getDrawable() != null)
		{
			setUploadSmallIconVisibility(View.VISIBLE);
			setUploadBigIconVisibility(View.GONE);
			setProfilePicClickable(true);
		}
		else
		{
			setUploadSmallIconVisibility(View.GONE);
			setUploadBigIconVisibility(View.VISIBLE);
			setProfilePicClickable(false);
		}
	}
	
	/**
	 * Every photo entry point goes through this network check before the sheet opens.
	 */
	public final void showPhotoOptionsIfConnected() {
		if (AppUtils2.isNetworkAvailable(activity)) {
			showPhotoOptions();
		} else {
			AppUtils2.showShortToast(activity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
		}
	}
	
	/**
	 * Builds a new bottom sheet on each call and labels its options with localized strings.
	 */
	public final void showPhotoOptions()
	{
		Dialog mBottomSheetDialog = new BottomSheetDialog(getContext());
		mBottomSheetDialog.setContentView(R.layout.photo_bottom_sheet_dialog);
		TextView photoOption = (TextView) mBottomSheetDialog.findViewById(R.id.upload_pic_caption);
		TextView uploadPhoto = (TextView) mBottomSheetDialog.findViewById(R.id.uploadPhotoRL);
		TextView takePhoto = (TextView) mBottomSheetDialog.findViewById(R.id.takePhotoRL);
		TextView removePhoto = (TextView) mBottomSheetDialog.findViewById(R.id.removePhotoRL);
		Logger3.info("profileImage url is : "+UserSession.profileImageUrl);
		Logger3.info("serverUrl url is : "+UserSession.serverProfileUrl);
		photoOption.setText(LocalizedStrings.getInstance().getString("UPLOAD_YOUR_PHOTO"));
		uploadPhoto.setText(LocalizedStrings.getInstance().getString("CHOOSE_FROM_LIBRARY"));
		takePhoto.setText(LocalizedStrings.getInstance().getString("TAKE_PHOTO"));
		removePhoto.setText(LocalizedStrings.getInstance().getString("REMOVE_PHOTO"));
		
		//Check Remove Option
		if(UserSession.hasServerProfileUrl() && UserSession.serverProfileUrl!=null && !UserSession.serverProfileUrl.isEmpty())
		{
			photoOption.setText(LocalizedStrings.getInstance().getString("EDIT_YOUR_PHOTO"));
			removePhoto.setVisibility(View.VISIBLE);
		}
		else
		{
			if(UserSession.profileImageUrl != null && AppUtils2.fileExists(UserSession.profileImageUrl))
			{
				photoOption.setText(LocalizedStrings.getInstance().getString("EDIT_YOUR_PHOTO"));
				removePhoto.setVisibility(View.VISIBLE);
			}
			
		}

		uploadPhoto.setOnClickListener(v->onChooseFromLibraryClicked(mBottomSheetDialog, v));
		takePhoto.setOnClickListener(v->onTakePhotoClicked(mBottomSheetDialog, v));
		removePhoto.setOnClickListener(v->onRemovePhotoClicked(mBottomSheetDialog, v));

		mBottomSheetDialog.show();
	}
	
	/**
	 * Checks name, name characters, date, future date and email in that order; the first failure
	 * reports its form error and returns false. An empty email skips its check.
	 */
	public final boolean validateForm()
	{
		boolean result = false;
		
		String userName = nameEdit.getText().toString();
		if (nameEdit.getText().toString().trim().isEmpty())
		{
			FormErrorNotifier.showFormError(activity, this, 5);
		}
		else if (hasInvalidNameChars(userName.trim()))
		{
			FormErrorNotifier.showFormError(activity, this, 14);
		}
		else if (dobEdit.getText().toString().trim().isEmpty())
		{
			FormErrorNotifier.showFormError(activity, this, 6);
		}
		else if (DateUtils3.startOfDay(HealthDateFormatter.parseStrict(
				new java.text.SimpleDateFormat("dd/MM/yyyy"), getSelectedDate())).after(new Date()))
		{
			FormErrorNotifier.showFormError(activity, this, 7);
		}

		else if (!emailEdit.getText().toString().trim().isEmpty() && InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$",emailEdit.getText().toString().trim()))
		{
			FormErrorNotifier.showFormError(activity, this, 19);
		}
		else
		{
			result = true;
		}
		return result;
	}

	/**
	 * Returns true when the name is invalid. With a space, the name is split on whitespace and
	 * only the first two tokens are examined: "ab-cd ef" is invalid because the first token
	 * contains a hyphen. The second token goes only through the InputUtils pattern helper, and
	 * later tokens are not checked.
	 */
	public final boolean hasInvalidNameChars(String userName) {
		if(userName.contains(" ")) {
			String[] userNameParts = userName.split("\\s+");
			//check the first name for invalid characters.
			//If so, return invalid format.
			if (userNameParts.length > 0) {
				if (userNameParts[0] == null || userNameParts[0].isEmpty()) {
					//check second name here.
				} else {
					if (InputUtils.matchesAndNotExcluded("[.]", "[a-zA-Z]", userNameParts[0]))
						return true;
					if (userNameParts[0].contains("'") || userNameParts[0].contains("-")) {
						return true;
					}
				}
				if (userNameParts[1] == null || userNameParts[1].isEmpty()) {
					return false;
				} else {
					if (InputUtils.matchesAndNotExcluded("['.-]", "[a-zA-Z]", userNameParts[1])) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
		else {
			// A single word is invalid when the helper matches it or it contains an apostrophe or
			// hyphen, so "o'b" is rejected.
			if (InputUtils.matchesAndNotExcluded("['.-]", "[a-zA-Z]", userName)){
				return true;
			} else {
				if (userName.contains("'") || userName.contains("-")){
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}


	/**
	 * Returns the trimmed date text, or null when the field is missing, empty or not a strict
	 * dd/MM/yyyy date.
	 */
	private String getSelectedDate()
	{
		if (dobEdit == null || dobEdit .getText().toString().trim().isEmpty()
				|| HealthDateFormatter.parseStrict(
						new java.text.SimpleDateFormat("dd/MM/yyyy"), dobEdit.getText().toString().trim()) == null) {
			return null;
		}

		return dobEdit.getText().toString().trim();
	}
	
	/**
	 * Posting to the main looper after 50 ms lets network callbacks change the screen from any
	 * thread.
	 */
	public void setScreenViewState(int state)
	{
		new Handler(Looper.getMainLooper()).postDelayed(() -> navigateToScreen(state), 50);
	}
	
	public final void showErrorDelayed(String response)
	{
		new Handler(Looper.getMainLooper()).postDelayed(() -> showErrorToast(response), 50);
	}
	
	public void showToast(String message)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
	
	public final void logRegistrationEvent()
	{
		Analytics.trackEvent(EventNames.CATEGORY_REGISTRATION, EventNames.ACTION_NONE, null, 0L);
	}
	
	public CircleFillProgress getProfileIconView(){
		return this.profileProgress;
	}
	
	/**
	 * Prefers the decrypted local file, then a server URL that does not contain "missing.png",
	 * else shows the big upload icon. If decoding throws, the exception is logged and the icons
	 * are left unchanged.
	 */
	public void loadProfileImage()
	{
		if(UserSession.profileImageUrl != null && AppUtils2.fileExists(UserSession.profileImageUrl))
		{
			try{
				final Bitmap bm = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);
				if(bm != null)
				{
					setBitmapOnImageView(bm);
				}
				else
				{
					setUploadBigIconVisibility(View.VISIBLE);
					setUploadSmallIconVisibility(View.GONE);
					setProfilePicClickable(false);
				}
			}catch (Exception e){
				Logger3.logException(e);
			}
		}
		else if(UserSession.serverProfileUrl != null && StringUtils.hasText(UserSession.serverProfileUrl)&& !UserSession.getServerProfileUrl().contains("missing.png"))
		{
			Logger3.info("inside profile image server "+UserSession.getServerProfileUrl());
			setImageFromServer(UserSession.getServerProfileUrl());
		}
		else
		{
			setUploadBigIconVisibility(View.VISIBLE);
			setUploadSmallIconVisibility(View.GONE);
			setProfilePicClickable(false);
		}
	}
	
	/**
	 * Both image loaders mark no upload as pending and show the small edit icon with a tappable
	 * image.
	 */
	public void setBitmapOnImageView(Bitmap bitmap)
	{
		setProfileImage(bitmap);
		uploadPending = false;
		setUploadBigIconVisibility(View.GONE);
		setUploadSmallIconVisibility(View.VISIBLE);
		setProfilePicClickable(true);
	}
	
	public void setImageFromServer(String serverUrl)
	{
		setProfileImage(serverUrl);
		uploadPending = false;
		setUploadBigIconVisibility(View.GONE);
		setUploadSmallIconVisibility(View.VISIBLE);
		setProfilePicClickable(true);
	}

	@Override
	public void onNeutral() {

	}

	@Override
	public void onPositive() {

	}

	@Override
	public void onNegative() {

	}

	/**
	 * With internet it runs checkAppVersion; with no internet or an unreachable server it shows
	 * the retry dialog on the UI thread.
	 */
	public final void checkInternetAndSync() {
		NetworkChecker.checkConnection(activity, new NetworkCallback() {

			@Override
			public void onInternetAvailable(Context context)
			{	Logger3.info("response received occurred");
				checkAppVersion();
			}

			@Override
			public void onNoInternet(Context context)
			{
				activity.runOnUiThread(() -> showRetryDialog());

			}

			@Override
			public void onServerUnreachable(Context context)
			{
				activity.runOnUiThread(() -> showRetryDialog());

			}
		}, true);
	}

	public void addNameTextWatcher(){
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// A name that is exactly one space, such as a first keystroke of space, is cleared, so
			// the name cannot start with a single space.
			@Override
			public void afterTextChanged(Editable editable) {
				if(editable.toString().equalsIgnoreCase(" ")){
					nameEdit.setText("");
				}
			}
		});
	}
}
