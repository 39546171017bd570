/*
 * Screen for adding a new address or editing one passed in as JSON, then sending it to the server.
 * The launch extras decide the mode. In edit mode the fields are filled from the JSON, and those
 * values become the baseline that hasChanges compares against. Fields can be typed, filled by a
 * pin-code lookup when the pin field loses focus, filled from the device location (permission,
 * settings resolution, reverse geocoding), or picked from country and city dialogs. Saving
 * validates the input, may ask about the default address, builds a JSON string and calls
 * HealthApi. On success the server response is stored in encrypted preferences and the screen
 * closes; network callbacks post their UI work with runOnUiThread.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.custom_components.CustomEditTextBox;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCallback;
import unnamed.AccountRepository;
import unnamed.Analytics2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.AttributeView;
import unnamed.City;
import unnamed.CityPickerDialog;
import unnamed.ConfirmDialog;
import unnamed.DownloadMessages;
import unnamed.HealthApi;
import unnamed.HealthHubAnalytics;
import unnamed.InputUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.ProfileDto;
import unnamed.ResponseCallback;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.UserSession;
import unnamed.JsonStrings;
import timber.log.Timber;

/**
 * Implements the location, country-picker and city-picker callbacks itself, so each helper or
 * dialog reports straight back into this activity's fields.
 */
public class AddressDetailsActivity extends NewAbstractBaseActivity implements LocationListener, CountryListFragment.OnCountrySelectedListener, CityPickerDialog.CityPickerListener {

    /**
     * Request code for the fine-location permission prompt; onRequestPermissionsResult only
     * handles results carrying this code and passes any other code to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE_FINE_LOCATION = 106;
    /**
     * True only when a non-empty ADDRESS_DETAILS extra arrived. It decides the toolbar title,
     * delete button visibility, whether fields are prefilled and whether saving updates or
     * creates.
     */
    public boolean editMode = false;
    public String addressId = "";
    /**
     * These value fields are the baseline for hasChanges. In add mode they stay empty, so any
     * typed text counts as a change. buildAddressJson overwrites them with the submitted values.
     */
    public String nameValue = "";
    public boolean isPrimary;
    public String addressLine1Value = "";
    public String addressLine2Value = "";
    public String cityValue = "";
    public String stateValue = "";
    public String pinCodeValue = "";
    public String countryValue = "";
    /**
     * Sent with pin-code lookups and replaced by setSelectedCountry. The default matches the
     * initial 6-character pin limit set in initViews.
     */
    public String countryCode = "IN";
    /**
     * From the DEFAULT_ADDRESS_CHANGE extra, or true when that extra is absent; when false the
     * default checkbox is disabled.
     */
    public boolean canChangeDefault;
    public JSONObject addressJson;
    public Toolbar toolbar;

    public TextView saveButton;
    public CustomEditTextBox nameField;
    public Button deleteButton;
    public CheckBox defaultCheckBox;
    public View currentLocationLayout;
    public TextView useCurrentLocationText;
    public CustomEditTextBox pinCodeField;
    public CustomEditTextBox addressLine1Field;
    public CustomEditTextBox addressLine2Field;
    public CustomEditTextBox cityField;
    public CustomEditTextBox stateField;
    public CustomEditTextBox countryField;
    public TextView searchCityText;
    public TextView makeDefaultText;
    public LoadingDialog loadingDialog;

    public LocationHelper locationHelper;
    /**
     * Kept as a field only so onStop can dismiss the city picker.
     */
    public CityPickerDialog dialogFragment;

    public final View.OnClickListener currentLocationClickListener = this::onCurrentLocationClicked;

    /**
     * An empty JSON string opens the screen in add mode and a non-empty one in edit mode. Nothing
     * happens for a null context. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * screen.
     */
    public static void launchActivity(Context context, String addressDetailsJsonString, boolean canEditDefaultAddress) {
        if (context != null) {
            Intent addressDetailsIntent = new Intent(context, AddressDetailsActivity.class);
            addressDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            addressDetailsIntent.putExtra("ADDRESS_DETAILS", addressDetailsJsonString);
            addressDetailsIntent.putExtra("DEFAULT_ADDRESS_CHANGE", canEditDefaultAddress);
            context.startActivity(addressDetailsIntent);
        }
    }

    /**
     * Shared callback for both create and update requests. It reports the outcome and, on failure,
     * restores the save button that createAddress or updateAddress disabled.
     */
    public class SaveResponseListener implements ResponseCallback{

