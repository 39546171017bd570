/*
 * Provides the screen for adding a new postal address or editing an existing one, and sends the
 * result to the server. onCreate reads the intent extras to choose new or edit mode, builds the
 * views, and in edit mode copies the passed JSON into both the fields and the saved* baseline
 * strings. The fields can also be filled by a pin code lookup when the pin field loses focus, by
 * the device location (permission, then location settings resolution, then geocoding through
 * LocationHelper), or by the country and city dialogs. Saving validates the form, may ask about
 * the default flag, builds JSON and calls HealthParameterStore add or update; AddressSaveCallback
 * caches the response and closes the screen. hasChanges compares the fields against the saved*
 * baseline, both for back navigation and to skip an update when nothing changed.
 */
package com.hh.healthhub.newActivity.activities;

import android.Manifest;
import android.app.Activity;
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
import com.hh.healthhub.newActivity.customComponents.CustomEditTextBox;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.ApiCallback;
import unnamed.Country;
import unnamed.CountryDialog;
import unnamed.CitySearchDialog;
import unnamed.CitySuggestion;
import unnamed.DialogHelper;
import unnamed.DialogListener;
import unnamed.EditTextFilter;
import unnamed.EventTracker;
import unnamed.HealthParameterStore;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.PermissionHelper;
import unnamed.PushTopic;
import unnamed.PushTopicManager;
import unnamed.SharedPrefs;
import unnamed.StringFormatter;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.TrackerKeys;
import unnamed.UserInfo;

/**
 * Implements the location, country-dialog and city-dialog callbacks itself, so each of those
 * helpers reports straight back into this activity's fields.
 */
public class AddressDetailsActivity extends NewAbstractBaseActivity implements LocationCallback, CountryDialog.Listener, CitySearchDialog.Listener {

    // Request code for the location settings resolution flow
    private static final int RESOLUTION_REQUEST = 100;
    public CustomEditTextBox nameEditText;
    public CustomEditTextBox pinCodeEditText;
    public CustomEditTextBox addressLine1EditText;
    public CustomEditTextBox addressLine2EditText;
    public CustomEditTextBox cityEditText;
    public CustomEditTextBox stateEditText;
    public CheckBox defaultCheckBox;
    /**
     * Holds the parsed ADDRESS_DETAILS extra; it stays null for a new address or when the extra is
     * not valid JSON.
     */
    public JSONObject addressObject;
    public Toolbar toolbar;
    /**
     * Set only by readIntentExtras when a non-empty address extra arrives; it picks the toolbar
     * title, the delete button's visibility, update versus add in submitAddress, and the success
     * toast text.
     */
    public boolean isEditMode = false;
    public TextView saveButton, useCurrentLocationText;
    /**
     * Filled from the "id" key in populateFields; while it is empty, confirmDelete shows an error
     * instead of calling deleteAddress.
     */
    public String addressId = "";
    public Button deleteButton;
    public View currentLocationLayout;
    public CustomEditTextBox countryEditText;
    public LocationHelper locationHelper;
    public TextView searchCityView;

    /**
     * The saved* strings are the baseline that hasChanges compares against. populateFields sets
     * them from the loaded address and buildAddressJson overwrites them just before a request. For
     * a new address they stay empty, so any typed text counts as a change.
     */
    public String savedName = "";
    public String savedAddressLine1 = "";
    public String savedAddressLine2 = "";
    public String savedCity = "";
    public String savedState = "";
    public String savedPinCode = "";
    public String savedCountry = "";
    public CitySearchDialog citySearchDialog;
    /**
     * Sent with the pin code lookup; only applyCountry changes it, after a country is chosen in
     * the dialog or found by geocoding.
     */
    public String countryCode = "IN";
    public TextView makeDefaultLabel;
    /**
     * The primary flag as loaded; buildAddressJson replaces it with the checkbox state, and
     * updateAddress passes it to the server as a separate argument.
     */
    public boolean isPrimary;
    /**
     * Stays true when the caller did not send DEFAULT_ADDRESS_CHANGE; when false, the default
     * checkbox is disabled in both initViews and populateFields.
     */
    public boolean defaultChangeAllowed;
    /**
     * Created in initViews; showProgressDialog and dismissProgressDialog both check for null, so
     * calls made before then do nothing.
     */
    public LoadingDialog progressDialog;

