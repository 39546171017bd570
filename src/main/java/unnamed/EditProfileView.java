/*
 * Builds and drives an editable profile form as a LinearLayout that reads stored profile data into
 * the fields, checks the edits and posts them to the server. The constructor inflates the layout,
 * binds the stored ProfileDto into the widgets, prepares the birth-date picker and reads the
 * launch flag, in that order. validateAndSave runs an ordered chain of checks and stops at the
 * first failure; only when every check passes and a field differs from the stored profile does
 * collectProfileData build a new ProfileDto and hand it to saveProfileToServer. The profile photo
 * is loaded from a local file or the server, with a gender-based avatar as fallback, and a small
 * dialog offers take, upload and remove actions. Save-button state, status bar colour and messages
 * go back to the host through EditProfileCallbacks.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.custom_components.EditBloodGroupPanel;
import com.hh.healthhub.new_activity.custom_components.EditGenderPanel;
import com.hh.healthhub.new_activity.custom_components.EditHeightPanel;
import com.hh.healthhub.new_activity.custom_components.EditWeightPanel;
import com.hh.healthhub.new_activity.custom_components.edit_profile.EmergencyContactPanel;
import com.hh.healthhub.new_activity.custom_components.edit_profile.InsurancePolicyLayout;
import com.hh.healthhub.new_activity.custom_components.edit_profile.LargeTextPanel;
import com.hh.healthhub.new_activity.views.ContactNumberView;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileView extends LinearLayout
implements UploadCallback,
Callbacks {

    /**
     * Implemented by the host screen. setActionEnabled uses setSaveEnabled and setStatusBarColor
     * together, validateAndSave and the save callbacks use showMessage, and the address link uses
     * onAddressBookRequested.
     */
    public interface EditProfileCallbacks {
        void setStatusBarColor(int color);
        void showMessage(String message);
        void setSaveEnabled(boolean enabled);
        void onAddressBookRequested();
    }

    public final Context context;

    public CustomEditTextBox firstNameField, lastNameField, emailField, dobField;
    public LinearLayout mainContainer;
    /**
     * Created once by ensureProfileDto and reloaded from storage on each call. It holds the values
     * the form was filled from, and hasProfileChanged compares against it, so it must not be
     * overwritten with form input before a save succeeds.
     */
    public ProfileDto profile;

    public EmergencyContactPanel emergencyContactPanel1, emergencyContactPanel2;
    public InsurancePolicyLayout insurancePolicyLayout;
    public ImageView personImage;
    public EditWeightPanel weightPanel;
    public EditHeightPanel heightPanel;
    public EditBloodGroupPanel bloodGroupPanel;
    public EditGenderPanel genderPanel;
    public LargeTextPanel providerPanel, policyNoPanel;
    public TextView defaultAddressText, addressBookText;

    /**
     * A new dialog is built on each showPhotoDialog call, and each of its click handlers dismisses
     * it before acting.
     */
    public Dialog photoDialog;

    /**
     * Created in setupDatePicker. showProgress and hideProgress do nothing while it is null, so
     * progress calls made before that point have no effect.
     */
    public LoadingDialog progressDialog;
    public BirthDatePicker datePickerDialog;
    public Calendar calendar = Calendar.getInstance();

    public ContactNumberView recoveryNumberView;

    // Consent / Minor account
    public CheckBox consentCheckBox;
    public TextView consentTextView;
    public RelativeLayout consentLayout;
    /**
     * The host passed to the constructor. Only the address book listener checks it for null; every
     * other use calls it directly.
     */
    public final EditProfileCallbacks callbacks;

    // Static labels
    public TextView emailLabel, recoveryLabel, policyCopyLabel, mobileLabel,
            medicalLabel, dobLabel, emergencyLabel, addressLabel;

    /**
     * True only when the launching intent carries the launchedFromParent extra set to true.
     * exitScreen reads it to choose between going back and finishing the activity.
     */
    public boolean launchedFromParent = false;

    /**
     * Result handler for removeProfileImage. On success it clears both stored image URLs, saves
     * the session and deletes the local image file, so that loadProfileImage and showPhotoDialog
     * then see no photo. The toast and avatar reload are posted to the image view's thread.
     */
    public final ResponseCallback removeImageCallback = new ResponseCallback() {

        @Override
        public void onSuccess(Object data) {
            // Both URLs are cleared because showPhotoDialog offers the remove option when either a
            // server URL or an existing local file is present.
            UserSession.profileImageUrl = "";
            UserSession.serverProfileUrl = "";
            UserSession.saveSession(getContext());
            UserSession.deleteProfileImage();
            personImage.post(() -> {
                onImageRemoved();
            });
            hideProgress();
        }
        @Override
        public void onFailure(String message, Object data) {
            ((Activity) getContext()).runOnUiThread(() -> {
                onRemoveFailed();
            });
        }
        @Override
        public void onException(String message, Exception error) {
            ((Activity) getContext()).runOnUiThread(() -> {
                onConnectionFailed();
            });
        }


        // Restores the gender avatar after a failed removal and reports the failure. Unlike the
        // success path, the progress dialog is hidden here on the UI thread.
        private void onRemoveFailed() {
            hideProgress();
            loadGenderAvatar();
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_REMOVE_IMAGE"));
        }

        private void onConnectionFailed() {
            hideProgress();
            loadGenderAvatar();
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

        private void onImageRemoved() {
            loadGenderAvatar();
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("PROFILE_IMAGE_REMOVED"));
        }

    };

    public final View.OnClickListener addressBookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callbacks != null) {
                callbacks.onAddressBookRequested();
            }
        }
    };



    /**
     * The context must be an Activity, and more narrowly an EditProfileActivity, because
     * readLaunchFlag and several handlers cast it that way.
     */
    public EditProfileView(Context context, EditProfileCallbacks callbacks) {
        super(context);
        this.context = context;
        this.callbacks = callbacks;
        initViews();
    }


    /*----------------- Lifecycle -------------------*/

    public final void initViews() {
        // findViews must run first because refreshProfile writes into the widgets it looks up.
        // setupDatePicker creates the progress dialog and picker that later handlers expect.
        findViews();
        refreshProfile();
        setupDatePicker();
        readLaunchFlag();
    }

    /**
     * Reloads the stored profile into the same ProfileDto, writes it into every field, then loads
     * the photo. Calling it again overwrites any unsaved edits.
     */
    public void refreshProfile() {
        ensureProfileDto();
        bindProfile();
        loadProfileImage();
    }

    public final void readLaunchFlag() {
        if (context != null) {
            // The cast means this view only works inside EditProfileActivity. A missing extra or a
            // null intent leaves the flag false.
            Intent intent = ((EditProfileActivity) context).getIntent();
            if (intent != null) {
                String key = StringConstants2.launchedFromParentKey;
                if (intent.hasExtra(key)) {
                    launchedFromParent = intent.getBooleanExtra(key, false);
                    return;
                }
            }
            launchedFromParent = false;
        }
    }


    /*---------------- View Binding -----------------*/

    public final void findViews() {

        // Inflates the layout into this view, attaches localized labels, and sets per-field
        // character whitelists and length limits. The name fields also get a watcher that clears a
        // lone space, and the insurance fields get watchers that trim a leading space.
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.edit_profile_main_container, this, true);

        mainContainer = (LinearLayout) findViewById(R.id.edit_screen_main_container);
        personImage = (ImageView) findViewById(R.id.person_image_edit);
        firstNameField = (CustomEditTextBox) findViewById(R.id.first_name);
        emailField = (CustomEditTextBox) findViewById(R.id.email_text);

        emailLabel = (TextView) findViewById(R.id.textViewEmail);
        recoveryLabel = (TextView) findViewById(R.id.textViewRecovery);
        policyCopyLabel = (TextView) findViewById(R.id.textViewPolicyCopy);
        mobileLabel = (TextView) findViewById(R.id.textViewMobile);
        medicalLabel = (TextView) findViewById(R.id.textViewMedical);
        dobLabel = (TextView) findViewById(R.id.textViewDob);
        emergencyLabel = (TextView) findViewById(R.id.textViewEmergencyLabel);
        addressLabel = (TextView) findViewById(R.id.textviewAddresslabel);

        emailLabel.setText(LocalizedStrings.getInstance().getString("EMAIL"));
        recoveryLabel.setText(LocalizedStrings.getInstance().getString("RECOVERY_DETAILS") + " ");
        policyCopyLabel.setText(LocalizedStrings.getInstance().getString("POLICY_COPY"));
        mobileLabel.setText(LocalizedStrings.getInstance().getString("MOBILE_NUMBER"));
        medicalLabel.setText(LocalizedStrings.getInstance().getString("MEDICAL_INSURANCE") + " ");
        dobLabel.setText(LocalizedStrings.getInstance().getString("DATE_OF_BIRTH"));
        emergencyLabel.setText(LocalizedStrings.getInstance().getString("EMERGENCY_CONTACT") + " ");
        firstNameField.setHint(LocalizedStrings.getInstance().getString("FIRST_NAME"));
        addressLabel.setText(LocalizedStrings.getInstance().getString("ADDRESS") + " :");
        // The first name accepts only letters and a dot, up to 20 characters, while the last name
        // further down also allows hyphen, apostrophe and space.
        InputUtils.setAcceptedCharsAndInputType(firstNameField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.", 103);
        setTextChangedListener(firstNameField);
        InputUtils.setMaxLength(firstNameField, 20);
        InputUtils.setAcceptedCharsAndInputType(emailField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.", 101);
        InputUtils.setMaxLength(emailField, 70);
        setupConsentView();

        lastNameField = (CustomEditTextBox) findViewById(R.id.last_name);
        InputUtils.setAcceptedCharsAndInputType(lastNameField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103);
        setTextChangedListener(lastNameField);
        InputUtils.setMaxLength(lastNameField, 20);
        lastNameField.setHint(LocalizedStrings.getInstance().getString("LAST_NAME"));

        heightPanel = (EditHeightPanel) findViewById(R.id.height_panel);
        weightPanel = (EditWeightPanel) findViewById(R.id.weight_panel);
        bloodGroupPanel = (EditBloodGroupPanel) findViewById(R.id.blood_group_panel);
        // Links the blood group panel to the weight panel, and the gender panel below to the
        // birth-date field, through setNextChild.
        bloodGroupPanel.setNextChild(weightPanel);

        dobField = (CustomEditTextBox) findViewById(R.id.dob_text);

        genderPanel = (EditGenderPanel) findViewById(R.id.gender_panel);
        genderPanel.setNextChild(dobField);

        insurancePolicyLayout = (InsurancePolicyLayout) findViewById(R.id.insurance_policy_icon);

        providerPanel = (LargeTextPanel) findViewById(R.id.policy_provider_panel);
        policyNoPanel = (LargeTextPanel) findViewById(R.id.policy_no_panel);

        emergencyContactPanel1 = (EmergencyContactPanel) findViewById(R.id.emergency_panel_1);
        emergencyContactPanel1.setTitle(LocalizedStrings.getInstance().getString("CONTACT_1"));

        defaultAddressText = (TextView) findViewById(R.id.defaultAddressValTv);
        addressBookText = (TextView) findViewById(R.id.addressBookTv);
        addressBookText.setOnClickListener(addressBookClickListener);

        emergencyContactPanel2 = (EmergencyContactPanel) findViewById(R.id.emergency_panel_2);
        emergencyContactPanel2.setTitle(LocalizedStrings.getInstance().getString("CONTACT_2"));

        recoveryNumberView = (ContactNumberView) findViewById(R.id.recovery_number_pannel);

        providerPanel.setPanelTextView(LocalizedStrings.getInstance().getString("PROVIDER"));

        policyNoPanel.setPanelTextView(LocalizedStrings.getInstance().getString("POLICY_NO"));
        // When the policy number begins with a space, the text is replaced with its trimmed form.
        // For example, " AB12 " becomes "AB12". setText runs the watcher again, but the new text
        // no longer starts with a space, so it stops after one pass.
        policyNoPanel.getPanelEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String policyNo = policyNoPanel.getPanelEditText().getText().toString();
                if (policyNo.startsWith(" ")) {
                    policyNoPanel.getPanelEditText().setText(policyNo.trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Any change to the gender value reloads the gender avatar into the photo view through
        // loadGenderAvatar.
        genderPanel.getValueBox().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                loadGenderAvatar();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Works like the policy number watcher: input such as " Acme" is reset to "Acme", and the
        // second watcher pass makes no change.
        providerPanel.getPanelEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String provider = providerPanel.getPanelEditText().getText().toString();
                if (provider.startsWith(" ")) {
                    providerPanel.getPanelEditText().setText(provider.trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dobField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showDatePicker();
                dobField.clearFocus();
            }
        });
        insurancePolicyLayout.setInsurancePolicyListener(this);

        dobField.setOnFocusChangeListener(null);
        if (providerPanel != null) {
            // The provider name is limited to 42 characters of letters, digits, dot, hyphen and
            // space. The policy number gets an alphanumeric filter of up to 20 characters.
            providerPanel.setMaxLength(42);
            InputUtils.setAcceptedCharsAndInputType(providerPanel.getPanelEditText(),
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.- ",
                    103);
        }
        if (policyNoPanel != null) {
            policyNoPanel.setAlphaNumericFilterWithMaxLength(20);
        }
        if(emergencyContactPanel1 != null)
        {

            // Both emergency contact names use the same whitelist and 20-character limit as the
            // last name, plus whitespace clearing on edit.
            InputUtils.setAcceptedCharsAndInputType(emergencyContactPanel1.getNamePanel().getPanelEditText(), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103);
            InputUtils.setMaxLength(emergencyContactPanel1.getNamePanel().getPanelEditText(), 20);
            InputUtils.clearWhitespaceOnEdit(emergencyContactPanel1.getNamePanel().getPanelEditText());
        }if(emergencyContactPanel2 != null)
        {
            InputUtils.setAcceptedCharsAndInputType(emergencyContactPanel2.getNamePanel().getPanelEditText(), "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.' ", 103);
            InputUtils.setMaxLength(emergencyContactPanel2.getNamePanel().getPanelEditText(), 20);
            InputUtils.clearWhitespaceOnEdit(emergencyContactPanel2.getNamePanel().getPanelEditText());

        }
    }

    public final void setupConsentView() {
        // Sets the margins and padding of the consent row, which bindProfile does not touch.
        // Tapping anywhere on the row flips the checkbox, and the checkbox's listener then updates
        // the save state.
        consentLayout = (RelativeLayout) findViewById(R.id.userConsentCheckboxLayout);

        LinearLayout.LayoutParams params = (LayoutParams) consentLayout.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.divider_margin), 0, 0);
        consentLayout.setLayoutParams(params);

        consentLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.view_padding_normal),
                getResources().getDimensionPixelOffset(R.dimen.view_padding_normal),
                getResources().getDimensionPixelOffset(R.dimen.view_padding_normal),
                getResources().getDimensionPixelOffset(R.dimen.view_padding_normal));


        consentCheckBox = (CheckBox) findViewById(R.id.userConsentCheckbox);
        consentTextView = (TextView) consentLayout.findViewById(R.id.userConsentTextView);
        if (consentTextView != null) {
            consentTextView.setText(LocalizedStrings.getInstance().getString("CONSENT_USER_GUARDIAN_ACCOUNT"));
        }

        consentLayout.setOnClickListener(ignored -> {
            consentCheckBox.setChecked(!consentCheckBox.isChecked());
        });
        consentCheckBox.setOnCheckedChangeListener(createConsentListener());
    }

    public final CompoundButton.OnCheckedChangeListener createConsentListener() {
        // Connects the consent checkbox to the save action: checked enables saving and uses the
        // white status bar colour, unchecked disables saving and uses dark gray.
        return (compoundButton, isChecked) -> {
            if (isChecked) {
                setActionEnabled(true);
            } else {
                setActionEnabled(false);
            }
        };
    }

    /**
     * Follows the InputFilter contract: returning "" drops the inserted text and returning null
     * keeps it as typed. The whole inserted source must match the pattern, whatever the start, end
     * and dest arguments are.
     */
    public static CharSequence filterAlphabetic(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("^[a-zA-Z]{0,}+[a-zA-Z\\s\\-\\_]$");
        Matcher matcher = pattern.matcher(source);
        if (!matcher.matches()) {
            return "";
        }
        return null;
    }

    public void setEditTextFilter(final EditText editText) {
        // Replaces any filters already on the field with this single filter, so a length limit set
        // earlier on the same field would no longer apply.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> filterAlphabetic(source, start, end, dest, dstart, dend);
        editText.setFilters(new InputFilter[]{filter});
    }




    /*----------------- Profile Binding -------------------*/

    private String getFirstName() {
        // AppUtils2.splitFirstWord returns the name split into parts; index 0 is used here as the
        // first name and index 1 in getLastName as the rest. Both return an empty string while no
        // profile is loaded.
        return (profile != null) ? AppUtils2.splitFirstWord(profile.getFullName().trim())[0].trim() : "";
    }

    private String getLastName() {
        return (profile != null) ? AppUtils2.splitFirstWord(profile.getFullName().trim())[1].trim() : "";
    }

    /**
     * Creates the DTO on the first call only and reloads it from storage on every call, so all
     * later readers share one up-to-date object.
     */
    public final void ensureProfileDto() {
        if (profile == null)
            profile = new ProfileDto();

        profile.load(getContext());
    }


    /**
     * Writes the loaded profile into every field. It requires ensureProfileDto to have run,
     * because profile is read without a null check.
     */
    public void bindProfile() {

        firstNameField.setText(getFirstName());
        lastNameField.setText(getLastName());
        emailField.setText(profile.getEmail().trim());

        // A resource avatar is shown first, and loadProfileImage then replaces it with the real
        // photo when one is found.
        personImage.setImageResource(profile.getAvatarResId());

        heightPanel.setValue("" + profile.getHeight());
        weightPanel.setValue("" + profile.getWeight());
        bloodGroupPanel.setValue(profile.getBloodGroup());

        genderPanel.setValue(profile.getGender());

        dobField.setText(profile.getDob());

        // The address is stored as HTML and rendered through Html.fromHtml. updateAddressLabel
        // then switches the link text between changing an address and opening the address book.
        defaultAddressText.setText(Html.fromHtml(profile.getAddressHtml(context)));
        updateAddressLabel();

        // insurance
        providerPanel.setPanelEditText(profile.getProvider());
        policyNoPanel.setPanelEditText(profile.getPolicyNumber());

        // emergency contacts
        emergencyContactPanel1.setName(profile.getContact1Name());
        emergencyContactPanel1.setContactNo(profile.getContact1No());
        emergencyContactPanel2.setName(profile.getContact2Name());
        emergencyContactPanel2.setContactNo(profile.getContact2No());
        insurancePolicyLayout.setProfileDto(profile);
        recoveryNumberView.setPanelEditText(profile.getRecoveryNumber());
        // The photo dialog opens only when the device is online; otherwise
        // AppUtils2.isOnlineOrShowError is left to report the problem.
        personImage.setOnClickListener(v -> {
            if (AppUtils2.isOnlineOrShowError(getContext())) {
                showPhotoDialog();
            }
        });



    }

    /* Load the locally stored profile image, or fetch it from the server URL */
    public final void loadProfileImage() {
        // A local file at profileImageUrl takes priority. Otherwise a server URL containing
        // "missing.png" means there is no photo and the default avatar is shown; any other URL is
        // fetched by ProfileImageTask, which reports back through onProfileImageReady.
        String path = UserSession.profileImageUrl;
        if(null!=path && AppUtils2.fileExists(path))
        {
            loadProfileBitmap();
        }
        else
        {
            String url = UserSession.getServerProfileUrl();
            if (!url.contains("missing.png")) {
                ProfileImageTask task = new ProfileImageTask(getContext(), personImage, url);
                task.setListener(this);
                task.execute();
            }
            else
            {
                setDefaultAvatar();
            }
        }
    }

    /**
     * Decodes the stored file through AppUtils2.loadDecryptedBitmap. A null bitmap falls back to
     * the gender avatar, and an exception is only logged, leaving the current image in place.
     */
    public final void loadProfileBitmap() {
        try {
            Bitmap bitmap = AppUtils2.loadDecryptedBitmap(UserSession.profileImageUrl);
            if (bitmap != null) {
                personImage.setImageBitmap(bitmap);
            } else {
                setDefaultAvatar();
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * Runs after ProfileImageTask finishes. The status code is not read; the image is shown only
     * if the local file now exists.
     */
    public void onProfileImageReady(Integer statusCode)
    {
        String path = UserSession.profileImageUrl;
        if(null!=path && AppUtils2.fileExists(path))
        {
            loadProfileBitmap();
        }
    }

    /**
     * Only a gender value of "F", in any case, picks the female drawable. Any other value,
     * including empty, picks the male one.
     */
    public final void setDefaultAvatar() {
        if ("F".equalsIgnoreCase(genderPanel.getValue())) {
            personImage.setImageResource(R.drawable.female_circular);
        } else {
            personImage.setImageResource(R.drawable.male_circular);
        }
    }

    /*---------------- DatePicker -----------------*/

    public void setupDatePicker() {
        // Removing the key listener stops the keyboard from editing the date. The touch listener
        // returns true, so it consumes every touch, and only the finger-up event opens the picker.
        progressDialog = new LoadingDialog(getContext());
        datePickerDialog = new BirthDatePicker(getContext());
        datePickerDialog.setListener(this);

        dobField.setKeyListener(null);

        dobField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                showDatePicker();
            }
            return true;
        });
    }

    /**
     * Pre-selects the field's current date in the picker when there is one, so reopening it starts
     * from the stored birth date.
     */
    public void showDatePicker() {

        String value = dobField.getText().toString();
        if (value != null && value.length() > 0) {
            datePickerDialog.setSelectedDate(value);
        }

        datePickerDialog.show();
    }

    public void dismissDatePicker() {
        datePickerDialog.dismiss();
    }

    /**
     * Parses the picked text with the slash date format and normalizes it before comparing it with
     * now. A future date leaves the field and picker unchanged and shows the error on the field.
     * Otherwise the field is filled and the consent row is updated from the age.
     */
    public void onBirthDateSelected(String date) {

        Date userDate = DateUtils3.normalizeDate(
                HealthDateFormatter.parseStrict(HealthDateFormatter.getInstance().dateSlashFormat, date)
        );

        if (userDate.after(new Date())) {
            String message = LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE");
            InputUtils.openLink(dobField, message);
        } else {
            dobField.setText(date);
            dismissDatePicker();
            // The consent checkbox is shown for users under 18
            int age = calculateAge(date, HealthDateFormatter.getInstance().dateSlashFormat);
            updateConsentVisibility(age);
        }
    }


    /*---------------- Actions (Save/Back) -----------------*/

    public void validateAndSave() {
        // Runs the checks in a fixed order and shows only the first failure, as an error on the
        // field or as a toast. Name and provider format checks run first, then gender, birth date,
        // height and weight, the recovery number, the network, the emergency numbers and the
        // email. A save is sent only when every check passes and hasProfileChanged is true; with
        // no changes the screen simply closes.
        boolean checkFirstNameIsValid = InputUtils.matchesAndNotExcluded("[.]", "[a-zA-Z]",
                firstNameField.getText().toString());
        boolean havingProvider = false;
        boolean checkProviderIsValid = false;
        // The provider and last name are checked only when filled in, so an empty value skips
        // their format check rather than failing it.
        if(providerPanel != null && providerPanel.getPanelEditTextValue() != null && !providerPanel.getPanelEditTextValue().trim().equals(""))
        {
            havingProvider = true;
            checkProviderIsValid = InputUtils.matchesAndNotExcluded("[(0-9).-]",
                    "[a-zA-Z]", providerPanel.getPanelEditTextValue());
        }
        boolean havingLast = false;
        boolean checkLastNameIsValid = false;
        if (lastNameField.getText().length() > 0) {
            havingLast = true;
            checkLastNameIsValid = InputUtils.matchesAndNotExcluded("['.-]",
                    "[a-zA-Z]", lastNameField.getText().toString());
        }
        if (InputUtils.isEmpty(firstNameField)) {
            InputUtils.openLink(firstNameField, LocalizedStrings.getInstance().getString("VALIDATION_FIRST_NAME_CANT_EMPTY"));
        } else if (checkFirstNameIsValid) {
            InputUtils.openLink(firstNameField, LocalizedStrings.getInstance().getString("VALID_NAME"));
        } else if (havingProvider && checkProviderIsValid) {
            InputUtils.openLink(providerPanel.getPanelEditText(), getResources().getString(R.string.invalid_provider_name_error));
        } else if(havingLast &&  checkLastNameIsValid){
            InputUtils.openLink(lastNameField, LocalizedStrings.getInstance().getString("ENTER_VALID_LAST_NAME"));
        } else if (genderPanel.getValue().length() == 0) {
            InputUtils.openLink(genderPanel.getValueBox(), LocalizedStrings.getInstance().getString("SELECT_GENDER"));
        }else if (InputUtils.isEmpty(dobField)) {
            InputUtils.openLink(dobField, LocalizedStrings.getInstance().getString("ENTER_DATE_OF_BIRTH"));
        } else if (InputUtils.isFutureDate(getSelectedDate())) {
            InputUtils.openLink(dobField, LocalizedStrings.getInstance().getString("VALIDATION_BIRTHDATE_FUTURE_DATE"));
        }else if (heightPanel.getValue() == 0) {
            InputUtils.openLink(heightPanel.getValueBox(), context.getString(R.string.enter_height));
        } else if (InputUtils.isGreaterInt(300, heightPanel.getValue())) {
            InputUtils.openLink(heightPanel.getValueBox(), LocalizedStrings.getInstance().getString("MAXIMUM_ALLOWED_HEIGHT"));
        } else if (weightPanel.getValue() == 0) {
            InputUtils.openLink(weightPanel.getValueBox(), context.getString(R.string.enter_weight));
        } else if (InputUtils.isGreaterInt(999, weightPanel.getValue())) {
            InputUtils.openLink(weightPanel.getValueBox(), LocalizedStrings.getInstance().getString("MAXIMUM_ALLOWED_WEIGHT"));
        }else if (recoveryNumberView.getContactNo() != null && StringUtils.isEmptyOrNull(recoveryNumberView.getContactNo().trim())) {
            InputUtils.openLink(recoveryNumberView.getContactNoPanel(), LocalizedStrings.getInstance().getString("INVALID_RECOVERY_CONTACT"));
        }else if (!AppUtils2.isNetworkAvailable(getContext())) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        } else if (profile.getContactNumber().equalsIgnoreCase(emergencyContactPanel1.getContact())
                || profile.getContactNumber().equalsIgnoreCase(emergencyContactPanel2.getContact())
                || (emergencyContactPanel1.getContactNoPanel().getCountryCode().equalsIgnoreCase(profile.getCountryCode()) && profile.getMobileNumber().equalsIgnoreCase(emergencyContactPanel1.getContactNoPanel().getContactNo()))
                || (emergencyContactPanel2.getContactNoPanel().getCountryCode().equalsIgnoreCase(profile.getCountryCode()) && profile.getMobileNumber().equalsIgnoreCase(emergencyContactPanel2.getContactNoPanel().getContactNo()))) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("ENTER_NUMBER_SAME_AS_REGISTERED"));
        } else if (InputUtils.doesNotMatch("^[\\wA-Za-z0-9!#$%&'*+/=\\-?^_`{|}~]+(\\.[\\wA-Za-z0-9!#$%&'*+/=\\?^_`{|}~-]+)*@[\\w-]+(\\.[\\w]+)*(\\.[A-Za-z0-9]{2,})$", emailField.getText().toString().trim())) {
            InputUtils.openLink(emailField, LocalizedStrings.getInstance().getString("INVALID_EMAIL"));
        } else if ((!StringUtils.isEmptyOrNull(emergencyContactPanel1.getContactNoPanel().getContactNo())
                && !StringUtils.isEmptyOrNull(emergencyContactPanel2.getContactNoPanel().getContactNo())
                && emergencyContactPanel1.getContact().trim().equalsIgnoreCase(emergencyContactPanel2.getContact().trim()))
                || (emergencyContactPanel1.getContactNoPanel().getCountryCode().equalsIgnoreCase(emergencyContactPanel2.getContactNoPanel().getCountryCode())
                        && StringUtils.hasText(emergencyContactPanel1.getContactNoPanel().getContactNo()) && StringUtils.hasText(emergencyContactPanel2.getContactNoPanel().getContactNo())
                        && emergencyContactPanel1.getContactNoPanel().getContactNo().equalsIgnoreCase(emergencyContactPanel2.getContactNoPanel().getContactNo()))) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("VALIDATION_EMERGENCY_CONTACT_1_CONNOT_SAME_AS_CONTACT_NUMBER_2"));
        } else if (hasProfileChanged()) {
            // collectProfileData sends the request, and the button is then relabelled to the
            // saving message and disabled. The save callbacks relabel it and re-enable it on
            // failure.
            collectProfileData();
            callbacks.showMessage(LocalizedStrings.getInstance().getString("SAVING"));
            callbacks.setSaveEnabled(false);
        } else {
            exitScreen();
        }
    }

    /**
     * Returns through onBackPressed when the screen was opened with the parent flag, and otherwise
     * finishes the activity directly.
     */
    public final void exitScreen() {
        Activity activity = (Activity) getContext();
        if (launchedFromParent) {
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    public final void trackProfileEdit() {
        // Records for each of six profile fields whether it has text, using "Empty" when it does
        // not. The consent entry is added only for minors, with one of two constants depending on
        // the checkbox.
        HashMap props = new HashMap<>();

        if (StringUtils.hasText(profile.getBloodGroup())) {
            props.put(StringConstants2.constant13, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant13, "Empty");
        }
        if (StringUtils.hasText(profile.getHeight())) {
            props.put(StringConstants2.constant14, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant14, "Empty");
        }
        if (StringUtils.hasText(profile.getWeight())) {
            props.put(StringConstants2.constant15, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant15, "Empty");
        }
        if (StringUtils.hasText(profile.getEmail())) {
            props.put(StringConstants2.constant16, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant16, "Empty");
        }
        if (StringUtils.hasText(profile.getContact1No())) {
            props.put(StringConstants2.constant18, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant18, "Empty");
        }
        if (StringUtils.hasText(profile.getContact2No())) {
            props.put(StringConstants2.constant19, StringConstants2.constant10);
        } else {
            props.put(StringConstants2.constant19, "Empty");
        }

        if (isMinor()) {
            if (isConsentChecked()) {
                props.put(StringConstants2.constant17, StringConstants2.constant11);
            } else {
                props.put(StringConstants2.constant17, StringConstants2.constant12);
            }
        }
        // Records the "Profile Edited" event with these properties, then asks HealthHubAnalytics
        // to refresh its profile from the context.
        HealthHubAnalytics.getInstance().recordEvent("Profile Edited", props);
        HealthHubAnalytics.getInstance().refreshProfile(context);
    }


    public boolean hasProfileChanged() {

        if (profile == null) return false;

        // Compares each field with the loaded profile and returns true at the first difference.
        // Most text fields are trimmed before comparing, but height, weight, blood group, gender
        // and date of birth are compared exactly. Emergency numbers are compared as country code
        // joined to number through InputUtils.concatIfNotEmpty.
        return !getFirstName().trim().equals(firstNameField.getText().toString().trim())   ||
                !getLastName().trim().equals(lastNameField.getText().toString().trim())    ||
                !profile.getEmail().trim().equals(emailField.getText().toString().trim())        ||
                !profile.getHeight().equals(heightPanel.getValueBox().getText().toString())           ||
                !profile.getWeight().equals(weightPanel.getValueBox().getText().toString())           ||
                !profile.getBloodGroup().equals(bloodGroupPanel.getValueBox().getText().toString())   ||
                !profile.getGender().equals(genderPanel.getValueBox().getText().toString())   ||

                !profile.getDob().equals(dobField.getText().toString()) ||
                !profile.getProvider().trim().equals(providerPanel.getPanelEditText().getText().toString().trim())||
                !profile.getPolicyNumber().trim().equals(policyNoPanel.getPanelEditText().getText().toString().trim())||
                !profile.getContact1Name().trim().equals(emergencyContactPanel1.getNamePanel().getPanelEditText().getText().toString().trim())||
                !profile.getContact1No().equals(InputUtils.concatIfNotEmpty(emergencyContactPanel1.getContactNoPanel().getCountryCodePanel().getText().toString(), emergencyContactPanel1.getContactNoPanel().getContactNoPanel().getText().toString()))||
                !profile.getContact2Name().trim().equals(emergencyContactPanel2.getNamePanel().getPanelEditText().getText().toString().trim())||
                !profile.getRecoveryNumber().trim().equals(recoveryNumberView.getContactNoWithCountryCode().trim())||
                !profile.getContact2No().equals(InputUtils.concatIfNotEmpty(emergencyContactPanel2.getContactNoPanel().getCountryCodePanel().getText().toString(), emergencyContactPanel2.getContactNoPanel().getContactNoPanel().getText().toString()))
                ;

    }

    /**
     * Code 0 focuses the recovery number and code 1 focuses the email. Any other code does
     * nothing. The delayed refocus repeats the request after the current layout pass.
     */
    public void focusField(int fieldCode) {

        switch (fieldCode) {

            case 0:

                if (recoveryNumberView != null) {
                    recoveryNumberView.getContactNoPanel().requestFocus();
                    AppUtils2.refocusEditTextDelayed(recoveryNumberView.getContactNoPanel());
                }
                break;

            case 1:

                if (emailField != null) {
                    emailField.requestFocus();
                    AppUtils2.refocusEditTextDelayed(emailField);
                }
                break;
        }
    }

    /**
     * Stores the policy image path on the loaded profile only; it goes to the server in a later
     * save, and the layout shows the policy icon right away.
     */
    public void updatePolicyImage(String path) {
        profile.setPolicyImage(path);
        insurancePolicyLayout.showPolicyIcon();
    }

    /*---------------- Address Handling -----------------*/

    public void refreshAddress() {
        // Reloads the profile from storage after the address book returns. This reload also
        // replaces other values held in profile, which hasProfileChanged compares against.
        profile.load(context);
        defaultAddressText.setText(Html.fromHtml(profile.getAddressHtml(context)));
        updateAddressLabel();
    }

    public final void updateAddressLabel() {
        if (profile.hasAddress()) {
            addressBookText.setText(LocalizedStrings.getInstance().getString("CHANGE_EDIT_ADDRESS"));
        } else {
            addressBookText.setText(LocalizedStrings.getInstance().getString("ADDRESS_BOOK"));
        }
    }

    /**
     * Builds a profile from the form fields and sends it to the server.
     */
    public void collectProfileData() {
        // Starts from a fresh DTO loaded from storage, so values that have no field here are kept.
        // Everything the form edits is then overwritten; for example, first "ann" and last "lee"
        // become the full name given to AppUtils2.capitalizeWords.
        String fullName = firstNameField.getText().toString().trim() + " " + lastNameField.getText().toString().trim();
        ProfileDto profileDto = new ProfileDto();
        profileDto.load(getContext());
        profileDto.setFullName(AppUtils2.capitalizeWords(fullName).trim());

        profileDto.setEmail(emailField.getText().toString().trim());
        profileDto.setBloodGroup(bloodGroupPanel.getValue());
        profileDto.setDob(dobField.getText().toString());
        profileDto.setGender(genderPanel.getValue());
        profileDto.setHeight(JsonStrings.toInt(heightPanel.getValue(), 0));
        profileDto.setWeight(JsonStrings.toInt(weightPanel.getValue(), 0));

        profileDto.setProvider(providerPanel.getValue().trim());
        profileDto.setPolicyNo(policyNoPanel.getValue().trim());
        profileDto.setContact1Name(AppUtils2.stripLeadingZeros(emergencyContactPanel1.getName().trim()));
        profileDto.setContact2Name(AppUtils2.stripLeadingZeros(emergencyContactPanel2.getName().trim()));
        // An emergency number is converted to international form only when its number part is
        // non-empty; otherwise an empty string is saved, whatever country code is selected.
        if (emergencyContactPanel1.getContactNoPanel() != null && !StringUtils.isEmptyOrNull(emergencyContactPanel1.getContactNoPanel().getContactNo())) {
            profileDto.setContact1No(AppUtils2.toInternationalPhone(emergencyContactPanel1.getContact()));
        } else {
            profileDto.setContact1No("");
        }
        if (emergencyContactPanel2.getContactNoPanel() != null && !StringUtils.isEmptyOrNull(emergencyContactPanel2.getContactNoPanel().getContactNo())) {
            profileDto.setContact2No(AppUtils2.toInternationalPhone(emergencyContactPanel2.getContact()));
        } else {
            profileDto.setContact2No("");
        }

        // Keep the verification state only if the email is unchanged
        if (emailField.getText().toString().trim().equalsIgnoreCase(UserSession.email)) {
            profileDto.setEmailVerified(UserSession.verifyEmailId);
        } else {
            profileDto.setEmailVerified(false);
        }

        profileDto.setRecoveryCountryCode(recoveryNumberView.getCountryCode().trim());
        profileDto.setRecoveryNumber(recoveryNumberView.getContactNo().trim());
        saveProfileToServer(profileDto);

    }

    /**
     * Posts the profile with the session's auth details. consent_account is 1 when the age
     * computed from the birth-date field is under 18, otherwise 0; for example, age 17 sends 1 and
     * age 18 sends 0.
     */
    public void saveProfileToServer(ProfileDto profileDto) {
        String url = ApiEndpoints.saveProfilePath;
        Map postParams = new HashMap<>();
        UserSession.addAuthDetails(postParams);

        postParams.put("name", "" + profileDto.getFullName().trim());
        postParams.put("dob", "" + profileDto.getDob());
        postParams.put("gender", "" + LocalizedText.fromGender(profileDto.getGender()).getDisplayText());
        postParams.put("details", "" + profileDto.getDetails());
        postParams.put("email_id", "" + profileDto.getEmail());
        postParams.put("recovery_country_code", profileDto.getRecoveryCountryCode());
        postParams.put("recovery_contact", profileDto.getRecoveryContact());
        int age = calculateAge((dobField.getText().toString()), HealthDateFormatter.getInstance().dateSlashFormat);
        if (age < 18) {
            postParams.put("consent_account", 1);
        } else {
            postParams.put("consent_account", 0);
        }
        showProgress();
        new ApiRequest2(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // On success the new data is persisted and profile is reloaded before
                // trackProfileEdit reads it. The server profile is then fetched, RESULT_OK is set
                // for the caller, and the screen closes.
                profileDto.persist(getContext());
                ensureProfileDto();
                Activity activity = (Activity)getContext();
                trackProfileEdit();
                activity.runOnUiThread(() -> showUpdated());
                fetchProfile(context);
                activity.setResult(Activity.RESULT_OK);
                exitScreen();
            }

            @Override
            public void onFailure(final String message, Object data) {
                Activity activity = (Activity)getContext();
                activity.runOnUiThread(() -> showFailure(message));
            }

            @Override
            public void onException(String message, Exception error) {
                Activity activity = (Activity)getContext();
                activity.runOnUiThread(() -> showConnectivityError());
            }

            // Shows the server's message when it has text, otherwise the connectivity message. It
            // then restores the save button label and enables it so the user can retry.
            private void showFailure(String message) {
                if (StringUtils.hasText(message)) {
                    AppUtils2.showShortToast(getContext(), message);
                } else {
                    AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }

                callbacks.showMessage(LocalizedStrings.getInstance().getString("SAVE"));
                callbacks.setSaveEnabled(true);
                hideProgress();
            }

            private void showConnectivityError() {
                AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                callbacks.showMessage(LocalizedStrings.getInstance().getString("SAVE"));
                callbacks.setSaveEnabled(true);
                hideProgress();
            }


            private void showUpdated() {
                Toast.makeText(getContext(), LocalizedStrings.getInstance().getString("PROFILE_UPDATED"), Toast.LENGTH_LONG).show();
                hideProgress();
            }

        }).execute(new AuthRequest(url, postParams));
    }

    /**
     * Refreshes the session from the server's account details, reading the "contents" object of
     * the response. It does nothing without a context or network, and failures are only logged.
     */
    public final void fetchProfile(Context ctx) {
        if (ctx != null && AppUtils2.isNetworkAvailable(ctx)) {
            HealthApi.fetchAccountDetails(new ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    try {
                        UserSession.updateFromProfileJson(((JSONObject) data).getJSONObject("contents"), getContext());
                    } catch (JSONException e) {
                        Logger3.log(e.getMessage());
                    }
                }

                @Override
                public void onFailure(String message, Object data) {
                    Logger3.log(message);
                }

                @Override
                public void onException(String message, Exception error) {
                    Logger3.logException(error);
                }
            });
        }
    }

    /*---------------- Photo Upload / Camera -----------------*/

    public void openCamera() {
        // Makes sure the temporary directory exists, then replaces any earlier profile_tmp.jpg
        // with a new empty file. The file's URI is passed as EXTRA_OUTPUT so the camera app writes
        // the photo there, and the result returns to the activity under RequestCodes.CAMERA.
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                // Create the File where the photo should go
                String outPut = AppPrefs.getTempDir() + "/profile_tmp.jpg";
                File photoFile = null;
                photoFile = new File(AppPrefs.getTempDir());

                if (!photoFile.isDirectory()) {
                    photoFile.mkdirs();
                    if (!photoFile.exists()) {
                        photoFile.mkdir();
                    }
                }

                photoFile = new File(outPut);
                if (photoFile.exists())
                    photoFile.delete();

                photoFile.createNewFile();
                Logger3.log("****path: " + outPut + "*** &&&Uri.fromFile(path): " + Uri.fromFile(photoFile));
                Uri photoUri = AppUtils2.getFileUri(getContext(), photoFile);
                // When no URI can be obtained for the file, the camera is not started and no
                // message is shown.
                if (photoUri != null) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    ((Activity) getContext()).startActivityForResult(takePictureIntent, RequestCodes.CAMERA.intValue());
                }
            } else {
                AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
            }
        } catch (Exception e) {
            Logger3.logException(e);
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("UNABLE_OPEN_CAMERA"));
        }
    }

    /**
     * Shows the bitmap it receives in the photo view.
     */
    public void setProfileImage(Bitmap bitmap) {
        personImage.setImageBitmap(bitmap);
    }

    /**
     * Reloads the photo 100 ms after an update is reported, posted on the image view. The data
     * argument is not used.
     */
    public void onImageUpdated(Object data) {
        try {
            if (personImage != null) {
                personImage.postDelayed(() -> {
                    loadProfileImage();
                }, 100L);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /**
     * Falls back to the gender avatar when an avatar load fails, and logs any exception instead of
     * passing it on.
     */
    public void onAvatarLoadFailed() {
        try {
            setDefaultAvatar();
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    public void onImageCleared() {
    }

    /*---------------- Dialogs -----------------*/

    private void onTakePhotoClick(View v) {
        // Opens the camera when permission is already granted. Otherwise, when the host is
        // EditProfileActivity, it requests the permission with code 101 and leaves the follow-up
        // to the activity.
        if (photoDialog.isShowing())
            photoDialog.dismiss();

        if (PermissionUtils2.hasPermission(context, Manifest.permission.CAMERA))
            openCamera();
        else if (context instanceof EditProfileActivity) {
            PermissionUtils2.requestPermission(((EditProfileActivity) context), Manifest.permission.CAMERA, 101);
        }
    }

    private void onUploadPhotoClick(View v) {
        if (photoDialog.isShowing())
            photoDialog.dismiss();

        openAppSettings();
    }

    /**
     * Despite its name, this opens the gallery picker through
     * AppUtils2.openGalleryPickerAlternate.
     */
    public final void openAppSettings() {
        AppUtils2.openGalleryPickerAlternate(getContext());
    }

    private void onRemovePhotoClick(View v) {
        if (photoDialog.isShowing())
            photoDialog.dismiss();

        removeProfileImage();
    }

    public ImageView getInsurancePolicyView() {
        return  insurancePolicyLayout.getPolicyIcon();
    }

    public ImageView getPersonImageView() {
        return personImage;
    }

    public InsurancePolicyLayout getInsurancePolicyIcon() {
        return  insurancePolicyLayout;
    }

    /**
     * Starts the insurance layout's own camera flow when the layout exists.
     */
    public void refreshInsurance()
    {
        if (insurancePolicyLayout != null) {
            insurancePolicyLayout.openCamera();
        }
    }

    /**
     * Shows progress before the request. removeImageCallback hides it again on success, failure or
     * exception.
     */
    public final void removeProfileImage() {
        showProgress();
        HealthApi.fetchConfig(removeImageCallback);
    }

    public final void loadGenderAvatar() {
        // Does nothing unless the image view, the gender panel and a non-empty gender value all
        // exist. The load callbacks are empty, so the outcome is not observed here.
        if(personImage != null && genderPanel != null && StringUtils.hasText(genderPanel.getValue())) {

            AppUtils2.loadImageWithCallback(personImage, genderPanel.getValue(), new AppUtils2.ImageLoadingCallback() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }

            });
        }
    }

    /** @return
     * age less than 18 will return true else false
     */
    public boolean isMinor() {
        // Uses calculateAge with the slash date format. A null or literal "null" date gives age 0,
        // which counts as a minor.
        return calculateAge(dobField.getText().toString(), HealthDateFormatter.getInstance().dateSlashFormat) < 18;
    }

    /**
     * @return : true if user has checked consent checkbox
     */
    public boolean isConsentChecked() {
        return consentCheckBox.isChecked();
    }

    /**
     * If the age is less than 18, shows the consent checkbox layout and checks the checkbox,
     * otherwise hides it and enables saving.
     *
     * @param age
     */
    public final void updateConsentVisibility(int age) {
        // CompoundButton.setChecked notifies listeners only when the state changes, so the save
        // button is re-enabled here only if the box was unchecked before. For adults the row is
        // hidden and saving is enabled directly.
        if (age < 18) {
            consentLayout.setVisibility(View.VISIBLE);
            consentCheckBox.setChecked(true);
        } else {
            consentLayout.setVisibility(View.GONE);
            setActionEnabled(true);
        }
    }

    /**
     * @param enabled If true, saving is enabled and the white colour is applied,
     *                otherwise saving is disabled and the dark gray colour is applied
     */
    public final void setActionEnabled(boolean enabled) {
        // Both host calls are made together so the save button state and the status bar colour
        // always match.
        if (enabled) {
            callbacks.setSaveEnabled(true);
            callbacks.setStatusBarColor(getResources().getColor(R.color.white));
        } else {
            callbacks.setSaveEnabled(false);
            callbacks.setStatusBarColor(getResources().getColor(R.color.text_color_gray_dark));
        }
    }

    public final void showPhotoDialog() {
        // Builds a title-less, cancelable dialog from photo_dialog and shows it before looking up
        // its child views.
        photoDialog = new Dialog(getContext());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCancelable(true);
        photoDialog.setContentView(R.layout.photo_dialog);
        photoDialog.show();

        RelativeLayout uploadPhotoRL = (RelativeLayout) photoDialog.findViewById(R.id.uploadPhotoRL);
        RelativeLayout takePhotoRL = (RelativeLayout) photoDialog.findViewById(R.id.takePhotoRL);
        View divider = photoDialog.findViewById(R.id.photo_dialog_divider);
        RelativeLayout removePhotoRL = (RelativeLayout) photoDialog.findViewById(R.id.removePhotoRL);

        TextView tvTakePhotoRL = (TextView) photoDialog.findViewById(R.id.tvTakePhoto);
        TextView tvUploadPhotoRL = (TextView) photoDialog.findViewById(R.id.tvUploadPhoto);
        TextView tv = (TextView) photoDialog.findViewById(R.id.tvRemovePhoto);

        if (tvTakePhotoRL != null) {
            tvTakePhotoRL.setText(LocalizedStrings.getInstance().getString("TAKE_PHOTO"));
        }
        if (tvUploadPhotoRL != null) {
            tvUploadPhotoRL.setText(LocalizedStrings.getInstance().getString("UPLOAD_PHOTO"));
        }
        if (tv != null) {
            tv.setText(LocalizedStrings.getInstance().getString("REMOVE_PHOTO"));
        }

        Logger3.log("EditProfileScreen profileImage url is : " + UserSession.profileImageUrl);
        Logger3.log("EditProfileScreen serverUrl url is : " + UserSession.serverProfileUrl);
        // The remove option is shown when a server URL exists, or when there is none but the local
        // image file exists. Otherwise it keeps the layout's own visibility.
        if (!StringUtils.hasText(UserSession.serverProfileUrl)) {
            String path = UserSession.profileImageUrl;
            if (null != path && AppUtils2.fileExists(path)) {
                removePhotoRL.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            removePhotoRL.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        takePhotoRL.setOnClickListener(v -> onTakePhotoClick(v));

        uploadPhotoRL.setOnClickListener(v -> onUploadPhotoClick(v));

        removePhotoRL.setOnClickListener(v -> onRemovePhotoClick(v));

    }

    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /*---------------- Progress -----------------*/

    public void showProgress() {
        // Does nothing when the dialog is missing or already showing, or when the activity is
        // finishing, so repeated calls are harmless.
        if (progressDialog != null && !progressDialog.isShowing()) {

            if (context == null || ((Activity)context).isFinishing())
                return;

            progressDialog.show();
        }
    }

    /**
     * Mirrors showProgress: it dismisses only a visible dialog and skips the call while the
     * activity is finishing.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {

            if (context == null || ((Activity)context).isFinishing())
                return;

            progressDialog.dismiss();
        }
    }

    /*--------------- Utility -------------------*/
    public final int calculateAge(String birthDate, SimpleDateFormat sf) {
        // Parses the date with the given format and counts whole years up to now through
        // DateUtils3.yearsBetween. A null date or the literal text "null" returns 0.
        if (birthDate != null && !birthDate.equals("null")) {
            Date birthDateDate = HealthDateFormatter.parseStrict(sf, birthDate);
            return DateUtils3.yearsBetween(birthDateDate, new Date());
        }
        return 0;
    }

    /**
     * Returns the trimmed date text only when it parses as dd/MM/yyyy, and null when it is empty
     * or does not parse.
     */
    public String getSelectedDate() {
        if (dobField != null && !dobField.getText().toString().trim().isEmpty()) {
            String date = dobField.getText().toString().trim();
            return (HealthDateFormatter.parseStrict(new SimpleDateFormat("dd/MM/yyyy"), date) == null) ? null : date;
        }

        return null;
    }

    /**
     * Clears the field when its whole text is a single space, so a name cannot begin with a space.
     * For example, " " becomes "", while "a " is left alone.
     */
    public void setTextChangedListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().equalsIgnoreCase(" "))
                {
                    editText.setText("");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Hides the progress dialog when destroy is reported.
        hideProgress();
    }

    public void onRequestStarted() {}

    public void onDataCleared() {}

    @Override
    public void onProgressReported(Integer... values) {}

    @Override
    public void onStop() {
        // Shows the progress dialog when stop is reported; onStart below hides it again.
        showProgress();
    }

    @Override
    public void onStart() {
        hideProgress();
    }

    public void onTaskCancelled() {}



}