        private void handleSaveSuccess(Object response) {
            // Stores the server response before logAddressChange runs, so the analytics count
            // reads the addresses just saved.
            saveAddressLocally(response.toString());

            if (editMode) {
                Toast.makeText(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("ADDRESS_UPDATED"), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("SUCCESS_NEW_ADDRESS_ADDED"), Toast.LENGTH_LONG).show();
            }
            logAddressChange();
            hideLoading();
        }

        /**
         * A server-supplied message is shown as is; an empty one falls back to the generic
         * connectivity text.
         */
        private void handleSaveError(String message) {
            if (StringUtils.hasText(message)) {
                AppUtils2.showShortToast(AddressDetailsActivity.this, message);
            } else {
                AppUtils2.showShortToast(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }

            // Undoes the SAVING label and disabled state, so the user can retry.
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
            saveButton.setEnabled(true);
            hideLoading();
        }

        private void handleSaveFailure() {
            AppUtils2.showShortToast(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));

            saveButton.setText(LocalizedStrings.getInstance().getString("SAVE"));
            saveButton.setEnabled(true);
            hideLoading();
        }

        @Override
        public void onSuccess(Object response) {
            Timber.tag("AddressDetails").d("address response - %s", response.toString());

            // The network callback may not be on the main thread, so the toasts and dialog work
            // are posted. finish() is requested right away without waiting for the posted handler.
            runOnUiThread(() -> handleSaveSuccess(response));
            finish();
        }

        @Override
        public void onFailure(String message, Object errorResponse) {
            runOnUiThread(() -> handleSaveError(message));
        }

        @Override
        public void onException(String message, Exception exception) {
            // An exception carries no message for the user, so only the generic connectivity error
            // is shown.
            runOnUiThread(this::handleSaveFailure);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        // Must run first: setupToolbar reads editMode for the title, and initViews reads
        // canChangeDefault for the checkbox.
        readIntentExtras();
        setupToolbar();
        initViews();
        // Needs deleteButton, which initViews creates. populateFields after it needs every field
        // view.
        updateDeleteVisibility();
        if (editMode) {
            populateFields(addressJson);
        }
        // Created last because it is only used after a user click on the current-location row.
        locationHelper = new LocationHelper();
        ScreenNames.companion.logScreen(35);

    }

    public final void setupToolbar() {

        toolbar = findViewById(R.id.toolbar_actionbar);
        // The title and right-hand label come from the custom toolbar layout; the action bar's own
        // title is turned off below so the two do not overlap.
        final TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        if (!editMode) {
            toolbarTitle.setText(LocalizedStrings.getInstance().getString("NEW_ADDRESS"));
        } else {
            toolbarTitle.setText(LocalizedStrings.getInstance().getString("EDIT_ADDRESS"));
        }
        final TextView txtToolbarRightSection = toolbar.findViewById(R.id.toolbar_right_text);
        // The toolbar's right-hand text view doubles as the save button. The save flow changes its
        // label and enabled state.
        saveButton = txtToolbarRightSection;
        txtToolbarRightSection.setText(LocalizedStrings.getInstance().getString("SAVE"));
        txtToolbarRightSection.setOnClickListener(this::onSaveButtonClicked);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

    }

    private void onSaveButtonClicked(View v) {
        submitForm();
    }

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    private void onCountryClicked(View v) {
        showCountryList();
    }

    private void onDeleteButtonClicked(View v) {
        confirmDelete();
    }