    /**
     * A null or empty addressDetails opens the screen in new-address mode. FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an activity start it. A null context starts nothing.
     */
    public static void start(Context context, String addressDetails, boolean isSelectedPrimary) {
        if (context != null) {
            Intent intent = new Intent(context, AddressDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ADDRESS_DETAILS", addressDetails);
            intent.putExtra("DEFAULT_ADDRESS_CHANGE", isSelectedPrimary);
            context.startActivity(intent);
        }
    }

    /**
     * Example: an extra of "" or a missing extra leaves isEditMode false. Any other string
     * switches to edit mode even when it fails to parse, in which case the error is only logged.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String addressDetails = intent.getStringExtra("ADDRESS_DETAILS");
            if (addressDetails != null && (!addressDetails.equalsIgnoreCase(""))) {
                isEditMode = true;
                try {
                    addressObject = new JSONObject(addressDetails);
                } catch (JSONException e) {
                    AppLogger.logError(e);
                }
            }
            // A missing DEFAULT_ADDRESS_CHANGE extra means the default may be changed; when the
            // extra is present, its value decides.
            if (getIntent().hasExtra("DEFAULT_ADDRESS_CHANGE")) {
                defaultChangeAllowed = getIntent().getBooleanExtra("DEFAULT_ADDRESS_CHANGE", false);
            } else {
                defaultChangeAllowed = true;
            }
        }
    }

    /**
     * Asks for fine location the first time; request code 106 is the one
     * onRequestPermissionsResult checks before retrying fetchLocation.
     */
    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PermissionHelper.hasPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                fetchLocation(AddressDetailsActivity.this);
            } else {
                PermissionHelper.requestPermission(AddressDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION,
                        106);
            }
        }
    };

    /**
     * Reached after fetchLocation has shown the progress dialog. Both branches close the helper
     * and dismiss that dialog, so an empty geocoder result also ends the wait, with a connectivity
     * message.
     */
    @Override
    public void onLocationResolved(double latitude, double longitude) {
        List<Address> addresses = locationHelper.getAddressesAt(this, latitude, longitude);

        if (addresses != null && !addresses.isEmpty()) {
            applyGeocodedAddress(addresses);
        } else {
            AppUtils.showMessage(this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }

        locationHelper.close();
        dismissProgressDialog();
    }

    public final void applyGeocodedAddress(List<Address> addresses) {
        String pincode = locationHelper.getPinCode(addresses);
        if (StringUtils2.isNotEmpty(pincode)) pinCodeEditText.setText(pincode);

        String address2 = locationHelper.getAddressLine2(addresses);
        if (StringUtils2.isNotEmpty(address2)) addressLine2EditText.setText(address2);

        String city = locationHelper.getCity(addresses);
        if (StringUtils2.isNotEmpty(city)) cityEditText.setText(city);

        String state = locationHelper.getState(addresses);
        if (StringUtils2.isNotEmpty(state)) stateEditText.setText(state);

        String countryName = locationHelper.getCountryName(addresses);
        if (StringUtils2.isNotEmpty(countryName)) {
            Country c = LocalDatabase.getInstance(this).findCountryByName(countryName, Country.MATCH_NAME);
            applyCountry(c);
        }
    }

    /**
     * Keeps three things together: countryCode for the pin lookup, the visible country name, and
     * the pin length limit (India gives 6, any other name gives 20).
     */
    public final void applyCountry(Country c) {
        if (c != null) {
            countryCode = c.getCode();
            countryEditText.setText(c.getName());
            updatePinCodeLength(c.getName());
        }
    }

    /**
     * Shows the system prompt to turn on location; its answer comes back through onActivityResult
     * with RESOLUTION_REQUEST.
     */
    @Override
    public void onResolutionNeeded(Status status) {
        try {
            status.startResolutionForResult(this, RESOLUTION_REQUEST);
        } catch (IntentSender.SendIntentException e) {
            AppLogger.logError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are left to the base class.
        if (requestCode == RESOLUTION_REQUEST) {
            // RESULT_OK means location was turned on, so the request is retried. Any other result,
            // such as a cancel, shows a hint and clears the progress dialog shown before the first
            // attempt.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    fetchLocation(this);
                    break;
                default:
                    AppUtils.showMessage(this, LocalizedStrings.getInstance().get("ENABLE_LOCATION_SERVICE"));
                    dismissProgressDialog();
                    break;
            }

        }
    }

    /**
     * Sends the current pin text and countryCode. When the response has "contents", City, State
     * and Address default to "" and are written on the UI thread, so a missing value clears that
     * field. A response without "contents" leaves the fields as they are. Every outcome dismisses
     * the progress dialog.
     */
    public final void fetchAddressFromPinCode() {
        showProgressDialog();
        HealthParameterStore.getAddressByPinCode(pinCodeEditText.getText().toString(), countryCode, new ApiCallback() {
            @Override
            public void onSuccess(final Object o) {
                JSONObject addressObj = (JSONObject) o;
                if (addressObj.has("contents")) {
                    try {
                        JSONObject content = addressObj.getJSONObject("contents");
                        final String city = JsonUtils.getStringOrDefault(content, "City", "");
                        final String state = JsonUtils.getStringOrDefault(content, "State", "");
                        final String addressLine2 = JsonUtils.getStringOrDefault(content, "Address", "");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setCity(city);
                                setState(state);
                                setAddressLine2(addressLine2);
                            }
                        });
                    } catch (JSONException e) {
                        AppLogger.logError(e);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(final String s, Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onError(final String s, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Checks the network first and Play Services second, and shows progress only when a request
     * will really be made. The answer comes back through onLocationResolved, or onResolutionNeeded
     * if settings must change first.
     */
    public final void fetchLocation(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (locationHelper.isPlayServicesAvailable(context)) {
                showProgressDialog();
                locationHelper.requestLocation(context, this);
            } else {
                AppUtils.showMessage(this, LocalizedStrings.getInstance().get("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            AppUtils.showMessage(this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * This and the next two setters are used by the pin lookup's UI-thread runnable and by the
     * city dialog callback.
     */
    public final void setAddressLine2(String addressLine2) {
        addressLine2EditText.setText(addressLine2);
    }

    public final void setState(String state) {
        stateEditText.setText(state);
    }

    public final void setCity(String city) {
        cityEditText.setText(city);
    }

    /**
     * Each key is optional. For every key present, both the saved* baseline and its field are set,
     * so hasChanges starts out false. Any exception, including from get on a missing key, stops
     * the rest of the filling and is only logged.
     */
    public final void populateFields(JSONObject addressObj) {
        try {
            if (addressObj.has("id")) {
                addressId = JsonUtils.toStringOrDefault(addressObj.get("id"), "");
            }
            // A primary address gets its checkbox locked, as does any address when the caller
            // disallowed default changes, so the primary flag cannot be switched off from this
            // screen.
            if (addressObj.has("is_primary")) {
                isPrimary = addressObj.getBoolean("is_primary");
                defaultCheckBox.setChecked(isPrimary);
                defaultCheckBox.setEnabled(!isPrimary && defaultChangeAllowed);
            }
            if (addressObj.has("name")) {
                savedName = JsonUtils.toStringOrDefault(addressObj.get("name"), "");
                nameEditText.setText(savedName);
            }
            // The misspelled keys "adress_line1" and "adress_line2" are the ones buildAddressJson
            // writes too; both places must change together.
            if (addressObj.has("adress_line1")) {
                savedAddressLine1 = JsonUtils.toStringOrDefault(addressObj.get("adress_line1"), "");
                addressLine1EditText.setText(savedAddressLine1);
            }
            if (addressObj.has("adress_line2")) {
                savedAddressLine2 = JsonUtils.toStringOrDefault(addressObj.get("adress_line2"), "");
                addressLine2EditText.setText(savedAddressLine2);
            }
            if (addressObj.has("city")) {
                savedCity = JsonUtils.toStringOrDefault(addressObj.get("city"), "");
                cityEditText.setText(savedCity);
            }
            if (addressObj.has("state")) {
                savedState = JsonUtils.toStringOrDefault(addressObj.get("state"), "");
                stateEditText.setText(savedState);
            }
            // The pin length limit is set before setText, because initViews starts the field at 6
            // and a longer pin could otherwise be cut when shown.
            if (addressObj.has("pincode")) {
                savedPinCode = JsonUtils.toStringOrDefault(addressObj.get("pincode"), "");
                if (!addressObj.get("country").equals("India")) {
                    updatePinCodeLength(savedPinCode);
                } else {

                    if (savedPinCode.length() == 6) {
                        EditTextFilter.setMaxLength(pinCodeEditText, 6);
                    } else {
                        updatePinCodeLength(savedPinCode);
                    }
                }
                pinCodeEditText.setText(savedPinCode);
            }
            // The country text is filled last, after the pin handling above.
            if (addressObj.has("country")) {
                savedCountry = JsonUtils.toStringOrDefault(addressObj.get("country"), "");
                countryEditText.setText(savedCountry);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * The match is case-insensitive: "india" gives 6, and any other text, including "", gives 20.
     * The 20 matches the upper bound validateForm enforces.
     */
    public final void updatePinCodeLength(String countryName) {
        if (!countryName.equalsIgnoreCase("India")) {
            EditTextFilter.setMaxLength(pinCodeEditText, 20);
        } else {
            EditTextFilter.setMaxLength(pinCodeEditText, 6);
        }
    }

    /**
     * A ValidationException from validateForm stops everything before any dialog or request, and
     * its message is shown. The default-address dialog appears only when the checkbox is editable,
     * checked, and the user already has saved addresses. There, the positive choice unchecks the
     * box and then submits, and the negative choice submits it checked. Neutral and dismiss send
     * nothing.
     */
    public final void saveAddress() {
        try {
            validateForm();
            if (defaultCheckBox.isEnabled()) {
                if (defaultCheckBox.isChecked()) {
                    if (hasSavedAddresses()) {
                        DialogHelper.showDialog(AddressDetailsActivity.this, new DialogListener() {
                            @Override
                            public void onPositive() {
                                defaultCheckBox.setChecked(false);
                                submitAddress();
                            }

                            @Override
                            public void onNegative() {
                                submitAddress();
                            }

                            @Override
                            public void onNeutral() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        }, 17);
                    } else submitAddress();
                } else submitAddress();
            } else {
                submitAddress();
            }
        } catch (ValidationException e) {
            AppUtils.showMessage(AddressDetailsActivity.this, e.getMessage());
        }
    }

    /**
     * In edit mode with no changes the screen just closes without a request. Otherwise
     * buildAddressJson runs first, which also moves the current input into the saved* baseline.
     */
    public final void submitAddress() {
        if (isEditMode) {
            if (hasChanges()) {
                String addressData = buildAddressJson();
                updateAddress(addressData);
            } else {
                finish(); // nothing changed
            }
        } else {
            String addressData = buildAddressJson();
            saveNewAddress(addressData);
        }
    }

    /**
     * Builds a fresh UserInfo on each call, so the count reflects whatever it loads at that
     * moment.
     */
    public final boolean hasSavedAddresses() {
        UserInfo userInfo = new UserInfo();
        userInfo.init(this);
        return (!userInfo.getAddressList().isEmpty());
    }


    /**
     * Name, address lines, city and state are compared after trimming, so "Home" against "Home "
     * is no change. Country and pin are compared exactly, so a trailing space there counts. The
     * checkbox is compared against isPrimary.
     */
    public final boolean hasChanges() {
        if (!savedName.trim().equals(nameEditText.getText().toString().trim())) {
            return true;
        }
        if (!savedCountry.equals(countryEditText.getText().toString())) {
            return true;
        }
        if (!savedPinCode.equals(pinCodeEditText.getText().toString())) {
            return true;
        }
        if (!savedAddressLine1.trim().equals(addressLine1EditText.getText().toString().trim())) {
            return true;
        }
        if (!savedAddressLine2.trim().equals(addressLine2EditText.getText().toString().trim())) {
            return true;
        }
        if (!savedCity.trim().equals(cityEditText.getText().toString().trim())) {
            return true;
        }
        if (!savedState.trim().equals(stateEditText.getText().toString().trim())) {
            return true;
        }
        if (defaultCheckBox.isChecked() != isPrimary) {
            return true;
        }
        return false;
    }

    /**
     * Name, address lines, city and state are trimmed and passed through StringUtils2.sanitize.
     * Country and pin are taken as typed. The results replace the saved* fields and isPrimary
     * before the JSON is built. If building throws, the error is logged and "" is returned.
     */
    public final String buildAddressJson() {
        savedName = StringUtils2.sanitize(nameEditText.getText().toString().trim());
        isPrimary = defaultCheckBox.isChecked();
        savedCountry = countryEditText.getText().toString();
        savedPinCode = pinCodeEditText.getText().toString();
        savedAddressLine1 = StringUtils2.sanitize(addressLine1EditText.getText().toString().trim());
        savedAddressLine2 = StringUtils2.sanitize(addressLine2EditText.getText().toString().trim());
        savedCity = StringUtils2.sanitize(cityEditText.getText().toString().trim());
        savedState = StringUtils2.sanitize(stateEditText.getText().toString().trim());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_primary", isPrimary);
            jsonObject.put("name", savedName);
            jsonObject.put("adress_line1", savedAddressLine1);
            jsonObject.put("adress_line2", savedAddressLine2);
            jsonObject.put("city", savedCity);
            jsonObject.put("state", savedState);
            jsonObject.put("pincode", savedPinCode);
            jsonObject.put("country", savedCountry);
            jsonObject.put("mobile", AppPaths.getMobileNumber());
            return jsonObject.toString();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return "";
    }

    /**
     * When offline it shows a message and returns with the button still enabled. Otherwise the
     * button is disabled and shows "SAVING" until AddressSaveCallback either finishes the screen
     * or turns the button back on after a failure.
     */
    public final void saveNewAddress(String addressData) {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showMessage(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        } else {
            EventTracker.logEvent(TrackerKeys.ADD_ADDRESS_CATEGORY, TrackerKeys.ADD_ADDRESS_ACTION, 0L);
            saveButton.setText(LocalizedStrings.getInstance().get("SAVING"));
            saveButton.setEnabled(false);
            showProgressDialog();
            HealthParameterStore.addAddress(addressData, new AddressSaveCallback());
        }
    }

    /**
     * Same flow as saveNewAddress, but the server call also receives addressId and the isPrimary
     * flag that buildAddressJson just refreshed.
     */
    public final void updateAddress(String addressData) {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showMessage(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        } else {
            EventTracker.logEvent(TrackerKeys.UPDATE_ADDRESS_CATEGORY, TrackerKeys.UPDATE_ADDRESS_ACTION, 0L);
            saveButton.setText(LocalizedStrings.getInstance().get("SAVING"));
            saveButton.setEnabled(false);
            showProgressDialog();
            HealthParameterStore.updateAddress(addressId, addressData, isPrimary, new AddressSaveCallback());
        }
    }


    public final void validateForm() throws ValidationException {

        if (pinCodeEditText.getText().toString().isEmpty()) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_PINCODE_NOT_EMPTY"));
        } else if (countryEditText.getText().toString().trim().equalsIgnoreCase("India") && !EditTextFilter.isValidPinCode(pinCodeEditText.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_PINCODE"));
        } else if (pinCodeEditText.getText().toString().length() > 20) {
            throw new ValidationException(
                    getResources().getString(R.string.address_error_pincode_max_20_dig));
        } else if (addressLine1EditText.getText().toString().isEmpty()) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_ADDRESS_1_NOT_EMPTY"));
        } else if (addressLine1EditText.getText().toString().trim().length() < 10) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_ADDRESS_1_MIN_CHARACTER"));
        } else if (addressLine1EditText.getText().toString().length() > 60) {
            throw new ValidationException(
                    getResources().getString(R.string.address_error_address_max_60_char));
        } else if (StringUtils2.isEmpty(cityEditText.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_CITY_EMPTY"));
        } else if (StringUtils2.isEmpty(stateEditText.getText().toString())) {
            throw new ValidationException(LocalizedStrings.getInstance().get("VALIDATION_STATE_EMPTY"));
        }
    }


    /**
     * Replaces the "addressdetails" preference with the response's "contents" rendered as a
     * string. If the response is not JSON, the old value is kept. If it parses but has no
     * "contents", the old value is already removed when get throws, so the entry ends up missing.
     */
    public final void cacheAddressDetails(String s) {

        try {
            JSONObject contentObj = new JSONObject(s);
            SharedPrefs.remove(getApplicationContext(), "addressdetails");
            SharedPrefs.put(getApplicationContext(), "addressdetails", "" + JsonUtils.toStringOrDefault(contentObj.get("contents"), ""));


        } catch (JSONException e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Must run after readIntentExtras, since the title depends on isEditMode. The back arrow goes
     * through onBackPressed, so the unsaved-changes prompt applies to it as well.
     */
    public final void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (!isEditMode) {
            title.setText(LocalizedStrings.getInstance().get("NEW_ADDRESS"));
        } else {
            title.setText(LocalizedStrings.getInstance().get("EDIT_ADDRESS"));
        }
        saveButton = (TextView) toolbar.findViewById(R.id.toolbar_right_text);
        saveButton.setText(LocalizedStrings.getInstance().get("SAVE"));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAddress();
            }
        });
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after readIntentExtras, which sets defaultChangeAllowed, and before populateFields,
     * which writes into these views. Each editable field gets a 60-character limit and a set of
     * allowed characters. The pin field starts at 6 until a country is known.
     */
    public final void initViews() {
        progressDialog = new LoadingDialog(this);
        nameEditText = (CustomEditTextBox) findViewById(R.id.et_address_name);
        EditTextFilter.setMaxLength(nameEditText, 60);
        EditTextFilter.setAllowedCharacters(nameEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.-123456789 ", -1);
        EditTextFilter.applyFilter(nameEditText);
        defaultCheckBox = (CheckBox) findViewById(R.id.default_address_chekcbox);
        makeDefaultLabel = (TextView) findViewById(R.id.text);
        if (defaultChangeAllowed) {
            defaultCheckBox.setEnabled(true);
        } else {
            defaultCheckBox.setEnabled(false);
        }
        countryEditText = (CustomEditTextBox) findViewById(R.id.et_add_country_name);
        countryEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCountryDialog();
            }
        });

        pinCodeEditText = (CustomEditTextBox) findViewById(R.id.area_pin_code);
        EditTextFilter.setMaxLength(pinCodeEditText, 6);

        addressLine1EditText = (CustomEditTextBox) findViewById(R.id.address_line1);
        EditTextFilter.setMaxLength(addressLine1EditText, 60);
        EditTextFilter.setAllowedCharacters(addressLine1EditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        EditTextFilter.applyFilter(addressLine1EditText);

        addressLine2EditText = (CustomEditTextBox) findViewById(R.id.address_line2);
        EditTextFilter.setMaxLength(addressLine2EditText, 60);
        EditTextFilter.setAllowedCharacters(addressLine2EditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        EditTextFilter.applyFilter(addressLine2EditText);

        cityEditText = (CustomEditTextBox) findViewById(R.id.town_city);
        cityEditText.setBackground(null);
        EditTextFilter.setMaxLength(cityEditText, 60);
        EditTextFilter.setAllowedCharacters(cityEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        EditTextFilter.applyFilter(cityEditText);

        stateEditText = (CustomEditTextBox) findViewById(R.id.select_state);
        EditTextFilter.setMaxLength(stateEditText, 60);
        EditTextFilter.setAllowedCharacters(stateEditText, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_` {|}~.()[]\\:;<>,", -1);
        EditTextFilter.applyFilter(stateEditText);

        deleteButton = (Button) findViewById(R.id.address_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();

            }
        });
        // Look up city and state once the pin code field loses focus
        pinCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && AppUtils.isNetworkAvailable(getApplicationContext())) {
                    fetchAddressFromPinCode();
                }
            }
        });
        currentLocationLayout = findViewById(R.id.view_currentlocation_layout);
        currentLocationLayout.setOnClickListener(locationClickListener);
        useCurrentLocationText = (TextView) currentLocationLayout.findViewById(R.id.use_current_location_tv);

        // The city search opens only online, since the dialog searches remotely; otherwise a
        // connectivity message is shown.
        searchCityView = (TextView) findViewById(R.id.search_city);
        searchCityView.setBackground(null);
        searchCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    showCitySearchDialog();
                } else {
                    AppUtils.showMessage(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
                }
            }
        });
        // Runs last because it needs every view found above.
        setLocalizedLabels();
    }

    /**
     * Skipped while the activity is finishing, since late callbacks can arrive after finish().
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Skips a dialog that is already showing, so repeated calls do not stack, and skips a
     * finishing activity.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public final void setupDeleteVisibility() {
        if (isEditMode) {
            showDeleteButton();
        } else {
            hideDeleteButton();
        }
    }

    /**
     * Uses the support fragment manager, while showCitySearchDialog uses the framework one.
     */
    public final void showCountryDialog() {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        CountryDialog countryDialog = new CountryDialog();
        countryDialog.show(fm, "dialog");
    }

    /**
     * The dialog is kept in a field so onStop can dismiss it.
     */
    public void showCitySearchDialog() {
        FragmentManager fm = getFragmentManager();
        citySearchDialog = new CitySearchDialog();
        citySearchDialog.show(fm, "dialog");
    }

    public final void showDeleteButton() {
        deleteButton.setVisibility(View.VISIBLE);
    }

    public final void hideDeleteButton() {
        deleteButton.setVisibility(View.GONE);
    }

    /**
     * Checks the network before asking. The delete runs from the dialog's onNegative callback, and
     * the positive, neutral and dismiss callbacks do nothing.
     */
    public final void confirmDelete() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showMessage(getApplicationContext(), LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        } else {
            DialogHelper.showDialog(AddressDetailsActivity.this, new DialogListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                    if (StringUtils2.isNotEmpty(addressId)) {
                        deleteAddress(addressId);
                    } else {
                        AppUtils.showMessage(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("ERROR_OCCURED_FETCHING_ADDRESS_ID"));
                    }
                }

                @Override
                public void onNeutral() {

                }

                @Override
                public void onDismiss() {

                }
            }, 3);
        }
    }

    /**
     * On success the UI work (logging the event, dismissing progress, caching, and posting the
     * address count) is posted to the UI thread, and finish is called right after posting it. On
     * failure or error the server message is shown, or the connectivity text if that message is
     * empty.
     */
    public final void deleteAddress(String addressId) {
        showProgressDialog();
        HealthParameterStore.deleteAddress(addressId, new ApiCallback() {
            @Override
            public void onSuccess(final Object object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.logEvent(TrackerKeys.DELETE_ADDRESS_CATEGORY, TrackerKeys.DELETE_ADDRESS_ACTION, 0L);
                        dismissProgressDialog();
                        cacheAddressDetails(object.toString());
                        trackAddressCount();
                    }
                });
                finish();
            }

            @Override
            public void onFailure(final String s, Object object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showError(s);
                    }
                });
            }

            @Override
            public void onError(final String s, Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        showError(s);
                    }
                });
            }
        });
    }

    /**
     * A null or empty server message falls back to the connectivity text.
     */
    public final void showError(String s) {
        if (StringUtils2.isNotEmpty(s)) {
            AppUtils.showMessage(AddressDetailsActivity.this, s);
        } else {
            AppUtils.showMessage(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * Publishes NO_ADDRESS for zero addresses and SINGLE_ADDRESS for exactly one; two or more, or
     * a null list, publish nothing.
     */
    public final void trackAddressCount() {
        UserInfo userInfo = new UserInfo();
        userInfo.init(this);
        List<JSONObject> arrAddress_n = userInfo.getAddressList();
        if (arrAddress_n != null) {
            if (arrAddress_n.isEmpty()) {
                PushTopicManager.getInstance().publish(PushTopic.NO_ADDRESS);
            } else if (arrAddress_n.size() == 1) {
                PushTopicManager.getInstance().publish(PushTopic.SINGLE_ADDRESS);
            }
        }
    }

    /**
     * With unsaved edits the dialog's positive choice discards them and closes, and its negative
     * choice runs saveAddress, which keeps the screen open if validation fails. For a new address,
     * any typed field counts as an edit.
     */
    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            DialogHelper.showDialog(this, new DialogListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    saveAddress();
                }

                @Override
                public void onNeutral() {

                }

                @Override
                public void onDismiss() {

                }
            }, 10);
        } else {
            finish();
        }
    }

    /**
     * Order matters: the extras decide the mode before the toolbar and views are set up, and
     * populateFields needs the views. locationHelper is created last; it is only used later, from
     * click and permission handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        readIntentExtras();
        setupToolbar();
        initViews();
        setupDeleteVisibility();
        if (isEditMode) {
            populateFields(addressObject);
        }
        locationHelper = new LocationHelper();
        Tracker.instance.track(35);
    }

    /**
     * Code 106 matches the request made in locationClickListener. If permission is denied and the
     * system says to show a rationale, a rationale dialog is shown. If the permission is blocked
     * for good, a settings dialog is shown with the localized format filled in with the permission
     * name. Other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 106) {
            if (PermissionHelper.isGranted(grantResults)) {
                PushTopicManager.getInstance().publish(PushTopic.LOCATION_PERMISSION_GRANTED);
                fetchLocation(this);
            } else {
                PushTopicManager.getInstance().publish(PushTopic.LOCATION_PERMISSION_DENIED);

                if (PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showUpdateDialog(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));

                } else if (PermissionHelper.isForceDenied(this, permissions)) {
                    String message = String.format(
                            StringFormatter.normalizeFormat(LocalizedStrings.getInstance().get("PERMISSION_FORCE_DENIED_SPECIFIC")),
                            getString(R.string.permission_location));
                    PermissionHelper.showPermissionSettingsDialog(this, message);
                }
                AppLogger.log("permission_location permission was NOT granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * An inner class; its message is the localized text that saveAddress shows directly to the
     * user.
     */
    public class ValidationException extends Exception {
        public ValidationException(String msg) {
            super(msg);
        }

    }

    /**
     * Uses dismissAllowingStateLoss because the activity state may already be saved by this point.
     * The country dialog is not tracked and is not dismissed here.
     */
    @Override
    public void onStop() {
        if (citySearchDialog != null) {
            citySearchDialog.dismissAllowingStateLoss();
        }
        super.onStop();
    }

    /**
     * Goes through the same path as a geocoded country, so countryCode and the pin length limit
     * stay in step with the name shown.
     */
    @Override
    public void onCountrySelected(final Country c) {
        applyCountry(c);
    }

    /**
     * Sets only the city; state and pin are left as they are.
     */
    @Override
    public void onCitySelected(CitySuggestion citySuggestion) {
        setCity(citySuggestion.getName());
    }

    /**
     * Shared by add and update; isEditMode only chooses the success toast. On success the UI work
     * is posted and finish is called right after posting it. Failure and error turn the Save
     * button back on so the user can retry.
     */
    public class AddressSaveCallback implements ApiCallback {

        @Override
        public void onSuccess(final Object object) {
            String address_res = "address response" + " - " + object.toString();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cacheAddressDetails(object.toString());
                    if (isEditMode) {
                        Toast.makeText(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("ADDRESS_UPDATED"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("SUCCESS_NEW_ADDRESS_ADDED"), Toast.LENGTH_LONG).show();
                    }
                    trackAddressCount();
                    dismissProgressDialog();
                }
            });

            finish();
        }

        @Override
        public void onFailure(final String s, Object o) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils2.isNotEmpty(s)) {
                        AppUtils.showMessage(AddressDetailsActivity.this, s);
                    } else {
                        AppUtils.showMessage(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
                    }
                    saveButton.setText(LocalizedStrings.getInstance().get("SAVE"));
                    saveButton.setEnabled(true);
                    dismissProgressDialog();
                }
            });

        }

        @Override
        public void onError(final String s, Exception e) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showMessage(AddressDetailsActivity.this, LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
                    saveButton.setText(LocalizedStrings.getInstance().get("SAVE"));
                    saveButton.setEnabled(true);
                    dismissProgressDialog();
                }
            });

        }
    }

    /**
     * The hints and labels come from LocalizedStrings rather than the layout, so they follow the
     * app's language table.
     */
    public final void setLocalizedLabels() {
        setHintLabel(LocalizedStrings.getInstance().get("SET_NAME_FOR_ADDRESS"), nameEditText);
        setHintLabel(LocalizedStrings.getInstance().get("AREA_PIN_CODE"), pinCodeEditText);
        setHintLabel(LocalizedStrings.getInstance().get("ADDRESS_LINE_1"), addressLine1EditText);
        setHintLabel(LocalizedStrings.getInstance().get("ADDRESS_LINE_2"), addressLine2EditText);
        setHintLabel(LocalizedStrings.getInstance().get("CITY"), cityEditText);
        setHintLabel(LocalizedStrings.getInstance().get("STATE"), stateEditText);
        searchCityView.setText(LocalizedStrings.getInstance().get("SELECT"));
        deleteButton.setText(LocalizedStrings.getInstance().get("DELETE_ADDRESS"));
        useCurrentLocationText.setText(LocalizedStrings.getInstance().get("USE_MY_CURRENT_LOCATION"));
        makeDefaultLabel.setText(LocalizedStrings.getInstance().get("MAKE_DEFAULT_ADDRESS"));
    }


    /**
     * Despite its name, key receives already-localized text from setLocalizedLabels. The text is
     * wrapped in <i> tags and parsed as HTML, so it shows in italics, and any markup inside the
     * text would be parsed too.
     */
    public final void setHintLabel(String key, TextView editText) {
        editText.setHint(Html.fromHtml("<i>" + key + "</i>"));
    }
}