    public final void initViews() {
        loadingDialog = new LoadingDialog(this);

        nameField = findViewById(R.id.et_address_name);
        // Each text field gets a length cap and a fixed accepted-character set.
        // clearWhitespaceOnEdit is applied to the same fields.
        InputUtils.setMaxLength(nameField, 60);
        InputUtils.setAcceptedCharsAndInputType(nameField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.-123456789 ", -1);
        InputUtils.clearWhitespaceOnEdit(nameField);

        defaultCheckBox = findViewById(R.id.default_address_chekcbox);
        makeDefaultText=findViewById(R.id.text);
        // Starts disabled when the launcher forbids default changes; populateFields may disable it
        // further.
        defaultCheckBox.setEnabled(canChangeDefault);

        countryField = findViewById(R.id.et_add_country_name);
        countryField.setOnClickListener(this::onCountryClicked);

        pinCodeField = findViewById(R.id.area_pin_code);
        // Six characters to start with, to match the default country code; applyPinCodeLimit
        // raises it to 20 for other countries.
        InputUtils.setMaxLength(pinCodeField, 6);

        addressLine1Field = findViewById(R.id.address_line1);
        InputUtils.setMaxLength(addressLine1Field, 60);
        InputUtils.setAcceptedCharsAndInputType(addressLine1Field, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        InputUtils.clearWhitespaceOnEdit(addressLine1Field);

        addressLine2Field = findViewById(R.id.address_line2);
        InputUtils.setMaxLength(addressLine2Field, 60);
        InputUtils.setAcceptedCharsAndInputType(addressLine2Field, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        InputUtils.clearWhitespaceOnEdit(addressLine2Field);

        cityField = findViewById(R.id.town_city);
        cityField.setBackground(null);
        InputUtils.setMaxLength(cityField, 60);
        InputUtils.setAcceptedCharsAndInputType(cityField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        InputUtils.clearWhitespaceOnEdit(cityField);

        stateField = findViewById(R.id.select_state);
        InputUtils.setMaxLength(stateField, 60);
        InputUtils.setAcceptedCharsAndInputType(stateField, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        InputUtils.clearWhitespaceOnEdit(stateField);

        deleteButton = findViewById(R.id.address_delete_button);
        deleteButton.setOnClickListener(this::onDeleteButtonClicked);

        // Losing focus, not each keystroke, triggers the pin-code lookup.
        pinCodeField.setOnFocusChangeListener((v, hasFocus) -> onPincodeFocusChanged(v, hasFocus));

        currentLocationLayout = findViewById(R.id.view_currentlocation_layout);
        currentLocationLayout.setOnClickListener(currentLocationClickListener);
        useCurrentLocationText = currentLocationLayout.findViewById(R.id.use_current_location_tv);

        searchCityText=findViewById(R.id.search_city);
        searchCityText.setBackground(null);
        searchCityText.setOnClickListener(this::onSearchCityClicked);

        applyLocalizedTexts();
    }

    private void onSearchCityClicked(View view) {
        // Without a network the city picker is not opened and only a connectivity toast is shown.
        if(AppUtils2.isNetworkAvailable(getApplicationContext())) {
            showDialogFragment();
        } else {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void onCurrentLocationClicked(View view) {
        // With the permission already held, location starts at once; otherwise the answer comes
        // back through onRequestPermissionsResult.
        if (PermissionUtils2.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation(this);
        } else {
            PermissionUtils2.requestPermission(AddressDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_CODE_FINE_LOCATION);
        }
    }

    private void onPincodeFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // When offline the lookup is skipped silently; the user can still type city and state
            // by hand.
            if (AppUtils2.isNetworkAvailable(getApplicationContext())) {
                lookupPincode();
            }
        }
    }

    /**
     * Shows/hides delete button based on whether address is being added/edited
     */
    public final void updateDeleteVisibility() {
        if (editMode) {
            // Only an existing address can be deleted, so add mode hides the button.
            showDeleteButton();
        } else {
            hideDeleteButton();
        }
    }

    /**
     * Applies localized text to view fields
     */
    public final void applyLocalizedTexts() {
        // Hints are set through setHintHtml, so each one is shown in italics.
        setHintHtml(LocalizedStrings.getInstance().getString("SET_NAME_FOR_ADDRESS"), nameField);
        setHintHtml(LocalizedStrings.getInstance().getString("AREA_PIN_CODE"), pinCodeField);
        setHintHtml(LocalizedStrings.getInstance().getString("ADDRESS_LINE_1"), addressLine1Field);
        setHintHtml(LocalizedStrings.getInstance().getString("ADDRESS_LINE_2"), addressLine2Field);
        setHintHtml(LocalizedStrings.getInstance().getString("CITY"), cityField);
        setHintHtml(LocalizedStrings.getInstance().getString("STATE"), stateField);
        searchCityText.setText(LocalizedStrings.getInstance().getString("SELECT"));
        deleteButton.setText(LocalizedStrings.getInstance().getString("DELETE_ADDRESS"));
        useCurrentLocationText.setText(LocalizedStrings.getInstance().getString("USE_MY_CURRENT_LOCATION"));
        makeDefaultText.setText(LocalizedStrings.getInstance().getString("MAKE_DEFAULT_ADDRESS"));
    }

    /**
     * Returns true if address already exists, false otherwise
     */
    public final boolean hasSavedAddresses() {
        // Loads the stored profile each time it is called, so the answer reflects the last saved
        // server response.
        ProfileDto profileDto = new ProfileDto();
        profileDto.load(this);
        return profileDto.getAddresses().isEmpty() ? false : true;
    }

    /**
     * Method called on save button click
     */
    public final void submitForm() {
        try {
            // Throws on the first invalid field, so the later steps and any request are skipped
            // and the message is shown as a toast.
            validateInput();
            if (defaultCheckBox.isEnabled()) {
                // The confirmation appears only when the user checked the box and other addresses
                // exist; with no saved address the new one is saved as default without asking.
                if (defaultCheckBox.isChecked() && hasSavedAddresses()) {
                    ConfirmDialog.show(AddressDetailsActivity.this, new ActivityCallback() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onPositiveClick() {
                            saveOrFinish();
                        }

                        @Override
                        public void onNeutralClick() {

                        }

                        @Override
                        public void onNegativeClick() {
                            // Declining keeps the address but saves it as non-default.
                            defaultCheckBox.setChecked(false);
                            saveOrFinish();

                        }
                    }, 17);
                } else {
                    saveOrFinish();
                }
            } else {
                saveOrFinish();
            }
        } catch (ValidationException validationException) {
            AppUtils2.showShortToast(this, validationException.getMessage());
        }
    }

    /**
     * Saves or finishes activity on user action
     */
    public final void saveOrFinish() {
        if (editMode) {
            // An edit with no visible changes just closes without a request; add mode always
            // sends.
            if (hasChanges()) {
                // buildAddressJson runs before updateAddress, so isPrimary is already refreshed
                // when updateAddress reads it.
                updateAddress(buildAddressJson());
            } else {
                finish();
            }
        } else {
            createAddress(buildAddressJson());
        }
    }

    /**
     * Starts location lookup when network and Play Services are available
     */
    public final void requestLocation(Context context) {
        if (AppUtils2.isNetworkAvailable(context)) {
            // Loading is shown only once both checks pass. onLocationFound hides it, and so does a
            // declined settings prompt in onActivityResult.
            if (locationHelper.isPlayServicesAvailable(context)) {
                showLoading();
                locationHelper.start(context, this);
            } else {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Shows progress indicator
     */
    public void showLoading() {
        // Calls are safe to repeat: a dialog already showing is not shown again. A finishing
        // activity gets no new dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * Hides progress indicator
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Also skipped while finishing, so a dialog still open at that point is not dismissed
            // here.
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds a JSON string of the address entered by the user
     */
    public final String buildAddressJson() {
        // Refreshes the baseline fields from the form as a side effect. Text fields are trimmed
        // and passed through capitalizeWords; country and pin code are taken as typed.
        nameValue = StringUtils.capitalizeWords(nameField.getText().toString().trim());
        isPrimary = defaultCheckBox.isChecked();
        countryValue = countryField.getText().toString();
        pinCodeValue = pinCodeField.getText().toString();
        addressLine1Value = StringUtils.capitalizeWords(addressLine1Field.getText().toString().trim());
        addressLine2Value = StringUtils.capitalizeWords(addressLine2Field.getText().toString().trim());
        cityValue = StringUtils.capitalizeWords(cityField.getText().toString().trim());
        stateValue = StringUtils.capitalizeWords(stateField.getText().toString().trim());



        try {

            JSONObject addressJson = new JSONObject();
            addressJson.put("is_primary", isPrimary);
            addressJson.put("name", nameValue);
            // These key strings match the ones populateFields reads, so stored addresses
            // round-trip between the two methods.
            addressJson.put("adress_line1", addressLine1Value);
            addressJson.put("adress_line2", addressLine2Value);
            addressJson.put("city", cityValue);
            addressJson.put("state", stateValue);
            addressJson.put("pincode", pinCodeValue);
            addressJson.put("country", countryValue);
            // The user's mobile number from the session is attached to every address payload.
            addressJson.put("mobile", UserSession.getCountryCodeAndMobile());

            return addressJson.toString();

        } catch (Exception e) {
            Logger3.logException(e);
        }

        // Reached only if building the JSON throws; the exception is logged and an empty string is
        // returned.
        return "";
    }

    /**
     * Sends the edited address to the server
     */
    public final void updateAddress(String addressData) {
        if (AppUtils2.isNetworkAvailable(getApplicationContext())) {

            // The UI is switched to the saving state before the call; SaveResponseListener
            // restores it on failure or closes the screen on success.
            Analytics2.logEvent(DownloadMessages.UPDATE_ADDRESS_CATEGORY, DownloadMessages.UPDATE_ADDRESS_ACTION, 0);
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVING"));
            saveButton.setEnabled(false);
            showLoading();
            // The address id and primary flag travel as separate arguments, in addition to the
            // JSON body.
            HealthApi.updateDefaultAddress(addressId, addressData, isPrimary, new SaveResponseListener());
        } else {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Saves fetched address into stored preferences
     */
    public final void saveAddressLocally(String addressResponseFromServer) {
        try {
            // Expects a JSON object with a contents entry. Only that entry is stored, as a string,
            // under addressdetails.
            JSONObject responseObject = new JSONObject(addressResponseFromServer);
            // Removal comes before contents is read. A response that parses but lacks contents
            // therefore leaves the key removed, and the JSONException is logged.
            AppPrefs.removePref(getApplicationContext(), "addressdetails");
            AppPrefs.saveEncrypted(getApplicationContext(), "addressdetails", "" + JsonStrings.toStringOrDefault(responseObject.get("contents"), ""));
        } catch (JSONException exception) {
            Logger3.logException(exception);
        }

    }

    /**
     * Sends the new address to the server
     */
    public final void createAddress(String addressData) {
        if (AppUtils2.isNetworkAvailable(getApplicationContext())) {

            Analytics2.logEvent(DownloadMessages.ADD_ADDRESS_CATEGORY, DownloadMessages.ADD_ADDRESS_ACTION, 0);
            saveButton.setText(LocalizedStrings.getInstance().getString("SAVING"));
            saveButton.setEnabled(false);
            showLoading();
            // Create goes through a different HealthApi call than update, and sends no address id.
            HealthApi.updateAddressData(addressData, new SaveResponseListener());
        } else {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Handles the result of the location permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE_FINE_LOCATION) {
            // Checked if permission has been granted in response to the request
            if (PermissionUtils2.isGranted(grantResults)) {
                HealthHubAnalytics.getInstance().recordNamedEvent("GPS Allowed");
                // A fresh grant goes straight into the same network and Play Services checks as a
                // first click.
                requestLocation(this);
            } else {
                HealthHubAnalytics.getInstance().recordNamedEvent("GPS Denied");
                // When a rationale should be shown, the session dialog explains the need.
                // Otherwise, if the permission is marked permanently denied, the user is pointed
                // to the system settings; in any other case only a log line is written.
                if (PermissionUtils2.shouldShowRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showSessionDialog(this,Manifest.permission.ACCESS_FINE_LOCATION,getResources().getString(R.string.location_msg));
                } else if(PermissionUtils2.isPermanentlyDenied(this, permissions)){
                    PermissionUtils2.showPermissionSettingsDialog(this, String.format(TextUtils2.toFormatString(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC")), getString(R.string.permission_location)));
                }
                Logger3.log("permission_location permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Callback from activity for result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onSettingsResult passes to startResolutionForResult. A positive
        // answer retries the whole location request.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                requestLocation(this);
            } else {
                AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
                // The loading dialog shown by requestLocation is closed here, because no location
                // will arrive.
                hideLoading();
            }
        }
    }

    @Override
    public void onSettingsResult(Status status) {
        try {
            // Opens the resolution the status carries; the user's answer comes back through
            // onActivityResult with code 100.
            status.startResolutionForResult(this, 100);

        } catch (IntentSender.SendIntentException e) {
            Logger3.logException(e);
        }
    }

    @Override
    public void onLocationFound(double latitude, double longitude) {
        // Reverse-geocodes the coordinates; a null or empty list gets the same connectivity toast
        // as a network failure.
        List<android.location.Address> addressList = locationHelper.getAddressList(AddressDetailsActivity.this, latitude, longitude);
        if (addressList != null && !addressList.isEmpty()) {
            fillFromAddresses(addressList);
        } else {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

        // The helper is stopped after the first fix, so updates do not keep arriving into the
        // form.
        locationHelper.stop();
        hideLoading();
    }

    /**
     * On back pressed, if data has been changed, prompts user to save.
     */
    @Override
    public void onBackPressed() {
        // Compares the form against the baseline values. Positive runs the full submit, which may
        // stop on a validation error and keep the screen open; negative discards the edits and
        // closes.
        if (hasChanges()) {
            ConfirmDialog.show(AddressDetailsActivity.this, new ActivityCallback() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onPositiveClick() {
                    submitForm();
                }

                @Override
                public void onNeutralClick() {

                }

                @Override
                public void onNegativeClick() {
                    finish();
                }
            }, 10);
        } else {
            finish();
        }
    }

    public final void confirmDelete() {
        // Network is checked before the confirmation appears, so the dialog never opens offline.
        if (AppUtils2.isNetworkAvailable(getApplicationContext())) {
            ConfirmDialog.show(AddressDetailsActivity.this, new ActivityCallback() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onPositiveClick() {
                    // An empty id only shows an error toast; no request is made.
                    if (StringUtils.hasText(addressId)) {
                       loadAddressById(addressId);
                    } else {
                        AppUtils2.showShortToast(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("ERROR_OCCURED_FETCHING_ADDRESS_ID"));
                    }
                }

                @Override
                public void onNeutralClick() {

                }

                @Override
                public void onNegativeClick() {
                }
            }, 3);
        } else {
            AppUtils2.showShortToast(getApplicationContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Populates fields with existing address information
     */
    public final void populateFields(JSONObject addressInfo) {
        try {
            // Every key is optional and only present keys overwrite the defaults. Any exception is
            // logged and the remaining keys are skipped.
            if (addressInfo.has("id")) {
                addressId = JsonStrings.toStringOrDefault(addressInfo.get("id"), "");
            }
            if (addressInfo.has("is_primary")) {
                isPrimary = addressInfo.getBoolean("is_primary");
                defaultCheckBox.setChecked(isPrimary);
                // An address that is already primary keeps the box checked but disabled, so it
                // cannot be unset here; canChangeDefault can also disable it.
                defaultCheckBox.setEnabled(!isPrimary && canChangeDefault);
            }
            if (addressInfo.has("name")) {
                nameValue = JsonStrings.toStringOrDefault(addressInfo.get("name"), "");
                nameField.setText(nameValue);
            }
            if (addressInfo.has("adress_line1")) {
                addressLine1Value = JsonStrings.toStringOrDefault(addressInfo.get("adress_line1"), "");
                addressLine1Field.setText(addressLine1Value);
            }
            if (addressInfo.has("adress_line2")) {
                addressLine2Value = JsonStrings.toStringOrDefault(addressInfo.get("adress_line2"), "");
                addressLine2Field.setText(addressLine2Value);
            }
            if (addressInfo.has("city")) {
                cityValue = JsonStrings.toStringOrDefault(addressInfo.get("city"), "");
                cityField.setText(cityValue);
            }
            if (addressInfo.has("state")) {
                stateValue = JsonStrings.toStringOrDefault(addressInfo.get("state"), "");
                stateField.setText(stateValue);
            }
            if (addressInfo.has("pincode")) {
                pinCodeValue = JsonStrings.toStringOrDefault(addressInfo.get("pincode"), "");
                // Reads country by get, so an address with a pincode but no country key throws
                // here. That skips the pin text and the country fields, though pinCodeValue is
                // already set.
                if (addressInfo.get("country").equals("India") && pinCodeValue.length()==6) {
                    InputUtils.setMaxLength(pinCodeField, 6);
                } else
                applyPinCodeLimit(pinCodeValue);
                pinCodeField.setText(pinCodeValue);
            }
            if (addressInfo.has("country")) {
                countryValue = JsonStrings.toStringOrDefault(addressInfo.get("country"), "");
                countryField.setText(countryValue);
            }
        } catch (Exception exception) {
            Logger3.logException(exception);
        }
    }

    public final void fillFromAddresses(List<Address> addressList) {

        // Each geocoded part overwrites its field only when non-empty; fields the geocoder left
        // blank keep what the user typed.
        String pinCode = locationHelper.getPostalCode2(addressList);
        if (StringUtils.hasText(pinCode)) {
            pinCodeField.setText(pinCode);
        }

        String address2 = locationHelper.getSubLocality2(addressList);
        if (StringUtils.hasText(address2)) {
            setAddressLine2Text(address2);
        }

        String city = locationHelper.getLocality2(addressList);
        if (StringUtils.hasText(city)) {
            setCityText(city);
        }

        String state = locationHelper.getAdminArea2(addressList);
        if (StringUtils.hasText(state)) {
            setStateText(state);
        }

        String country = locationHelper.getCountryName2(addressList);
        if (StringUtils.hasText(country)) {
            // The geocoded country name is mapped to a stored attribute; setSelectedCountry
            // ignores a null result, so an unknown country leaves the country field and code
            // unchanged.
            AttributeView attribute = AccountRepository.getInstance(this).getAttribute(country, 1);
            setSelectedCountry(attribute);
        }
    }

    /**
     * Reads launch intent extras
     */
    public final void readIntentExtras() {
        Intent receivedIntent = getIntent();
        if (receivedIntent != null) {
            String addressDetails = receivedIntent.getStringExtra("ADDRESS_DETAILS");
            if (addressDetails != null) {
                try {
                    // An empty string means add mode. editMode is set before parsing, so malformed
                    // JSON leaves edit mode on with a null addressJson. populateFields then logs
                    // the resulting exception.
                    if (!addressDetails.equalsIgnoreCase("")) {
                        editMode = true;
                        addressJson = new JSONObject(addressDetails);
                    }
                } catch (JSONException exception) {
                    Logger3.logException(exception);
                }
            }
            // Absence of the extra means default changes are allowed, not forbidden.
            if (getIntent().hasExtra("DEFAULT_ADDRESS_CHANGE")) {
                canChangeDefault = getIntent().getBooleanExtra("DEFAULT_ADDRESS_CHANGE", false);
            } else {
                canChangeDefault = true;
            }

        }
    }

    /**
     * Sends a request for the given address ID and closes the screen
     */
    public final void loadAddressById(String addressId) {
        showLoading();
        // Uses the address id chosen in confirmDelete. A success logs the delete analytics event,
        // stores the returned data as the new local address list and closes the screen.
        HealthApi.fetchAddressById(addressId, new ResponseCallback() {

            private void handleLoadSuccess(Object response) {
                Analytics2.logEvent(DownloadMessages.DELETE_ADDRESS_CATEGORY, DownloadMessages.DELETE_ADDRESS_ACTION, 0);
                hideLoading();
                saveAddressLocally(response.toString());
                logAddressChange();
            }

            @Override
            public void onSuccess(Object response) {
                runOnUiThread(() -> handleLoadSuccess(response));
                // finish() is called on the callback thread right after posting, without waiting
                // for handleLoadSuccess to run.
                AddressDetailsActivity.this.finish();
            }

            private void loadFailure(String message) {
                hideLoading();
                // Failures and exceptions both show the server message, or the generic text when
                // it is empty, and keep the screen open.
                showErrorMessage(message);
            }

            @Override
            public void onFailure(String message, Object errorResponse) {
                runOnUiThread(() -> loadFailure(message));
            }

            private void loadException(String message) {
                hideLoading();
                showErrorMessage(message);
            }

            @Override
            public void onException(String message, Exception exception) {
                runOnUiThread(() -> loadException(message));
            }
        });
    }

    /**
     * Logs analytics event based on address changes
     */
    public final void logAddressChange() {
        // Reads the addresses just stored by saveAddressLocally. An empty list records a removal
        // and exactly one records an update. Two or more, or a null list, record nothing.
        ProfileDto profileDto = new ProfileDto();
        profileDto.load(this);
        List<JSONObject> addressList = profileDto.getAddresses();
        if (addressList != null) {
            if (addressList.isEmpty()) {
                HealthHubAnalytics.getInstance().recordNamedEvent("Address Removed");
            } else if (addressList.size() == 1) {
                HealthHubAnalytics.getInstance().recordNamedEvent("Address Updated");
            }
        }
    }

    public final void showErrorMessage(String message) {
        if (StringUtils.hasText(message)) {
            AppUtils2.showShortToast(AddressDetailsActivity.this, message);
        } else {
            AppUtils2.showShortToast(AddressDetailsActivity.this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Sets & Applies PIN max length based on pre-defined constraints
     */
    public final void applyPinCodeLimit(String country) {
        // The match ignores case. For example, india gets a 6-character cap and any other text
        // gets 20, the same upper bound validateInput enforces.
        if (!country.equalsIgnoreCase("India"))
             InputUtils.setMaxLength(pinCodeField, 20);
        else
            InputUtils.setMaxLength(pinCodeField, 6);
    }

    /**
     * Shows Country List Fragment for selection of country
     */

    public final void showCountryList() {

        // Country picking uses the support fragment manager; its selection returns through
        // onCountrySelected.
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        CountryListFragment editFragment =new CountryListFragment();
        editFragment.show(fm, "dialog");
    }

    public void showDialogFragment() {
        // The city picker uses the platform FragmentManager, unlike the country list; its choice
        // returns through onCitySelected.
        FragmentManager fm = getFragmentManager();
        dialogFragment = new CityPickerDialog();
        dialogFragment.show(fm, "dialog" );
    }

    public final void showDeleteButton() {
        deleteButton.setVisibility(View.VISIBLE);
    }

    public final void hideDeleteButton() {
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Sets user entered/selected city from search dropdown
     */
    public final void setCityText(String text) {
        cityField.setText(text);
    }

    /**
     * Sets user entered/selected state from search dropdown
     */
    public final void setStateText(String text) {
        stateField.setText(text);
    }

    public final void setAddressLine2Text(String text) {
        addressLine2Field.setText(text);
    }

 public final void setSelectedCountry(AttributeView country) {
        if (country != null) {
            // Updates both the code used for pin lookups and the pin length cap, so later lookups
            // and input follow the new country.
            countryCode = country.getCode();
            countryField.setText(country.getName());
            applyPinCodeLimit(country.getName());
        }
 }

    /**
     * Sets Hint with <i>input</i>
     */
    public final void setHintHtml(String hint, TextView textView) {
        // The hint is parsed as HTML inside italic tags, so any markup characters in a localized
        // hint are interpreted, not shown.
        textView.setHint(Html.fromHtml("<i>" + hint + "</i>"));
    }

    /**
     * Checks if any changes have been made to input fields
     */
    public final boolean hasChanges() {
        // Text fields are compared after trimming, so "Home" against "Home " is no change; country
        // and pin code are compared exactly. A toggled default checkbox also counts.
        return !nameValue.trim().equals(nameField.getText().toString().trim()) ||
                !countryValue.equals(countryField.getText().toString()) ||
                !pinCodeValue.equals(pinCodeField.getText().toString()) ||
                !addressLine1Value.trim().equals(addressLine1Field.getText().toString().trim()) ||
                !addressLine2Value.trim().equals(addressLine2Field.getText().toString().trim()) ||
                !cityValue.trim().equals(cityField.getText().toString().trim()) ||
                !stateValue.trim().equals(stateField.getText().toString().trim()) || defaultCheckBox.isChecked() != isPrimary;
    }

    /**
     * Throws ValidationException when fields are blank or invalid
     */
    public final void validateInput() throws ValidationException {
        // Checks run in order and the first failure wins. An empty pin fails before the India
        // rule, which demands exactly six digits.
        if (pinCodeField.getText().toString().isEmpty()) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_PINCODE_NOT_EMPTY"));
        }

        if (countryField.getText().toString().trim().equalsIgnoreCase("India") && !InputUtils.isSixDigitNumber(pinCodeField.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_PINCODE"));
        }
        if(pinCodeField.getText().toString().length() > 20) {
            throw new ValidationException(getResources().getString(R.string.address_error_pincode_max_20_dig));

        }

        if (addressLine1Field.getText().toString().isEmpty()) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_ADDRESS_1_NOT_EMPTY"));
        } else if (addressLine1Field.getText().toString().trim().length() < 10) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_ADDRESS_1_MIN_CHARACTER"));
        }
        if(addressLine1Field.getText().toString().length() > 60) {
            throw new ValidationException(getResources().getString(R.string.address_error_address_max_60_char));

        }
        if (StringUtils.isBlankOrNull(cityField.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_CITY_EMPTY"));
        }

        if (StringUtils.isBlankOrNull(stateField.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().getString("VALIDATION_STATE_EMPTY"));
        }
    }

    /**
     * Called when city is selected from search dropdown
     */
    @Override
    public void onCitySelected(City city) {
        setCityText(city.getName());
    }

    /**
     * Looks up city, state and address for the entered pin code
     */
    public final void lookupPincode() {
        showLoading();
        // The lookup uses the current countryCode, so changing the country first changes how the
        // same pin is resolved.
        HealthApi.fetchLocationByPincode(pinCodeField.getText().toString(), countryCode, new ResponseCallback() {

            // All three fields are overwritten, including with empty strings when the response
            // lacks a part.
            private void applyLookupResult(String city, String state, String adress) {
                setCityText(city);
                setStateText(state);
                setAddressLine2Text(adress);
            }

            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                if (jsonObject.has("contents")) {
                    try {
                        JSONObject contents = jsonObject.getJSONObject("contents");
                        // Each part is read trimmed, with an empty default, so missing keys do not
                        // throw.
                        String city = JsonStrings.getTrimmedString(contents, "City", "");
                        String state = JsonStrings.getTrimmedString(contents, "State", "");
                        String address = JsonStrings.getTrimmedString(contents, "Address", "");
                        runOnUiThread(() -> applyLookupResult(city, state, address));
                    } catch (JSONException exception) {
                        Logger3.logException(exception);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message, Object errorResponse) {
                // A failed lookup only closes the loading dialog; the user gets no message and
                // keeps whatever was typed.
                runOnUiThread(AddressDetailsActivity.this::hideLoading);
            }

            @Override
            public void onException(String message, Exception exception) {
                runOnUiThread(AddressDetailsActivity.this::hideLoading);
            }
        });
    }

    /**
     * Called once user has selected country
     */
    @Override
    public void onCountrySelected(AttributeView country) {
        setSelectedCountry(country);
    }

    @Override
    public void onStop() {
        if (dialogFragment != null) {
            // dismissAllowingStateLoss avoids the exception a normal dismiss can throw after the
            // activity state has been saved.
            dialogFragment.dismissAllowingStateLoss();
        }
        super.onStop();
    }

    /**
     * Exception for input validation
     */
    public class ValidationException extends Exception {

        /**
         * The message is user-facing text; submitForm shows it directly as a toast.
         */
        public ValidationException(String message) {
            super(message);
        }
    }
}
